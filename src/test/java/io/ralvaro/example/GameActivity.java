/*
 * Reports each lifecycle stage of the game's screen to PlatformManager. It records itself as
 * BaseAgent.currentActivity before the create call, so code run from PlatformManager.onCreate
 * finds it.
 */
package io.ralvaro.example;

import android.app.Activity;
import android.os.Bundle;

import io.ralvaro.sdk.data.analysis.PlatformManager;
import io.ralvaro.sdk.plugin.BaseAgent;

/**
 * The example game's screen: it reports its lifecycle to the library.
 */
public class GameActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseAgent.currentActivity = this;
        PlatformManager.onCreate(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        PlatformManager.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PlatformManager.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // The game closes.
        if (isFinishing()) {
            // isFinishing is false when the Activity is destroyed only to be recreated, for
            // example on rotation, so onExit runs only when the screen is really closing.
            PlatformManager.onExit(this);
        }
        super.onDestroy();
    }
}
