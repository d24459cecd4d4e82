/*
 * Binds the collect/history screen's back and search icons, its two tab labels and its ViewPager
 * into the activity's fields when it is created, and sets those fields back to null in unbind.
 */
package com.velrilia.app.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrilia.app.R;

public class CollectHistoryActivity_ViewBinding implements Unbinder {
  public CollectHistoryActivity target;

  @UiThread
  public CollectHistoryActivity_ViewBinding(CollectHistoryActivity target, View source) {
    this.target = target;

    // Each lookup uses ButterKnife's required-view helper, which throws if the id is missing from
    // the layout or the view is of another type. A layout change therefore fails at bind time
    // rather than later.
    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.img_basic_bar_back, "field 'mImgBack'", ImageView.class);
    target.imgReserveSearch = Utils.findRequiredViewAsType(source, R.id.img_basic_bar_reserve, "field 'imgReserveSearch'", ImageView.class);
    target.mCollectButton = Utils.findRequiredViewAsType(source, R.id.txt_collect, "field 'mCollectButton'", TextView.class);
    target.mHistoryButton = Utils.findRequiredViewAsType(source, R.id.txt_history, "field 'mHistoryButton'", TextView.class);
    target.mChViewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'mChViewPage'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectHistoryActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mImgBack = null;
    target.imgReserveSearch = null;
    target.mCollectButton = null;
    target.mHistoryButton = null;
    target.mChViewPage = null;
  }
}
