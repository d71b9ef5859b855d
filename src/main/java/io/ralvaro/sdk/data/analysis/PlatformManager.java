/*
 * Detects which analytics SDKs are on the classpath and forwards app and activity lifecycle calls
 * only to those present. initSDK must run first: it probes for each SDK by class name, stores the
 * results in static flags and does application-level setup. The later calls check those flags, so
 * before initSDK they do nothing, and getAdjustAdId returns an empty string.
 */
package io.ralvaro.sdk.data.analysis;

import android.app.Activity;
import android.content.Context;

import io.ralvaro.sdk.data.analysis.platform.AdjustPla;
import io.ralvaro.sdk.data.analysis.platform.FacebookPla;
import io.ralvaro.sdk.data.analysis.platform.GameAnalyticsPla;
import io.ralvaro.sdk.data.analysis.platform.UmengPla;
import io.ralvaro.sdk.data.modle.AdjustPurchaseData;
import io.ralvaro.sdk.plugin.BaseAgent;

public class PlatformManager {

    /**
     * True when the core Adjust SDK class was found; this and the other flags below stay false
     * until initSDK sets them.
     */
    public static boolean mHasAjAnalySdk;
    protected static boolean umengEnabled;
    protected static boolean adjustPurchaseEnabled;
    protected static boolean gameAnalyticsEnabled;

    /**
     * Guards UmengPla.onCreate so that repeated onCreate calls initialize Umeng only once.
     */
    private static boolean umengInitialized;

    public static void initSDK() {
        mHasAjAnalySdk = isPlatformAvailable("adjust");
        adjustPurchaseEnabled = isPlatformAvailable("adjust_purchase");
        umengEnabled = isPlatformAvailable("umeng");
        gameAnalyticsEnabled = isPlatformAvailable("game_analytics");

        // Application.onCreate 阶段初始化对应渠道
        if (umengEnabled) {
            UmengPla.applicationOnCreate();
        }
        // Facebook presence is checked here only and kept in no flag, so no later lifecycle call
        // reaches it.
        if (isPlatformAvailable("facebook_analytics")) {
            FacebookPla.applicationOnCreate();
        }
        if (mHasAjAnalySdk) {
            AdjustPla.applicationOnCreate();
        }
    }

    public static void initUmAnalytics(int type) {
        if (umengEnabled) {
            UmengPla.setAnalyType(type);
        }
    }

    public static void initGaAnalySwitch(boolean isdebug) {
        if (gameAnalyticsEnabled) {
            // The value is stored only when the SDK is present; otherwise it is dropped.
            GameAnalyticsPla.analySwitch = isdebug;
        }
    }

    public static void onCreate(Context context) {
        initUmengOnce(context);
        if (adjustPurchaseEnabled){
            AdjustPurchaseCheck.onCreate();
        }
        if (gameAnalyticsEnabled){
            // A context that is not an activity, such as the application, falls back to the
            // activity held in BaseAgent.currentActivity.
            if (context instanceof Activity) {
                GameAnalyticsPla.initSDK((Activity)context);
            } else {
                GameAnalyticsPla.initSDK(BaseAgent.currentActivity);
            }
        }

    }

    private static void initUmengOnce(Context context) {
        if (!umengEnabled || umengInitialized) {
            return;
        }

        UmengPla.onCreate(context);
        umengInitialized = true;
    }

    public static void onResume(Context context) {
        if (umengEnabled) {
            UmengPla.onResume(context);
        }
    }

    public static void onPause(Context context) {
        if (umengEnabled) {
            UmengPla.onPause(context);
        }
    }

    public static void onExit(Context context) {
        if (umengEnabled) {
            UmengPla.onExit(context);
        }
    }

    public static void verifyPurchase(final AdjustPurchaseData data, final PurchaseCallBack callBack) {
        if (adjustPurchaseEnabled) {
            AdjustPurchaseCheck.verifyPurchase(data, callBack);
        }
    }

    /**
     * A name that matches no case reports false.
     */
    private static boolean isPlatformAvailable(String name) {
        boolean isAvailable = false;

        switch (name) {
            case "umeng":
                isAvailable = classExists("com.umeng.analytics.game.UMGameAgent");
                break;
            case "adjust":
                isAvailable = classExists("com.adjust.sdk.Adjust");
                break;
            case "adjust_purchase":
                isAvailable = classExists("com.adjust.sdk.purchase.AdjustPurchase");
                break;
            case "facebook_analytics":
                isAvailable = classExists("com.facebook.appevents.AppEventsLogger");
                break;
            case "game_analytics":
                isAvailable = classExists("com.gameanalytics.sdk.GameAnalytics");
                break;
        }

        return isAvailable;
    }

    // 通过类是否存在判断对应SDK是否已接入
    private static boolean classExists(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * Returns an empty string rather than null when Adjust is absent or initSDK has not run.
     */
    public static String getAdjustAdId() {
        if (mHasAjAnalySdk) {
            return AdjustPla.getUserId();
        }
        return "";
    }
}
