package com.evrotia.goscreenlock.theme.boxes.getjar;

/** The purchase screen's cipher hook; nothing calls it, so it keeps the text as it is. */
public final class CryptoUtil {

    /**
     * Returns the text as given, whatever the key.
     */
    public static String crypt(String text, String key) {
        return text;
    }
}
