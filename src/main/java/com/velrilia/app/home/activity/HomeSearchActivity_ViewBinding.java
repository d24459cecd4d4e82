/*
 * Links HomeSearchActivity to its layout: the constructor finds each required view in the source
 * hierarchy by id and stores it in the matching public activity field. Five views are wired to the
 * activity's onViewClicked through ButterKnife's DebouncingOnClickListener, which filters repeated
 * clicks that arrive in quick succession. The constructor keeps references to those five views, so
 * unbind can detach their listeners and null every bound field.
 */
package com.velrilia.app.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrilia.app.R;
import com.velrilia.app.ui.androidtagview.TagContainerLayout;

public class HomeSearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  public HomeSearchActivity target;

  /**
   * Kept only so that unbind can remove this view's click listener; the four fields below serve
   * the same purpose for their views.
   */
  public View viewImgClear;

  public View viewImgShowDiscovery;

  public View viewTxtSearch;

  public View viewBack;

  public View viewImgClearHistory;

  @UiThread
  public HomeSearchActivity_ViewBinding(final HomeSearchActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookups fail with an error naming the described field when the id is
    // absent from the layout or the view has the wrong type.
    target.mEditKeyword = Utils.findRequiredViewAsType(source, R.id.edit_keyword, "field 'mEditKeyword'", EditText.class);
    // The description names both the field and the method, because this view is stored and also
    // given a click handler.
    view = Utils.findRequiredView(source, R.id.img_clear, "field 'mImgClear' and method 'onViewClicked'");
    target.mImgClear = Utils.castView(view, R.id.img_clear, "field 'mImgClear'", ImageView.class);
    viewImgClear = view;
    // Every clickable view forwards the tapped view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSvDefault = Utils.findRequiredViewAsType(source, R.id.sv_default, "field 'mSvDefault'", NestedScrollView.class);
    target.mFlDefault = Utils.findRequiredViewAsType(source, R.id.fl_default, "field 'mFlDefault'", FrameLayout.class);
    target.mViewRecommendKeywords = Utils.findRequiredView(source, R.id.view_recommend_keywords, "field 'mViewRecommendKeywords'");
    target.mViewSearchResult = Utils.findRequiredView(source, R.id.view_search_result, "field 'mViewSearchResult'");
    target.mSvSearchResult = Utils.findRequiredViewAsType(source, R.id.sv_search_result, "field 'mSvSearchResult'", NestedScrollView.class);
    target.mViewEmpty = Utils.findRequiredView(source, R.id.view_empty, "field 'mViewEmpty'");
    target.mViewSearchHistory = Utils.findRequiredView(source, R.id.view_search_history, "field 'mViewSearchHistory'");
    target.mTagSearchHistory = Utils.findRequiredViewAsType(source, R.id.tag_search_history, "field 'mTagSearchHistory'", TagContainerLayout.class);
    target.mTagSearchDiscovery = Utils.findRequiredViewAsType(source, R.id.tag_search_discovery, "field 'mTagSearchDiscovery'", TagContainerLayout.class);
    view = Utils.findRequiredView(source, R.id.img_show_discovery, "field 'mImgShowDiscovery' and method 'onViewClicked'");
    target.mImgShowDiscovery = Utils.castView(view, R.id.img_show_discovery, "field 'mImgShowDiscovery'", ImageView.class);
    viewImgShowDiscovery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLvRecommendKeywords = Utils.findRequiredViewAsType(source, R.id.lv_recommend_keywords, "field 'mLvRecommendKeywords'", ListView.class);
    target.mRvSearchResult = Utils.findRequiredViewAsType(source, R.id.rv_search_result, "field 'mRvSearchResult'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txt_search, "field 'txtSearch' and method 'onViewClicked'");
    target.txtSearch = Utils.castView(view, R.id.txt_search, "field 'txtSearch'", TextView.class);
    viewTxtSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view has no field in the activity; it is looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_clear_history, "method 'onViewClicked'");
    viewImgClearHistory = view;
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
    HomeSearchActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means that if this method is re-entered, the check above will fail.
    this.target = null;

    target.mEditKeyword = null;
    target.mImgClear = null;
    target.mSvDefault = null;
    target.mFlDefault = null;
    target.mViewRecommendKeywords = null;
    target.mViewSearchResult = null;
    target.mSvSearchResult = null;
    target.mViewEmpty = null;
    target.mViewSearchHistory = null;
    target.mTagSearchHistory = null;
    target.mTagSearchDiscovery = null;
    target.mImgShowDiscovery = null;
    target.mLvRecommendKeywords = null;
    target.mRvSearchResult = null;
    target.txtSearch = null;

    // Listeners are removed before the references are dropped, so these views no longer call back
    // into the activity.
    viewImgClear.setOnClickListener(null);
    viewImgClear = null;
    viewImgShowDiscovery.setOnClickListener(null);
    viewImgShowDiscovery = null;
    viewTxtSearch.setOnClickListener(null);
    viewTxtSearch = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewImgClearHistory.setOnClickListener(null);
    viewImgClearHistory = null;
  }
}
