// Stand-in for GameAnalytics, which no registry serves: it logs how it is started.
package com.gameanalytics.sdk;

import android.app.Activity;
import android.util.Log;

public class GameAnalytics {
    private static final String TAG = "GameAnalytics";

    public static void setEnabledInfoLog(boolean enabled) {
        Log.i(TAG, "setEnabledInfoLog " + enabled);
    }

    public static void initializeWithGameKey(Activity activity, String gameKey, String secretKey) {
        // Only logs; the real call starts GameAnalytics' session.
        Log.i(TAG, "initializeWithGameKey " + activity + " gameKey=" + gameKey + " secretKey=" + secretKey);
    }
}
