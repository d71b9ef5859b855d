package io.ralvaro.sdk.plugin;

/**
 * Adjust event tokens that the game sets before it verifies purchases, as comma-separated
 * "key:token" entries.
 */
public class Constant {

    // 验证结果事件Token, keys "success", "failed", "unknow" and "other"
    public static String adjust_purchase_token;
    // SKU事件Token, keyed by SKU
    public static String adjust_sku_token;
}
