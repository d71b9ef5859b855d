/*
 * Starts the Adjust attribution SDK for the whole app and passes events and Activity lifecycle to
 * it. applicationOnCreate reads the app token and environment from the app's <meta-data> through
 * BaseAgent.application, so that field must be set before it runs. It then registers callbacks
 * that report every Activity's resume and pause to Adjust. trackEvent and getUserId pass straight
 * to Adjust once it has started.
 */
package io.ralvaro.sdk.data.analysis.platform;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.LogLevel;

import io.ralvaro.sdk.plugin.BaseAgent;
import io.ralvaro.sdk.utils.SystemUtils;

public class AdjustPla {

    public static void applicationOnCreate() {
        Application app = BaseAgent.application;
        // A key missing from the manifest reaches AdjustConfig as null, because getMetaDataInApp
        // gives null for it.
        AdjustConfig config = new AdjustConfig(app, SystemUtils.getMetaDataInApp("ADJUST_APPTOKEN"),
                SystemUtils.getMetaDataInApp("ADJUST_ENVIRONMENT"));
        // AdjustTest reads Adjust's verbose lines, such as the added session and event packages,
        // from the log.
        config.setLogLevel(LogLevel.VERBOSE);
        Adjust.onCreate(config);
        // Adjust sends nothing until it hears that an Activity is in the foreground.
        app.registerActivityLifecycleCallbacks(new AdjustLifecycleCallbacks());
    }

    public static void trackEvent(AdjustEvent event) {
        Adjust.trackEvent(event);
    }

    public static String getUserId() {
        return Adjust.getAdid();
    }

    /**
     * Only resume and pause are passed on; the other callbacks do nothing.
     */
    private static final class AdjustLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityResumed(Activity activity) {
            Adjust.onResume();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Adjust.onPause();
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
