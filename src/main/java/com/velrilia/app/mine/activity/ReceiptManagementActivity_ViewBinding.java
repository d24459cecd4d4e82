/*
 * Connects ReceiptManagementActivity's annotated fields and click handler to its views, as
 * ButterKnife does when bind is called in onCreate. The constructor looks up each id in source,
 * casting where a type is needed. It sets a debouncing click listener on six views, each
 * forwarding to onViewClicked. Those six views are kept in fields so unbind can detach their
 * listeners. unbind also nulls every bound field on the activity and can run only once.
 */
package com.velrilia.app.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrilia.app.R;

public class ReceiptManagementActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is null after unbind, which is how a second unbind is detected.
   */
  public ReceiptManagementActivity target;

  /**
   * Kept only so unbind can clear its listener; the same holds for the other five view fields
   * below.
   */
  public View viewReserveEdit;

  public View viewBack;

  public View viewAddReceipt;

  public View viewCancel;

  public View viewSubmit;

  /**
   * Holds back_view, whose clicks reach onViewClicked but match no case there.
   */
  public View viewClickBlocker;

  @UiThread
  public ReceiptManagementActivity_ViewBinding(final ReceiptManagementActivity target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_basic_bar_title, "field 'txtTitle'", TextView.class);
    // This view is both a field and a click target, so it is found once, then cast for the field
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.txt_basic_bar_reserve, "field 'txtReserveEdit' and method 'onViewClicked'");
    target.txtReserveEdit = Utils.castView(view, R.id.txt_basic_bar_reserve, "field 'txtReserveEdit'", TextView.class);
    viewReserveEdit = view;
    // DebouncingOnClickListener ignores further clicks arriving in quick succession, so a fast
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.listviewReceipt = Utils.findRequiredViewAsType(source, R.id.listview_receipt, "field 'listviewReceipt'", ListView.class);
    target.viewEditReceipt = Utils.findRequiredView(source, R.id.view_edit_receipt, "field 'viewEditReceipt'");
    target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
    target.rbPersonal = Utils.findRequiredViewAsType(source, R.id.rb_personal, "field 'rbPersonal'", RadioButton.class);
    target.rbCompany = Utils.findRequiredViewAsType(source, R.id.rb_company, "field 'rbCompany'", RadioButton.class);
    target.editTitle = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'editTitle'", EditText.class);
    target.editNumber = Utils.findRequiredViewAsType(source, R.id.edit_number, "field 'editNumber'", EditText.class);
    target.editBank = Utils.findRequiredViewAsType(source, R.id.edit_bank, "field 'editBank'", EditText.class);
    target.editAccount = Utils.findRequiredViewAsType(source, R.id.edit_account, "field 'editAccount'", EditText.class);
    target.editAddress = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'editAddress'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.txtEditViewTitle = Utils.findRequiredViewAsType(source, R.id.txt_edit_view_title, "field 'txtEditViewTitle'", TextView.class);
    target.viewNumber = Utils.findRequiredView(source, R.id.view_number, "field 'viewNumber'");
    target.viewBank = Utils.findRequiredView(source, R.id.view_bank, "field 'viewBank'");
    target.viewAccount = Utils.findRequiredView(source, R.id.view_account, "field 'viewAccount'");
    target.viewAddress = Utils.findRequiredView(source, R.id.view_address, "field 'viewAddress'");
    target.viewPhone = Utils.findRequiredView(source, R.id.view_phone, "field 'viewPhone'");
    target.viewEmpty = Utils.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
    // The back image is bound for its click only; no activity field holds it.
    view = Utils.findRequiredView(source, R.id.img_basic_bar_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_add_receipt, "method 'onViewClicked'");
    viewAddReceipt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_cancel, "method 'onViewClicked'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_submit, "method 'onViewClicked'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_view, "method 'onViewClicked'");
    viewClickBlocker = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // this.target is cleared before the fields are touched, so a second call throws instead of
    // running again.
    ReceiptManagementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so it no longer refers to these views.
    target.txtTitle = null;
    target.txtReserveEdit = null;
    target.listviewReceipt = null;
    target.viewEditReceipt = null;
    target.rgType = null;
    target.rbPersonal = null;
    target.rbCompany = null;
    target.editTitle = null;
    target.editNumber = null;
    target.editBank = null;
    target.editAccount = null;
    target.editAddress = null;
    target.editPhone = null;
    target.txtEditViewTitle = null;
    target.viewNumber = null;
    target.viewBank = null;
    target.viewAccount = null;
    target.viewAddress = null;
    target.viewPhone = null;
    target.viewEmpty = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    viewReserveEdit.setOnClickListener(null);
    viewReserveEdit = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAddReceipt.setOnClickListener(null);
    viewAddReceipt = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewClickBlocker.setOnClickListener(null);
    viewClickBlocker = null;
  }
}
