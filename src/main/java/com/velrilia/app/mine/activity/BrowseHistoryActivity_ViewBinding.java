/*
 * Connects BrowseHistoryActivity's views by id without reflection. The constructor finds each
 * required view, casts the ones that have a typed field and stores them on the activity. It also
 * attaches debounced click listeners to the search and back icons, which forward to onViewClicked.
 * unbind nulls every field and detaches both listeners, and a second call throws.
 */
package com.velrilia.app.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrilia.app.R;
import com.velrilia.app.ui.NoScrollGridView;

public class BrowseHistoryActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and unbind also uses that null to reject a repeat call.
   */
  public BrowseHistoryActivity target;

  /**
   * Kept only so that unbind can detach the search icon's click listener.
   */
  public View viewReserve;

  public View viewBack;

  @UiThread
  public BrowseHistoryActivity_ViewBinding(final BrowseHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_basic_bar_title, "field 'txtTitle'", TextView.class);
    // One lookup serves both the imgReserveSearch field and the click binding. If the id is
    // missing from the layout, the lookup throws with this description.
    view = Utils.findRequiredView(source, R.id.img_basic_bar_reserve, "field 'imgReserveSearch' and method 'onViewClicked'");
    target.imgReserveSearch = Utils.castView(view, R.id.img_basic_bar_reserve, "field 'imgReserveSearch'", ImageView.class);
    viewReserve = view;
    // The debounced listener ignores further clicks until the current one has been dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.listviewHistory = Utils.findRequiredViewAsType(source, R.id.list_view_history, "field 'listviewHistory'", RecyclerView.class);
    target.gridViewRecommend = Utils.findRequiredViewAsType(source, R.id.gird_view_recommend, "field 'gridViewRecommend'", NoScrollGridView.class);
    // viewEmpty and viewLoading are declared as plain View, so they are stored without a cast.
    target.viewEmpty = Utils.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
    target.txtNotice = Utils.findRequiredViewAsType(source, R.id.text_empty_notice, "field 'txtNotice'", TextView.class);
    target.viewLoading = Utils.findRequiredView(source, R.id.view_loading, "field 'viewLoading'");
    target.imgLoading = Utils.findRequiredViewAsType(source, R.id.img_loading, "field 'imgLoading'", ImageView.class);
    // The back icon has only a click binding and no field on the activity.
    view = Utils.findRequiredView(source, R.id.img_basic_bar_back, "method 'onViewClicked'");
    viewBack = view;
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
    BrowseHistoryActivity target = this.target;
    // A second unbind throws here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.imgReserveSearch = null;
    target.listviewHistory = null;
    target.gridViewRecommend = null;
    target.viewEmpty = null;
    target.txtNotice = null;
    target.viewLoading = null;
    target.imgLoading = null;

    // Detaching the listeners removes the views' references back to the activity through
    // onViewClicked.
    viewReserve.setOnClickListener(null);
    viewReserve = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
