package com.evrotia.goscreenlock.theme.boxes.getjar;

/** The theme as a product of the points store: its id and its price in points. */
public final class GetjarConfig {

    /**
     * OffersDialogHelper records the purchase under this key.
     */
    public static final String productId = "boxes_theme";

    public static final int price = 100;
}
