/*
 * Checks the Adjust side of the library end to end under Robolectric. Each test starts a
 * GameActivity, so the test Application has already started Adjust. It then buys through
 * PlatformManager.verifyPurchase with AdjustPurchase set to give one answer, and reads back the
 * callback answers and Adjust's log lines. Adjust tracks on its own threads, so its log is read
 * through GameLogs.awaitAdjust. The token maps are cleared before each test and the answer is
 * reset to failed after it, because both are static and would outlive a test.
 */
package io.ralvaro.sdk;

import static com.adjust.sdk.purchase.ADJPVerificationState.ADJPVerificationStateFailed;
import static com.adjust.sdk.purchase.ADJPVerificationState.ADJPVerificationStateNotVerified;
import static com.adjust.sdk.purchase.ADJPVerificationState.ADJPVerificationStatePassed;
import static com.adjust.sdk.purchase.ADJPVerificationState.ADJPVerificationStateUnknown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;

import com.adjust.sdk.purchase.PurchaseAnswers;

import io.ralvaro.example.GameActivity;
import io.ralvaro.sdk.data.analysis.AdjustPurchaseCheck;
import io.ralvaro.sdk.data.analysis.PlatformManager;
import io.ralvaro.sdk.data.modle.AdjustPurchaseData;
import io.ralvaro.sdk.plugin.Constant;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdjustTest {

    /**
     * Holds the answers as "code message" in call order. The tests assert right after buy, so they
     * expect the callback to run before verifyPurchase returns.
     */
    private final List<String> answers = new ArrayList<>();

    @Before
    public void startGame() throws Exception {
        Robolectric.buildActivity(GameActivity.class).setup();
        // The token maps outlive a test in this JVM: each test starts from Constant's lists.
        for (String name : new String[] {"skuEventTokens", "purchaseEventTokens"}) {
            // getDeclaredField throws if either map is renamed, which fails every test here at
            // setup.
            Field field = AdjustPurchaseCheck.class.getDeclaredField(name);
            field.setAccessible(true);
            ((Map<?, ?>) field.get(null)).clear();
        }
    }

    @After
    public void answerUnpaid() {
        // Puts the static answer back to its default, failed, so a test that changes it leaves no
        // trace.
        PurchaseAnswers.set(ADJPVerificationStateFailed);
    }

    /**
     * Every purchase uses token "tok", so an expected message reads "purchase tok of <sku>:
     * <state>".
     */
    private void buy(String sku, String orderId, long price, String currency) {
        PlatformManager.verifyPurchase(new AdjustPurchaseData(sku, "tok", "payload", orderId, price, currency),
                (code, message) -> answers.add(code + " " + message));
    }

    /**
     * Returns Robolectric's stored <meta-data> for the app; the tests rely on a put here reaching
     * the next SystemUtils read.
     */
    private static Bundle metaData() {
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData;
    }

    private static int events(String adjustLog) {
        // Counts "(event(" in the text. With limit -1, split keeps trailing empty parts, so the
        // part count minus one is the match count: "a(event(b(event(" gives 3 parts, 2 events.
        return adjustLog.split("\\(event\\(", -1).length - 1;
    }

    @Test
    public void adjustStartsWithTheGameAndGivesTheAdId() throws Exception {
        // The first session package shows the token from ADJUST_APPTOKEN, and no ad id is known
        // yet.
        assertTrue(GameLogs.awaitAdjust("Added package 1 (session)").contains("app_token        exampletoken"));
        assertNull(PlatformManager.getAdjustAdId());
    }

    @Test
    public void unpaidPurchaseTracksTheFailedEvent() throws Exception {
        buy("gems_100", "GPA.1", 1990000, "USD");

        // The default failed answer gives code 1.
        assertEquals(List.of("1 purchase tok of gems_100: ADJPVerificationStateFailed"), answers);
        // 1990000 millionths is tracked as 1.99000 USD, with the failed token 'fai001' from
        // Constant's list.
        String adjust = GameLogs.awaitAdjust("event(1.99000 USD, 'fai001')");
        assertTrue(adjust.contains("Added order ID 'GPA.1'"));
        assertTrue(adjust.contains("callback_params  {\"orderId\":\"GPA.1\"}"));
        // Only the failed event: no SKU event is tracked for a purchase that did not pass.
        assertEquals(1, events(adjust));
    }

    @Test
    public void eachAnswerGivesItsCodeAndEvents() throws Exception {
        PurchaseAnswers.set(ADJPVerificationStatePassed);
        buy("gems_100", "GPA.2", 990000, "EUR");
        buy("coins_5", "GPA.3", 990000, "EUR");
        PurchaseAnswers.set(ADJPVerificationStateUnknown);
        buy("gems_100", "GPA.4", 990000, "EUR");
        PurchaseAnswers.set(ADJPVerificationStateNotVerified);
        buy("gems_100", "GPA.5", 990000, "EUR");

        // The first character of each answer is its code: passed gives 0 for both SKUs, unknown
        // gives 2 and not verified gives 3.
        assertEquals(List.of(0, 0, 2, 3), answers.stream().map(a -> a.charAt(0) - '0').toList());
        // Waits for 'oth001', the last event tracked.
        String adjust = GameLogs.awaitAdjust("'oth001'");
        // A passed purchase: the SKU event, then the success event, which Adjust drops as the
        // same order; an unlisted SKU gets the success event alone.
        assertTrue(adjust.contains("(event(0.99000 EUR, 'gem100'))"));
        assertTrue(adjust.contains("Skipping duplicated order ID 'GPA.2'"));
        assertTrue(adjust.contains("(event(0.99000 EUR, 'suc001'))"));
        assertTrue(adjust.contains("(event(0.99000 EUR, 'unk001'))"));
        // Four added events: gem100, suc001 for GPA.3, unk001 and oth001. The suc001 for GPA.2 is
        // skipped and adds none.
        assertEquals(4, events(adjust));
    }

    @Test
    public void earlyReturnsAnswerNothing() throws Exception {
        // Each purchase below must stop before verification: a price of 0, an empty currency, null
        // data, an empty result-token list, and ADJUST_SWITCH false in <meta-data>.
        buy("gems_100", "GPA.6", 0, "USD");
        buy("gems_100", "GPA.7", 1990000, "");
        PlatformManager.verifyPurchase(null, (code, message) -> answers.add("null data"));
        Constant.adjust_purchase_token = "";
        buy("gems_100", "GPA.8", 1990000, "USD");
        // A usable token list again, so only the switch can stop the last purchase.
        Constant.adjust_purchase_token = "failed:fai001";
        metaData().putBoolean("ADJUST_SWITCH", false);
        buy("gems_100", "GPA.9", 1990000, "USD");

        assertEquals(List.of(), answers);
        // AdjustPurchase.verifyPurchase logs a line holding "verifyPurchase" on both of its paths,
        // so its absence shows that no call reached it.
        assertFalse(GameLogs.of("AdjustPurchase").contains("verifyPurchase"));
    }

    @Test
    public void tokenListsSkipMalformedEntriesAndMissingKeys() throws Exception {
        // Only "unknow:unk001" is a usable key:token pair here: "success" lacks a token and
        // "failed:fai001:x" has three parts.
        Constant.adjust_purchase_token = "success,failed:fai001:x,unknow:unk001";
        // gems_100 keeps gem100, while coins_5 has no token.
        Constant.adjust_sku_token = "gems_100:gem100,coins_5";
        PurchaseAnswers.set(ADJPVerificationStatePassed);
        buy("gems_100", "GPA.10", 1990000, "USD");
        buy("coins_5", "GPA.11", 1990000, "USD");
        PurchaseAnswers.set(ADJPVerificationStateFailed);
        buy("gems_100", "GPA.12", 1990000, "USD");
        PurchaseAnswers.set(ADJPVerificationStateUnknown);
        buy("gems_100", "GPA.13", 1990000, "USD");

        // Every purchase is answered, even when no event can be tracked.
        assertEquals(4, answers.size());
        String adjust = GameLogs.awaitAdjust("'unk001'");
        assertTrue(adjust.contains("(event(1.99000 USD, 'gem100'))"));
        // Two events: gem100 for GPA.10 and unk001 for GPA.13. The passed coins_5 purchase and the
        // failed one track nothing.
        assertEquals(2, events(adjust));
    }

    @Test
    public void purchaseSdkFallsBackToSandbox() throws Exception {
        // Both an empty value and "Production" with a capital P must give sandbox; only the exact
        // "production" is passed on.
        for (String environment : new String[] {"", "Production"}) {
            metaData().putString("ADJUST_ENVIRONMENT", environment);
            // Clearing the log leaves only this round's init line to match.
            ShadowLog.clear();
            // PlatformManager.onCreate with the Application runs the purchase SDK's init again,
            // which reads ADJUST_ENVIRONMENT afresh.
            PlatformManager.onCreate(RuntimeEnvironment.getApplication());
            assertTrue(GameLogs.of("AdjustPurchase").contains("environment=sandbox"));
        }
        metaData().putString("ADJUST_ENVIRONMENT", "production");
        PlatformManager.onCreate(RuntimeEnvironment.getApplication());
        assertTrue(GameLogs.of("AdjustPurchase").contains("environment=production"));
    }
}
