/*
 * Starts GameAnalytics on an Activity with the game and secret keys from the app's <meta-data>,
 * setting its info log from analySwitch first.
 */
package io.ralvaro.sdk.data.analysis.platform;

import android.app.Activity;

import com.gameanalytics.sdk.GameAnalytics;

import io.ralvaro.sdk.utils.SystemUtils;

public class GameAnalyticsPla {

    // GameAnalytics' own logging, set by the game through PlatformManager.initGaAnalySwitch
    public static boolean analySwitch;

    public static void initSDK(Activity activity) {
        // analySwitch is read only here, so initGaAnalySwitch must run before initSDK to take
        // effect.
        GameAnalytics.setEnabledInfoLog(analySwitch);
        GameAnalytics.initializeWithGameKey(activity, SystemUtils.getMetaDataInApp("GA_GAME_KEY"),
                SystemUtils.getMetaDataInApp("GA_SECRET_KEY"));
    }
}
