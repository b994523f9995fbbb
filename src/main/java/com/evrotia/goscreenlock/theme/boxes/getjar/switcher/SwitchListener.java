/*
 * An interface with no methods; SwitchBroacastReceiver keeps an instance of it as its listener.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.switcher;


public interface SwitchListener {
}
