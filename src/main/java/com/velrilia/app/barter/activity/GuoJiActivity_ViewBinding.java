/*
 * Binds the activity's view fields to the views under a given root, and clears them again. The
 * constructor looks up each id in source and stores the cast view in the target's public fields.
 * unbind nulls those same fields and works only once per binding.
 */
package com.velrilia.app.barter.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrilia.app.R;

public class GuoJiActivity_ViewBinding implements Unbinder {
  public GuoJiActivity target;

  @UiThread
  public GuoJiActivity_ViewBinding(GuoJiActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is absent or has the wrong view type, so the
    // inflated layout must contain all six ids.
    target.mRvAddress = Utils.findRequiredViewAsType(source, R.id.rv_address, "field 'mRvAddress'", RecyclerView.class);
    target.mRvTag = Utils.findRequiredViewAsType(source, R.id.rv_tag, "field 'mRvTag'", RecyclerView.class);
    target.mRvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'mRvGoods'", RecyclerView.class);
    target.btnSearch = Utils.findRequiredView(source, R.id.searchBtu, "field 'btnSearch'");
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.edSearch, "field 'edSearch'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_basic_bar_title, "field 'txtTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuoJiActivity target = this.target;
    // target is cleared before the fields, so a second unbind finds it null and throws instead of
    // touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvAddress = null;
    target.mRvTag = null;
    target.mRvGoods = null;
    target.btnSearch = null;
    target.edSearch = null;
    target.txtTitle = null;
  }
}
