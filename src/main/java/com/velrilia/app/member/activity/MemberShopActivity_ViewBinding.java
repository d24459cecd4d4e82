/*
 * Attaches MemberShopActivity's title, list and empty-view fields to the layout by id and routes
 * back-image clicks to onViewClicked through a debouncing listener. unbind nulls those fields,
 * removes the listener, and throws if it is called a second time.
 */
package com.velrilia.app.member.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrilia.app.R;

public class MemberShopActivity_ViewBinding implements Unbinder {
  public MemberShopActivity target;

  /**
   * Kept only so unbind can remove the listener, since the activity has no field for the back
   * image.
   */
  public View backView;

  @UiThread
  public MemberShopActivity_ViewBinding(final MemberShopActivity target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_basic_bar_title, "field 'txtTitle'", TextView.class);
    target.mRvPackList = Utils.findRequiredViewAsType(source, R.id.rv_pack_list, "field 'mRvPackList'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.view_empty, "field 'mEmptyView'");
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
    MemberShopActivity target = this.target;
    // target is nulled on the first call, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.mRvPackList = null;
    target.mEmptyView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
