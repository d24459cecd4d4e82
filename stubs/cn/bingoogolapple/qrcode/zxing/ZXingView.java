// Stand-in for BGAQRCode-Android's ZXingView (cn.bingoogolapple.qrcode), which no registry
// serves: the ZXing-backed scanner view; see QRCodeView (no camera here).
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

/**
 * Adds nothing to QRCodeView here, unlike the library's ZXingView, which sets up its own decoding.
 */
public class ZXingView extends QRCodeView {

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZXingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
