/*
 * Assigns TtjActivity's four annotated views from source by id, casting the title and list to
 * their types; unbind sets them back to null. The activity looks up the scroll view and the
 * clickable views itself, so no listeners are set here.
 */
package com.velrilia.app.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrilia.app.R;
import com.velrilia.app.ui.NoScrollListView;

public class TtjActivity_ViewBinding implements Unbinder {
  public TtjActivity target;

  @UiThread
  public TtjActivity_ViewBinding(TtjActivity target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_basic_bar_title, "field 'txtTitle'", TextView.class);
    target.noScrollListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'noScrollListView'", NoScrollListView.class);
    target.layouEmpty = Utils.findRequiredView(source, R.id.layou_empty, "field 'layouEmpty'");
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_my_price, "field 'txtPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TtjActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.noScrollListView = null;
    target.layouEmpty = null;
    target.txtPrice = null;
  }
}
