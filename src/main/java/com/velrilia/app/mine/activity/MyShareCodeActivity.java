/*
 * Shows a carousel of poster backgrounds fetched from the server, lets the user pick one, then
 * builds a result poster with the user's share QR code and saves it or shares it as a JPEG.
 * onCreate builds shareUrl from the user's uid, initView configures the horizontal looping
 * carousel, and loadBackgrounds fills backgroundList asynchronously. The page listener records
 * currentPage, and the next button copies that background into the result image views and switches
 * to result mode. Promoter status decides which of two result layouts is shown and later rendered
 * to a file. Back in result mode returns to the preview instead of leaving.
 */
package com.velrilia.app.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velrilia.app.R;
import com.velrilia.app.mine.entity.QRCodeBackgroundModel;
import com.velrilia.app.ui.CircleImageView;
import com.velrilia.app.ui.scalebanner.AutoPlaySnapHelper;
import com.velrilia.app.ui.scalebanner.ScaleLayoutManager;
import com.velrilia.app.ui.scalebanner.ViewPagerLayoutManager;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.config.json.JsonUtil;
import app.net.ApiClient;
import app.net.ResponseCallback;
import app.util.AppUtils;
import app.util.DialogUtils;
import app.util.ImageFileUtils;
import app.util.ImageLoaderHelper;
import app.util.JsonUtils;
import app.util.LocationUtils;
import app.util.ShareUtil;
import app.util.UserManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的分享码
 */

public class MyShareCodeActivity extends AppCompatActivity {


    @BindView(R.id.txt_basic_bar_title)
    public TextView txtTitle;
    @BindView(R.id.view_preview)
    public View viewPreview;//预览模式
    @BindView(R.id.rv_pic)
    public RecyclerView rvPic;
    @BindView(R.id.txt_next)
    public TextView txtNext;

    /**
     * Container for the result screen; kept INVISIBLE until the next button switches to result
     * mode.
     */
    @BindView(R.id.view_create)
    public View viewCreate;

    /**
     * Result layout for promoters; it is what getShareImageFile renders when isPromoter is true.
     */
    @BindView(R.id.view_result)
    public View viewResult;

    @BindView(R.id.img_result_pic)
    public ImageView imgResultPic;

    @BindView(R.id.img_result_code)
    public CircleImageView imgResultCode;//推荐码二维码图片


    @BindView(R.id.img_no_result_pic)
    public ImageView mNoImgResultPic;

    @BindView(R.id.img_no_result_code)
    public CircleImageView mNoImgResultCode;//无推荐码二维码图片

    @BindView(R.id.txt_share_friend)
    public TextView txtShareFriend;
    @BindView(R.id.txt_share_moment)
    public TextView txtShareMoment;
    @BindView(R.id.txt_save_pic)
    public TextView txtSavePic;

    @BindView(R.id.poster_look_layout)
    public View mPosterLookLayout;//推荐码布局

    @BindView(R.id.keep_code)
    public TextView KeepCodeTxt;
    @BindView(R.id.no_poster_look_layout)
    public View noLayoutResult;//无推荐码布局

    /**
     * Carousel layout manager configured in initView; its page listener is the only writer of
     * currentPage.
     */
    public ScaleLayoutManager layoutManager;

    /**
     * Filled once by loadBackgrounds and handed by reference to BackgroundAdapter, so adapter
     * positions and currentPage index the same list.
     */
    public List<QRCodeBackgroundModel> backgroundList = new ArrayList<>();
    /**
     * Stays 0 until the first page change, which matches the first background preloaded into the
     * result views when loading succeeds.
     */
    public int currentPage = 0;
    /**
     * Image address for the user's QR code; loaded into both result code views and into every
     * carousel item.
     */
    public String shareUrl;

