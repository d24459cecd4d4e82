/*
 * Looks up MyGoodsActivity's six annotated views by id and assigns them to its fields, throwing if
 * any id is missing or a view has the wrong class. No click listeners are attached here, so unbind
 * only nulls the fields and the target reference, and a second call throws IllegalStateException.
 */
package com.velrilia.app.barter.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.velrilia.app.R;

public class MyGoodsActivity_ViewBinding implements Unbinder {
  public MyGoodsActivity target;
  
  @UiThread
  public MyGoodsActivity_ViewBinding(MyGoodsActivity target, View source) {
    this.target = target;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_basic_bar_title, "field 'txtTitle'", TextView.class);
    target.imgReserveSearch = Utils.findRequiredViewAsType(source, R.id.img_basic_bar_reserve, "field 'imgReserveSearch'", ImageView.class);
    target.tabLayoutOrderType = Utils.findRequiredViewAsType(source, R.id.tab_layout_order_type, "field 'tabLayoutOrderType'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // back and imgToIssue are fetched as plain Views with no cast; their click handling comes from
    // the activity itself.
    target.back = Utils.findRequiredView(source, R.id.img_basic_bar_back, "field 'back'");
    target.imgToIssue = Utils.findRequiredView(source, R.id.img_to_issue, "field 'imgToIssue'");
  }
  
  @Override
  @CallSuper
  public void unbind() {
    MyGoodsActivity myGoodsActivity = this.target;
    if (myGoodsActivity != null) {
      // Nulling target first makes any later unbind call fall through to the throw.
      this.target = null;
      myGoodsActivity.txtTitle = null;
      myGoodsActivity.imgReserveSearch = null;
      myGoodsActivity.tabLayoutOrderType = null;
      myGoodsActivity.viewPager = null;
      myGoodsActivity.back = null;
      myGoodsActivity.imgToIssue = null;
      return;
    } 
    throw new IllegalStateException("Bindings already cleared.");
  }
}
