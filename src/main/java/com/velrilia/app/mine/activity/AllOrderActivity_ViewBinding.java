/*
 * Connects the activity's views without reflection. The constructor looks up each required view by
 * id, casts it and stores it on the activity's fields. It also attaches debounced click listeners
 * to the search and back icons, and both forward to onViewClicked. unbind clears the fields and
 * listeners, and calling it a second time throws.
 */
package com.velrilia.app.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.velrilia.app.R;

public class AllOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and unbind also uses that null to detect a repeat call.
   */
  public AllOrderActivity target;

  /**
   * Kept only so that unbind can detach this view's click listener.
   */
  public View viewReserve;

  public View viewBack;

  @UiThread
  public AllOrderActivity_ViewBinding(final AllOrderActivity target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_basic_bar_title, "field 'txtTitle'", TextView.class);
    // A single lookup serves both the imgReserveSearch field and the click binding. A missing id
    // makes the lookup throw, using the description text.
    view = Utils.findRequiredView(source, R.id.img_basic_bar_reserve, "field 'imgReserveSearch' and method 'onViewClicked'");
    target.imgReserveSearch = Utils.castView(view, R.id.img_basic_bar_reserve, "field 'imgReserveSearch'", ImageView.class);
    viewReserve = view;
    // The debounced listener drops repeat clicks that arrive before the previous click has
    // finished being dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabLayoutOrderType = Utils.findRequiredViewAsType(source, R.id.tab_layout_order_type, "field 'tabLayoutOrderType'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // The back icon has no field on the activity, only a click binding, so its view is kept here
    // alone.
    view = Utils.findRequiredView(source, R.id.img_basic_bar_back, "method 'onViewClicked'");
    viewBack = view;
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
    AllOrderActivity target = this.target;
    // A second unbind fails fast here instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.imgReserveSearch = null;
    target.tabLayoutOrderType = null;
    target.viewPager = null;

    // Listeners are detached after the activity's fields are cleared, so the activity is no longer
    // reachable through these views.
    viewReserve.setOnClickListener(null);
    viewReserve = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
