/*
 * Logs messages at error level, appending a fixed run of equals signs to the tag.
 */
package com.zalvovex.quotes.utils;

import android.util.Log;

public class Global {
    public static void printLog(String tag, String msg) {
        Log.e(tag + "==================", msg);
    }
}
