/*
 * Static collection of bitmaps: putBitmap adds one, and recycleBitmap recycles each one not yet
 * recycled and then empties the list.
 */
package com.sun.pinganchuxing.base;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the bitmaps handed to it until recycleBitmap recycles them.
 */
public class BitMapManager {

    private static final List<Bitmap> bitmaps = new ArrayList<>();

    public static void putBitmap(Bitmap bitmap) {
        // Nulls and duplicates are accepted; recycleBitmap skips nulls and entries that are
        // already recycled.
        bitmaps.add(bitmap);
    }

    public static void recycleBitmap() {
        for (Bitmap bitmap : bitmaps) {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        bitmaps.clear();
    }
}
