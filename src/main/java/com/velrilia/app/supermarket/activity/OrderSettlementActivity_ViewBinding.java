/*
 * Looks up OrderSettlementActivity's views in the given root, assigns them to the activity's
 * fields, and clears them again in unbind. Each lookup uses ButterKnife's findRequiredViewAsType,
 * which fails at once, naming the quoted field, when the id is missing or the view has another
 * type. A layout change therefore shows up as soon as the screen binds rather than later as a
 * null. Under the Unbinder contract, a binding may be cleared only once.
 */
package com.velrilia.app.supermarket.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrilia.app.R;
import com.velrilia.app.ui.NoScrollListView;

/**
 * Wires OrderSettlementActivity's @BindView fields (its click handlers are set in initListeners).
 */
public class OrderSettlementActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that is how a second unbind is detected.
   */
  public OrderSettlementActivity target;

  @UiThread
  public OrderSettlementActivity_ViewBinding(OrderSettlementActivity target, View source) {
    this.target = target;
    // Every id here must exist in the layout under source with the listed type. For example,
    // listView must be a NoScrollListView and mLayoutDeliveryAddress a RelativeLayout, or binding
    // throws.
    target.txtAddeHide = Utils.findRequiredViewAsType(source, R.id.txtAddeHide, "field 'txtAddeHide'", TextView.class);
    target.txtDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.txtDeliveryAddress, "field 'txtDeliveryAddress'", TextView.class);
    target.txtDeliveryName = Utils.findRequiredViewAsType(source, R.id.txtDeliveryName, "field 'txtDeliveryName'", TextView.class);
    target.txtDeliveryPhone = Utils.findRequiredViewAsType(source, R.id.txtDeliveryPhone, "field 'txtDeliveryPhone'", TextView.class);
    target.txtDeliveryButton = Utils.findRequiredViewAsType(source, R.id.txtDeliveryButton, "field 'txtDeliveryButton'", TextView.class);
    target.mLayoutDeliveryService = Utils.findRequiredViewAsType(source, R.id.mLayoutDeliveryService, "field 'mLayoutDeliveryService'", LinearLayout.class);
    target.txtDeliverServiceTitle = Utils.findRequiredViewAsType(source, R.id.txtDeliverServiceTitle, "field 'txtDeliverServiceTitle'", TextView.class);
    target.txtDeliverServiceDetail = Utils.findRequiredViewAsType(source, R.id.txtDeliverServiceDetail, "field 'txtDeliverServiceDetail'", TextView.class);
    target.txtSelfPickButton = Utils.findRequiredViewAsType(source, R.id.txtSelfPickButton, "field 'txtSelfPickButton'", TextView.class);
    target.txtSelfPickAddress = Utils.findRequiredViewAsType(source, R.id.txtSelfPickAddress, "field 'txtSelfPickAddress'", TextView.class);
    target.txtSelfDay = Utils.findRequiredViewAsType(source, R.id.txtSelfDay, "field 'txtSelfDay'", TextView.class);
    target.txtSelfTime = Utils.findRequiredViewAsType(source, R.id.txtSelfTime, "field 'txtSelfTime'", TextView.class);
    target.txtSelfPhone = Utils.findRequiredViewAsType(source, R.id.txtSelfPhone, "field 'txtSelfPhone'", TextView.class);
    target.txtEditMsg = Utils.findRequiredViewAsType(source, R.id.txtEditMsg, "field 'txtEditMsg'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txtPrice, "field 'txtPrice'", TextView.class);
    target.txtDiscountPrice = Utils.findRequiredViewAsType(source, R.id.txtDiscountPrice, "field 'txtDiscountPrice'", TextView.class);
    target.txtTotalPrice = Utils.findRequiredViewAsType(source, R.id.txtTotalPrice, "field 'txtTotalPrice'", TextView.class);
    target.txtBottomTotalPrice = Utils.findRequiredViewAsType(source, R.id.txtBottomTotalPrice, "field 'txtBottomTotalPrice'", TextView.class);
    target.txtPayType = Utils.findRequiredViewAsType(source, R.id.txtPayType, "field 'txtPayType'", TextView.class);
    target.txtCreateOrderButton = Utils.findRequiredViewAsType(source, R.id.txtCreateOrderButton, "field 'txtCreateOrderButton'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", NoScrollListView.class);
    target.txtShopName = Utils.findRequiredViewAsType(source, R.id.txtShopName, "field 'txtShopName'", TextView.class);
    target.mLayoutSelfPickMsg = Utils.findRequiredViewAsType(source, R.id.mLayoutSelfPickMsg, "field 'mLayoutSelfPickMsg'", LinearLayout.class);
    target.mLayoutDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.mLayoutDeliveryAddress, "field 'mLayoutDeliveryAddress'", RelativeLayout.class);
    // line is bound as a plain View, so any view type under that id satisfies the lookup.
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", View.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSettlementActivity target = this.target;
    // A second call finds target null and throws, so each binding is cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer holds the
    // activity.
    this.target = null;

    // Nulling each field lets the views, and through them the old layout, be collected even if the
    // activity object itself lives on. These fields must match the constructor's list one for one.
    target.txtAddeHide = null;
    target.txtDeliveryAddress = null;
    target.txtDeliveryName = null;
    target.txtDeliveryPhone = null;
    target.txtDeliveryButton = null;
    target.mLayoutDeliveryService = null;
    target.txtDeliverServiceTitle = null;
    target.txtDeliverServiceDetail = null;
    target.txtSelfPickButton = null;
    target.txtSelfPickAddress = null;
    target.txtSelfDay = null;
    target.txtSelfTime = null;
    target.txtSelfPhone = null;
    target.txtEditMsg = null;
    target.txtPrice = null;
    target.txtDiscountPrice = null;
    target.txtTotalPrice = null;
    target.txtBottomTotalPrice = null;
    target.txtPayType = null;
    target.txtCreateOrderButton = null;
    target.listView = null;
    target.txtShopName = null;
    target.mLayoutSelfPickMsg = null;
    target.mLayoutDeliveryAddress = null;
    target.line = null;
  }
}
