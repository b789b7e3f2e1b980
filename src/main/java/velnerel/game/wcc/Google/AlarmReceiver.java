/*
 * Posts a reminder notification when a scheduled broadcast arrives, and can schedule up to two
 * follow-ups. setAlarm schedules this receiver with an nStar count. onReceive does nothing while
 * ArmActivity.theActivity is set. Otherwise it shows notification 1 on the "world chess" channel
 * and, below 3, reschedules itself 1800 seconds later with nStar+1. onReceive creates the channel
 * before each notify, as API 26+ requires.
 */
package velnerel.game.wcc.Google;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import java.util.Calendar;

import velnerel.lib.ArmActivity;

public class AlarmReceiver extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent)  {
		// Returning here also ends the chain, since no next alarm is set.
		if (ArmActivity.theActivity != null) return;
		// A missing extra defaults to 3, so such a broadcast notifies once without repeating;
		// starting at 1 gives three notifications 30 minutes apart.
		int star = intent.getIntExtra("nStar",3);
		Intent intent1 = new Intent(context, MainActivity.class);
		intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent1, 0);	
		createNotificationChannel(context);
			
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context,"world chess")
				.setWhen(System.currentTimeMillis())
				.setSmallIcon(R.drawable.noti_icon)
				.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.app_icon))
				.setContentTitle(context.getString(R.string.Alarm_Title))
				.setContentText(context.getString(R.string.Alarm_Msg))
				.setTicker(context.getString(R.string.app_name))
				.setAutoCancel(true)
				.setContentIntent(pendingIntent);
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.notify(1, builder.build());
		
		if(star < 3){  // repeating
			setAlarm(context, 1800, star+1);  // 30분 뒤
		}
	}
	public static void createNotificationChannel(Context context) {
		// Create the NotificationChannel, but only on API 26+ because
		// the NotificationChannel class is new and not in the support library
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			CharSequence name = context.getString(R.string.app_name);
			String description = context.getString(R.string.Alarm_Msg);
			int importance = NotificationManager.IMPORTANCE_DEFAULT;
			// The ID must equal the builder's; re-creating an existing channel only refreshes its
			// name and description.
			NotificationChannel channel = new NotificationChannel("world chess", name, importance);
			
			channel.setDescription(description);
			// Register the channel with the system; you can't change the importance
			// or other notification behaviors after this
			
			NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
			notificationManager.createNotificationChannel(channel);
		}
	}
	private PendingIntent getIntent(Context context, int star) {
		Intent intent = new Intent(context, this.getClass());
		intent.putExtra("action","velnerel.game.wcc.TURN_FULL");
		intent.putExtra("nStar", star);
		// The target class and request code 0 never change, and extras are not compared, so every
		// call yields the same PendingIntent. FLAG_UPDATE_CURRENT swaps in the new nStar, and a
		// new alarm replaces the pending one.
		return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}
	public void cancelAlarm(Context context) {
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancel(1);
		AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// The star value does not matter here: matching ignores extras, so this cancels whatever
		// alarm is pending.
		manager.cancel(getIntent(context, 0));
	}
	public void setAlarm(Context context, int after_Seconds, int star)
	{
		// Zero seconds means cancel: the notification and any pending alarm are cleared instead of
		// scheduling.
		if(after_Seconds == 0) {
			cancelAlarm(context);
			return;
		}
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.SECOND, after_Seconds);
        // On API 23+ the alarm may fire even during Doze idle; RTC_WAKEUP uses wall-clock time and
        // wakes the device.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), getIntent(context, star));
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), getIntent(context, star));
        }
	}
}
