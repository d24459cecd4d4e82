/*
 * Binds MyBalanceActivity's view fields by id from the source view and sends clicks on the back
 * icon and the go button to onClicked. The constructor fills every field and keeps the two
 * clickable views; unbind nulls the fields and detaches both listeners. unbind may run only once,
 * since a second call throws.
 */
package com.velrilia.app.toMoney;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.shape.view.ShapeTextView;
import com.velrilia.app.R;

public class MyBalanceActivity_ViewBinding implements Unbinder {
  public MyBalanceActivity target;

  public View backView;

  public View goButtonView;

  @UiThread
  public MyBalanceActivity_ViewBinding(final MyBalanceActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method, so a missing id fails with a readable
    // message.
    view = Utils.findRequiredView(source, R.id.img_basic_bar_back, "field 'mImgBack' and method 'onClicked'");
    target.mImgBack = Utils.castView(view, R.id.img_basic_bar_back, "field 'mImgBack'", ImageView.class);
    // Kept so unbind can still remove the listener after the target's field has been nulled.
    backView = view;
    // The debouncing listener drops rapid repeat taps, so onClicked is not run twice for one quick
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_basic_bar_title, "field 'mTxtTitle'", TextView.class);
    target.mBalanceCanTxt = Utils.findRequiredViewAsType(source, R.id.balance_can_txt, "field 'mBalanceCanTxt'", ShapeTextView.class);
    // The same onClicked handles both buttons and tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.balance_go_button, "field 'mBalanceGoButton' and method 'onClicked'");
    target.mBalanceGoButton = Utils.castView(view, R.id.balance_go_button, "field 'mBalanceGoButton'", ShapeTextView.class);
    goButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.mBalanceRecyclerView = Utils.findRequiredViewAsType(source, R.id.balance_recyclerView, "field 'mBalanceRecyclerView'", RecyclerView.class);
    target.mNoList = Utils.findRequiredViewAsType(source, R.id.no_list, "field 'mNoList'", LinearLayout.class);
    target.mBalanceTitleShow = Utils.findRequiredViewAsType(source, R.id.balance_title_show, "field 'mBalanceTitleShow'", ShapeTextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBalanceActivity target = this.target;
    // A null target marks bindings as already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeat call hits the check above.
    this.target = null;

    target.mImgBack = null;
    target.mTxtTitle = null;
    target.mBalanceCanTxt = null;
    target.mBalanceGoButton = null;
    target.mBalanceRecyclerView = null;
    target.mNoList = null;
    target.mBalanceTitleShow = null;
    target.nestedScrollView = null;

    // Detaching the listeners drops their hold on the activity.
    backView.setOnClickListener(null);
    backView = null;
    goButtonView.setOnClickListener(null);
    goButtonView = null;
  }
}
