/*
 * Binds DeliveryDetailActivity's views by id from the given source view and routes clicks on the
 * copy-express, copy-order and back views to the activity's onViewClicked. The constructor does
 * all the lookups and listener wiring at once, and unbind reverses it. Until unbind runs, the
 * binding holds the activity and the three clickable views. Calling unbind a second time throws.
 */
package com.velrilia.app.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrilia.app.R;
import com.velrilia.app.ui.NoScrollGridView;
import com.velrilia.app.ui.NoScrollListView;

/**
 * Wires DeliveryDetailActivity's views to its fields and the back and copy views to onViewClicked,
 * as ButterKnife's processor writes such a binding from the activity's annotations.
 */
public class DeliveryDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; it is set to null once unbind starts, which is
   * how a repeat call is detected.
   */
  public DeliveryDetailActivity target;

  /**
   * The clickable views are kept only so unbind can detach their listeners; the back view has no
   * matching field on the activity.
   */
  public View viewBack;

  public View viewCopyExpress;

  public View viewCopyOrder;

  @UiThread
  public DeliveryDetailActivity_ViewBinding(final DeliveryDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the layout lacks the id or
    // the view has another type, so a layout change breaks here rather than later.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_basic_bar_title, "field 'txtTitle'", TextView.class);
    target.txtOrderNum = Utils.findRequiredViewAsType(source, R.id.txt_order_num, "field 'txtOrderNum'", TextView.class);
    target.txtCustomerPhone = Utils.findRequiredViewAsType(source, R.id.txt_customer_phone, "field 'txtCustomerPhone'", TextView.class);
    target.txtCustomerAddress = Utils.findRequiredViewAsType(source, R.id.txt_customer_address, "field 'txtCustomerAddress'", TextView.class);
    target.viewCourier = Utils.findRequiredView(source, R.id.view_courier, "field 'viewCourier'");
    target.txtCourier = Utils.findRequiredViewAsType(source, R.id.txt_courier, "field 'txtCourier'", TextView.class);
    target.txtContactCourier = Utils.findRequiredViewAsType(source, R.id.txt_contact_courier, "field 'txtContactCourier'", TextView.class);
    target.listViewGoods = Utils.findRequiredViewAsType(source, R.id.list_view_goods, "field 'listViewGoods'", NoScrollListView.class);
    target.viewExpressNumber = Utils.findRequiredView(source, R.id.view_express_number, "field 'viewExpressNumber'");
    target.txtExpressNum = Utils.findRequiredViewAsType(source, R.id.txt_express_num, "field 'txtExpressNum'", TextView.class);
    // The copy view is looked up once and used twice: it is cast for the activity's field and
    // stored for the click listener.
    view = Utils.findRequiredView(source, R.id.txt_copy_express_num, "field 'txtCopyExpressNum' and method 'onViewClicked'");
    target.txtCopyExpressNum = Utils.castView(view, R.id.txt_copy_express_num, "field 'txtCopyExpressNum'", TextView.class);
    viewCopyExpress = view;
    // The debouncing listener drops repeat clicks that arrive while one is already being handled,
    // so a double tap copies only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All three listeners call the same onViewClicked with the clicked view, so the activity
        // must tell them apart by view id.
        target.onViewClicked(clicked);
      }
    });
    target.listViewDeliveryDetail = Utils.findRequiredViewAsType(source, R.id.list_view_delivery_detail, "field 'listViewDeliveryDetail'", NoScrollListView.class);
    view = Utils.findRequiredView(source, R.id.txt_copy_order_num, "field 'txtCopyOrderNum' and method 'onViewClicked'");
    target.txtCopyOrderNum = Utils.castView(view, R.id.txt_copy_order_num, "field 'txtCopyOrderNum'", TextView.class);
    viewCopyOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.txtChangeAddress = Utils.findRequiredViewAsType(source, R.id.txt_change_address, "field 'txtChangeAddress'", TextView.class);
    target.gridViewRecommend = Utils.findRequiredViewAsType(source, R.id.gridview_recommend, "field 'gridViewRecommend'", NoScrollGridView.class);
    // The back view is bound only for its click, and no activity field receives it.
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
    DeliveryDetailActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtOrderNum = null;
    target.txtCustomerPhone = null;
    target.txtCustomerAddress = null;
    target.viewCourier = null;
    target.txtCourier = null;
    target.txtContactCourier = null;
    target.listViewGoods = null;
    target.viewExpressNumber = null;
    target.txtExpressNum = null;
    target.txtCopyExpressNum = null;
    target.listViewDeliveryDetail = null;
    target.txtCopyOrderNum = null;
    target.txtChangeAddress = null;
    target.gridViewRecommend = null;

    // Detaching the listeners matters because each anonymous listener holds target, and a view
    // kept alive past unbind would otherwise keep the activity too.
    viewCopyExpress.setOnClickListener(null);
    viewCopyExpress = null;
    viewCopyOrder.setOnClickListener(null);
    viewCopyOrder = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
