/*
 * Connects the coupon goods screen's title, scroll area, grid, empty and loading views and
 * back-to-top button to the activity's fields. It routes clicks on the back-to-top and back
 * buttons to onViewClicked, which tells them apart by id. unbind clears the fields and removes
 * both listeners.
 */
package com.velrilia.app.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrilia.app.R;
import com.velrilia.app.ui.NoScrollGridView;

public class CouponGoodsActivity_ViewBinding implements Unbinder {
  public CouponGoodsActivity target;

  /**
   * Kept so unbind can remove the click listener set on this view.
   */
  public View viewImgToTop;

  public View viewImgBack;

  @UiThread
  public CouponGoodsActivity_ViewBinding(final CouponGoodsActivity target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_basic_bar_title, "field 'txtTitle'", TextView.class);
    target.svRoot = Utils.findRequiredViewAsType(source, R.id.sv_root, "field 'svRoot'", NestedScrollView.class);
    target.gvGoods = Utils.findRequiredViewAsType(source, R.id.gv_goods, "field 'gvGoods'", NoScrollGridView.class);
    target.viewEmpty = Utils.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
    target.viewLoading = Utils.findRequiredView(source, R.id.view_loading, "field 'viewLoading'");
    // The back-to-top view is found once and then cast, so the same view gets both the field and
    // the listener.
    view = Utils.findRequiredView(source, R.id.img_to_top, "field 'imgToTop' and method 'onViewClicked'");
    target.imgToTop = Utils.castView(view, R.id.img_to_top, "field 'imgToTop'", ImageView.class);
    viewImgToTop = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been handled, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon has no field on the activity; only its listener is bound.
    view = Utils.findRequiredView(source, R.id.img_basic_bar_back, "method 'onViewClicked'");
    viewImgBack = view;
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
    CouponGoodsActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.txtTitle = null;
    target.svRoot = null;
    target.gvGoods = null;
    target.viewEmpty = null;
    target.viewLoading = null;
    target.imgToTop = null;

    viewImgToTop.setOnClickListener(null);
    viewImgToTop = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
