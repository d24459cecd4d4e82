/*
 * Binds YihuoeActivity's annotated view fields to views found under a given root and clears them
 * again on unbind, as ButterKnife expects of its binders. The constructor runs on the UI thread,
 * and the source view must contain every id, since each lookup is a required one.
 */
package com.velrilia.app.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.shape.view.ShapeEditText;
import com.velrilia.app.R;

public class YihuoeActivity_ViewBinding implements Unbinder {
  public YihuoeActivity target;

  @UiThread
  public YihuoeActivity_ViewBinding(YihuoeActivity target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, com.hyphenate.helpdesk.R.id.txt_basic_bar_title, "field 'txtTitle'", TextView.class);
    target.txtMyTtj = Utils.findRequiredViewAsType(source, R.id.txt_my_ttj, "field 'txtMyTtj'", TextView.class);
    target.layoutHave = Utils.findRequiredView(source, R.id.layout_have, "field 'layoutHave'");
    target.txtHaveMyTtj = Utils.findRequiredViewAsType(source, R.id.txt_have_my_ttj, "field 'txtHaveMyTtj'", TextView.class);
    target.shapeEditText = Utils.findRequiredViewAsType(source, R.id.et_input_money, "field 'shapeEditText'", ShapeEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YihuoeActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Leaves the activity holding no references to the bound views.
    target.txtTitle = null;
    target.txtMyTtj = null;
    target.layoutHave = null;
    target.txtHaveMyTtj = null;
    target.shapeEditText = null;
  }
}
