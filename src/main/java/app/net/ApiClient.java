/*
 * Builds the app's single Retrofit service on one OkHttp client created by HttpsHelper. Gson
 * handles parsing with a custom String adapter, and RxJava2 call support is added. The singleton
 * in InstanceHolder runs initClient before initApiService, because the Retrofit builder takes the
 * client field. Two static interceptors are defined: one stamps requests with device, user and
 * signing headers, and the other appends the app version as a query parameter. computeSign
 * produces the signature and also refreshes the shared static timeStamp that the header
 * interceptor reads next.
 */
package app.net;

import app.config.ParamStore;
import app.util.ActivityUtils;
import app.util.AppConfig;
import app.util.CryptoUtils;
import app.util.HttpsHelper;
import app.util.UserManager;

import java.io.IOException;
import java.util.Arrays;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    public ApiService apiService;
    public OkHttpClient client;
    /**
     * Written only by computeSign. It holds the millisecond time used in the latest signature, so
     * it must be read after that signature is computed.
     */
    public static String timeStamp;

    public static String getTimeStamp() {
        return timeStamp;
    }

    /**
     * Each call builds a new signature with a new timestamp and overwrites timeStamp.
     */
    public static String getApiSign() {
        return computeSign();
    }

    public static ApiClient getInstance() {
        return InstanceHolder.instance;
    }

    public static class InstanceHolder {
        /**
         * Created when InstanceHolder is first initialised, which the JVM's class initialisation
         * rules run once.
         */
        public static ApiClient instance = new ApiClient();
    }

    /**
     * Order matters: initApiService hands client to Retrofit, so client must already be built.
     */
    public ApiClient() {
        initClient();
        initApiService();
    }

    public static class HeaderInterceptor implements Interceptor {

        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request original = chain.request();
            Request.Builder requestBuilder = original.newBuilder();

            requestBuilder.addHeader("User-Agent", AppConfig.getInstance().getUserAgent());
            requestBuilder.addHeader("Accept-Charset", "UTF-8");
            requestBuilder.addHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
            requestBuilder.addHeader("Connection", "keep-alive");
            requestBuilder.addHeader("Accept", "*/*");
            // Cookie carries ParamStore's encoded query string. The custom headers below are
            // passed through ParamStore.escape before they are added.
            requestBuilder.addHeader("Cookie", ParamStore.getEncodedQuery());
            // The current user's token is read when each request is sent, so a login or logout
            // takes effect on the next request without rebuilding the client.
            requestBuilder.addHeader("token", ParamStore.escape(UserManager.getInstance().getUserModel().getToken()));
            requestBuilder.addHeader("platform", ParamStore.escape("2"));
            requestBuilder.addHeader("dist-id", ParamStore.escape("" + AppConfig.getInstance().getDistId()));
            requestBuilder.addHeader("phone-model", ParamStore.escape(ActivityUtils.getPhoneModel()));
            requestBuilder.addHeader("os", ParamStore.escape("Android " + ActivityUtils.getOsVersion()));
            requestBuilder.addHeader("brand", ParamStore.escape(ActivityUtils.getBrand()));
            requestBuilder.addHeader("device-id", ParamStore.escape(AppConfig.getInstance().getDeviceId()));
            requestBuilder.addHeader("app-version", ParamStore.escape(AppConfig.getInstance().getVersion()));
            requestBuilder.addHeader("channel", ParamStore.escape(AppConfig.getInstance().getChannel()));
            requestBuilder.addHeader("jpushid", ParamStore.escape(AppConfig.getInstance().getDeviceId()));
            // api-sign must be added before api-time-stamp. getApiSign recomputes and stores
            // timeStamp, and getTimeStamp then returns the value that this signature was built
            // from.
            requestBuilder.addHeader("api-sign", getApiSign());
            requestBuilder.addHeader("api-time-stamp", getTimeStamp());


            return chain.proceed(requestBuilder.build());
        }
    }

    public static class AppVersionInterceptor implements Interceptor {

        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request original = chain.request();

            HttpUrl.Builder urlBuilder = original.url().newBuilder();
            // Scheme and host are copied back from the same URL, so they stay unchanged; only the
            // app-version parameter is added.
            urlBuilder.scheme(original.url().scheme());
            urlBuilder.host(original.url().host());
            urlBuilder.addQueryParameter("app-version", AppConfig.getInstance().getVersion());

            Request.Builder requestBuilder = original.newBuilder();
            // Method and body are carried over, so a request with a body keeps it after the URL is
            // rewritten.
            requestBuilder.method(original.method(), original.body());
            requestBuilder.url(urlBuilder.build());

            return chain.proceed(requestBuilder.build());
        }
    }


    /**
     * Puts the sign key and the current timestamp in an array, sorts them as strings and joins
     * them with "&&". With two entries the loop puts "&&" only between them: if timestamp T sorts
     * before key K, the text is T&&K. That text is reversed, passed through CryptoUtils.encrypt,
     * reversed again, encrypted again and upper-cased.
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
        if (client != null) {
            return;
        }

        // The guard above makes repeated calls keep the first client.
        client = HttpsHelper.createHttpClient(AppConfig.getInstance().getContext());
    }

    public com.google.gson.Gson createGson() {
        com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
        // Lenient parsing accepts loosely formed JSON. Every String value is read and written
        // through StringTypeAdapter.
        builder.setLenient();
        builder.enableComplexMapKeySerialization();
        builder.setPrettyPrinting();
        builder.disableHtmlEscaping();
        builder.registerTypeAdapter(String.class, new StringTypeAdapter());
        return builder.create();
    }

    public final void initApiService() {
        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(createGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post)
                .baseUrl(app.config.AppConfig.customHost)
                .build();
        apiService = retrofit.create(ApiService.class);
    }
}
