/*
 * Handles the first launcher-ad alarm. When the broadcast's action matches, a storage path exists,
 * the launcher is neither installed nor downloading and no NotificationInfo.txt marker exists, it
 * posts one notification that opens ViewPageActivity. It then records the send, schedules the
 * second alarm and kills its own process.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.guide;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.util.Log;

import com.evrotia.goscreenlock.theme.boxes.getjar.LauncherAdHelper;
import com.evrotia.goscreenlock.theme.boxes.getjar.R;

import java.io.File;

/**
 * Alarm receiver that posts the launcher ad notification once and schedules the next alarm.
 */
public class LauncherReceiver  extends BroadcastReceiver {
    
    @Override
    public void onReceive(Context context, Intent intent) {
		
		String packageName = context.getApplicationInfo().packageName;
		// The expected action is built from the running package name; other actions, including the
		// second-alarm action, fall through and do nothing.
		if (intent.getAction().equals(packageName + ".action.launcher_ad_first")) {
        	String strSdcardPath = LauncherAdHelper.getStoragePath();
			Log.d("launcher_ad", "path : " + strSdcardPath);
			// A null path means nothing is posted, marked or scheduled.
			if (null != strSdcardPath) {
				
        		// The marker name is appended to the path with no separator added; an existing
        		// marker stops a second notification.
        		if (!LauncherAdHelper.isLauncherInstalled(context) 
        				&& !LauncherAdHelper.isLauncherDownloading(context) 
        				&& !new File(strSdcardPath + "NotificationInfo.txt").exists()) {
        			
        			String text = context.getResources().getString(R.string.app_name);
        			try {
        		        Intent notificationIntent = new Intent(context, ViewPageActivity.class);
        				notificationIntent.putExtra("type_download_launcher", 1);
        				// NEW_TASK is needed to start an activity from a receiver context, and
        				// CLEAR_TOP clears activities above an existing instance.
        				notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
        				Log.d("launcher_ad", "sendNotification start");
        				PendingIntent contentIntent = PendingIntent.getActivity(context, 0, 
        						notificationIntent, 0);
        				Notification notification = new Notification.Builder(context).setSmallIcon(R.drawable.icon)
        						.setTicker(text).setWhen(System.currentTimeMillis())
        						.setContentTitle(context.getResources().getString(R.string.app_name))
        						.setContentText(context.getResources().getString(R.string.notification_content))
        						.setContentIntent(contentIntent).build();
        				// Auto-cancel removes the notification once the user taps it.
        				notification.flags |= Notification.FLAG_AUTO_CANCEL;
        				NotificationManager mManager = (NotificationManager)context.getSystemService(
        						Context.NOTIFICATION_SERVICE);
        				// A later notify with id 1 replaces this notification.
        				mManager.notify(1, notification);
        				Log.d("launcher_ad", "sendNotification end");
        			} catch (Exception e) {
        				// A failure while building or posting is only logged, so the marker, alarm
        				// and kill below still run.
        				e.printStackTrace();
        			}
        			// Ten days is 10*24*60*60*1000 = 864,000,000 ms, which fits in an int.
        			LauncherAdHelper.markNotificationSent(strSdcardPath, context);
        			// next alarm in ten days
        			LauncherAdHelper.scheduleAlarm(context, 10 * 24 * 60 * 60 * 1000, ".action.launcher_ad_second");
        			// Ends this app's own process after the marker and alarm are set, so this is
        			// the last step of onReceive.
        			Process.killProcess(Process.myPid());
        		}
        	}
    	}
    }
}
