/*
 * Fills QrCodeActivity's six view fields from the layout by resource id, and each lookup fails if
 * its view is missing. unbind nulls those fields so the activity no longer holds the layout, and
 * it throws if called a second time.
 */
package com.velrilia.app.barter.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.velrilia.app.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class QrCodeActivity_ViewBinding implements Unbinder {
  public QrCodeActivity target;

  @UiThread
  public QrCodeActivity_ViewBinding(QrCodeActivity target, View source) {
    this.target = target;

    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
    target.imgQrCode = Utils.findRequiredViewAsType(source, R.id.img_qr_code, "field 'imgQrCode'", ImageView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'linearLayout'", LinearLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.btSave = Utils.findRequiredViewAsType(source, R.id.bt_save, "field 'btSave'", Button.class);
    // The poster container is bound as a plain View with no cast; the activity saves this view as
    // an image.
    target.view = Utils.findRequiredView(source, R.id.view_qr_poster, "field 'view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    QrCodeActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before the fields makes any later unbind call fail at the null check.
    this.target = null;

    target.imgBg = null;
    target.imgQrCode = null;
    target.linearLayout = null;
    target.txtTitle = null;
    target.btSave = null;
    target.view = null;
  }
}
