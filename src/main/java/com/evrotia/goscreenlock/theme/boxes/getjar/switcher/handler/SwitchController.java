/*
 * Each switch handler flips its setting, broadcasts its state, names its type.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.switcher.handler;

public interface SwitchController {

    void toggle();

    void release();

    void broadcastState();

    int getType();
}
