package app.net;

import app.config.ParamStore;
import app.util.ActivityUtils;
import app.util.AppConfig;
import app.util.CryptoUtils;
import app.util.HttpsHelper;
import app.util.UserManager;

import java.io.IOException;
import java.util.Arrays;

import k.a0;
import k.d0;
import k.g0;
import k.i0;
import k.z;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Singleton, created by the holder class on the first getInstance(). It builds one HTTP client and
 * one Retrofit service.
 */
public class ApiClient {

    public ApiService apiService;
    public d0 client;
    /**
     * computeSign sets this value and getTimeStamp reads it. A signature must be computed before
     * the stamp is read, so the two headers match.
     */
    public static String timeStamp;

    public static String getTimeStamp() {
        return timeStamp;
    }

    public static String getApiSign() {
        return computeSign();
    }

    public static ApiClient getInstance() {
        return InstanceHolder.instance;
    }

    public static class InstanceHolder {
        public static ApiClient instance = new ApiClient();
    }

    public ApiClient() {
        initClient();
        initApiService();
    }

    public static class HeaderInterceptor implements a0 {

        @Override
        public i0 a(a0.a_2 chain) throws IOException {
            g0 original = chain.request();
            g0.a_2 requestBuilder = original.g();

            requestBuilder.a("User-Agent", AppConfig.getInstance().getUserAgent());
            requestBuilder.a("Accept-Charset", "UTF-8");
            requestBuilder.a("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
            requestBuilder.a("Connection", "keep-alive");
            requestBuilder.a("Accept", "*/*");
            requestBuilder.a("Cookie", ParamStore.getEncodedQuery());
            requestBuilder.a("token", ParamStore.escape(UserManager.getInstance().getUserModel().getToken()));
            requestBuilder.a("platform", ParamStore.escape("2"));
            requestBuilder.a("dist-id", ParamStore.escape("" + AppConfig.getInstance().getDistId()));
            requestBuilder.a("phone-model", ParamStore.escape(ActivityUtils.getPhoneModel()));
            requestBuilder.a("os", ParamStore.escape("Android " + ActivityUtils.getOsVersion()));
            requestBuilder.a("brand", ParamStore.escape(ActivityUtils.getBrand()));
            requestBuilder.a("device-id", ParamStore.escape(AppConfig.getInstance().getDeviceId()));
            requestBuilder.a("app-version", ParamStore.escape(AppConfig.getInstance().getVersion()));
            requestBuilder.a("channel", ParamStore.escape(AppConfig.getInstance().getChannel()));
            requestBuilder.a("jpushid", ParamStore.escape(AppConfig.getInstance().getDeviceId()));
            // The sign is computed here, and that refreshes timeStamp, which the next header
            // sends. Keep these two lines in this order.
            requestBuilder.a("api-sign", getApiSign());
            requestBuilder.a("api-time-stamp", getTimeStamp());


            return chain.c(requestBuilder.b());
        }
    }

    public static class AppVersionInterceptor implements a0 {

        @Override
        public i0 a(a0.a_2 chain) throws IOException {
            g0 original = chain.request();

            // Rebuilds the URL with the same scheme and host and adds an app-version query
            // parameter. The method and body are carried over unchanged.
            z.a_2 urlBuilder = original.h().p();
            urlBuilder.s(original.h().E());
            urlBuilder.g(original.h().m());
            urlBuilder.b("app-version", AppConfig.getInstance().getVersion());

            g0.a_2 requestBuilder = original.g();
            requestBuilder.f(original.f(), original.a());
            requestBuilder.i(urlBuilder.c());

            return chain.c(requestBuilder.b());
        }
    }


    /**
     * Sorts the key and the millisecond timestamp as strings and joins them with "&&". It then
     * reverses, encrypts, reverses the result, encrypts again and uppercases. Example: "123" and
     * "abc" become "123&&abc", which reversed is "cba&&321".
     */
    public static String computeSign() {

        timeStamp = System.currentTimeMillis() + "";
        String startSignStr = "";   //起始签名
        String endSignStr = "";     //结束签名
        String[] signParams = new String[2];
        signParams[0] = "YOUR_API_SIGN_KEY";  //做转换运算的参数
        signParams[1] = timeStamp;
        StringBuilder builder = new StringBuilder();
        Arrays.sort(signParams);
        for (int i = 0; i < signParams.length; i++) {
            if (i != signParams.length - 1) {
                builder.append(signParams[i] + "&&");
            } else {
                builder.append(signParams[i]);
            }
        }
        startSignStr = builder.toString();
        StringBuffer buffer = new StringBuffer(startSignStr);
        String percent1 = CryptoUtils.encrypt(buffer.reverse().toString());
        StringBuffer percent1Buffer = new StringBuffer(percent1);
        endSignStr = CryptoUtils.encrypt(percent1Buffer.reverse().toString()).toUpperCase();
        return endSignStr;
    }


    public final void initClient() {
        // Calling this again keeps the existing client.
        if (client != null) {
            return;
        }

        client = HttpsHelper.createHttpClient(AppConfig.getInstance().getContext());
    }

    public e.h.b.f_2 createGson() {
        e.h.b.g_2 builder = new e.h.b.g_2();
        builder.g();
        builder.d();
        builder.h();
        builder.c();
        // Every String field is read and written through StringTypeAdapter.
        builder.e(String.class, new StringTypeAdapter());
        return builder.b();
    }

    /**
     * Needs client to be set first. The constructor calls initClient before this.
     */
    public final void initApiService() {
        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(createGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(app.HostConfig.customHost)
                .build();
        apiService = retrofit.create(ApiService.class);
    }
}
