/*
 * Sets the answer AdjustPurchase gives; it sits in that package because the field is
 * package-private.
 */
package com.adjust.sdk.purchase;

/**
 * Lets tests make the verification stand-in answer other than unpaid.
 */
public class PurchaseAnswers {

    public static void set(ADJPVerificationState state) {
        AdjustPurchase.answer = state;
    }
}
