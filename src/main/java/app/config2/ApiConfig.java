/*
 * Holds app-wide static settings assigned once in the static initializer: the server base URL, the
 * page suffix, relative resource folders and the image extension, which callers join into request
 * and image URLs.
 */
package app.config2;

import android.os.Environment;

public class ApiConfig {
    /**
     * 服务器访问域名
     */
    public static String mBaseUrl;
    /**
     * 访问页面后缀名
     */
    public static String mPageSuffix;

    /**
     * 银行Logo的存放路径
     */
    public static String mBankLogoPath;

    public static String mProtocolTemplatePath;

    /**
     * 图片的格式
     */
    public static String mImageExtension;

    static {
        Environment.getExternalStorageDirectory();
        mBaseUrl = "https://intpay.payment.example/mhc/";
        mPageSuffix = ".do";
        mBankLogoPath = "static/bankLogo/";
        mProtocolTemplatePath = "ProtocolTemplate/";
        mImageExtension = ".png";
    }
}
