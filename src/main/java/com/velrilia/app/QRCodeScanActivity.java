/*
 * Full-screen QR scanner: the camera and spotting run between onStart and onStop, and the view is
 * released on destroy. A decoded text makes the device vibrate for 200 ms and goes back to the
 * caller under the extra result with result code 1023, then the screen closes; an empty result
 * leaves it open.
 */
package com.velrilia.app;

import android.content.Intent;
import android.os.Vibrator;
import android.view.View;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import app.util.DialogUtils;
import app.util.StringUtils;

public class QRCodeScanActivity extends BaseActivity {

    @BindView(R.id.mQRCodeView)
    public ZXingView mQRCodeView;

    private void onBackClick(View view) {
        this.finish();
    }

    @Override
    public void bindViews() {
        super.bindViews();
        getIntent();
        // The delegate is set after ButterKnife has filled mQRCodeView and before onStart starts
        // the camera.
        this.mQRCodeView.setDelegate(new QRCodeView.Delegate() {
            @Override
            public void onScanQRCodeSuccess(String result) {
                // Nothing decoded: the screen says so and stays.
                if (StringUtils.isEmpty(result)) {
                    DialogUtils.showToastText(QRCodeScanActivity.this, "未识别到二维码");
                    return;
                }
                ((Vibrator) QRCodeScanActivity.this.getSystemService(VIBRATOR_SERVICE)).vibrate(200L);
                Intent intent = new Intent();
                intent.putExtra("result", result);
                // The result code is 1023 rather than RESULT_OK, so a caller has to compare
                // against that value.
                QRCodeScanActivity.this.setResult(1023, intent);
                QRCodeScanActivity.this.finish();
            }

            @Override
            public void onCameraAmbientBrightnessChanged(boolean isDark) {
            }

            @Override
            public void onScanQRCodeOpenCameraError() {
            }
        });
        findViewById(R.id.back).setOnClickListener(view -> onBackClick(view));
    }

    @Override
    public void onDestroy() {
        this.mQRCodeView.onDestroy();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qr_code_scan;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Spotting starts with the camera; a successful scan finishes the screen, so it is not
        // restarted after a result.
        this.mQRCodeView.startCamera();
        this.mQRCodeView.startSpotAndShowRect();
    }

    @Override
    public void onStop() {
        this.mQRCodeView.stopCamera();
        super.onStop();
    }
}
