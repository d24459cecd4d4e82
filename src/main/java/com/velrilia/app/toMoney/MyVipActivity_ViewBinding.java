/*
 * Binds MyVipActivity's back icon, title, TabLayout and ViewPager by id and sends back taps to
 * onClicked. unbind nulls those fields and removes the back listener. unbind may run only once; a
 * second call throws.
 */
package com.velrilia.app.toMoney;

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

public class MyVipActivity_ViewBinding implements Unbinder {
  public MyVipActivity target;

  public View backView;

  @UiThread
  public MyVipActivity_ViewBinding(final MyVipActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_basic_bar_back, "field 'mGoBackGo' and method 'onClicked'");
    target.mGoBackGo = Utils.castView(view, R.id.img_basic_bar_back, "field 'mGoBackGo'", ImageView.class);
    // Kept so unbind can detach the listener after the target field is cleared.
    backView = view;
    // Rapid repeat taps are dropped, so finish is not called twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_basic_bar_title, "field 'mTxtTitle'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.setting_my_vip_tab, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.setting_my_vip_viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyVipActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoBackGo = null;
    target.mTxtTitle = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    // Removing the listener lets the activity be released.
    backView.setOnClickListener(null);
    backView = null;
  }
}
