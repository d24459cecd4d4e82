/*
 * Connects AfterSaleActivity to its layout. The constructor looks up each required view in source
 * by id, stores four of them in the activity's fields, and routes clicks on the back button and
 * both refund buttons to onViewClicked through debouncing listeners. The three clickable views are
 * kept in this object's own fields so unbind can detach their listeners. unbind clears the
 * activity fields and the listeners and can run only once per binding.
 */
package com.velrilia.app.shop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrilia.app.R;

public class AfterSaleActivity_ViewBinding implements Unbinder {
  public AfterSaleActivity target;

  public View backView;

  public View refundGoodsView;

  public View refundOnlyView;

  @UiThread
  public AfterSaleActivity_ViewBinding(final AfterSaleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_basic_bar_title, "field 'txtTitle'", TextView.class);
    target.txtDeliveryStatus = Utils.findRequiredViewAsType(source, R.id.txt_delivery_status, "field 'txtDeliveryStatus'", TextView.class);
    target.txtDeliveryInfo = Utils.findRequiredViewAsType(source, R.id.txt_delivery_info, "field 'txtDeliveryInfo'", TextView.class);
    target.imgPic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'imgPic'", ImageView.class);
    // Views used only for clicks are found without a cast, and their description names the handler
    // method instead of a field.
    view = Utils.findRequiredView(source, R.id.img_basic_bar_back, "method 'onViewClicked'");
    backView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_refund_goods, "method 'onViewClicked'");
    refundGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_refund_only, "method 'onViewClicked'");
    refundOnlyView = view;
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
    AfterSaleActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtDeliveryStatus = null;
    target.txtDeliveryInfo = null;
    target.imgPic = null;

    // Listeners are removed through the views held here, since the activity has no fields for
    // these buttons.
    backView.setOnClickListener(null);
    backView = null;
    refundGoodsView.setOnClickListener(null);
    refundGoodsView = null;
    refundOnlyView.setOnClickListener(null);
    refundOnlyView = null;
  }
}
