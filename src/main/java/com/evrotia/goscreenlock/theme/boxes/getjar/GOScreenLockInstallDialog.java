package com.evrotia.goscreenlock.theme.boxes.getjar;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.evrotia.goscreenlock.theme.boxes.getjar.guide.ViewPageActivity;

/**
 * The launcher entry. The theme runs only inside the host lock-screen app: without the host this
 * offers its market page and sets the first reminder alarm; with it, it opens the guide.
 */
public class GOScreenLockInstallDialog extends Activity {

    /** The first reminder comes a day after the entry is opened without the host. */
    private static final long FIRST_REMINDER = 24 * 60 * 60 * 1000L;

    /**
     * Set only by show: such a start skips the host check and the alarm and just holds the dialog.
     */
    private static final String SHOW = "show_install_dialog";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opened by show from another activity: only the dialog, in this entry's own window.
        if (!getIntent().getBooleanExtra(SHOW, false)) {
            // With the host installed, go straight to the guide, and finish so this entry leaves
            // no window behind.
            if (LauncherAdHelper.isLauncherInstalled(this)) {
                startActivity(new Intent(this, ViewPageActivity.class));
                finish();
                return;
            }
            // Each launch without the host sets this alarm again; the same action and request code
            // replace the earlier alarm.
            LauncherAdHelper.scheduleAlarm(this, FIRST_REMINDER, ".action.launcher_ad_first");
        }
        show(this);
    }

    /**
     * Offers the host's market page; closing it closes the launcher entry too. Another activity
     * opens the launcher entry for it, so the dialog outlives that activity.
     */
    public static void show(final Activity activity) {
        // Any other activity is relayed through this entry, since onDismiss finishes the activity
        // given here and would close the caller.
        if (!(activity instanceof GOScreenLockInstallDialog)) {
            activity.startActivity(new Intent(activity, GOScreenLockInstallDialog.class).putExtra(SHOW, true));
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage(R.string.install_host_message)
                .setPositiveButton(R.string.install_host, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + LauncherAdHelper.HOST)));
                        } catch (ActivityNotFoundException e) {
                            // With no market app to open the link, the dialog still closes and the
                            // entry finishes.
                            e.printStackTrace();
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    public void onDismiss(DialogInterface dialog) {
                        // Runs for both buttons and for Back, so the entry never stays open
                        // without its dialog.
                        activity.finish();
                    }
                })
                .show();
    }
}
