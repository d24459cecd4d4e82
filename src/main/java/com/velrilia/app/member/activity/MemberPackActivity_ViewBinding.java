/*
 * Assigns MemberPackActivity's view fields from the inflated layout and sends taps on six views to
 * onViewClicked. The constructor looks up each required view, casts it where a field receives it,
 * and keeps each tappable view so unbind can detach its listener. unbind clears the activity's
 * fields and those listeners, and throws if it is called a second time.
 */
package com.velrilia.app.member.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.velrilia.app.ui.NoScrollGridView;

public class MemberPackActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared.
   */
  public MemberPackActivity target;

  /**
   * These view references exist only so that unbind can remove their click listeners.
   */
  public View viewHeaderImg;

  public View viewBannerCard;

  public View viewListTitleImg;

  public View viewShareSuspension;

  public View viewImmobilization;

  /**
   * The back button is looked up only for its tap, and no activity field receives it.
   */
  public View viewBack;

  /**
   * findRequiredView throws when an id is missing from source, so a layout lacking any of these
   * views fails here, during binding.
   */
  @UiThread
  public MemberPackActivity_ViewBinding(final MemberPackActivity target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_basic_bar_title, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.new_header_img, "field 'mPackHreadImg' and method 'onViewClicked'");
    target.mPackHreadImg = Utils.castView(view, R.id.new_header_img, "field 'mPackHreadImg'", ImageView.class);
    viewHeaderImg = view;
    // The debouncing listener ignores a tap that arrives right after the previous one, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_pack_banner_card, "field 'mPackBannerCard' and method 'onViewClicked'");
    target.mPackBannerCard = Utils.castView(view, R.id.new_pack_banner_card, "field 'mPackBannerCard'", ImageView.class);
    viewBannerCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_pack_list_title_img, "field 'mPackListTitleImg' and method 'onViewClicked'");
    target.mPackListTitleImg = Utils.castView(view, R.id.new_pack_list_title_img, "field 'mPackListTitleImg'", ImageView.class);
    viewListTitleImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no tap handler are looked up and cast in one step.
    target.rvPackList = Utils.findRequiredViewAsType(source, R.id.new_pack_list, "field 'rvPackList'", RecyclerView.class);
    target.mPackGridView = Utils.findRequiredViewAsType(source, R.id.new_pack_grid_view, "field 'mPackGridView'", NoScrollGridView.class);
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.new_header_view, "field 'layoutHeader'", FrameLayout.class);
    target.mNestedCotainer = Utils.findRequiredViewAsType(source, R.id.new_nested_container, "field 'mNestedCotainer'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.new_shape_share_suspension, "field 'mShareSuspensionButton' and method 'onViewClicked'");
    target.mShareSuspensionButton = Utils.castView(view, R.id.new_shape_share_suspension, "field 'mShareSuspensionButton'", ShapeTextView.class);
    viewShareSuspension = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_shape_immobilization, "field 'mShapeImmobilizationButton' and method 'onViewClicked'");
    target.mShapeImmobilizationButton = Utils.castView(view, R.id.new_shape_immobilization, "field 'mShapeImmobilizationButton'", ShapeTextView.class);
    viewImmobilization = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the listener is attached here, since the activity has no field for this view.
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
    MemberPackActivity target = this.target;
    // Reading target into a local and nulling the field first makes a second call fail fast with
    // this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to the views.
    target.txtTitle = null;
    target.mPackHreadImg = null;
    target.mPackBannerCard = null;
    target.mPackListTitleImg = null;
    target.rvPackList = null;
    target.mPackGridView = null;
    target.layoutHeader = null;
    target.mNestedCotainer = null;
    target.mShareSuspensionButton = null;
    target.mShapeImmobilizationButton = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the activity.
    viewHeaderImg.setOnClickListener(null);
    viewHeaderImg = null;
    viewBannerCard.setOnClickListener(null);
    viewBannerCard = null;
    viewListTitleImg.setOnClickListener(null);
    viewListTitleImg = null;
    viewShareSuspension.setOnClickListener(null);
    viewShareSuspension = null;
    viewImmobilization.setOnClickListener(null);
    viewImmobilization = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
