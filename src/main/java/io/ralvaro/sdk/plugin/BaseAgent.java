package io.ralvaro.sdk.plugin;

import android.app.Activity;
import android.app.Application;

/**
 * What the library holds of its host game.
 */
public class BaseAgent {

    // The game's Application, handed in once before PlatformManager.initSDK()
    public static Application application;
    // The game's current Activity
    public static Activity currentActivity;
}
