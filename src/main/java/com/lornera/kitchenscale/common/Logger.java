/*
 * Thin static wrapper that forwards info-level messages to Android's Log.i.
 */
package com.lornera.kitchenscale.common;

import android.util.Log;

public class Logger {
    public static void I(String tag, String msg) {
        Log.i(tag, msg);
    }
}
