/*
 * Connects RefundOrderDetailActivity's fields to the views of its layout and wires its two click
 * handlers; ButterKnife.bind in the activity's onCreate builds it. The constructor looks up each
 * view by id, assigns it to the matching field, and points the contact and back views at
 * onViewClicked. unbind later reverses all of it.
 */
package com.velrilia.app.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrilia.app.R;

public class RefundOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the binding as already released.
   */
  public RefundOrderDetailActivity target;

  /**
   * Kept only so unbind can remove the listener it set. The back view below has no field in the
   * activity at all.
   */
  public View viewContactService;

  public View viewBack;

  @UiThread
  public RefundOrderDetailActivity_ViewBinding(final RefundOrderDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the layout has no view with that id, and the quoted text
    // names the field in that error. A renamed id therefore fails at bind time rather than at
    // first use.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_basic_bar_title, "field 'txtTitle'", TextView.class);
    target.viewRefundSuccess = Utils.findRequiredView(source, R.id.view_refund_success, "field 'viewRefundSuccess'");
    target.viewRefundRefuse = Utils.findRequiredView(source, R.id.view_refund_refuse, "field 'viewRefundRefuse'");
    target.viewRefunding = Utils.findRequiredView(source, R.id.view_refunding, "field 'viewRefunding'");
    target.txtPayWay = Utils.findRequiredViewAsType(source, R.id.txt_refund_pay_way, "field 'txtPayWay'", TextView.class);
    target.txtRefundAccount = Utils.findRequiredViewAsType(source, R.id.txt_refund_account, "field 'txtRefundAccount'", TextView.class);
    target.imgPic = Utils.findRequiredViewAsType(source, R.id.img_refund_pic, "field 'imgPic'", ImageView.class);
    target.txtGoodsTitle = Utils.findRequiredViewAsType(source, R.id.txt_refund_title, "field 'txtGoodsTitle'", TextView.class);
    target.txtSpecs = Utils.findRequiredViewAsType(source, R.id.txt_refund_specs, "field 'txtSpecs'", TextView.class);
    target.txtUnitPrice = Utils.findRequiredViewAsType(source, R.id.txt_refund_unit_price, "field 'txtUnitPrice'", TextView.class);
    target.txtCount = Utils.findRequiredViewAsType(source, R.id.txt_refund_count, "field 'txtCount'", TextView.class);
    target.txtOrderId = Utils.findRequiredViewAsType(source, R.id.txt_refund_order_id, "field 'txtOrderId'", TextView.class);
    target.txtRefundTime = Utils.findRequiredViewAsType(source, R.id.txt_refund_time, "field 'txtRefundTime'", TextView.class);
    target.txtRefundReason = Utils.findRequiredViewAsType(source, R.id.txt_refund_reason, "field 'txtRefundReason'", TextView.class);
    target.txtApplyPrice = Utils.findRequiredViewAsType(source, R.id.txt_apply_refund_price, "field 'txtApplyPrice'", TextView.class);
    target.txtRefundPrice = Utils.findRequiredViewAsType(source, R.id.txt_real_refund_price, "field 'txtRefundPrice'", TextView.class);
    // The contact view is looked up once and used twice: it is cast into the field and given a
    // click listener, which is why its description names both.
    view = Utils.findRequiredView(source, R.id.txt_contact_service, "field 'txtContactService' and method 'onViewClicked'");
    target.txtContactService = Utils.castView(view, R.id.txt_contact_service, "field 'txtContactService'", TextView.class);
    viewContactService = view;
    // DebouncingOnClickListener drops a tap that arrives while an earlier one is still pending, so
    // a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The back image is found only for its click and is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.img_basic_bar_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundOrderDetailActivity target = this.target;
    // A second unbind throws instead of repeating the cleanup on a released binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.viewRefundSuccess = null;
    target.viewRefundRefuse = null;
    target.viewRefunding = null;
    target.txtPayWay = null;
    target.txtRefundAccount = null;
    target.imgPic = null;
    target.txtGoodsTitle = null;
    target.txtSpecs = null;
    target.txtUnitPrice = null;
    target.txtCount = null;
    target.txtOrderId = null;
    target.txtRefundTime = null;
    target.txtRefundReason = null;
    target.txtApplyPrice = null;
    target.txtRefundPrice = null;
    target.txtContactService = null;

    // Removing the listeners means the views no longer hold callbacks that reach back into the
    // activity.
    viewContactService.setOnClickListener(null);
    viewContactService = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
