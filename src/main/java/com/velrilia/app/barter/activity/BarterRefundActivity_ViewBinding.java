/*
 * Binds the refund screen's views to the activity's public fields and routes clicks on the
 * delivery-status, reason, back and submit views to onViewClicked. For each clickable view, the
 * binding keeps its own reference so that unbind can remove the listener later.
 * DebouncingOnClickListener suppresses repeat clicks delivered in quick succession before they
 * reach the activity. unbind may run only once: it nulls the activity's fields, detaches the four
 * listeners and drops its own references.
 */
package com.velrilia.app.barter.activity;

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

public class BarterRefundActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a second unbind throw.
   */
  public BarterRefundActivity target;

  /**
   * This field and the three below are kept only so that unbind can detach the click listeners;
   * the activity has no field for the back or submit views.
   */
  public View deliveryStatusView;

  public View reasonView;

  public View backView;

  public View submitView;

  @UiThread
  public BarterRefundActivity_ViewBinding(final BarterRefundActivity target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_basic_bar_title, "field 'txtTitle'", TextView.class);
    target.txtRefundType = Utils.findRequiredViewAsType(source, R.id.txt_refund_type, "field 'txtRefundType'", TextView.class);
    target.viewDeliveryStatus = Utils.findRequiredView(source, R.id.view_delivery_status, "field 'viewDeliveryStatus'");
    target.lineDeliveryStatus = Utils.findRequiredView(source, R.id.line_delivery_status, "field 'lineDeliveryStatus'");
    // The delivery-status view is both a field and a click source, so it is looked up once, cast
    // to TextView, and the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.txt_delivery_status, "field 'txtDeliveryStatus' and method 'onViewClicked'");
    target.txtDeliveryStatus = Utils.castView(view, R.id.txt_delivery_status, "field 'txtDeliveryStatus'", TextView.class);
    deliveryStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_reason, "field 'txtReason' and method 'onViewClicked'");
    target.txtReason = Utils.castView(view, R.id.txt_reason, "field 'txtReason'", TextView.class);
    reasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editExplain = Utils.findRequiredViewAsType(source, R.id.edit_explain, "field 'editExplain'", EditText.class);
    target.txtCountDown = Utils.findRequiredViewAsType(source, R.id.txt_countDown, "field 'txtCountDown'", TextView.class);
    target.txtAmount = Utils.findRequiredViewAsType(source, R.id.txt_amount, "field 'txtAmount'", TextView.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.txtRefundDesc = Utils.findRequiredViewAsType(source, R.id.txt_refund_desc, "field 'txtRefundDesc'", TextView.class);
    target.gvPicture = Utils.findRequiredViewAsType(source, R.id.gv_picture, "field 'gvPicture'", NoScrollGridView.class);
    // The back button is not stored on the activity; only backView keeps it.
    view = Utils.findRequiredView(source, R.id.img_basic_bar_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit button's id must equal the one in the activity's @OnClick.
    view = Utils.findRequiredView(source, R.id.submit_view, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local before clearing the field, so the activity's fields can still be
    // nulled below.
    BarterRefundActivity target = this.target;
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

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the activity after unbind.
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
