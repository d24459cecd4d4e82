/*
 * Fetches a share picture from the server, shows it, and shares it to WeChat friends or moments.
 * bindViews wires the back button, the title and the two share buttons. initData requests the
 * picture address, keeps it in posterUrl and loads it into posterImage. share reads posterUrl, so
 * a tap before the reply arrives, or after a reply that is not a success, does nothing.
 */
package com.velrilia.app.group.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.velrilia.app.BaseActivity;
import com.velrilia.app.R;

import app.net.ApiClient;
import app.net.ResponseCallback;
import app.util.ImageLoaderHelper;
import app.util.JsonUtils;
import app.util.ShareUtil;

import org.json.JSONObject;

/**
 * The foreman's share poster: the group share picture from the server, shared to WeChat friends
 * or moments.
 */
public class SharePosterActivity extends BaseActivity {

    public ImageView posterImage;
    /**
     * The picture address taken from the reply's data field. It stays null until a successful
     * reply arrives, and share checks exactly that.
     */
    public String posterUrl;

    public static void launch(Context context) {
        if (context == null) return;
        Intent intent = new Intent(context, SharePosterActivity.class);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_share_poster;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        findViewById(R.id.img_basic_bar_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.txt_basic_bar_title)).setText(R.string.share_poster_title);
        posterImage = findViewById(R.id.iv_poster);
        findViewById(R.id.tv_friend).setOnClickListener(v -> share(SHARE_MEDIA.WEIXIN));
        findViewById(R.id.tv_friend_circle).setOnClickListener(v -> share(SHARE_MEDIA.WEIXIN_CIRCLE));
    }

    @Override
    public void initData() {
        super.initData();
        ApiClient.getInstance().apiService.getGroupShareImage().enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String result) {
                try {
                    if (!JsonUtils.isSuccess(result)) return;
                    // getString throws if data is missing, and the catch below ends the handler
                    // quietly. posterUrl then stays null and no image is loaded.
                    posterUrl = new JSONObject(result).getString("data");
                    ImageLoaderHelper.loadImage(posterImage, posterUrl, R.mipmap.def_img);
                } catch (Exception e) {
                }
            }

            @Override
            public void OnFailed(int code, String msg) {
            }
        });
    }

    public final void share(SHARE_MEDIA media) {
        if (posterUrl != null) {
            // Hands the URL, not the picture shown in posterImage, to ShareUtil along with the
            // chosen WeChat target.
            ShareUtil.getInstance(this).shareImageByUrl(media, posterUrl);
        }
    }
}
