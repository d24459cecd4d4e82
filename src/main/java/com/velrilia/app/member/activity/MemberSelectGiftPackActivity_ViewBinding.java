/*
 * Connects MemberSelectGiftPackActivity's view fields and its click handler to the inflated
 * layout, and detaches them again. The constructor finds each required view by id, assigns it to
 * the target's field, and routes clicks on the pay text and the back image to onViewClicked
 * through debouncing listeners. unbind nulls those fields and listeners and can succeed only once.
 */
package com.velrilia.app.member.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrilia.app.R;

public class MemberSelectGiftPackActivity_ViewBinding implements Unbinder {
  /**
   * This holds the activity until unbind, and becoming null marks the bindings as cleared.
   */
  public MemberSelectGiftPackActivity target;

  /**
   * The pay view is kept so unbind can remove its listener.
   */
  public View txtPayView;

  /**
   * The back view is kept for the same reason, since it has no field on the activity.
   */
  public View backView;

  @UiThread
  public MemberSelectGiftPackActivity_ViewBinding(final MemberSelectGiftPackActivity target,
      View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_basic_bar_title, "field 'txtTitle'", TextView.class);
    target.listviewGiftPack = Utils.findRequiredViewAsType(source, R.id.listview_gift_pack, "field 'listviewGiftPack'", ListView.class);
    target.viewAlert = Utils.findRequiredView(source, R.id.view_alert, "field 'viewAlert'");
    target.txtAlert = Utils.findRequiredViewAsType(source, R.id.txt_alert, "field 'txtAlert'", TextView.class);
    target.txtAlreadyDiscount = Utils.findRequiredViewAsType(source, R.id.txt_already_discount, "field 'txtAlreadyDiscount'", TextView.class);
    target.txtFinalPrice = Utils.findRequiredViewAsType(source, R.id.txt_final_price, "field 'txtFinalPrice'", TextView.class);
    // The pay view is looked up once as a plain View, then cast for the txtPay field and reused as
    // the click target.
    view = Utils.findRequiredView(source, R.id.txt_pay, "field 'txtPay' and method 'onViewClicked'");
    target.txtPay = Utils.castView(view, R.id.txt_pay, "field 'txtPay'", TextView.class);
    txtPayView = view;
    // DebouncingOnClickListener collapses rapid repeat taps, so one burst of taps produces one
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_basic_bar_back, "method 'onViewClicked'");
    backView = view;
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
    MemberSelectGiftPackActivity target = this.target;
    // A second call throws because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.listviewGiftPack = null;
    target.viewAlert = null;
    target.txtAlert = null;
    target.txtAlreadyDiscount = null;
    target.txtFinalPrice = null;
    target.txtPay = null;

    // Removing the listeners stops these views from still referring to the activity.
    txtPayView.setOnClickListener(null);
    txtPayView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
