package com.pritelor.utils;

import android.util.Log;

public class print {
    /**
     * writes a log line
     */
    public static void message(String msg) {
        Log.d("print", msg);
    }
}
