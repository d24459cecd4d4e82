/*
 * Fetches a URL with GET and falls back to a stored copy of the last good response. The copy is
 * kept in the "file_network_cache" preferences under a key built from the URL. With no network, it
 * answers from the cache only. Otherwise it calls the server; a body that passes
 * JsonUtils.isStatusOk is delivered and stored, while a request failure or a non-ok body delivers
 * the cached copy instead. The callback runs at most once, and not at all when no usable data
 * exists.
 */
package app.net;

import android.content.Context;

import com.velrilia.app.help.App;

import app.util.AppConfig;
import app.util.AppUtils;
import app.util.HttpsHelper;
import app.util.JsonUtils;
import app.util.PrefsHelper;
import app.util.StringUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class CacheLoader {
    public static void loadWithCache(String url, DataCallback callback) {
        final String cacheKey = AppConfig.buildCacheKey(url);

        final Context context = App.getInstance();
        if(!AppUtils.isNetworkConnected(context)){
            String data = PrefsHelper.getString2(context, "file_network_cache", cacheKey, "");
            if(StringUtils.isNotEmpty(data)){
                callback.onData(data);
            }
            return;
        }

        // A new client is created for each call. enqueue runs the callbacks below on OkHttp's
        // background threads, not on the main thread.
        OkHttpClient client = HttpsHelper.createHttpClient(AppConfig.getInstance().getContext());
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.get();
        Call call = client.newCall(builder.build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call failedCall, IOException e) {
                String data = PrefsHelper.getString2(context, "file_network_cache", cacheKey, "");
                if(StringUtils.isNotEmpty(data)){
                    callback.onData(data);
                }
            }

            @Override
            public void onResponse(Call finishedCall, Response response) throws IOException {
                final String data = response.body().string();
                if(JsonUtils.isStatusOk(data)){
                    // The callback runs before the fresh copy is stored.
                    callback.onData(data);
                    PrefsHelper.putString(context, "file_network_cache", cacheKey, data);
                }
                else{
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
