/*
 * Looks up TTjZhuanActivity's five annotated views in source and assigns them to its fields;
 * unbind sets them back to null. No click listeners are set here, since the activity wires its
 * buttons itself with findViewById.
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

public class TTjZhuanActivity_ViewBinding implements Unbinder {
  public TTjZhuanActivity target;

  @UiThread
  public TTjZhuanActivity_ViewBinding(TTjZhuanActivity target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_basic_bar_title, "field 'txtTitle'", TextView.class);
    target.txtMyYhe = Utils.findRequiredViewAsType(source, R.id.txt_my_yhe, "field 'txtMyYhe'", TextView.class);
    target.layoutHave = Utils.findRequiredView(source, R.id.layou_have, "field 'layoutHave'");
    target.txtHaveMyTtj = Utils.findRequiredViewAsType(source, R.id.txt_have_my_ttj, "field 'txtHaveMyTtj'", TextView.class);
    target.shapeEditText = Utils.findRequiredViewAsType(source, R.id.shape_edit_text, "field 'shapeEditText'", ShapeEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TTjZhuanActivity target = this.target;
    // target is cleared before the fields, so a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtMyYhe = null;
    target.layoutHave = null;
    target.txtHaveMyTtj = null;
    target.shapeEditText = null;
  }
}