    /**
     * Does nothing when given a null activity.
     */
    public static void start(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent starter = new Intent(activity, MyShareCodeActivity.class);
        activity.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_share_code);
        ButterKnife.bind(this);
        // Must be built before initView, which loads this address into both QR code views.
        shareUrl = "http://share.example/wechatapi/qrcodeByPid2?pid=" + UserManager.getInstance().getUserModel().getUid() + "&source=amp&item_id=0";
        // Hands the share library the saved state so it can deliver any pending authorization
        // result; all four callbacks ignore it.
        UMShareAPI.get(this).fetchAuthResultWithBundle(this, savedInstanceState, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                //授权开始的回调
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                //授权成功的回调
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                //授权失败的回调
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                //授权取消的回调
            }
        });
        // initView runs first because it sets up rvPic's layout manager before loadBackgrounds'
        // callback attaches the adapter.
        initView();
        initData();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the share library's state so fetchAuthResultWithBundle can restore it on
        // recreation.
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }

    public final void initView() {
        txtTitle.setText("我的分享码");
        viewPreview.setVisibility(View.VISIBLE);
        // Item spacing of 20dp, converted to pixels for the current screen density.
        layoutManager = new ScaleLayoutManager(MyShareCodeActivity.this, AppUtils.dp2px(this, 20.0f));
        rvPic.setLayoutManager(layoutManager);
        layoutManager.setCenterScale(1.2f);//图片之间的大小比例关系
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        // Max and min alpha are both 1.0, so side items are scaled but never faded.
        layoutManager.setMaxAlpha(1.0f);
        layoutManager.setMinAlpha(1.0f);
        layoutManager.setReverseLayout(false);
        // Lets the carousel wrap from the last background back to the first.
        layoutManager.setInfinite(true);
        AutoPlaySnapHelper autoPlaySnapHelper = new AutoPlaySnapHelper(60 * 60 * 1000, 2);
        autoPlaySnapHelper.attachToRecyclerView(rvPic);
        // onPageSelected stores the centered position, which the next button later uses to pick
        // the background.
        layoutManager.setOnPageChangeListener(new ViewPagerLayoutManager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewCreate.setVisibility(View.INVISIBLE);//点击下一步之前二维码先隐藏
        // Both code views get the same QR image, so either result layout is ready whichever one is
        // shown.
        ImageLoaderHelper.loadImage(imgResultCode, shareUrl, R.drawable.default_common_1x1);
        ImageLoaderHelper.loadImage(mNoImgResultCode, shareUrl, R.drawable.default_common_1x1);
    }

    /**
     * Draws the view into an ARGB_8888 bitmap at its current size and writes it as an 80-quality
     * JPEG into the camera directory. It returns null on a file or write error. The view must
     * already be laid out, because Bitmap.createBitmap rejects a width or height of 0.
     */
    public final File saveViewAsJpeg(View view) {

        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        view.draw(c);

        // Uses the current time in milliseconds, so two saves within the same millisecond would
        // produce the same name and write to the same file.
        String fileName = "qrcode_" + new Date().getTime() + ".jpg";
        File file = new File(ImageFileUtils.getCameraDirectory(), fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.flush();
            fos.close();
            return file;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取分享的View图片文件
     */
    public final File getShareImageFile() {
        // Picks the layout that setResultMode made visible for this user type, so the file matches
        // what is on screen.
        if (UserManager.getInstance().isPromoter()) {

            return saveViewAsJpeg(viewResult);
        } else {
            return saveViewAsJpeg(noLayoutResult);
        }
    }

    public final void initData() {
        loadBackgrounds();
    }

    public final void loadBackgrounds() {
        // The request is asynchronous, and results arrive in OnSucceed or OnFailed.
        ApiClient.getInstance().apiService.getQrCodeBackgrounds().enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String responseBody) {
                try {
                    String bgRawData;
                    // On a non-ok status the list stays empty, no adapter is attached, and the
                    // next button does nothing.
                    if (!JsonUtils.isStatusOk(responseBody)) {
                        return;
                    }
                    // "data" is read as text and then parsed again as a JSON array.
                    bgRawData = new JSONObject(responseBody).getString("data");
                    JSONArray bgArray = new JSONArray(bgRawData);
                    for (int i = 0; i < bgArray.length(); i++) {
                        // Each array element is turned back into a string and mapped to a
                        // QRCodeBackgroundModel.
                        QRCodeBackgroundModel qrCodeBackgroundModel = JsonUtil.fromJson(bgArray.get(i).toString(), QRCodeBackgroundModel.class);
                        backgroundList.add(qrCodeBackgroundModel);
                    }

                    if (backgroundList.size() > 0) {

                        BackgroundAdapter adapter = new BackgroundAdapter(backgroundList);
                        rvPic.setAdapter(adapter);
                        // Preloads the first background into both result views, matching
                        // currentPage's starting value of 0.
                        ImageLoaderHelper.loadImage(imgResultPic,backgroundList.get(0).getImg_url(),R.drawable.default_common_1x1);
                        ImageLoaderHelper.loadImage(mNoImgResultPic,backgroundList.get(0).getImg_url(),R.drawable.default_common_1x1);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void OnFailed(int statusCode, String errorMsg) {

            }
        });
    }

    /**
     * 切换成预览/结果模式
     *
     * @param isResultMode true:结果模式，false:预览模式
     */
    public final void setResultMode(boolean isResultMode) {
        // The layout for the other user type is set INVISIBLE rather than GONE, so it keeps its
        // size. Hiding viewPreview here is what onBackPressed checks to detect result mode.
        if (isResultMode) {
            if (UserManager.getInstance().isPromoter()) {
                viewResult.setVisibility(View.VISIBLE);
                noLayoutResult.setVisibility(View.INVISIBLE);

            } else {
                noLayoutResult.setVisibility(View.VISIBLE);
                viewResult.setVisibility(View.INVISIBLE);
            }
            viewPreview.setVisibility(View.INVISIBLE);
            viewCreate.setVisibility(View.VISIBLE);

        } else {
            viewPreview.setVisibility(View.VISIBLE);
            viewCreate.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share library so its share and authorization flows can
        // finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Handles back, next, save, and the two share buttons in one switch on the clicked view's id.
     */
    @OnClick({R.id.img_basic_bar_back, R.id.txt_next, R.id.txt_share_friend, R.id.txt_share_moment, R.id.txt_save_pic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_basic_bar_back:
                onBackPressed();
                break;
            case R.id.txt_next:
                // Ignored until loadBackgrounds has added at least one background.
                if (backgroundList.size() > 0) {
                    if (UserManager.getInstance().isPromoter()) {//是招商员显示
                        mPosterLookLayout.setVisibility(View.VISIBLE);
                        // For promoters, shows the invite code from the user detail on the result
                        // poster.
                        KeepCodeTxt.setText(UserManager.getInstance().getUserModel().getUserDetail().getInviteCode());
                    } else {
                        mPosterLookLayout.setVisibility(View.GONE);
                    }
                    // For example, after swiping to the third background currentPage is 2, so
                    // backgroundList.get(2) is shown in both result views.
                    ImageLoaderHelper.loadImage(imgResultPic, backgroundList.get(currentPage).getImg_url(), R.drawable.default_common_1x1);
                    ImageLoaderHelper.loadImage(mNoImgResultPic, backgroundList.get(currentPage).getImg_url(), R.drawable.default_common_1x1);
                    setResultMode(true);
                }

                break;
            case R.id.txt_save_pic:

                // Without the permission it asks for it and returns, so the user has to tap again
                // after granting.
                if (!LocationUtils.hasPermission(this)) {
                    LocationUtils.requestPermission(this);
                    return;
                }
                if (getShareImageFile() != null) {
                    // Broadcasts a media scan of the saved file so the gallery picks it up.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(getShareImageFile().getPath()))));

                    DialogUtils.showToastText(this, "分享图片保存至：\n" + ImageFileUtils.getCameraDirectory());
                } else {
                    DialogUtils.showToastText(this, "生成图片失败");
                }
                break;
            case R.id.txt_share_friend:

                if (!LocationUtils.hasPermission(this)) {
                    LocationUtils.requestPermission(this);
                    return;
                }
                if (getShareImageFile() != null) {
                    // Shares the rendered poster file to the SHARE_MEDIA.WEIXIN target.
                    ShareUtil.getInstance(this).shareImageFile(SHARE_MEDIA.WEIXIN, getShareImageFile());
                } else {
                    DialogUtils.showToastText(this, "生成图片失败");
                }
                break;
            case R.id.txt_share_moment:

                // Same permission gate as saving and sharing to a friend.
                if (!LocationUtils.hasPermission(this)) {
                    LocationUtils.requestPermission(this);
                    return;
                }
                if (getShareImageFile() != null) {
                    // Shares the rendered poster file to the SHARE_MEDIA.WEIXIN_CIRCLE target.
                    ShareUtil.getInstance(this).shareImageFile(SHARE_MEDIA.WEIXIN_CIRCLE, getShareImageFile());
                } else {
                    DialogUtils.showToastText(this, "生成图片失败");
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Only setResultMode(true) makes viewPreview INVISIBLE, so back leaves result mode first
        // and finishes only from the preview.
        if (viewPreview.getVisibility() == View.INVISIBLE) {
            setResultMode(false);
        } else {
            super.onBackPressed();

        }
    }

    /**
     * Binds each background to item_recycle_share_background, showing the background image, the
     * shared QR code, and, for promoters only, the invite code.
     */
    public class BackgroundAdapter extends BaseQuickAdapter<QRCodeBackgroundModel, BaseViewHolder> {

        public BackgroundAdapter(@Nullable List<QRCodeBackgroundModel> data) {
            super(R.layout.item_recycle_share_background, data);
        }

        @Override
        public void convert(BaseViewHolder helper, QRCodeBackgroundModel item) {
            CircleImageView imgCode = helper.getView(R.id.img_code);

            // Checked again each time an item is bound, so the invite row follows the current
            // promoter status.
            if (UserManager.getInstance().isPromoter()) {//是招商员显示
                helper.setText(R.id.txt_invite_code, UserManager.getInstance().getUserModel().getUserDetail().getInviteCode());
                helper.getView(R.id.item_poster_look_layout).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.item_poster_look_layout).setVisibility(View.GONE);
            }
            ImageLoaderHelper.loadImage((ImageView) helper.getView(R.id.img_background), item.getImg_url(), R.drawable.default_common_1x1);
            // Every item loads the same shareUrl, so only the background differs between pages.
            ImageLoaderHelper.loadImage(imgCode, shareUrl, R.drawable.default_common_1x1);
        }

    }
}
