package velnerel.game.wcc.Google;

import android.os.Bundle;

import velnerel.game.closing.QuitDialogWithIcons;
import velnerel.lib.ArmActivity;

public class MainActivity extends ArmActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The player is back: pending reminders and the shown one are cleared.
		new AlarmReceiver().setAlarm(this, 0, 0);
	}
	@Override
	public void onBackPressed() {
		new QuitDialogWithIcons(this).show();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The player has left: the first reminder, star 1, in 30 minutes.
		new AlarmReceiver().setAlarm(this, 1800, 1);
	}
}
