/*
 * Connects LogisticsActivity's views to its fields and its back image to onClick when constructed,
 * and undoes this in unbind. Each view is looked up by id in source and cast; a missing view or a
 * wrong type fails with a message naming the field. unbind nulls the fields and the click
 * listener, so the activity no longer holds the views. unbind may run only once, because a second
 * call finds target cleared and throws.
 */
package com.velrilia.app.message.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrilia.app.R;

/**
 * Wires LogisticsActivity's bar, list and empty views to its fields and the back image to onClick,
 * as ButterKnife's processor writes such a binding from the activity's annotations.
 */
public class LogisticsActivity_ViewBinding implements Unbinder {
  public LogisticsActivity target;

  /**
   * Kept so that unbind can remove the click listener set on the back view.
   */
  public View viewBack;

  @UiThread
  public LogisticsActivity_ViewBinding(final LogisticsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_basic_bar_back, "field 'mGoBackGo' and method 'onClick'");
    target.mGoBackGo = Utils.castView(view, R.id.img_basic_bar_back, "field 'mGoBackGo'", ImageView.class);
    viewBack = view;
    // DebouncingOnClickListener ignores clicks that come right after one it has passed on, so a
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mBarTitle = Utils.findRequiredViewAsType(source, R.id.txt_basic_bar_title, "field 'mBarTitle'", TextView.class);
    target.mChatRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_loigstics, "field 'mChatRecyclerView'", RecyclerView.class);
    // Looked up without a cast, so view_empty may be any kind of view.
    target.mViewEmpty = Utils.findRequiredView(source, R.id.view_empty, "field 'mViewEmpty'");
    target.mTxtNotice = Utils.findRequiredViewAsType(source, R.id.text_notice, "field 'mTxtNotice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind stops at the check above.
    this.target = null;

    target.mGoBackGo = null;
    target.mBarTitle = null;
    target.mChatRecyclerView = null;
    target.mViewEmpty = null;
    target.mTxtNotice = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
