/*
 * Connects PlaceOrderActivity's annotated fields to views under the given root and sends clicks
 * from sixteen views to the single onViewClicked, which tells them apart by view id. Eight of
 * those views are both fields and click targets, eight are bound for clicks alone, and the rest
 * are plain fields with no listener. Each clicked view is kept in its own field so unbind can
 * strip its listener. unbind clears every target field and can run only once.
 */
package com.velrilia.app.shop.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrilia.app.R;
import com.velrilia.app.ui.NoScrollListView;

public class PlaceOrderActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which tells a second unbind that the bindings are already cleared.
   */
  public PlaceOrderActivity target;

  /**
   * Each of these sixteen fields holds one clickable view, kept only so unbind can reach it again.
   */
  public View view2131362462;

  public View view2131364038;

  public View view2131362472;

  public View view2131362471;

  public View view2131363792;

  public View view2131363799;

  public View view2131363984;

  public View view2131363985;

  public View view2131362668;

  public View view2131362672;

  public View view2131362521;

  public View view2131362781;

  public View view2131362475;

  public View view2131362782;

  public View view2131362522;

  public View view2131363983;

  @UiThread
  public PlaceOrderActivity_ViewBinding(final PlaceOrderActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener, so both refer to the same view. The cast
    // fails at bind time if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.img_basic_bar_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.img_basic_bar_back, "field 'btnBack'", ImageView.class);
    view2131362462 = view;
    // Every listener forwards the clicked view to the same handler, so onViewClicked has to switch
    // on its id. The debouncing base class ignores a click that follows the previous one too
    // quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_basic_bar_title, "field 'txtTitle'", TextView.class);
    // The pay button shares the handler; debouncing keeps a quick double tap to a single call.
    view = Utils.findRequiredView(source, R.id.txt_place_order_to_pay, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.txt_place_order_to_pay, "field 'btnSubmit'", TextView.class);
    view2131364038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The minus and plus buttons only forward taps here. Any change to the quantity in editCount
    // happens in onViewClicked.
    view = Utils.findRequiredView(source, R.id.img_goods_do_minus, "field 'btnCountReduce' and method 'onViewClicked'");
    target.btnCountReduce = Utils.castView(view, R.id.img_goods_do_minus, "field 'btnCountReduce'", ImageView.class);
    view2131362472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_goods_do_plus, "field 'btnCountIncrease' and method 'onViewClicked'");
    target.btnCountIncrease = Utils.castView(view, R.id.img_goods_do_plus, "field 'btnCountIncrease'", ImageView.class);
    view2131362471 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // A plain field with no listener; this binding does not observe text changes.
    target.editCount = Utils.findRequiredViewAsType(source, R.id.edt_goods_num, "field 'editCount'", EditText.class);
    // Bound as a plain View, so no type check is made and any view type under these ids is
    // accepted.
    target.viewAddrShow = Utils.findRequiredView(source, R.id.rlayout_order_default_addr, "field 'viewAddrShow'");
    target.viewAddrHide = Utils.findRequiredView(source, R.id.rlayout_order_addr_empty, "field 'viewAddrHide'");
    target.txtGoodsTilte = Utils.findRequiredViewAsType(source, R.id.txt_goods_title, "field 'txtGoodsTilte'", TextView.class);
    target.txtSpecs = Utils.findRequiredViewAsType(source, R.id.txt_goods_size, "field 'txtSpecs'", TextView.class);
    target.txtShowPrice = Utils.findRequiredViewAsType(source, R.id.txt_goods_show_price, "field 'txtShowPrice'", TextView.class);
    target.imgPic = Utils.findRequiredViewAsType(source, R.id.img_goods_picture, "field 'imgPic'", ImageView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_goods_price, "field 'txtPrice'", TextView.class);
    target.txtDeliveryCost = Utils.findRequiredViewAsType(source, R.id.txt_delivery_cost, "field 'txtDeliveryCost'", TextView.class);
    // The coupon text is also tappable, so it gets both a field and a listener.
    view = Utils.findRequiredView(source, R.id.txt_coupon_discount, "field 'txtCoupon' and method 'onViewClicked'");
    target.txtCoupon = Utils.castView(view, R.id.txt_coupon_discount, "field 'txtCoupon'", TextView.class);
    view2131363792 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Price and total texts are display-only fields.
    target.txtGoodsSum = Utils.findRequiredViewAsType(source, R.id.txt_goods_sum, "field 'txtGoodsSum'", TextView.class);
    target.txtFinalPrice = Utils.findRequiredViewAsType(source, R.id.txt_order_final_price, "field 'txtFinalPrice'", TextView.class);
    // Include roots and containers are bound as plain Views, like the address views above.
    target.viewSelectCoupon = Utils.findRequiredView(source, R.id.inc_select_coupon, "field 'viewSelectCoupon'");
    target.listviewCoupon = Utils.findRequiredViewAsType(source, R.id.lv_coupon, "field 'listviewCoupon'", NoScrollListView.class);
    target.editMsg = Utils.findRequiredViewAsType(source, R.id.edt_leave_msg, "field 'editMsg'", EditText.class);
    target.txtReceipt = Utils.findRequiredViewAsType(source, R.id.txt_receipt, "field 'txtReceipt'", TextView.class);
    target.viewEmpty = Utils.findRequiredView(source, R.id.inc_empty, "field 'viewEmpty'");
    target.viewCoupon = Utils.findRequiredView(source, R.id.inc_tap_bar1, "field 'viewCoupon'");
    target.viewDecrease = Utils.findRequiredView(source, R.id.inc_tap_bar2, "field 'viewDecrease'");
    // Like the coupon text, the discount text is both a field and a click target.
    view = Utils.findRequiredView(source, R.id.txt_decrease_discount, "field 'txtDecrease' and method 'onViewClicked'");
    target.txtDecrease = Utils.castView(view, R.id.txt_decrease_discount, "field 'txtDecrease'", TextView.class);
    view2131363799 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.viewSelectDecrease = Utils.findRequiredView(source, R.id.inc_select_decrease, "field 'viewSelectDecrease'");
    // The use and not-use options inside the discount selector each get a field and a listener.
    view = Utils.findRequiredView(source, R.id.txt_sd_decrease_use, "field 'txtSDDecreaseUse' and method 'onViewClicked'");
    target.txtSDDecreaseUse = Utils.castView(view, R.id.txt_sd_decrease_use, "field 'txtSDDecreaseUse'", TextView.class);
    view2131363984 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_sd_decrease_useless, "field 'txtSDDecreaseUseless' and method 'onViewClicked'");
    target.txtSDDecreaseUseless = Utils.castView(view, R.id.txt_sd_decrease_useless, "field 'txtSDDecreaseUseless'", TextView.class);
    view2131363985 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // From here on, views are bound only for clicks, with no field.
    view = Utils.findRequiredView(source, R.id.layout_select_address, "method 'onViewClicked'");
    view2131362668 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Lookups go only by the named ids; the quoted string is used only in the error message when
    // the view is missing.
    view = Utils.findRequiredView(source, R.id.place_order_click_0370, "method 'onViewClicked'");
    view2131362672 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Each click-only view gets its own listener instance, but all of them call the same method.
    view = Utils.findRequiredView(source, R.id.place_order_click_02d9, "method 'onViewClicked'");
    view2131362521 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.place_order_click_03dd, "method 'onViewClicked'");
    view2131362781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.place_order_click_02ab, "method 'onViewClicked'");
    view2131362475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.place_order_click_03de, "method 'onViewClicked'");
    view2131362782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.place_order_click_02da, "method 'onViewClicked'");
    view2131362522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The last click-only view; its field is the final one unbind clears.
    view = Utils.findRequiredView(source, R.id.btn_decrease_close, "method 'onViewClicked'");
    view2131363983 = view;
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
    PlaceOrderActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references through every bound field, both display-only and clickable.
    target.btnBack = null;
    target.txtTitle = null;
    target.btnSubmit = null;
    target.btnCountReduce = null;
    target.btnCountIncrease = null;
    target.editCount = null;
    target.viewAddrShow = null;
    target.viewAddrHide = null;
    target.txtGoodsTilte = null;
    target.txtSpecs = null;
    target.txtShowPrice = null;
    target.imgPic = null;
    target.txtPrice = null;
    target.txtDeliveryCost = null;
    target.txtCoupon = null;
    target.txtGoodsSum = null;
    target.txtFinalPrice = null;
    target.viewSelectCoupon = null;
    target.listviewCoupon = null;
    target.editMsg = null;
    target.txtReceipt = null;
    target.viewEmpty = null;
    target.viewCoupon = null;
    target.viewDecrease = null;
    target.txtDecrease = null;
    target.viewSelectDecrease = null;
    target.txtSDDecreaseUse = null;
    target.txtSDDecreaseUseless = null;

    // Each stored view had a listener attached in the constructor. Setting it to null removes the
    // anonymous class that captured target, and nulling the field releases the view from this
    // binding.
    view2131362462.setOnClickListener(null);
    view2131362462 = null;
    view2131364038.setOnClickListener(null);
    view2131364038 = null;
    view2131362472.setOnClickListener(null);
    view2131362472 = null;
    view2131362471.setOnClickListener(null);
    view2131362471 = null;
    view2131363792.setOnClickListener(null);
    view2131363792 = null;
    view2131363799.setOnClickListener(null);
    view2131363799 = null;
    view2131363984.setOnClickListener(null);
    view2131363984 = null;
    view2131363985.setOnClickListener(null);
    view2131363985 = null;
    view2131362668.setOnClickListener(null);
    view2131362668 = null;
    view2131362672.setOnClickListener(null);
    view2131362672 = null;
    view2131362521.setOnClickListener(null);
    view2131362521 = null;
    view2131362781.setOnClickListener(null);
    view2131362781 = null;
    view2131362475.setOnClickListener(null);
    view2131362475 = null;
    view2131362782.setOnClickListener(null);
    view2131362782 = null;
    view2131362522.setOnClickListener(null);
    view2131362522 = null;
    // After this the binding holds no views and no target.
    view2131363983.setOnClickListener(null);
    view2131363983 = null;
  }
}
