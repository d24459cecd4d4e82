/*
 * Connects the views of a MyDataActivity layout to the activity's fields and sends their clicks to
 * its onViewClicked method, using ButterKnife's helper calls. The constructor looks up each view
 * by id under the given root view and puts typed references onto the activity. It also attaches a
 * debouncing click listener to each clickable view and keeps that view in a field of this binding.
 * unbind undoes both steps: it nulls the activity's fields, detaches every listener and drops the
 * kept views. The binding must be built on the UI thread after the layout exists, and unbind may
 * succeed only once.
 */
package com.velrilia.app.barter.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrilia.app.R;
import com.velrilia.app.ui.CircleImageView;

public class MyDataActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null value here is how unbind detects
   * that the bindings were already released.
   */
  public MyDataActivity target;
  
  /**
   * Each view-typed field of this binding holds one view that got a click listener in the
   * constructor, twenty in all, so unbind can detach exactly those listeners later.
   */
  public View view2131363889;
  
  public View view2131363730;
  
  public View view2131362020;
  
  public View view2131362063;
  
  public View view2131362054;
  
  public View view2131362028;
  
  public View view2131362049;
  
  public View view2131362050;
  
  public View view2131362045;
  
  public View view2131362046;
  
  /**
   * Holds the back button, which is bound only for its click and is never assigned to a field on
   * the activity.
   */
  public View viewBasicBarBack;
  
  public View view2131363733;
  
  public View view2131362048;
  
  public View view2131362047;
  
  public View view2131362044;
  
  public View view2131362544;
  
  public View viewBasicBarReserve;
  
  public View view2131362043;
  
  public View view2131362029;
  
  public View view2131362059;
  
  /**
   * A missing id, or a view of the wrong class, makes the Utils lookups throw, and the quoted
   * description string names the field or method in the error message, so a layout change breaks
   * binding at once rather than leaving a null field.
   */
  @UiThread
  public MyDataActivity_ViewBinding(final MyDataActivity target, View source) {
    this.target = target;
    // Title and avatar are bound only as fields; they get no listener, so no reference to them is
    // kept in this binding.
    target.txtTBaritle = Utils.findRequiredViewAsType(source, R.id.txt_basic_bar_title, "field 'txtTBaritle'", TextView.class);
    target.imgHread = Utils.findRequiredViewAsType(source, R.id.img_hread, "field 'imgHread'", CircleImageView.class);
    // This view is both a typed TextView field and a click target, so it is fetched once untyped,
    // cast for the field, and kept untyped for the listener.
    View view = Utils.findRequiredView(source, R.id.txt_name, "field 'txtName' and method 'onViewClicked'");
    target.txtName = Utils.castView(view, R.id.txt_name, "field 'txtName'", TextView.class);
    this.view2131363889 = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a double tap reaches onViewClicked once; the clicked view is passed along so the
    // one handler can tell its sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View param1View) {
            // The listener captures the constructor's final parameter, not this.target, so
            // clearing this.target alone would not release the activity; unbind therefore also
            // detaches each listener.
            target.onViewClicked(param1View);
          }
        });
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
    // btnAllMine is declared as a plain View on the activity, so no cast is needed and the same
    // object goes to both fields.
    view = Utils.findRequiredView(source, R.id.btn_all_mine, "field 'btnAllMine' and method 'onViewClicked'");
    target.btnAllMine = view;
    this.view2131363730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View param1View) {
            target.onViewClicked(param1View);
          }
        });
    view = Utils.findRequiredView(source, R.id.btn_audit, "field 'btnAudit' and method 'onViewClicked'");
    target.btnAudit = view;
    this.view2131362020 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View param1View) {
            target.onViewClicked(param1View);
          }
        });
    // Each count text view next to a button is bound only as a field, for the activity to fill in;
    // clicks on it go nowhere unless a parent handles them.
    target.txtAuditrNum = Utils.findRequiredViewAsType(source, R.id.txt_auditr_num, "field 'txtAuditrNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_trade, "field 'btnTrade' and method 'onViewClicked'");
    target.btnTrade = view;
    this.view2131362063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View param1View) {
            target.onViewClicked(param1View);
          }
        });
    target.txtTraderNum = Utils.findRequiredViewAsType(source, R.id.txt_trader_num, "field 'txtTraderNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_sell, "field 'btnSell' and method 'onViewClicked'");
    target.btnSell = view;
    this.view2131362054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View param1View) {
            target.onViewClicked(param1View);
          }
        });
    target.txtSellrNum = Utils.findRequiredViewAsType(source, R.id.txt_sellr_num, "field 'txtSellrNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_down, "field 'btnDown' and method 'onViewClicked'");
    target.btnDown = view;
    this.view2131362028 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View param1View) {
            target.onViewClicked(param1View);
          }
        });
    target.txtDownrNum = Utils.findRequiredViewAsType(source, R.id.txt_downr_num, "field 'txtDownrNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_red_wait_pay, "field 'btnRedWaitPay' and method 'onViewClicked'");
    target.btnRedWaitPay = view;
    this.view2131362049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View param1View) {
            target.onViewClicked(param1View);
          }
        });
    target.txtWaitPayRNum = Utils.findRequiredViewAsType(source, R.id.txt_wait_pay_r_num, "field 'txtWaitPayRNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_red_audit, "field 'btnRedAudit' and method 'onViewClicked'");
    target.btnRedAudit = view;
    this.view2131362050 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View param1View) {
            target.onViewClicked(param1View);
          }
        });
    target.txtRedAuditRNum = Utils.findRequiredViewAsType(source, R.id.txt_red_audit_r_num, "field 'txtRedAuditRNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_red_ing, "field 'btnRedIng' and method 'onViewClicked'");
    target.btnRedIng = view;
    this.view2131362045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View param1View) {
            target.onViewClicked(param1View);
          }
        });
    target.txtRedIngRNum = Utils.findRequiredViewAsType(source, R.id.txt_red_ing_r_num, "field 'txtRedIngRNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_red_ok, "field 'btnRedOk' and method 'onViewClicked'");
    target.btnRedOk = view;
    this.view2131362046 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View param1View) {
            target.onViewClicked(param1View);
          }
        });
    target.txtRedOkRNum = Utils.findRequiredViewAsType(source, R.id.txt_red_ok_r_num, "field 'txtRedOkRNum'", TextView.class);
    // The list view is bound only as a field; its adapter and contents are left to the activity.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    // From here on, views are bound for clicks only: they are not stored on the activity, which
    // sees them only as the argument passed to onViewClicked.
    View view1 = Utils.findRequiredView(source, R.id.img_basic_bar_back, "method 'onViewClicked'");
    this.viewBasicBarBack = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View param1View) {
            target.onViewClicked(param1View);
          }
        });
    // The my_data_click ids are used as they stand; each is wired the same way as the back button,
    // to the shared handler.
    view1 = Utils.findRequiredView(source, R.id.my_data_click_0795, "method 'onViewClicked'");
    this.view2131363733 = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View param1View) {
            target.onViewClicked(param1View);
          }
        });
    view1 = Utils.findRequiredView(source, R.id.my_data_click_0100, "method 'onViewClicked'");
    this.view2131362048 = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View param1View) {
            target.onViewClicked(param1View);
          }
        });
    view1 = Utils.findRequiredView(source, R.id.my_data_click_00ff, "method 'onViewClicked'");
    this.view2131362047 = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View param1View) {
            target.onViewClicked(param1View);
          }
        });
    view1 = Utils.findRequiredView(source, R.id.my_data_click_00fc, "method 'onViewClicked'");
    this.view2131362044 = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View param1View) {
            target.onViewClicked(param1View);
          }
        });
    view1 = Utils.findRequiredView(source, R.id.img_to_issue, "method 'onViewClicked'");
    this.view2131362544 = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View param1View) {
            target.onViewClicked(param1View);
          }
        });
    // The title bar's reserve text is also a click-only view, handled by the same onViewClicked as
    // every other view here.
    view1 = Utils.findRequiredView(source, R.id.txt_basic_bar_reserve, "method 'onViewClicked'");
    this.viewBasicBarReserve = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View param1View) {
            target.onViewClicked(param1View);
          }
        });
    view1 = Utils.findRequiredView(source, R.id.my_data_click_00fb, "method 'onViewClicked'");
    this.view2131362043 = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View param1View) {
            target.onViewClicked(param1View);
          }
        });
    view1 = Utils.findRequiredView(source, R.id.my_data_click_00ed, "method 'onViewClicked'");
    this.view2131362029 = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View param1View) {
            target.onViewClicked(param1View);
          }
        });
    // After this binding all twenty kept views have listeners, matching the twenty fields that
    // unbind clears.
    view1 = Utils.findRequiredView(source, R.id.my_data_click_010b, "method 'onViewClicked'");
    this.view2131362059 = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View param1View) {
            target.onViewClicked(param1View);
          }
        });
  }
  
  @Override
  @CallSuper
  public void unbind() {
    MyDataActivity myDataActivity = this.target;
    if (myDataActivity != null) {
      // Clearing target before anything else means a second call finds null and throws instead of
      // trying to clear fields again.
      this.target = null;
      // After these assignments every bound field on the activity is null, so activity code that
      // reads them after unbind would hit a NullPointerException.
      myDataActivity.txtTBaritle = null;
      myDataActivity.imgHread = null;
      myDataActivity.txtName = null;
      myDataActivity.txtAddress = null;
      myDataActivity.btnAllMine = null;
      myDataActivity.btnAudit = null;
      myDataActivity.txtAuditrNum = null;
      myDataActivity.btnTrade = null;
      myDataActivity.txtTraderNum = null;
      myDataActivity.btnSell = null;
      myDataActivity.txtSellrNum = null;
      myDataActivity.btnDown = null;
      myDataActivity.txtDownrNum = null;
      myDataActivity.btnRedWaitPay = null;
      myDataActivity.txtWaitPayRNum = null;
      myDataActivity.btnRedAudit = null;
      myDataActivity.txtRedAuditRNum = null;
      myDataActivity.btnRedIng = null;
      myDataActivity.txtRedIngRNum = null;
      myDataActivity.btnRedOk = null;
      myDataActivity.txtRedOkRNum = null;
      myDataActivity.mRv = null;
      // Removing each listener drops the anonymous listener object, and with it the activity
      // reference it captured; nulling the field then releases the view itself.
      this.view2131363889.setOnClickListener(null);
      this.view2131363889 = null;
      this.view2131363730.setOnClickListener(null);
      this.view2131363730 = null;
      this.view2131362020.setOnClickListener(null);
      this.view2131362020 = null;
      this.view2131362063.setOnClickListener(null);
      this.view2131362063 = null;
      this.view2131362054.setOnClickListener(null);
      this.view2131362054 = null;
      this.view2131362028.setOnClickListener(null);
      this.view2131362028 = null;
      this.view2131362049.setOnClickListener(null);
      this.view2131362049 = null;
      this.view2131362050.setOnClickListener(null);
      this.view2131362050 = null;
      this.view2131362045.setOnClickListener(null);
      this.view2131362045 = null;
      this.view2131362046.setOnClickListener(null);
      this.view2131362046 = null;
      this.viewBasicBarBack.setOnClickListener(null);
      this.viewBasicBarBack = null;
      this.view2131363733.setOnClickListener(null);
      this.view2131363733 = null;
      this.view2131362048.setOnClickListener(null);
      this.view2131362048 = null;
      this.view2131362047.setOnClickListener(null);
      this.view2131362047 = null;
      this.view2131362044.setOnClickListener(null);
      this.view2131362044 = null;
      this.view2131362544.setOnClickListener(null);
      this.view2131362544 = null;
      this.viewBasicBarReserve.setOnClickListener(null);
      this.viewBasicBarReserve = null;
      this.view2131362043.setOnClickListener(null);
      this.view2131362043 = null;
      this.view2131362029.setOnClickListener(null);
      this.view2131362029 = null;
      this.view2131362059.setOnClickListener(null);
      this.view2131362059 = null;
      return;
    } 
    // Reached only when target is already null, that is, on a second call to unbind.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
