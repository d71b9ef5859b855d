/*
 * Writes the library's debug and error lines to Logcat under one tag. isDebug reports whether the
 * host app was built debuggable, and it is false while BaseAgent.application is still null.
 */
package io.ralvaro.sdk.utils;

import android.content.pm.ApplicationInfo;
import android.util.Log;

import io.ralvaro.sdk.plugin.BaseAgent;

public class DLog {

    private static final String TAG = "RalvaroSDK";

    // Debug output follows the host app's debuggable flag.
    public static boolean isDebug() {
        return BaseAgent.application != null
                && (BaseAgent.application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String msg, Throwable tr) {
        Log.e(TAG, msg, tr);
    }
}
