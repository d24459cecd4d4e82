/*
 * Builds TLS setup from certificate files in assets. openCertStreams opens them,
 * createTrustManagers loads them into an in-memory key store, and createSocketFactory combines
 * trust and optional client-key managers into an SSLContext. createHttpClient applies that factory
 * to the app's OkHttp client, and applyDefaultSsl installs it for HttpsURLConnection. Whenever no
 * certificate can be opened or parsed, the trust managers are null and the context falls back to
 * the system's default trust.
 */
package app.util;

import android.content.Context;

import app.net.ApiClient;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class HttpsHelper {

    /**
     * assets目录下的证书文件
     */
    public static final String[] certFiles = {"2844.pem"};

    /**
     * Returns one stream per asset name, in the given order. Returns null when the context or the
     * names are missing, or when any asset fails to open. createTrustManagers closes the streams
     * after reading them.
     */
    public static InputStream[] openCertStreams(Context context, String... certs) {
        if (context == null || certs == null || certs.length <= 0) {
            return null;
        }
        try {
            InputStream[] streams = new InputStream[certs.length];
            for (int i = 0; i < certs.length; i++) {
                streams[i] = context.getAssets().open(certs[i]);
            }
            return streams;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static okhttp3.OkHttpClient createHttpClient(Context context) {
        okhttp3.OkHttpClient.Builder builder = new okhttp3.OkHttpClient().newBuilder();
        InputStream[] certStreams = openCertStreams(context, certFiles);
        // Without the certificate asset the client keeps the system's default trust, which is what
        // createSocketFactory would build from no certificates.
        if (certStreams != null) {
            builder.sslSocketFactory(createSocketFactory(certStreams, null, null));
        }
        // All four timeouts are 120 seconds. callTimeout bounds the whole call, including
        // connecting, redirects and retries.
        builder.callTimeout(120, TimeUnit.SECONDS);
        builder.writeTimeout(120, TimeUnit.SECONDS);
        builder.readTimeout(120, TimeUnit.SECONDS);
        builder.connectTimeout(120, TimeUnit.SECONDS);
        // Interceptors run in the order added: the header interceptor first, then the app version
        // interceptor.
        builder.addInterceptor(new ApiClient.HeaderInterceptor());
        builder.addInterceptor(new ApiClient.AppVersionInterceptor());
        return builder.build();
    }

    /**
     * @param certificates null表示使用系统默认的信任证书
     * @param bksFile      bks证书，null表示没有双向验证
     * @param password     bks证书密码
     */
    public static SSLSocketFactory createSocketFactory(InputStream[] certificates, InputStream bksFile, String password) {
        // Null or empty trust managers mean the platform's default trust, and null key managers
        // mean no client certificate is offered. A missing TLS algorithm or a context init failure
        // is thrown as AssertionError rather than returned as null.
        SSLSocketFactory factory = null;
        try {
            TrustManager[] trustManagers = createTrustManagers(certificates);
            KeyManager[] keyManagers = createKeyManagers(bksFile, password);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // 没有可用的证书时交给系统默认的信任管理器
            sslContext.init(keyManagers, null == trustManagers || trustManagers.length <= 0 ?
                    null : trustManagers, new SecureRandom());
            factory = sslContext.getSocketFactory();
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            throw new AssertionError(e);
        }
        return factory;
    }

    /**
     * 信任所有主机名
     */
    public static AcceptAllHostnameVerifier createAcceptAllVerifier() {
        return new AcceptAllHostnameVerifier();
    }


    /**
     * 使用assets目录下certFiles指定的证书设置默认的https连接
     */
    public static void applyDefaultSsl(Context context) {
        // With no readable certificate this still replaces the default factory, now with one that
        // uses system trust.
        InputStream[] certStreams = openCertStreams(context, certFiles);
        HttpsURLConnection.setDefaultSSLSocketFactory(HttpsHelper.createSocketFactory(certStreams, null, null));
    }

    public static class AcceptAllHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return true;
        }
    }

    public static class TrustAllManager implements X509TrustManager {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }


    /**
     * Loads a BKS key store with the password, which also unlocks the keys. Returns null when
     * either argument is null or loading fails, which means no client authentication.
     */
    public static KeyManager[] createKeyManagers(InputStream bksFile, String password) {
        if (bksFile == null || password == null) return null;
        try {
            KeyStore clientKeyStore = KeyStore.getInstance("BKS");
            clientKeyStore.load(bksFile, password.toCharArray());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(clientKeyStore, password.toCharArray());
            KeyManager[] keyManagers = kmf.getKeyManagers();
            return keyManagers;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Loads each certificate into a fresh empty key store created by load(null), with aliases
     * taken from its position: "0", "1" and so on. Every stream is closed after parsing. Any
     * failure returns null, so the socket factory falls back to default trust.
     */
    public static TrustManager[] createTrustManagers(InputStream... certificates) {
        if (certificates == null || certificates.length <= 0) return null;
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null);
            int index = 0;

            for (InputStream certificate : certificates) {
                String certificateAlias = Integer.toString(index++);
                keyStore.setCertificateEntry(certificateAlias, certificateFactory.generateCertificate(certificate));
                try {
                    if (certificate != null) {
                        certificate.close();
                    }
                } catch (IOException e) {
                }
            }
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            return trustManagers;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


}
