/*
 * Binds the two tab text views and the pager of RankingListActivity by id. It sets no click
 * listeners, because the activity attaches them itself in bindViews. unbind nulls the three fields
 * and may run only once.
 */
package com.velrilia.app.toMoney;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrilia.app.R;
import com.velrilia.app.ui.UnSlideViewPager;

public class RankingListActivity_ViewBinding implements Unbinder {
  public RankingListActivity target;

  @UiThread
  public RankingListActivity_ViewBinding(RankingListActivity target, View source) {
    this.target = target;

    target.mRegionalRankingsTxt = Utils.findRequiredViewAsType(source, R.id.regional_rankings_txt, "field 'mRegionalRankingsTxt'", TextView.class);
    target.mNationalRankingTxt = Utils.findRequiredViewAsType(source, R.id.national_ranking_txt, "field 'mNationalRankingTxt'", TextView.class);
    target.mUnSlideViewPager = Utils.findRequiredViewAsType(source, R.id.un_slide_viewPager, "field 'mUnSlideViewPager'", UnSlideViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingListActivity target = this.target;
    // A second unbind finds a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later call fails the check above.
    this.target = null;

    target.mRegionalRankingsTxt = null;
    target.mNationalRankingTxt = null;
    target.mUnSlideViewPager = null;
  }
}
