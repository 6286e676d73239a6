package com.zalvovex.quotes.utils;

import android.util.Log;

public class Global {
    public static void printLog(String define_c, String msg) {
        // Logs at error level and suffixes the tag with equals signs so lines stand out.
        Log.e(define_c + "==================", msg);
    }
}
