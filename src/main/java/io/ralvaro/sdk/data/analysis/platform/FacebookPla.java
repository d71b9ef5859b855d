/*
 * Turns on Facebook App Events for the game's Application, so BaseAgent.application must be set
 * first.
 */
package io.ralvaro.sdk.data.analysis.platform;

import com.facebook.appevents.AppEventsLogger;

import io.ralvaro.sdk.plugin.BaseAgent;

public class FacebookPla {

    public static void applicationOnCreate() {
        AppEventsLogger.activateApp(BaseAgent.application);
    }
}
