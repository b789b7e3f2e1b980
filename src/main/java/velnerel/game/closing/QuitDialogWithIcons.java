/*
 * Shows a dimmed, full-screen quit dialog with nine app icons picked at random, plus OK and Cancel
 * buttons. The constructor's context must be an Activity, which is kept to measure the display,
 * launch apps and finish. onCreate sizes the body, fills the icon-to-package map through addlink,
 * then draws nine distinct entries. Each icon is bound to the shared LinkListener.
 */
package velnerel.game.closing;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.Random;

public class QuitDialogWithIcons extends Dialog{
	SparseArray<String> links = new SparseArray<String>();
	Activity mainActivity;
	String strExcludePackage;
	public QuitDialogWithIcons(Context context) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		mainActivity = (Activity) context;
		// Turns this app's package name into the form used in the link list, e.g. one ending in
		// .wcc.underground becomes one ending in .wcc.Google, so that entry is skipped.
		strExcludePackage=mainActivity.getPackageName().replace("td_r_google", "td_google").replace(".underground", ".Google");
	}
	void addlink(int icon,String pkg) {
		// A case-insensitive match with the running app's package means its own icon is never
		// offered.
		if (pkg.compareToIgnoreCase(strExcludePackage)==0)return;
		links.put(icon, pkg);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.dimAmount = 0.8f;
		getWindow().setAttributes(lp);

		setContentView(R.layout.ms_quit_dialog);
		final float fontscale = 14.0f;


		final View bodyview = findViewById(R.id.body);
		ViewGroup.LayoutParams lpBody = bodyview.getLayoutParams();
		Display display = mainActivity.getWindowManager().getDefaultDisplay();
		float original_ratio=((float)lpBody.width)/lpBody.height;
		float original_height=lpBody.height;		
		// Height is 75% of screen height but at least 240 px, capped so the width at the layout's
		// aspect ratio fits in 75% of screen width. E.g. a 600x400 body (ratio 1.5) on a 1920x1080
		// screen gives max(810,240)=810 and a cap of 1920*0.75/1.5=960, so the height is 810 and
		// the width 1215. Button text scales the same way: 14*810/400 ≈ 28.4. This needs fixed
		// pixel sizes in the layout.
		lpBody.height = (int) Math.min(Math.max( display.getHeight()*0.75f, 240), display.getWidth()*0.75f/original_ratio);
		lpBody.width = (int) (lpBody.height*original_ratio);
		bodyview.setLayoutParams(lpBody);
		float fontsize = fontscale*lpBody.height/original_height;
		Button btn = findViewById(R.id.OK);
		btn.setTextSize(fontsize);
		btn = findViewById(R.id.Cancel);
		btn.setTextSize(fontsize);
		this.addlink(R.drawable.icon_card_sam, "velnerel.game.CardSam.Google");
		this.addlink(R.drawable.icon_tkg, "velnerel.game.ms3.Google");
		this.addlink(R.drawable.icon_spot, "velnerel.game.HiddenEye.AM");
		this.addlink(R.drawable.icon_speed, "velnerel.game.wscc.Google");
		this.addlink(R.drawable.icon_puzzle, "velnerel.game.PuzzleRoad.Google");
		this.addlink(R.drawable.icon_reversi, "velnerel.game.wrc.Google");
		this.addlink(R.drawable.icon_mahjong, "velnerel.game.rs.Google");
		this.addlink(R.drawable.icon_mc, "velnerel.game.mc.Google");
		this.addlink(R.drawable.icon_td, "velnerel.game.td_google");
		this.addlink(R.drawable.icon_wcc, "velnerel.game.wcc.Google");
		this.addlink(R.drawable.icon_taxi2, "velnerel.game.Taxi.GG");
		LinkListener linkListener = new LinkListener(); 
		int picks;
		Random rand = new Random();
		// Relies on app1..app9 having consecutive IDs. Each pick is removed, so the nine icons are
		// distinct; at most one entry is excluded, so ten or more remain and the map never
		// empties.
		for (int id=R.id.app1;id<=R.id.app9;id++) {
			ImageView iv = findViewById(id);
			picks = links.keyAt(rand.nextInt(links.size()));
			String link= links.get(picks);
			links.remove(picks);
			
			iv.setTag(link);
			iv.setImageResource(picks);			
			iv.setOnClickListener(linkListener);
		}		
		
		findViewById(R.id.OK).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// OK quits by finishing the host activity, not just this dialog.
				mainActivity.finish();
			}
		});
		findViewById(R.id.Cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
	class LinkListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			String pkg = (String)v.getTag();
			PackageManager manager = mainActivity.getPackageManager(); 
			Intent intent = manager.getLaunchIntentForPackage(pkg);
			// Null when the package is not installed or has no launcher entry, so its store
			// details page is opened instead.
			if (intent==null){
				intent = new Intent().setAction(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=" + pkg));
			}
			try {
				mainActivity.startActivity(intent);
				// The host closes only after startActivity succeeds; if nothing handles the
				// intent, the toast appears and the dialog stays.
				mainActivity.finish();   
			} catch (Exception e) {
		        Toast.makeText(getContext(), "Reinstall Google Play,please.", Toast.LENGTH_LONG).show();
			}
		}
	}
}
