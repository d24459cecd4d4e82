/*
 * Shows a shop's QR-code poster and lets the user save it as an image. start puts a shop id into
 * the "id" extra, and bindViews reads it, wires the back and save buttons, loads the background
 * image and sets the poster margins. initData then sends two independent requests: shop info fills
 * the title, and the QR-code endpoint returns an image address that is loaded into imgQrCode.
 * initData reads shopId, so it depends on bindViews having run first.
 */
package com.velrilia.app.barter.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrilia.app.R;

import butterknife.BindView;

import com.velrilia.app.BaseActivity;
import com.velrilia.app.barter.entity.ShopInfoEntity;

import app.config.json.JsonUtil;
import app.net.ApiClient;
import app.net.ResponseCallback;
import app.util.DensityUtils;
import app.util.DialogUtils;
import app.util.ImageFileUtils;
import app.util.ImageLoaderHelper;
import app.util.JsonUtils;
import app.util.PermissionUtils;
import app.util.ViewShotUtils;

import java.io.File;

import org.json.JSONObject;

public class QrCodeActivity extends BaseActivity {
    @BindView(R.id.img_bg)
    public ImageView imgBg;
    @BindView(R.id.img_qr_code)
    public ImageView imgQrCode;
    @BindView(R.id.layout)
    public LinearLayout linearLayout;
    @BindView(R.id.txt_title)
    public TextView txtTitle;
    /**
     * Shop id taken from the "id" extra; it is null if the activity was started without that
     * extra.
     */
    public String shopId;
    @BindView(R.id.bt_save)
    public Button btSave;
    @BindView(R.id.view_qr_poster)
    public View view;

    /**
     * A null context returns without doing anything; id is passed on unchanged, even if it is null
     * or empty.
     */
    public static void start(Context context, String id) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, QrCodeActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qr_code;
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Without permission the method asks for it and returns, and the save is not retried here, so
     * a later tap does the save. With permission it renders the poster view to a file, asks the
     * media scanner to index that file, and shows the target directory in a toast.
     */
    private void saveQrCode(View view) {
        boolean hasPermission = PermissionUtils.hasPermission(this);
        if (!hasPermission) { //未获得权限
            PermissionUtils.requestPermission(this);//申请权限
            return;
        }
        // 首先保存图片
        File appDir = ViewShotUtils.saveViewAsImage(this.view);
        //通知系统相册刷新
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(appDir.getPath()))));
        DialogUtils.showToastText(this, "分享图片保存至：\n" + ImageFileUtils.getCameraDirectory());
    }

    @Override
    public void initData() {
        super.initData();
        // Only a response with an ok status changes the title; a parse error or a failed request
        // leaves the title as it was.
        ApiClient.getInstance().apiService.getShopInfo(shopId).enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String s) {
                try {
                    if (JsonUtils.isStatusOk(s)) {
                        // The payload sits under "data" as a JSON string, which is parsed again
                        // into ShopInfoEntity.
                        String data = new JSONObject(s).getString("data");
                        ShopInfoEntity shopInfoEntity = JsonUtil.fromJson(data, ShopInfoEntity.class);
                        String title = shopInfoEntity.getName();
                        txtTitle.setText(title);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void OnFailed(int errorCode, String errorMsg) {

            }
        });

        // The QR-code request takes no argument, so its result does not depend on shopId; the
        // "data" string is passed straight to the image loader.
        ApiClient.getInstance().apiService.getQrCode().enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String s) {
                try {
                    if (JsonUtils.isStatusOk(s)) {
                        String data = new JSONObject(s).getString("data");
                        ImageLoaderHelper.loadImage(imgQrCode, data, 0);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void OnFailed(int errorCode, String errorMsg) {
                // A failed QR-code request is only logged, and the image view keeps whatever it
                // showed before.
                Log.e("============", "OnFailed: " + errorMsg);
            }
        });
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // shopId must be set here before initData sends the shop-info request.
        shopId = getIntent().getStringExtra("id");
        findViewById(com.hyphenate.helpdesk.R.id.img_basic_bar_back).setOnClickListener(this::onBackClick);
        ImageLoaderHelper.loadImage(imgBg, "https://assets.example/qrcodeContainer.png", 0);
        //重置控件位置
        ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
        // Margins are applied only when the layout params support them; otherwise the layout's own
        // positioning stays. The 100 and 50 dp values go through DensityUtils.dp2px before they
        // are used as top and side margins.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            int dp100 = DensityUtils.dp2px(QrCodeActivity.this, 100.0F);
            int dp50 = DensityUtils.dp2px(QrCodeActivity.this, 50.0F);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutParams;
            params.topMargin = dp100;
            params.leftMargin = dp50;
            params.rightMargin = dp50;
            // The params are set again so that the layout picks up the changed margins.
            linearLayout.setLayoutParams(params);
        }
        btSave.setOnClickListener(this::saveQrCode);
    }
}
