/*
 * Checks Umeng's calls through the lines UMGameAgent logs. preInit and the scenario type should
 * come from the test Application's start. init should run only once however many GameActivity
 * screens are created. Resume, pause and kill-process should come from one screen's life.
 */
package io.ralvaro.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import io.ralvaro.example.GameActivity;
import io.ralvaro.sdk.data.analysis.PlatformManager;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class UmengTest {

    @Test
    public void applicationStageAndTypeReachUmeng() {
        String umeng = GameLogs.of("UMGameAgent");
        assertTrue(umeng.contains("preInit io.ralvaro.example appKey=example-umeng-key"));
        assertTrue(umeng.contains("setScenarioType 1"));
    }

    @Test
    public void umengIsSetUpOnceForManyActivities() throws Exception {
        // The flag outlives a test in this JVM: start as a new game process.
        Field initialized = PlatformManager.class.getDeclaredField("umengInitialized");
        initialized.setAccessible(true);
        // Resetting PlatformManager's private static flag lets the first GameActivity here run
        // Umeng's init again.
        initialized.setBoolean(null, false);

        Robolectric.buildActivity(GameActivity.class).setup();
        Robolectric.buildActivity(GameActivity.class).setup();

        String umeng = GameLogs.of("UMGameAgent");
        // Splitting with limit -1 and subtracting one counts the init lines: one init gives 2
        // parts, so a count of 1.
        assertEquals(1, umeng.split("init appKey=example-umeng-key type=1", -1).length - 1);
    }

    @Test
    public void sessionAndExitReachUmeng() {
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
        // finish comes before destroy so that GameActivity's isFinishing check calls onExit, which
        // reaches onKillProcess.
        game.get().finish();
        game.pause().stop().destroy();

        String umeng = GameLogs.of("UMGameAgent");
        assertTrue(umeng.contains("onResume " + game.get()));
        assertTrue(umeng.contains("onPause " + game.get()));
        assertTrue(umeng.contains("onKillProcess " + game.get()));
    }
}
