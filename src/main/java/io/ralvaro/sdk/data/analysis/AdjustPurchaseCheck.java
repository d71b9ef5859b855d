/*
 * Verifies in-app purchases with the Adjust purchase SDK and reports each outcome as Adjust
 * events. onCreate initializes the purchase SDK from app metadata when the debug-metadata switch
 * is on. verifyPurchase needs the same switch, a non-empty revenue token string in Constant and a
 * priced purchase; it fills the two static token maps from Constant and asks the SDK to verify.
 * The asynchronous result is passed to the caller as a code from 0 to 3, and it is tracked as a
 * revenue event when a token is configured for that state. A passed purchase whose SKU is mapped
 * is also tracked under the SKU's own token.
 */
package io.ralvaro.sdk.data.analysis;

import android.text.TextUtils;

import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.purchase.ADJPConfig;
import com.adjust.sdk.purchase.ADJPLogLevel;
import com.adjust.sdk.purchase.ADJPVerificationInfo;
import com.adjust.sdk.purchase.ADJPVerificationState;
import com.adjust.sdk.purchase.AdjustPurchase;
import com.adjust.sdk.purchase.OnADJPVerificationFinished;

import io.ralvaro.sdk.data.analysis.platform.AdjustPla;
import io.ralvaro.sdk.data.modle.AdjustPurchaseData;
import io.ralvaro.sdk.plugin.Constant;
import io.ralvaro.sdk.utils.DLog;
import io.ralvaro.sdk.utils.SystemUtils;

import java.util.HashMap;
import java.util.Map;

public class AdjustPurchaseCheck {

    // SKU与事件Token对应表
    private static Map<String, String> skuEventTokens = new HashMap<>();
    // 验证结果与事件Token对应表
    private static Map<String, String> purchaseEventTokens = new HashMap<>();

    /**
     * Should run before verifyPurchase so the purchase SDK has its config; any exception from
     * reading metadata or from init is logged and not rethrown.
     */
    public static void onCreate(){
        boolean open = SystemUtils.getMetaDataInDebug("ADJUST_SWITCH");

        if(DLog.isDebug()){
            DLog.d("AdjustPurchase -  onCreate switch =>"+open);
        }

        if(!open){
            return;
        }

        try{

            String appToken = SystemUtils.getMetaDataInApp("ADJUST_APPTOKEN");

            String environment = SystemUtils.getMetaDataInApp("ADJUST_ENVIRONMENT");

            // Only the exact strings "sandbox" and "production" are kept; an empty or other value
            // falls back to sandbox, e.g. "Production" with a capital P becomes sandbox.
            if(TextUtils.isEmpty(environment)){
                if(DLog.isDebug()){
                    DLog.d("AdjustPurchase -  ADJUST_ENVIRONMENT is null!");
                }
                environment = "sandbox";
            }else if(!(environment.equals("sandbox")
                    || environment.equals("production"))){
                if(DLog.isDebug()){
                    DLog.e("AdjustPurchase -  ADJUST_ENVIRONMENT is not valid!!! "
                            +"ADJUST_ENVIRONMENT==>"+ environment +", ADJUST_ENVIRONMENT will be set to sandbox!");
                }
                environment = "sandbox";
            }

            if(DLog.isDebug()){
                DLog.d("AdjustPurchase -  ADJUST_APPTOKEN: "+appToken);
            }

            ADJPConfig config = new ADJPConfig(appToken, environment);
            // Verbose SDK logging is set whether or not DLog is in debug mode.
            config.setLogLevel(ADJPLogLevel.VERBOSE);
            AdjustPurchase.init(config);
        }catch (Exception e){
            DLog.e("AdjustPurchase - onCreate error",e);
        }
    }

