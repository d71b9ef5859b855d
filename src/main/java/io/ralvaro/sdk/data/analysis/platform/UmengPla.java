/*
 * Passes the game's analytics calls to Umeng's game agent in the order it needs. preInit takes the
 * app key from <meta-data> while the Application starts, and the scenario type is set before init
 * runs in an Activity. After that come resume and pause per Activity, and onKillProcess when the
 * game ends. UmengTest expects init only once for many Activities.
 */
package io.ralvaro.sdk.data.analysis.platform;

import android.content.Context;

import com.umeng.analytics.game.UMGameAgent;

import io.ralvaro.sdk.plugin.BaseAgent;
import io.ralvaro.sdk.utils.SystemUtils;

public class UmengPla {

    public static void applicationOnCreate() {
        UMGameAgent.preInit(BaseAgent.application, SystemUtils.getMetaDataInApp("UMENG_APPKEY"));
    }

    // Umeng keeps the type until it is set up in onCreate.
    public static void setAnalyType(int type) {
        UMGameAgent.setScenarioType(type);
    }

    public static void onCreate(Context context) {
        UMGameAgent.init(context);
    }

    public static void onResume(Context context) {
        UMGameAgent.onResume(context);
    }

    public static void onPause(Context context) {
        UMGameAgent.onPause(context);
    }

    public static void onExit(Context context) {
        // Called only when GameActivity is finishing, not on every destroy.
        UMGameAgent.onKillProcess(context);
    }
}
