/*
 * Binds the search screen's views from a root view onto an OrderSearchActivity. Clicks from the
 * clear icon, the search text and the search button all go to the activity's single onViewClicked
 * handler. The constructor runs on the UI thread after the layout exists, because each lookup is
 * required. unbind is the matching teardown and can run only once.
 */
package com.velrilia.app.barter.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrilia.app.ui.NoScrollListView;
import com.velrilia.app.R;

public class OrderSearchActivity_ViewBinding implements Unbinder {
  public OrderSearchActivity target;

  /**
   * Holds the clear icon apart from target.mImgClear, so unbind can still detach its listener
   * after the target's fields are nulled.
   */
  public View imgClearView;

  public View txtSearchView;

  public View btnSearch;

  @UiThread
  public OrderSearchActivity_ViewBinding(OrderSearchActivity target, View source) {
    this.target = target;

    target.mEditKeyword = Utils.findRequiredViewAsType(source, R.id.edit_keyword, "field 'mEditKeyword'", EditText.class);
    View view;
    // The description string is used only in the error raised when the id is absent from source.
    view = Utils.findRequiredView(source, R.id.img_clear, "field 'mImgClear' and method 'onViewClicked'");
    target.mImgClear = Utils.castView(view, R.id.img_clear, "field 'mImgClear'", ImageView.class);
    imgClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mViewSearchResult = Utils.findRequiredView(source, R.id.view_search_result, "field 'mViewSearchResult'");
    target.mViewEmpty = Utils.findRequiredView(source, R.id.view_empty, "field 'mViewEmpty'");
    target.mRvSearchResult = Utils.findRequiredViewAsType(source, R.id.rv_search_result, "field 'mRvSearchResult'", NoScrollListView.class);
    view = Utils.findRequiredView(source, R.id.txt_search, "field 'txtSearch' and method 'onViewClicked'");
    target.txtSearch = Utils.castView(view, R.id.txt_search, "field 'txtSearch'", TextView.class);
    txtSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The search button is kept only here and never set on the target, so its sole role is to
    // forward clicks.
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
    btnSearch = view;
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
    OrderSearchActivity target = this.target;
    // Nulling this.target before anything else makes a second unbind call fail here instead of
    // touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditKeyword = null;
    target.mImgClear = null;
    target.mViewSearchResult = null;
    target.mViewEmpty = null;
    target.mRvSearchResult = null;
    target.txtSearch = null;

    imgClearView.setOnClickListener(null);
    imgClearView = null;
    txtSearchView.setOnClickListener(null);
    txtSearchView = null;
    btnSearch.setOnClickListener(null);
    btnSearch = null;
  }
}
