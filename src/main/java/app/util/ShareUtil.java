/*
 * Builds share payloads for the Umeng social sharing SDK and starts a ShareAction for a chosen
 * platform. A share can be a plain image from a URL or drawable, an image file, or a mini-program
 * card for a gift, a red envelope or a product. getInstance stores the passed context in a static
 * field on every call and keeps one shared instance, so each share uses the context from the
 * latest getInstance call, cast to Activity when the share starts. Each mini-program method fills
 * a UMMin with a thumbnail, title, description, page path and mini-program id, and attaches a
 * callback that only logs errors.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.velrilia.app.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;


import java.io.File;

/**
 * describe:微信分享
 */
public class ShareUtil {
    /**
     * Replaced on every getInstance call; it must be an Activity by the time a share method runs,
     * or the cast throws ClassCastException.
     */
    private static Context context;
    private static ShareUtil instance = null;
    /**
     * Thumbnail of the latest mini-program share; each such call overwrites it and reads it only
     * within that call.
     */
    private UMImage shareImage;

    public static ShareUtil getInstance(Context ct) {
        context = ct;
        if (instance == null) {
            instance = new ShareUtil();
        }
        return instance;
    }

    /**
     * 分享图片的url
     *
     * @param share_media     分享平台
     * @param share_media_url 图片地址，为空时使用默认图片
     */
    public void shareImageByUrl(SHARE_MEDIA share_media, String share_media_url) {
        UMImage image;
        UMImage thumb;
        // Only null selects the bundled drawable; any other string, including an empty one, is
        // passed on as the image address.
        if (share_media_url == null) {
            image = new UMImage(context, R.drawable.gift_to_letter); //分享的图片
            thumb = new UMImage(context, R.drawable.gift_to_letter);
        } else {
            image = new UMImage(context, share_media_url); //分享的图片
            thumb = new UMImage(context, share_media_url);
        }
        // The thumbnail and the main image come from the same source, and both use scale
        // compression with JPEG output.
        thumb.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩，默认为大小压缩，适合普通很大的图
        thumb.compressFormat = Bitmap.CompressFormat.JPEG;
        image.setThumb(thumb);
        image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩，默认为大小压缩，适合普通很大的图
        image.compressFormat = Bitmap.CompressFormat.JPEG;
        new ShareAction((Activity) context)
                .withMedia(image).setPlatform(share_media).share();
    }

    /**
     * 分享图片的File
     */
    public void shareImageFile(SHARE_MEDIA share_media, File file) {
        // A missing file shows a toast and starts no share; a null file throws
        // NullPointerException here.
        if (!file.exists()) {
            DialogUtils.showToastText(context, "文件不存在");
            return;
        }
        UMImage image = new UMImage(context, file); //分享的图片
        UMImage thumb = new UMImage(context, file);
        thumb.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩，默认为大小压缩，适合普通很大的图
        thumb.compressFormat = Bitmap.CompressFormat.JPEG;
        image.setThumb(thumb);
        image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩，默认为大小压缩，适合普通很大的图
        image.compressFormat = Bitmap.CompressFormat.JPEG;
        new ShareAction((Activity) context)
                .withMedia(image).setPlatform(share_media).share();
    }

    /**
     * 分享朋友:礼品
     *
     * @param path       小程序页面路径
     * @param id         小程序原始id
     * @param share_type 要发送的目标
     */
    public void shareMiniProgramGift(String path, String id, SHARE_MEDIA share_type) {
        // The card's web URL comes from app.config.AppConfig.shareDetailUrl, while the
        // red-envelope and product variants take it as an argument.
        UMMin umMin = new UMMin(app.config.AppConfig.shareDetailUrl);
        shareImage = new UMImage(context, R.drawable.share_img);//分享的图片
        shareImage.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩，默认为大小压缩，适合普通很大的图
        shareImage.compressStyle = UMImage.CompressStyle.QUALITY;//质量压缩，适合长图的分享
        umMin.setThumb(shareImage);
        umMin.setTitle("我在示例商城买了一份礼物给你，请确认收礼地址~");
        // This card is sent with an empty description.
        umMin.setDescription("");
        umMin.setPath(path);    //用户分享后打开的小程序页面(要先打开在进行页面匹配)
        umMin.setUserName(id);  // 你小程序的原始id
        // Starts the share with a callback that logs only the error message under the WxShareUtil
        // tag; the start, result and cancel callbacks do nothing.
        new ShareAction((Activity) context)
                .withMedia(umMin)
                .setPlatform(share_type)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                        Log.e("WxShareUtil", "onError: " + throwable.getMessage());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                })
                .share();
    }

    /**
     * 分享朋友:红包
     *
     * @param path       小程序页面路径
     * @param id         小程序原始id
     * @param share_type 要发送的目标
     */
    public void shareMiniProgramRedEnvelope(String path, String url, String id, SHARE_MEDIA share_type) {
        // The card's web URL is the url argument; the rest of the card is filled as in the gift
        // variant, with a red-envelope image and fixed texts.
        UMMin umMin = new UMMin(url);
        shareImage = new UMImage(context, R.drawable.share_hb);//分享的图片
        shareImage.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩，默认为大小压缩，适合普通很大的图
        shareImage.compressStyle = UMImage.CompressStyle.QUALITY;//质量压缩，适合长图的分享
        umMin.setThumb(shareImage);
        umMin.setTitle("好事想着你，快来拆红包");
        umMin.setDescription("消费红包单单送，演示商城送红包福利，最高领取20元，快来~");
        umMin.setPath(path);    //用户分享后打开的小程序页面(要先打开在进行页面匹配)
        umMin.setUserName(id);  // 你小程序的原始id
        new ShareAction((Activity) context)
                .withMedia(umMin)
                .setPlatform(share_type)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                        Log.e("WxShareUtil", "onError: " + throwable.getMessage());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                })
                .share();
    }

    /**
     * 分享朋友:商品
     *
     * @param path        小程序页面路径
     * @param id          小程序原始id
     * @param description 分享的商品描述
     * @param share_type  要发送的目标
     * @param share_img   分享的商品图片
     */
    public void shareMiniProgramProduct(String path, String url, String id, String description, String share_img, SHARE_MEDIA share_type) {
        UMMin umMin = new UMMin(url);
        // When StringUtils.isEmpty reports share_img as empty, a bundled default drawable is used;
        // otherwise the string is handed to UMImage as the image source.
        if(StringUtils.isEmpty(share_img)){
            shareImage = new UMImage(context, R.drawable.share_img_default);//分享的图片
        } else {
            shareImage = new UMImage(context, share_img);//分享的图片
        }

        shareImage.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩，默认为大小压缩，适合普通很大的图
        shareImage.compressStyle = UMImage.CompressStyle.QUALITY;//质量压缩，适合长图的分享
        umMin.setThumb(shareImage);
        umMin.setTitle("我刚在这里抢到了好货，关键还能帮我省钱");
        // Concatenating with an empty string turns a null description into the text null instead
        // of passing null on.
        umMin.setDescription("" + description);
        umMin.setPath(path);    //用户分享后打开的小程序页面(要先打开在进行页面匹配)
        umMin.setUserName(id);  // 你小程序的原始id
        new ShareAction((Activity) context)
                .withMedia(umMin)
                .setPlatform(share_type)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                        Log.e("WxShareUtil", "onError: " + throwable.getMessage());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                })
                .share();
    }
}
