package velnerel.lib;

import android.app.Activity;
import android.os.Bundle;

public class ArmActivity extends Activity {
	// The game's live activity, or null while none is alive.
	public static ArmActivity theActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		theActivity = this;
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		theActivity = null;
	}
}
