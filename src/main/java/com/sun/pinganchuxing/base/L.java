/*
 * Writes debug log messages under the single fixed tag pinganchuxing.
 */
package com.sun.pinganchuxing.base;

import android.util.Log;

public class L {

    public static void showD(String msg) {
        Log.d("pinganchuxing", msg);
    }
}
