/*
 * A holder for ItemType, which tags an item as an app or a switch.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.switcher.bean;


public final class BaseItem {

    public enum ItemType {
        APP,
        SWITCH;
    }
}
