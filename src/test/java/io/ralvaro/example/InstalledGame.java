/*
 * Clears what Adjust stored through its test options and grants INTERNET before the usual
 * start-up. Both must hold before ExampleGame.onCreate starts Adjust.
 */
package io.ralvaro.example;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustTestOptions;

/**
 * The example game as Android starts it after an install: Adjust holds nothing from an earlier
 * run in this JVM, and INTERNET is granted.
 */
public class InstalledGame extends ExampleGame {

    @Override
    public void onCreate() {
        AdjustTestOptions reset = new AdjustTestOptions();
        reset.teardown = true;
        reset.context = this;
        Adjust.setTestOptions(reset);
        shadowOf(this).grantPermissions(Manifest.permission.INTERNET);
        super.onCreate();
    }
}
