package io.ralvaro.sdk.data.analysis;

/**
 * The game's answer to a purchase verification started by PlatformManager.verifyPurchase.
 */
public interface PurchaseCallBack {

    /**
     * @param code    0 passed, 1 failed, 2 unknown, 3 any other state
     * @param message the verification service's message
     */
    void onVerificationFinished(int code, String message);
}
