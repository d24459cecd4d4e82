/*
 * Image loading helpers for two libraries. Universal Image Loader gets a one-time configuration
 * and two display option sets, which its callers pass when displaying images. The load methods
 * issue Glide requests into an ImageView, mostly showing a drawable resource while loading, for a
 * null URL and on error. initImageLoader must run before Universal Image Loader displays anything.
 * The Glide helpers need no setup and differ mainly in cache policy and transformation.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.velrilia.app.R;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import app.util.transform.RoundedCornersTransform;
import app.util.transform.CornerTransform;

/**
 * 功能：图片加载辅助类
 */
public class ImageLoaderHelper {


    public static boolean initialized;

    /**
     * 初始化
     */
    public static void initImageLoader(Context context) {
        if (initialized) {
            return;
        }
        // The memory cache size comes from the screen size, and the disk cache is capped at 50 MB
        // (50 × 1024 × 1024 bytes). Cache file names are MD5 hashes of the image URIs.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context.getApplicationContext())
                .memoryCache(new LruMemoryCache(calcMemoryCacheSize(context)))
                .diskCacheSize(50 * 1024 * 1024)
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .build();
        ImageLoader.getInstance().init(config);
    }


    /**
     * 计算内存缓存大小
     */
    public static int calcMemoryCacheSize(Context context) {
        // Allows eight bytes per screen pixel. For example, 1080 × 1920 × 8 = 16,588,800 bytes,
        // about two full-screen ARGB_8888 bitmaps at four bytes per pixel.
        return context.getResources().getDisplayMetrics().heightPixels * context.getResources().getDisplayMetrics().widthPixels * 8;
    }

    /**
     * Uses the product placeholder while loading, for an empty URI and on failure. The view is
     * cleared before each load, images are cached in memory and on disk, bitmaps are RGB_565 at
     * two bytes per pixel, and they fade in over 300 ms.
     */
    public static DisplayImageOptions defaultOptions() {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.img_product_default)
                .showImageForEmptyUri(R.drawable.img_product_default)
                .showImageOnFail(R.drawable.img_product_default)
                .resetViewBeforeLoading(true)
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .bitmapConfig(Bitmap.Config.RGB_565)  // 这个属性代表每个像素的字节数，设置为Bitmap.Config.ARGB_8888将获得更好的图片质量
                .displayer(new FadeInBitmapDisplayer(300)) // 加载完成的动画时间
                .build();
    }

    /**
     * Same as defaultOptions, except that ImageScaleType.NONE keeps images at their full decoded
     * size instead of scaling them to the view.
     */
    public static DisplayImageOptions noScaleOptions() {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.img_product_default)
                .showImageForEmptyUri(R.drawable.img_product_default)
                .showImageOnFail(R.drawable.img_product_default)
                .resetViewBeforeLoading(true)
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .imageScaleType(ImageScaleType.NONE)
                .bitmapConfig(Bitmap.Config.RGB_565)  // 这个属性代表每个像素的字节数，设置为Bitmap.Config.ARGB_8888将获得更好的图片质量
                .displayer(new FadeInBitmapDisplayer(300)) // 加载完成的动画时间
                .build();
    }


    /**
     * 用Glide加载网络图片，各状态都使用failId对应的资源
     */
    public static void loadImage(ImageView target, String url, int failId) {
        // Glide shows failId while loading, when url is null and on failure. The ALL strategy
        // caches both the original data and the transformed result on disk.
        Glide.with(target.getContext())
                .load(url)
                .placeholder(failId)
                .fallback(failId)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(failId)
                .into(target);
    }

    public static void loadRounded(ImageView target, String url, int failId) {
        Glide.with(target.getContext())
                .load(url)
                .placeholder(failId)
                .fallback(failId)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new RoundedCornersTransform(target.getContext()))
                .error(failId)
                .into(target);
    }

    /**
     * Loads the drawable resource id itself, with no placeholder or error image.
     */
    public static void loadResource(ImageView target, int failId) {
        Glide.with(target.getContext())
                .load(failId)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(target);
    }

    public static void loadImageWithPlaceholder(ImageView target, String url, int fallbackId) {
        Glide.with(target.getContext())
                .load(url)
                .placeholder(fallbackId)
                .fallback(fallbackId)
                .error(fallbackId)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(target);
    }

    public static void loadImageCrossFade(ImageView target, String url, int fallbackId) {
        // Skips the memory cache, so every display reloads from disk or the network. AUTOMATIC
        // lets Glide choose what to keep on disk for each source.
        Glide.with(target.getContext())
                .load(url)
                .placeholder(fallbackId)
                .fallback(fallbackId)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .error(fallbackId)
                .into(target);
    }

    public static void loadImageTransformed(ImageView target, String url, int fallbackId) {  // 图片转换
        Glide.with(target.getContext())
                .load(url)
                .placeholder(fallbackId)
                .fallback(fallbackId)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new CornerTransform(target.getContext()))
                .error(fallbackId)
                .into(target);
    }

    public static void loadImageWithSize(ImageView target, String url, int size, int fallbackId) {
        Glide.with(target.getContext())
                .load(url)
                .placeholder(fallbackId)
                .fallback(fallbackId)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new CornerTransform(target.getContext(), size))
                .error(fallbackId)
                .into(target);
    }

    public static void loadImageWithRadius(ImageView target, String url, int corner, int fallbackId, String jobNo) { // 指定图片圆角
        // Corners are rounded with a radius of corner pixels through Glide's RoundedCorners,
        // applied as a bitmap transformation.
        Glide.with(target.getContext())
                .load(url)
                .placeholder(fallbackId)
                .fallback(fallbackId)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(corner)))
                .error(fallbackId)
                .into(target);
    }

}
