/*
 * An activity that copies the system brightness setting onto its own window and then posts message
 * 1 to a BrightnessHandler after 10 ms.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.switcher.handler;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.WindowManager;

public class BrightnessSettingActivity extends Activity {
	
	private Handler delayHandler;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i("jdoe", "BrightnessSettingActivity onCreate");
		// Falls back to 0 when the setting cannot be read, which gives the window a brightness of
		// 0.
		int current = readBrightness(this);
		WindowManager.LayoutParams params = getWindow().getAttributes();
		// Scales the 0 to 255 setting into the 0 to 1 window range; for example, 128 becomes about
		// 0.502.
		params.screenBrightness = Float.valueOf(current / 255f);
		getWindow().setAttributes(params);
		delayHandler = new BrightnessHandler(this);
		delayHandler.sendEmptyMessageDelayed(1, 10L);
	}
	
	private static int readBrightness(Context context) {
        int defVal = 0;

        ContentResolver contentResolver = context.getContentResolver();
        try {
            defVal = Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defVal;
    }

}
