/*
 * Starts the app process. onCreate stores the instance, then sets up configuration, image loading,
 * the WeChat SDK, the saved log-in and customer-service chat, in that order. Other code reaches
 * these through getInstance, getLocationManager and the static wxApi, which stay null until
 * onCreate has run.
 */
package com.velrilia.app.help;

import android.app.Application;

import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.util.AppConfig;
import app.util.AppInitializer;
import app.util.CustomerServiceHelper;
import app.util.ImageLoaderHelper;
import app.util.UserManager;

/**
 * The application: at start it readies what the screens read before any of them opens.
 */
public class App extends Application {
    /**
     * The WeChat open platform app id of the shop; a placeholder like the other keys.
     */
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";

    public static App instance;
    /**
     * WeChat open SDK, for payment, mini programs and sharing.
     */
    public static IWXAPI wxApi;

    public static App getInstance() {
        return instance;
    }

    public static TencentLocationManager getLocationManager() {
        // Built on instance, so it works only after onCreate has set it.
        return TencentLocationManager.getInstance(instance);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so that anything called below that reaches App.getInstance() already sees it.
        instance = this;
        AppConfig.getInstance().setContext(this);
        // Reads the stored server environment and applies it before any request is made.
        AppInitializer.init();
        ImageLoaderHelper.initImageLoader(this);
        wxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        // The id is registered right after the API object is created; LoginActivity reads wxApi
        // and returns early while it is null.
        wxApi.registerApp(WX_APP_ID);
        // Restores the saved log-in (token and user id) and has the server check it.
        UserManager.getInstance();
        // Customer-service chat: the client, its notifier and the message listener.
        CustomerServiceHelper.getInstance().init(this);
    }
}
