/*
 * Keeps one process-wide map of decoded bitmaps, keyed by file path or resource id, with every
 * method synchronized on the single instance.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.HashMap;
import java.util.Map;

/** The lock screen's bitmap cache: each resource or file is decoded once until release. */
public final class WeatherDataStore {

    private static WeatherDataStore instance;
    /**
     * Paths are String keys and ids are boxed Integer keys, so a path never matches an id.
     */
    private final Map<Object, Bitmap> bitmaps = new HashMap<Object, Bitmap>();

    public static synchronized WeatherDataStore getInstance() {
        if (instance == null) {
            instance = new WeatherDataStore();
        }
        return instance;
    }

    public synchronized Bitmap loadBitmap(String path) {
        Bitmap bitmap = bitmaps.get(path);
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeFile(path);
            // A failed decode is not cached, so the next call tries again.
            if (bitmap != null) {
                bitmaps.put(path, bitmap);
            }
        }
        return bitmap;
    }

    public synchronized Bitmap loadBitmap(Resources resources, int id) {
        Bitmap bitmap = bitmaps.get(id);
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(resources, id);
            if (bitmap != null) {
                bitmaps.put(id, bitmap);
            }
        }
        return bitmap;
    }

    public synchronized void release() {
        // Only drops the map's references; bitmaps already handed out stay usable.
        bitmaps.clear();
    }
}
