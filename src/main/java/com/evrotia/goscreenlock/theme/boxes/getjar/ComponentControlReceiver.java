/*
 * Handles a hide-theme-icon action and the package added, replaced and removed broadcasts, then
 * ends its own process in every case. On removal with no package name in the data, or when
 * LauncherAdHelper.canActivate is false, it enables the GOScreenLockInstallDialog component.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Process;

public class ComponentControlReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        String action = intent.getAction();
        if ("com.evrotia.goscreenlock.action.hide_theme_icon".equals(action)) {                
            // handled by killing the process below
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) { // 包被移除
            Context remotecontext = context.getApplicationContext();
            String dataString = intent.getDataString();
            boolean canActivate = false;
            // A package data string begins with "package:", which is eight characters, so a length
            // over 8 means a package name follows.
            if (dataString != null && dataString.length() > 8) {
                dataString.substring(8);
                canActivate = LauncherAdHelper.canActivate(remotecontext);
            }
            // canActivate stays false when the data string is missing or too short, so the
            // component is enabled in that case too.
            if (!canActivate) {
                // 启用此入口
                String packageName = context.getPackageName();
                String activityClass = GOScreenLockInstallDialog.class.getName();
                ComponentName rl = new ComponentName(packageName, activityClass);
                PackageManager pm = context.getPackageManager();
                // DONT_KILL_APP stops the system from stopping the app over this change. The
                // process is still ended at the end of onReceive.
                pm.setComponentEnabledSetting(rl, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
            }
        } else if (Intent.ACTION_PACKAGE_REPLACED.equals(action)) {// 覆盖安装
            
        } else if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {// 安装
            
        }
        
        // kill myself
        Process.killProcess(Process.myPid());
    }

}
