// Stand-in for BGAQRCode-Android's QRCodeView (cn.bingoogolapple.qrcode), which no registry
// serves. The scanner is a camera device; this stand-in has no camera, so starting it reports
// onScanQRCodeOpenCameraError to the delegate and no code is ever scanned.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public abstract class QRCodeView extends RelativeLayout {

    protected Delegate mDelegate;

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    /** No camera can be opened here: the delegate hears about it and the preview stays empty. */
    public void startCamera() {
        if (mDelegate != null) {
            mDelegate.onScanQRCodeOpenCameraError();
        }
    }

    /** Recognition needs camera frames, which never arrive, so nothing is reported. */
    public void startSpotAndShowRect() {
    }

    /** No camera is open, so there is nothing to release. */
    public void stopCamera() {
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