    /**
     * Returns silently when the switch is off, when the revenue token string is empty, or when
     * data is null, has no currency code or has a non-positive price; the SKU token string is not
     * required, and callBack may be null.
     */
    protected static void verifyPurchase(final AdjustPurchaseData data, final PurchaseCallBack callBack){
        boolean open = SystemUtils.getMetaDataInDebug("ADJUST_SWITCH");
        if(!open){
            if(DLog.isDebug()){
                DLog.d("AdjustPurchase - you has not open adjust purchase analytics or has no adjust purchase library, please confirm！ "
                        +"if you want use adjust purchase analytics,please Turn on the switch!");
            }
            return;
        }

        if(TextUtils.isEmpty(Constant.adjust_purchase_token)){
            if(DLog.isDebug()){
                DLog.d("AdjustPurchase - tokens is null, you need set first");
            }
            return;
        }else{
            // The price is in micro-units (it is divided by 1,000,000 below), so zero or a
            // negative value is rejected here.
            if(data == null || TextUtils.isEmpty(data.getPriceCurrencyCode())
                    || data.getPrice() <= 0){
                if(DLog.isDebug()){
                    DLog.d("AdjustPurchase - the price or priceCurrencyCode of this purchase is empty!");
                }
                return;
            }
        }

        try{
            // Maps are parsed right before verification, so Constant values set after onCreate are
            // still seen on the first purchase.
            loadTokenMaps();
            AdjustPurchase.verifyPurchase(data.getItemSku(),
                    data.getItemToken(),
                    data.getDeveloperPayload(),
                    new OnADJPVerificationFinished() {
                        // Each branch first notifies the caller with its code (0 passed, 1 failed,
                        // 2 unknown, 3 any other state), then looks up the revenue token for that
                        // state; if the key is missing, it returns without sending a revenue
                        // event.
                        @Override
                        public void onVerificationFinished(ADJPVerificationInfo adjpVerificationInfo) {
                            // check verification results
                            ADJPVerificationState verificationState = adjpVerificationInfo.getVerificationState();

                            String adjustToken = "";

                            switch (verificationState){
                                case ADJPVerificationStatePassed:
                                    if(DLog.isDebug()){
                                        DLog.d("AdjustPurchase -  onVerificationFinished ADJPVerificationStatePassed");
                                    }
                                    if(callBack != null){
                                        callBack.onVerificationFinished(0,adjpVerificationInfo.getMessage());
                                    }
                                    //上传sku事件token
                                    String sku = data.getItemSku();

                                    if(DLog.isDebug()){
                                        DLog.d("AdjustPurchase -  statistics sku: "+sku);
                                    }

                                    // The SKU event is sent before the "success" lookup, so it is
                                    // tracked even when no success token is configured.
                                    if(skuEventTokens.containsKey(sku)){
                                        String skuToken = skuEventTokens.get(sku);

                                        AdjustEvent adjustEvent = new AdjustEvent(skuToken);
                                        adjustEvent.setOrderId(data.getOrderId());
                                        adjustEvent.addCallbackParameter("orderId",data.getOrderId());
                                        // Micro-units become currency units, e.g. a price of
                                        // 1990000 gives revenue 1.99 in the purchase's currency
                                        // code.
                                        adjustEvent.setRevenue((data.getPrice()/1000000d), data.getPriceCurrencyCode());
                                        AdjustPla.trackEvent(adjustEvent);

                                    }else {
                                        if(DLog.isDebug()){
                                            DLog.d("AdjustPurchase -  statistics sku is not included!");
                                        }
                                    }

                                    if(purchaseEventTokens.containsKey("success")){
                                        adjustToken = purchaseEventTokens.get("success");
                                    }else {
                                        if(DLog.isDebug()){
                                            DLog.d("AdjustPurchase -  has not set RevenueEventPassedToken");
                                        }
                                        return;
                                    }
                                    break;
                                case ADJPVerificationStateFailed:
                                    if(DLog.isDebug()){
                                        DLog.d("AdjustPurchase -  onVerificationFinished ADJPVerificationStateFailed");
                                    }
                                    if(callBack != null){
                                        callBack.onVerificationFinished(1,adjpVerificationInfo.getMessage());
                                    }
                                    if(purchaseEventTokens.containsKey("failed")){
                                        adjustToken = purchaseEventTokens.get("failed");
                                    }else {
                                        if(DLog.isDebug()){
                                            DLog.d("AdjustPurchase -  has not set RevenueEventFailedToken");
                                        }
                                        return;
                                    }
                                    break;
                                case ADJPVerificationStateUnknown:
                                    if(DLog.isDebug()){
                                        DLog.d("AdjustPurchase -  onVerificationFinished ADJPVerificationStateUnknown");
                                    }
                                    if(callBack != null){
                                        callBack.onVerificationFinished(2,adjpVerificationInfo.getMessage());
                                    }
                                    // The key is matched exactly as "unknow", so the configured
                                    // string must use that same spelling.
                                    if(purchaseEventTokens.containsKey("unknow")){
                                        adjustToken = purchaseEventTokens.get("unknow");
                                    }else {
                                        if(DLog.isDebug()){
                                            DLog.d("AdjustPurchase -  has not set RevenueEventUnknownToken");
                                        }
                                        return;
                                    }
                                    break;
                                // Any state other than the three named ones reports code 3 and
                                // uses the "other" key.
                                default:
                                    if(DLog.isDebug()){
                                        DLog.d("AdjustPurchase -  onVerificationFinished ADJPVerificationStateNotVerified");
                                    }
                                    if(callBack != null){
                                        callBack.onVerificationFinished(3,adjpVerificationInfo.getMessage());
                                    }
                                    if(purchaseEventTokens.containsKey("other")){
                                        adjustToken = purchaseEventTokens.get("other");
                                    }else {
                                        if(DLog.isDebug()){
                                            DLog.d("AdjustPurchase -  has not set RevenueEventNotVerifiedToken");
                                        }
                                        return;
                                    }
                                    break;
                            }

                            if(DLog.isDebug()){
                                DLog.d("AdjustPurchase -  start trackEvent of adjust purchase --");
                            }

                            // Reached only when a token was found for the state; it attaches the
                            // same order id and micro-unit revenue as the SKU event.
                            AdjustEvent adjustPurchaseEvent = new AdjustEvent(adjustToken);

                            adjustPurchaseEvent.setOrderId(data.getOrderId());
                            adjustPurchaseEvent.addCallbackParameter("orderId",data.getOrderId());
                            adjustPurchaseEvent.setRevenue((data.getPrice()/1000000d), data.getPriceCurrencyCode());
                            AdjustPla.trackEvent(adjustPurchaseEvent);
                        }
                    });

        }catch (Exception e){
            DLog.e("AdjustPurchase -  verifyPurchase",e);
        }

    }
    /**
     * Parses comma-separated key:value pairs; e.g. "success:abc,failed:def" gives two entries. A
     * pair without exactly one colon, such as "success" or "a:b:c", is skipped, and a repeated key
     * keeps its last value. A map whose pairs were all skipped stays empty and is parsed again on
     * the next call.
     */
    private static void loadTokenMaps() {

        if (purchaseEventTokens.isEmpty() && !TextUtils.isEmpty(Constant.adjust_purchase_token)) {
            String[] revenueTokens = Constant.adjust_purchase_token.split(",");
            for (String part : revenueTokens) {
                String[] dict = part.split(":");
                if (dict != null && dict.length == 2) {
                    purchaseEventTokens.put(dict[0], dict[1]);
                }
            }
        }

        if (skuEventTokens.isEmpty() && !TextUtils.isEmpty(Constant.adjust_sku_token)) {
            String[] skuTokens = Constant.adjust_sku_token.split(",");
            for (String part : skuTokens) {
                String[] dict = part.split(":");
                if (dict != null && dict.length == 2) {
                    skuEventTokens.put(dict[0], dict[1]);
                }
            }
        }

    }
}
