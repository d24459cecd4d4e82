// Stand-in for BGAQRCode-Android's QRCodeView (cn.bingoogolapple.qrcode), which no registry
// serves. The scanner is a camera device: the camera of this machine sees the picture set for it,
// stubs/cn/bingoogolapple/qrcode/core/camera.png on the class path, or the picture file that the
// system property camera.picture names (e.g. mvn ... -Dcamera.picture=/path/code.png). With
// neither (or no picture there), starting the camera reports onScanQRCodeOpenCameraError to the
// delegate and nothing is scanned; with one, startSpot decodes it with ZXing. A picture given to
// decodeQRCode is decoded the same way; the delegate gets the text (null when the picture holds
// no code).
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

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

    /** What the camera sees: the picture set for this machine, null when none is set. */
    static Bitmap cameraPicture() {
        String path = System.getProperty("camera.picture");
        try (java.io.InputStream in = path != null ? new java.io.FileInputStream(path) : QRCodeView.class.getResourceAsStream("camera.png")) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    /** Without a picture for the camera no camera can be opened: the delegate hears about it. */
    public void startCamera() {
        if (cameraPicture() == null && mDelegate != null) {
            mDelegate.onScanQRCodeOpenCameraError();
        }
    }

    /** Recognition of what the camera sees: its text, or null, goes to the delegate. */
    public void startSpot() {
        Bitmap picture = cameraPicture();
        if (picture != null) {
            // The library spots codes in camera preview frames in the background and keeps trying
            // until one is found; here the picture is decoded once on the calling thread, so the
            // delegate hears back before startSpot returns.
            decodeQRCode(picture);
        }
    }

    public void startSpotAndShowRect() {
        startSpot();
    }

    /** No camera is open, so there is nothing to release. */
    public void stopCamera() {
    }

    /** Decodes the code in a picture; the delegate gets its text, or null when none is found. */
    public void decodeQRCode(Bitmap bitmap) {
        String result = null;
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels)))).getText();
        } catch (Exception e) {
            result = null;
        }
        if (mDelegate != null) {
            mDelegate.onScanQRCodeSuccess(result);
        }
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        /**
         * This stub never calls it; the library reports it from the brightness of preview frames
         * while scanning.
         */
        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
