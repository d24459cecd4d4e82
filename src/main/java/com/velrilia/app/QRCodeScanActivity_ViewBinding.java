/*
 * Fills mQRCodeView from the source view when constructed, failing if the required view is missing
 * or of the wrong type; unbind clears it once and throws if called again.
 */
package com.velrilia.app;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

public class QRCodeScanActivity_ViewBinding implements Unbinder {
    public QRCodeScanActivity target;

    @UiThread
    public QRCodeScanActivity_ViewBinding(QRCodeScanActivity target, View source) {
        this.target = target;

        target.mQRCodeView = Utils.findRequiredViewAsType(source, R.id.mQRCodeView, "field 'mQRCodeView'", ZXingView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QRCodeScanActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mQRCodeView = null;
    }
}
