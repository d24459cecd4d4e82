/*
 * Connects SubmitInviteCodeActivity's annotated fields to the views of its layout, and sends the
 * submit and back taps to onViewClicked. The constructor looks up each id in source, casts it
 * where a type is needed and stores it on target. unbind reverses this: it clears the fields and
 * detaches both click listeners. The two tapped views are kept in fields of their own, because
 * unbind needs them to remove the listeners.
 */
package com.velrilia.app.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrilia.app.R;
import com.velrilia.app.ui.CircleImageView;

public class SubmitInviteCodeActivity_ViewBinding implements Unbinder {
  public SubmitInviteCodeActivity target;

  public View viewImgBack;

  public View viewTxtSubmit;

  @UiThread
  public SubmitInviteCodeActivity_ViewBinding(final SubmitInviteCodeActivity target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_basic_bar_title, "field 'txtTitle'", TextView.class);
    target.viewSubmit = Utils.findRequiredView(source, R.id.view_submit, "field 'viewSubmit'");
    target.viewShow = Utils.findRequiredView(source, R.id.view_show, "field 'viewShow'");
    target.editInviteCode = Utils.findRequiredViewAsType(source, R.id.edit_invite_code, "field 'editInviteCode'", EditText.class);
    // txt_submit is looked up once and used both for the txtSubmit field and for the click
    // listener. The description string names both, for the error raised when the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.txt_submit, "field 'txtSubmit' and method 'onViewClicked'");
    target.txtSubmit = Utils.castView(view, R.id.txt_submit, "field 'txtSubmit'", TextView.class);
    viewTxtSubmit = view;
    // The debouncing listener filters out taps delivered in quick succession, so a double tap does
    // not open two confirmation dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgSubmitAvatar = Utils.findRequiredViewAsType(source, R.id.img_submit_avatar, "field 'imgSubmitAvatar'", CircleImageView.class);
    target.imgShowAvatar = Utils.findRequiredViewAsType(source, R.id.img_show_avatar, "field 'imgShowAvatar'", CircleImageView.class);
    target.txtSubmitName = Utils.findRequiredViewAsType(source, R.id.txt_submit_name, "field 'txtSubmitName'", TextView.class);
    target.txtShowName = Utils.findRequiredViewAsType(source, R.id.txt_show_name, "field 'txtShowName'", TextView.class);
    // The back icon has no field on the activity, so the view is kept here only so that unbind can
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.img_basic_bar_back, "method 'onViewClicked'");
    viewImgBack = view;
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
    // Clearing target first means a second unbind hits the null check and throws, instead of
    // touching fields that are already cleared.
    SubmitInviteCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.viewSubmit = null;
    target.viewShow = null;
    target.editInviteCode = null;
    target.txtSubmit = null;
    target.imgSubmitAvatar = null;
    target.imgShowAvatar = null;
    target.txtSubmitName = null;
    target.txtShowName = null;

    viewTxtSubmit.setOnClickListener(null);
    viewTxtSubmit = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
