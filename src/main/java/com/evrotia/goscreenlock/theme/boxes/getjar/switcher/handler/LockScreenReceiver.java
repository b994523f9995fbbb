/*
 * A device admin receiver with no overrides; it relies entirely on DeviceAdminReceiver's default
 * callbacks.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.switcher.handler;

import android.app.admin.DeviceAdminReceiver;

public class LockScreenReceiver extends DeviceAdminReceiver{
}
