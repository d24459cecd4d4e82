// Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves. There is no
// share service or WeChat client here: share() sends nothing, and on the main thread reports
// onStart and then onCancel (the share was not carried out) to the callback, if one is set.
// The media of the last share asked for is kept, as text, in lastShared.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

public class ShareAction {

    public static String lastShared;

    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private Object media;

    /**
     * The activity is ignored, and no share screen is ever opened from it.
     */
    public ShareAction(Activity activity) {
    }

    public ShareAction withMedia(UMImage image) {
        media = image;
        return this;
    }

    public ShareAction withMedia(UMMin min) {
        media = min;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        lastShared = String.valueOf(media);
        final UMShareListener listener = callback;
        final SHARE_MEDIA target = platform;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(target);
                listener.onCancel(target);
            }
        });
    }
}
