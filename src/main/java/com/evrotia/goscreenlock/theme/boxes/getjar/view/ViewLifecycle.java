/*
 * Callbacks mirroring the Android activity lifecycle, plus state save and restore and a refresh
 * hook.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.view;

import android.os.Bundle;

/**
 * 接口的Android标准生命周期
 */
public interface ViewLifecycle {

	void onCreate(Bundle bundle);

	void onStart();

	void onStop();

	void onPause();

	void onSaveState(Bundle bundle);

	void onRestoreState(Bundle bundle);

	void onDestroy();

	void onResume();

	void onRefresh();

}
