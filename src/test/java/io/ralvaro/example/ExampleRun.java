/*
 * Drives GameActivity through Robolectric: setup runs create, start and resume. One purchase then
 * goes to verifyPurchase with a callback that prints the answer. Finishing the Activity before
 * pause, stop and destroy makes GameActivity report an exit.
 */
package io.ralvaro.example;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import io.ralvaro.sdk.data.analysis.PlatformManager;
import io.ralvaro.sdk.data.modle.AdjustPurchaseData;

/**
 * Plays the example game once: start, one purchase, pause and exit. Not a test; the README
 * starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {

    @Test
    public void play() throws InterruptedException {
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
        PlatformManager.verifyPurchase(
                new AdjustPurchaseData("gems_100", "play-token", "payload", "GPA.0001", 1990000, "USD"),
                (code, message) -> System.out.println("Purchase callback: code=" + code + " message=" + message));
        Thread.sleep(1000); // Adjust works on its own thread.
        // finish comes first so that isFinishing is true in onDestroy and onExit runs.
        game.get().finish();
        game.pause().stop().destroy();
        System.out.println("Adjust ad id: " + PlatformManager.getAdjustAdId());
    }
}
