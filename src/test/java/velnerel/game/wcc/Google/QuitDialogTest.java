/*
 * Robolectric tests that press back in a launched game and check the quit dialog that opens: its
 * dimmed full-screen window, its scaled sizes, the nine icons for other games, and what the
 * buttons and icons do. Each test launches the game through StartTest.launch and gets the dialog
 * through pressBack. The icon test runs three cases in sequence on one application: the store
 * page, a failed start that only shows a toast, and a launch of the installed game.
 */
package velnerel.game.wcc.Google;

import static android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND;
import static android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QuitDialogTest {

	/**
	 * ShadowDialog only records the most recent dialog, so this depends on onBackPressed showing
	 * its dialog synchronously.
	 */
	private static Dialog pressBack(MainActivity game) {
		game.onBackPressed();
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * The pixel sizes expected below hold only for the screen set by this qualifier.
	 */
	@Test
	@Config(qualifiers = "w1280dp-h720dp")
	public void backOpensDimmedScaledDialogWithNineOtherGames() {
		MainActivity game = StartTest.launch().get();
		// The picks are random: enough dialogs that this app's own entry would show in one.
		for (int shown = 0; shown < 10; shown++) {
			Dialog dialog = pressBack(game);
			assertTrue(dialog.isShowing());
			WindowManager.LayoutParams window = dialog.getWindow().getAttributes();
			// Masking with both flags lets other window flags vary, while both of these must still
			// be set.
			assertEquals(FLAG_FULLSCREEN | FLAG_DIM_BEHIND, window.flags & (FLAG_FULLSCREEN | FLAG_DIM_BEHIND));
			assertEquals(0.8f, window.dimAmount, 0.001f);
			ViewGroup.LayoutParams body = dialog.findViewById(R.id.body).getLayoutParams();
			assertEquals(720, body.width);
			assertEquals(540, body.height);
			assertEquals(25.2f, ((Button) dialog.findViewById(R.id.Cancel)).getTextSize(), 0.01f);
			Set<Object> games = new HashSet<>();
			// This range loop assumes app1 through app9 are consecutive resource ids.
			for (int id = R.id.app1; id <= R.id.app9; id++) {
				games.add(dialog.findViewById(id).getTag());
			}
			// The tags go into a set, so a size of 9 also proves that no game appears twice.
			assertEquals(9, games.size());
			assertFalse(games.contains(null));
			assertFalse(games.contains(game.getPackageName()));
			// Dismissing here lets the next pass check a freshly built dialog rather than this
			// one.
			dialog.dismiss();
		}
	}

	@Test
	public void okQuitsTheGameAndCancelKeepsIt() {
		MainActivity game = StartTest.launch().get();
		Dialog dialog = pressBack(game);
		dialog.findViewById(R.id.Cancel).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(game.isFinishing());
		// A new dialog is needed here because Cancel dismissed the first one.
		pressBack(game).findViewById(R.id.OK).performClick();
		assertTrue(game.isFinishing());
	}

	@Test
	public void iconOpensTheGameElseItsStorePageElseTellsToReinstall() {
		MainActivity game = StartTest.launch().get();
		View icon = pressBack(game).findViewById(R.id.app1);
		icon.performClick();
		// No launcher activity is registered for the icon's package, so the click falls back to
		// the store URI built from the tag.
		assertEquals(Uri.parse("market://details?id=" + icon.getTag()), shadowOf(game).getNextStartedActivity().getData());
		assertTrue(game.isFinishing());

		// From here on, Robolectric fails any start that no activity resolves, so the market
		// intent can no longer open anything.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		game = StartTest.launch().get();
		Dialog dialog = pressBack(game);
		icon = dialog.findViewById(R.id.app1);
		icon.performClick();
		assertEquals("Reinstall Google Play,please.", ShadowToast.getTextOfLatestToast());
		// After the failed start the dialog stays open and the game keeps running.
		assertTrue(dialog.isShowing());
		assertFalse(game.isFinishing());

		// The tag holds the other game's package name, so a launcher activity registered in that
		// package makes it count as installed.
		String pkg = (String) icon.getTag();
		ComponentName installed = new ComponentName(pkg, pkg + ".Main");
		shadowOf(game.getPackageManager()).addActivityIfNotPresent(installed);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(game.getPackageManager()).addIntentFilterForActivity(installed, launcher);
		icon.performClick();
		// An installed game is started in preference to its store page.
		assertEquals(installed, shadowOf(game).getNextStartedActivity().getComponent());
		assertTrue(game.isFinishing());
	}
}
