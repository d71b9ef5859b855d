/*
 * Looks up the host app's manifest <meta-data> through the PackageManager on every call, so a
 * changed value is seen at once. BaseAgent.application must be set first: with it null, the lookup
 * throws outside the try.
 */
package io.ralvaro.sdk.utils;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;

import io.ralvaro.sdk.plugin.BaseAgent;

/**
 * Reads the host app's &lt;meta-data&gt;.
 */
public class SystemUtils {

    // The value as a String, or null when it is not set.
    public static String getMetaDataInApp(String key) {
        Object value = metaData().get(key);
        // String.valueOf keeps values that aren't strings readable: a number written in the
        // manifest, say 123, comes back as "123".
        return value == null ? null : String.valueOf(value);
    }

    // A boolean switch, false when it is not set.
    public static boolean getMetaDataInDebug(String key) {
        return metaData().getBoolean(key);
    }

    private static Bundle metaData() {
        Application app = BaseAgent.application;
        try {
            Bundle metaData = app.getPackageManager()
                    .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (metaData != null) {
                return metaData;
            }
        } catch (PackageManager.NameNotFoundException e) {
            DLog.e("SystemUtils - meta-data not found", e);
        }
        // Returning Bundle.EMPTY lets callers read without null checks: get gives null and
        // getBoolean gives false.
        return Bundle.EMPTY;
    }
}
