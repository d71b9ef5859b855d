/*
 * Sets up the library as a game's Application should. It hands over itself and sets the Adjust
 * token lists, then starts the SDKs and passes the Umeng type and the GameAnalytics log switch.
 */
package io.ralvaro.example;

import android.app.Application;

import io.ralvaro.sdk.data.analysis.PlatformManager;
import io.ralvaro.sdk.plugin.BaseAgent;
import io.ralvaro.sdk.plugin.Constant;

/**
 * The example game's Application: it starts the library as a game does.
 */
public class ExampleGame extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Must precede initSDK, which reads <meta-data> through BaseAgent.application.
        BaseAgent.application = this;
        Constant.adjust_purchase_token = "success:suc001,failed:fai001,unknow:unk001,other:oth001";
        Constant.adjust_sku_token = "gems_100:gem100";
        PlatformManager.initSDK();
        PlatformManager.initUmAnalytics(1);
        PlatformManager.initGaAnalySwitch(true);
    }
}
