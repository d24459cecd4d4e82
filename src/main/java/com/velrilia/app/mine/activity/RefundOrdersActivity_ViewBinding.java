/*
 * Connects RefundOrdersActivity's fields to its layout's views and points the back image at
 * onViewClicked; ButterKnife.bind in onCreate builds it. unbind later clears the fields, the
 * listener and the target.
 */
package com.velrilia.app.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrilia.app.R;

public class RefundOrdersActivity_ViewBinding implements Unbinder {
  public RefundOrdersActivity target;

  public View viewBack;

  @UiThread
  public RefundOrdersActivity_ViewBinding(final RefundOrdersActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required, so a layout missing one of these ids fails at bind time with the
    // quoted field name in the error.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_basic_bar_title, "field 'txtTitle'", TextView.class);
    target.listviewRefundOrder = Utils.findRequiredViewAsType(source, R.id.listview_refund_order, "field 'listviewRefundOrder'", ListView.class);
    target.viewEmpty = Utils.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
    target.viewLoading = Utils.findRequiredView(source, R.id.view_loading, "field 'viewLoading'");
    target.imgLoading = Utils.findRequiredViewAsType(source, R.id.img_loading, "field 'imgLoading'", ImageView.class);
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
    RefundOrdersActivity target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.listviewRefundOrder = null;
    target.viewEmpty = null;
    target.viewLoading = null;
    target.imgLoading = null;

    // Removing the listener stops the back image from holding a callback that reaches the
    // activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
