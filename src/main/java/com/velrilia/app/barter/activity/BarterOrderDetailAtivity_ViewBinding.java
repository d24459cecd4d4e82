/*
 * Connects the views of an inflated order-detail layout to the public fields of the activity, and
 * later releases them. The constructor looks up each view by resource id in source and assigns it
 * to the matching field on target. If an id is missing, or a view has the wrong type,
 * ButterKnife's Utils throws an IllegalStateException whose message includes the quoted field
 * description. unbind may run only once, after the constructor. It clears the stored target and
 * then nulls every field the constructor set, so the activity stops holding the views.
 */
package com.velrilia.app.barter.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrilia.app.R;

public class BarterOrderDetailAtivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind; null afterwards marks the binding as
   * already cleared.
   */
  public BarterOrderDetailAtivity target;

  @UiThread
  public BarterOrderDetailAtivity_ViewBinding(BarterOrderDetailAtivity target, View source) {
    this.target = target;

    // Every lookup runs at construction time, so a layout lacking any of these ids fails
    // immediately rather than on first use of the field.
    target.txtMsg = Utils.findRequiredViewAsType(source, R.id.txt_msg, "field 'txtMsg'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    target.txtRefundStatus = Utils.findRequiredViewAsType(source, R.id.txt_refund_status, "field 'txtRefundStatus'", TextView.class);
    target.txtOrderName = Utils.findRequiredViewAsType(source, R.id.txt_order_name, "field 'txtOrderName'", TextView.class);
    target.txtOrderAddress = Utils.findRequiredViewAsType(source, R.id.txt_order_address, "field 'txtOrderAddress'", TextView.class);
    target.txtOrderTime = Utils.findRequiredViewAsType(source, R.id.txt_order_time, "field 'txtOrderTime'", TextView.class);
    target.txtOrderId = Utils.findRequiredViewAsType(source, R.id.txt_order_id, "field 'txtOrderId'", TextView.class);
    target.txtPrcie = Utils.findRequiredViewAsType(source, R.id.txt_prcie, "field 'txtPrcie'", TextView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txtStatus'", TextView.class);
    target.txtRefund = Utils.findRequiredViewAsType(source, R.id.txt_refund, "field 'txtRefund'", TextView.class);
    target.txtDelOrder = Utils.findRequiredViewAsType(source, R.id.txt_del_order, "field 'txtDelOrder'", TextView.class);
    target.txtCancelOrder = Utils.findRequiredViewAsType(source, R.id.txt_cancel_order, "field 'txtCancelOrder'", TextView.class);
    target.txtOrderAllPrice = Utils.findRequiredViewAsType(source, R.id.txt_order_all_price, "field 'txtOrderAllPrice'", TextView.class);
    target.txtOrderMoble = Utils.findRequiredViewAsType(source, R.id.txt_order_moble, "field 'txtOrderMoble'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
    target.txtOrderCount = Utils.findRequiredViewAsType(source, R.id.txt_order_count, "field 'txtOrderCount'", TextView.class);
    target.txtPayNow = Utils.findRequiredViewAsType(source, R.id.txt_pay_now, "field 'txtPayNow'", TextView.class);
    target.txtService = Utils.findRequiredViewAsType(source, R.id.txt_service, "field 'txtService'", TextView.class);
    // back, ShopLayout, layouRefundSeccuss and viewDiKou are plain View fields, so
    // findRequiredView is used without a type cast.
    target.back = Utils.findRequiredView(source, R.id.back, "field 'back'");
    target.txtHreadTitle = Utils.findRequiredViewAsType(source, R.id.txt_basic_bar_title, "field 'txtHreadTitle'", TextView.class);
    target.ShopLayout = Utils.findRequiredView(source, R.id.shop_layout, "field 'ShopLayout'");
    target.layouRefundSeccuss = Utils.findRequiredView(source, R.id.layout_refund_seccuss, "field 'layouRefundSeccuss'");
    target.txtRefundSeccussSource = Utils.findRequiredViewAsType(source, R.id.txt_refund_seccuss_source, "field 'txtRefundSeccussSource'", TextView.class);
    target.txtRefundSeccussUser = Utils.findRequiredViewAsType(source, R.id.txt_refund_seccuss_user, "field 'txtRefundSeccussUser'", TextView.class);
    target.txtRefundSeccussPrice = Utils.findRequiredViewAsType(source, R.id.txt_refund_seccuss_price, "field 'txtRefundSeccussPrice'", TextView.class);
    // The field viewDiKou is bound to R.id.line, whose resource name differs from the field name;
    // the quoted text only labels the error message.
    target.viewDiKou = Utils.findRequiredView(source, R.id.line, "field 'viewDiKou'");
    target.txtOrderDeKou = Utils.findRequiredViewAsType(source, R.id.txt_order_dekou, "field 'txtOrderDeKou'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local before clearing the field, so the lines below can still reach the
    // activity.
    BarterOrderDetailAtivity target = this.target;
    // A second call throws instead of doing nothing, because the first call already nulled the
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the set of fields the constructor assigned; a field added to one list must
    // also be added to the other.
    target.txtMsg = null;
    target.txtName = null;
    target.txtTitle = null;
    target.imgLogo = null;
    target.txtRefundStatus = null;
    target.txtOrderName = null;
    target.txtOrderAddress = null;
    target.txtOrderTime = null;
    target.txtOrderId = null;
    target.txtPrcie = null;
    target.txtStatus = null;
    target.txtRefund = null;
    target.txtDelOrder = null;
    target.txtCancelOrder = null;
    target.txtOrderAllPrice = null;
    target.txtOrderMoble = null;
    target.txtAddress = null;
    target.txtOrderCount = null;
    target.txtPayNow = null;
    target.txtService = null;
    target.back = null;
    target.txtHreadTitle = null;
    target.ShopLayout = null;
    target.layouRefundSeccuss = null;
    target.txtRefundSeccussSource = null;
    target.txtRefundSeccussUser = null;
    target.txtRefundSeccussPrice = null;
    target.viewDiKou = null;
    target.txtOrderDeKou = null;
  }
}
