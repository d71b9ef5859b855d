// Stand-in for Adjust's purchase SDK, which no registry serves: a purchase verification service
// that can reach no store here, so it answers every purchase unpaid (failed).
package com.adjust.sdk.purchase;

import android.util.Log;

public class AdjustPurchase {
    private static final String TAG = "AdjustPurchase";
    private static ADJPConfig config;
    // Only test code answers otherwise.
    static ADJPVerificationState answer = ADJPVerificationState.ADJPVerificationStateFailed;

    public static void init(ADJPConfig adjpConfig) {
        config = adjpConfig;
        Log.i(TAG, "init appToken=" + config.appToken + " environment=" + config.environment
                + " logLevel=" + config.logLevel);
    }

    public static void verifyPurchase(String sku, String token, String payload,
                                      OnADJPVerificationFinished listener) {
        if (config == null) {
            Log.e(TAG, "verifyPurchase " + sku + ": not initialised");
            return;
        }
        Log.i(TAG, "verifyPurchase sku=" + sku + " token=" + token + " payload=" + payload + " => " + answer);
        // Answers on the caller's thread before returning; Adjust's real service answers later,
        // after its server check.
        listener.onVerificationFinished(new ADJPVerificationInfo(answer,
                "purchase " + token + " of " + sku + ": " + answer));
    }
}
