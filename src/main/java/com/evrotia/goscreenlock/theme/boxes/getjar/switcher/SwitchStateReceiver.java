/*
 * Routes the switch broadcasts that SwitcherService registers for to that service's four
 * controllers. A switch_state of 1 toggles the single controller whose type code matches
 * switch_type. A switch_state of 0 asks all four controllers to broadcast their current state. The
 * controller fields are read from the service on each broadcast and null ones are skipped.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.switcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

final class SwitchStateReceiver extends BroadcastReceiver {

    /**
     * Read on every receive, so the controllers must exist before this receiver is registered, as
     * SwitcherService.onCreate ensures.
     */
    final SwitcherService service;

    SwitchStateReceiver(SwitcherService switcherService) {
        service = switcherService;
    }

    public final void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null)
            try {
                // Bundle.getInt returns 0 for a missing key, so a bundle without switch_state is
                // treated as a state-refresh request. Values other than 0 and 1 do nothing.
                switch (bundle.getInt("switch_state")) {
                case 1:
                    // These codes match those passed to SwitchFactory in SwitcherService.onCreate:
                    // 15 secondary, 21 primary, 20 tertiary, 11 quaternary. Any other code is
                    // ignored.
                    switch (bundle.getInt("switch_type")) {
                    case 15:
                        if (service.secondarySwitch != null) {
                            service.secondarySwitch.toggle();
                        }
                        break;

                    case 21:
                        if (service.primarySwitch != null) {
                            service.primarySwitch.toggle();
                        }
                        break;

                    case 20:
                        if (service.tertiarySwitch != null) {
                            service.tertiarySwitch.toggle();
                        }
                        break;

                    case 11:
                        if (service.quaternarySwitch != null) {
                            service.quaternarySwitch.toggle();
                        }
                        break;
                    }
                    break;

                case 0:
                    if (service.primarySwitch != null) {
                        service.primarySwitch.broadcastState();
                    }

                    if (service.secondarySwitch != null) {
                        service.secondarySwitch.broadcastState();
                    }

                    if (service.quaternarySwitch != null) {
                        service.quaternarySwitch.broadcastState();
                    }

                    if (service.tertiarySwitch != null) {
                        service.tertiarySwitch.broadcastState();
                    }
                    break;
                }
            } catch (Exception exception) {
                // Controller exceptions are printed and swallowed. In the refresh branch, a
                // failure stops the controllers after it from broadcasting.
                exception.printStackTrace();
            }
    }
}
