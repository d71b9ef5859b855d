/*
 * Checks that Facebook App Events and GameAnalytics start, by reading the lines they log. App
 * Events should already be activated by the test Application's start-up. GameAnalytics should
 * start on GameActivity's create, and again when PlatformManager.onCreate gets the Application.
 * The second start still names that GameActivity, which is BaseAgent.currentActivity.
 */
package io.ralvaro.sdk;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import io.ralvaro.example.GameActivity;
import io.ralvaro.sdk.data.analysis.PlatformManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FacebookGameAnalyticsTest {

    @Test
    public void initSdkActivatesAppEvents() {
        assertTrue(GameLogs.of("AppEventsLogger").contains("activateApp io.ralvaro.example"));
    }

    @Test
    public void gameAnalyticsStartsOnTheActivityOrTheCurrentOne() {
        Activity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        String started = "initializeWithGameKey " + game + " gameKey=example-game-key secretKey=example-secret-key";
        // The "\n" join requires the switch line to come directly before the start line.
        assertTrue(GameLogs.of("GameAnalytics").contains("setEnabledInfoLog true\n" + started));

        ShadowLog.clear();
        // Turned off before the second start, so its switch line must read false.
        PlatformManager.initGaAnalySwitch(false);
        PlatformManager.onCreate(RuntimeEnvironment.getApplication());
        assertTrue(GameLogs.of("GameAnalytics").contains("setEnabledInfoLog false\n" + started));
    }
}
