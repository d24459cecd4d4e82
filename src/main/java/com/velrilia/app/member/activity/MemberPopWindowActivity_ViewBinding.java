/*
 * Assigns MemberPopWindowActivity's coupon list from the inflated layout and sends taps on the
 * confirm and close buttons to onViewClicked. Only the list goes into an activity field. The two
 * buttons are kept here so unbind can clear their listeners, and unbind throws if it is called
 * twice.
 */
package com.velrilia.app.member.activity;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrilia.app.R;

public class MemberPopWindowActivity_ViewBinding implements Unbinder {
  public MemberPopWindowActivity target;

  public View viewConfirm;

  public View viewClose;

  /**
   * Each findRequired call throws when its id is absent from source, so binding fails at once for
   * an incomplete layout.
   */
  @UiThread
  public MemberPopWindowActivity_ViewBinding(final MemberPopWindowActivity target, View source) {
    this.target = target;

    View view;
    target.listviewCoupon = Utils.findRequiredViewAsType(source, R.id.listview_coupon, "field 'listviewCoupon'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_normal_pop, "method 'onViewClicked'");
    viewClose = view;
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
    MemberPopWindowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listviewCoupon = null;

    // Listeners are detached before the references are dropped, so the buttons stop calling into
    // the activity.
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
