/*
 * Holds one Google Play purchase that never changes after construction: SKU, purchase token,
 * developer payload, order id, price and currency code.
 */
package io.ralvaro.sdk.data.modle;

/**
 * A Google Play purchase as the game hands it to PlatformManager.verifyPurchase.
 */
public class AdjustPurchaseData {

    private final String itemSku;
    private final String itemToken;
    private final String developerPayload;
    private final String orderId;
    // 价格，以货币单位的百万分之一计 (1990000 = 1.99)
    private final long price;
    private final String priceCurrencyCode;

    public AdjustPurchaseData(String itemSku, String itemToken, String developerPayload,
                              String orderId, long price, String priceCurrencyCode) {
        this.itemSku = itemSku;
        this.itemToken = itemToken;
        this.developerPayload = developerPayload;
        this.orderId = orderId;
        this.price = price;
        this.priceCurrencyCode = priceCurrencyCode;
    }

    public String getItemSku() {
        return itemSku;
    }

    public String getItemToken() {
        return itemToken;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    /**
     * AdjustTest expects the order id in the event's callback parameters. It also expects Adjust
     * to skip a second event with the same order id.
     */
    public String getOrderId() {
        return orderId;
    }

    /**
     * AdjustTest expects 1990000 with "USD" to reach Adjust as 1.99000 USD. It also expects a
     * price of 0 or an empty currency code to stop verification before it starts.
     */
    public long getPrice() {
        return price;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }
}
