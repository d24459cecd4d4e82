/*
 * Connects the address activity's view fields and click handlers in the form ButterKnife.bind
 * expects for a generated binding. The constructor looks up each required view in the source view,
 * casts it, assigns it to the activity's field, and for six views installs a listener that
 * forwards to onViewClicked. It keeps its own references to those clickable views so that unbind
 * can detach their listeners later. unbind clears both the activity's fields and its own, and only
 * the first call succeeds.
 */
package com.velrilia.app.mine.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrilia.app.R;

public class AddrManagementActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  public AddrManagementActivity target;

  /**
   * This and the next five fields each hold a view that received a click listener, kept only so
   * unbind can remove it.
   */
  public View viewBack;

  public View viewArea;

  public View viewNewAddr;

  public View viewCancel;

  public View viewSave;

  public View viewOther;

  @UiThread
  public AddrManagementActivity_ViewBinding(final AddrManagementActivity target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is looked up once, then cast, stored and
    // given the listener. The description string names both uses for the lookup's error message.
    view = Utils.findRequiredView(source, R.id.img_basic_bar_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.img_basic_bar_back, "field 'btnBack'", ImageView.class);
    viewBack = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, then calls the
    // activity's shared click handler with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_basic_bar_title, "field 'txtTitle'", TextView.class);
    target.listviewAddr = Utils.findRequiredViewAsType(source, R.id.listview_addr, "field 'listviewAddr'", ListView.class);
    target.viewEditAddr = Utils.findRequiredView(source, R.id.view_edit_addr, "field 'viewEditAddr'");
    view = Utils.findRequiredView(source, R.id.txt_area, "field 'txtArea' and method 'onViewClicked'");
    target.txtArea = Utils.castView(view, R.id.txt_area, "field 'txtArea'", TextView.class);
    viewArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editAddr = Utils.findRequiredViewAsType(source, R.id.edit_addr, "field 'editAddr'", EditText.class);
    target.chkDefault = Utils.findRequiredViewAsType(source, R.id.chk_default, "field 'chkDefault'", CheckBox.class);
    target.txtEditViewTitle = Utils.findRequiredViewAsType(source, R.id.txt_edit_view_title, "field 'txtEditViewTitle'", TextView.class);
    target.viewEmpty = Utils.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
    // These ids are click targets only and have no matching field in the activity.
    view = Utils.findRequiredView(source, R.id.btn_new_addr, "method 'onViewClicked'");
    viewNewAddr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_other, "method 'onViewClicked'");
    viewOther = view;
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
    AddrManagementActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.txtTitle = null;
    target.listviewAddr = null;
    target.viewEditAddr = null;
    target.txtArea = null;
    target.editName = null;
    target.editPhone = null;
    target.editAddr = null;
    target.chkDefault = null;
    target.txtEditViewTitle = null;
    target.viewEmpty = null;

    // Listeners are removed before the references are dropped, so these views no longer call back
    // into the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewArea.setOnClickListener(null);
    viewArea = null;
    viewNewAddr.setOnClickListener(null);
    viewNewAddr = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewOther.setOnClickListener(null);
    viewOther = null;
  }
}
