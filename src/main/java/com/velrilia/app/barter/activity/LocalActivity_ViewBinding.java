/*
 * Ties each of the activity's six view fields to its view under a given root, and later releases
 * them. The constructor resolves each id in source and assigns the cast view to the target. unbind
 * sets the same fields back to null and may be called only once.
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

public class LocalActivity_ViewBinding implements Unbinder {
  public LocalActivity target;

  @UiThread
  public LocalActivity_ViewBinding(LocalActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from the inflated layout or names a view of another
    // type.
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
    LocalActivity target = this.target;
    // Clearing target before the fields lets a repeated unbind detect itself and throw rather than
    // null the fields a second time.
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
