package app.net;

import android.content.Context;

import com.velrilia.app.help.App;

import app.util.AppConfig;
import app.util.ConnectivityUtils;
import app.util.HttpsHelper;
import app.util.JsonUtils;
import app.util.PrefsHelper;
import app.util.StringUtils;

import java.io.IOException;

import k.d0;
import k.g0;
import k.i0;
import k.j_2;
import k.k_2;

public class CacheLoader {
    /**
     * Delivers data from the network when it is reachable, otherwise from the cache stored per
     * URL. The callback is never invoked when neither source has non-empty data.
     */
    public static void loadWithCache(String url, DataCallback callback) {
        final String cacheKey = AppConfig.buildCacheKey(url);

        final Context context = App.getInstance();
        // Offline: serve cached data only, without making a request.
        if(!ConnectivityUtils.isNetworkAvailable(context)){
            String data = PrefsHelper.getString2(context, "file_network_cache", cacheKey, "");
            if(StringUtils.isNotEmpty(data)){
                callback.onData(data);
            }
            return;
        }

        d0 client = HttpsHelper.createHttpClient(AppConfig.getInstance().getContext());
        g0.a_2 builder = new g0.a_2();
        builder.h(url);
        builder.c();
        j_2 call = client.a(builder.b());
        call.h(new k_2() {
            @Override
            public void onFailure(j_2 failedCall, IOException e) {
                String data = PrefsHelper.getString2(context, "file_network_cache", cacheKey, "");
                if(StringUtils.isNotEmpty(data)){
                    callback.onData(data);
                }
            }

            @Override
            public void onResponse(j_2 finishedCall, i0 response) throws IOException {
                final String data = response.a().string();
                // Only responses that pass isStatusOk are delivered and cached. The callback runs
                // before the cache write.
                if(JsonUtils.isStatusOk(data)){
                    callback.onData(data);
                    PrefsHelper.putString(context, "file_network_cache", cacheKey, data);
                }
                else{
                    // A non-OK status falls back to the last good response, the same as a network
                    // failure does.
                    String cache = "";
                    cache = PrefsHelper.getString2(context, "file_network_cache", cacheKey, "");
                    if(StringUtils.isNotEmpty(cache)){
                        callback.onData(cache);
                    }
                }
            }

        });
    }
}
