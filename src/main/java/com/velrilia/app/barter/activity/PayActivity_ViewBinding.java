/*
 * Looks up the nine views PayActivity uses and assigns them to its fields; unbind clears those
 * same nine fields. No click listeners are attached here, because PayActivity wires its own in
 * bindViews. Each lookup is required, so a layout missing any of these ids fails at construction,
 * and unbind throws if it is called a second time.
 */
package com.velrilia.app.barter.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.velrilia.app.R;

public class PayActivity_ViewBinding implements Unbinder {
  public PayActivity target;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target, View source) {
    this.target = target;

    target.btnPayMent = Utils.findRequiredViewAsType(source, R.id.btn_pay_ment, "field 'btnPayMent'", Button.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    // The field tvTitle is bound from R.id.tv_title_2, so search the layout by that id.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_2, "field 'tvTitle'", TextView.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    target.viewPay = Utils.findRequiredView(source, R.id.view_pay, "field 'viewPay'");
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.password_edit_text, "field 'passwordEditText'", EditText.class);
    target.gridNumericKeyboard = Utils.findRequiredViewAsType(source, R.id.grid_numeric_keyboard, "field 'gridNumericKeyboard'", GridLayout.class);
    target.btnPayMent1 = Utils.findRequiredViewAsType(source, R.id.btn_pay_ment1, "field 'btnPayMent1'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the check above, rather than nulling
    // the fields twice.
    this.target = null;

    target.btnPayMent = null;
    target.tvAmount = null;
    target.tvContact = null;
    target.tvTitle = null;
    target.imgAvatar = null;
    target.viewPay = null;
    target.passwordEditText = null;
    target.gridNumericKeyboard = null;
    target.btnPayMent1 = null;
  }
}
