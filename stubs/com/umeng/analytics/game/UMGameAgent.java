// Stand-in for Umeng's game analytics agent, which no registry serves: it keeps what Umeng
// would report (app key, analytics type, session time) and logs each call.
package com.umeng.analytics.game;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

public class UMGameAgent {
    private static final String TAG = "UMGameAgent";
    private static String appKey;
    private static int scenarioType;
    private static long sessionStart;

    public static void preInit(Context context, String key) {
        appKey = key;
        Log.i(TAG, "preInit " + context.getPackageName() + " appKey=" + key);
    }

    public static void setScenarioType(int type) {
        scenarioType = type;
        Log.i(TAG, "setScenarioType " + type);
    }

    public static void init(Context context) {
        Log.i(TAG, "init appKey=" + appKey + " type=" + scenarioType);
    }

    public static void onResume(Context context) {
        sessionStart = SystemClock.elapsedRealtime();
        Log.i(TAG, "onResume " + context);
    }

    public static void onPause(Context context) {
        Log.i(TAG, "onPause " + context + " session=" + (SystemClock.elapsedRealtime() - sessionStart) + "ms");
    }

    public static void onKillProcess(Context context) {
        // Only logs; Umeng's onKillProcess saves pending statistics before the process is killed.
        Log.i(TAG, "onKillProcess " + context);
    }
}
