/*
 * Connects ApplyRefundActivity to its layout. The constructor finds every required view in source
 * by id and writes it into the activity's public fields. For the delivery status, reason, back and
 * submit views it also installs a debouncing listener that forwards the click to onViewClicked.
 * Those four views are kept here so unbind can remove their listeners. unbind nulls every activity
 * field the constructor set, along with the four view fields, and a second call throws.
 */
package com.velrilia.app.shop.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrilia.app.R;
import com.velrilia.app.ui.NoScrollGridView;

public class ApplyRefundActivity_ViewBinding implements Unbinder {
  public ApplyRefundActivity target;

  public View deliveryStatusView;

  public View reasonView;

  public View backView;

  public View submitView;

  @UiThread
  public ApplyRefundActivity_ViewBinding(final ApplyRefundActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has another type, and the
    // quoted text names the field in that error.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_basic_bar_title, "field 'txtTitle'", TextView.class);
    target.txtRefundType = Utils.findRequiredViewAsType(source, R.id.txt_refund_type, "field 'txtRefundType'", TextView.class);
    // These two are plain View fields, so no cast is applied.
    target.viewDeliveryStatus = Utils.findRequiredView(source, R.id.view_delivery_status, "field 'viewDeliveryStatus'");
    target.lineDeliveryStatus = Utils.findRequiredView(source, R.id.line_delivery_status, "field 'lineDeliveryStatus'");
    // Delivery status is both a field and a click source, so the view is looked up once, cast to
    // TextView for the field and reused for the listener; the description names both uses.
    view = Utils.findRequiredView(source, R.id.txt_delivery_status, "field 'txtDeliveryStatus' and method 'onViewClicked'");
    target.txtDeliveryStatus = Utils.castView(view, R.id.txt_delivery_status, "field 'txtDeliveryStatus'", TextView.class);
    deliveryStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_reason, "field 'txtReason' and method 'onViewClicked'");
    // Same pattern for the reason text: one lookup serves the field and the click handler.
    target.txtReason = Utils.castView(view, R.id.txt_reason, "field 'txtReason'", TextView.class);
    reasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.editExplain = Utils.findRequiredViewAsType(source, R.id.edit_explain, "field 'editExplain'", EditText.class);
    target.txtCountDown = Utils.findRequiredViewAsType(source, R.id.txt_countDown, "field 'txtCountDown'", TextView.class);
    target.txtAmount = Utils.findRequiredViewAsType(source, R.id.txt_amount, "field 'txtAmount'", TextView.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.txtRefundDesc = Utils.findRequiredViewAsType(source, R.id.txt_refund_desc, "field 'txtRefundDesc'", TextView.class);
    // The layout must hold a NoScrollGridView under this id or the cast fails.
    target.gvPicture = Utils.findRequiredViewAsType(source, R.id.gv_picture, "field 'gvPicture'", NoScrollGridView.class);
    // Back and submit are bound only for clicks, so they are found without a cast and stored only
    // in this object.
    view = Utils.findRequiredView(source, R.id.img_basic_bar_back, "method 'onViewClicked'");
    backView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, which keeps a
    // double tap on submit from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyRefundActivity target = this.target;
    // target is nulled before anything else, so a repeated unbind fails at once instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtRefundType = null;
    target.viewDeliveryStatus = null;
    target.lineDeliveryStatus = null;
    target.txtDeliveryStatus = null;
    target.txtReason = null;
    target.editExplain = null;
    target.txtCountDown = null;
    target.txtAmount = null;
    target.editPhone = null;
    target.txtRefundDesc = null;
    target.gvPicture = null;

    // Listeners are detached through the views kept here, since the activity has no fields for the
    // back and submit views.
    deliveryStatusView.setOnClickListener(null);
    deliveryStatusView = null;
    reasonView.setOnClickListener(null);
    reasonView = null;
    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
