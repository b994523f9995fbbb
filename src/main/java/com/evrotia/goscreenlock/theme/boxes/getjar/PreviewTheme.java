package com.evrotia.goscreenlock.theme.boxes.getjar;

import android.app.Activity;
import android.os.Bundle;
import android.text.format.DateFormat;

import com.evrotia.goscreenlock.theme.boxes.getjar.view.RootView;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows the lock screen full screen as the host lock-screen app does: it builds RootView with the
 * host's parameters, starts it once with settings read from the device, as the host does, and
 * passes the rest of its own lifecycle on to RootView's methods of the same names.
 */
public class PreviewTheme extends Activity {

    private RootView rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("ishidemxnarbar", false);
        rootView = new RootView(this, parameters);
        // RootView is started once, here, before it becomes the content view.
        rootView.onStart(settings());
        setContentView(rootView);
    }

    /** The host's settings bundle, as far as a device without the host can give them. */
    private Bundle settings() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isdisplaydate", true);
        bundle.putString("dateformat", "default");
        // The host passes istime24 as an int, 1 or 0, unlike its boolean flags.
        bundle.putInt("istime24", DateFormat.is24HourFormat(this) ? 1 : 0);
        bundle.putBoolean("isfullscreen", true);
        bundle.putBoolean("isquake", true);
        bundle.putBoolean("isweatherserviceopened", false);
        return bundle;
    }

    @Override
    protected void onResume() {
        super.onResume();
        rootView.onResume();
    }

    @Override
    protected void onPause() {
        // RootView pauses, stops and is destroyed before super, the reverse of the order in
        // onResume.
        rootView.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        rootView.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        rootView.onDestroy();
        super.onDestroy();
    }
}
