/*
 * Checks that ArmActivity.theActivity holds the game from launch until it is destroyed. It also
 * provides launch, which the other tests use to start the game from the manifest's launcher
 * intent.
 */
package velnerel.game.wcc.Google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import velnerel.lib.ArmActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/** Starts the game as Android does, from the launcher intent that the manifest declares. */
	static ActivityController<MainActivity> launch() {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Fails if the manifest's launcher entry names any activity other than MainActivity.
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		// setup drives the activity through create, start and resume, so onCreate has run by the
		// time it returns.
		return Robolectric.buildActivity(MainActivity.class, launch).setup();
	}

	@Test
	public void gameIsTheLiveActivityFromStartUntilDestroyed() {
		ActivityController<MainActivity> game = launch();
		assertSame(game.get(), ArmActivity.theActivity);
		game.destroy();
		assertNull(ArmActivity.theActivity);
	}
}
