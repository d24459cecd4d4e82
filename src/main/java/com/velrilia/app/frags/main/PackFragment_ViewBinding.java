/*
 * Connects the nine view fields of PackFragment to the views of an inflated layout. The
 * constructor looks up each view by id under source and assigns it to the matching field of the
 * target. unbind sets those same fields back to null and drops this binding's reference to the
 * fragment, and it may run only once.
 */
package com.velrilia.app.frags.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.shape.view.ShapeTextView;
import com.velrilia.app.R;
import com.velrilia.app.ui.NoScrollGridView;

public class PackFragment_ViewBinding implements Unbinder {
  public PackFragment target;

  @UiThread
  public PackFragment_ViewBinding(PackFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or if the view is not of the
    // given class; the quoted field name appears in that error message.
    target.mPackHreadImg = Utils.findRequiredViewAsType(source, R.id.top_bg, "field 'mPackHreadImg'", ImageView.class);
    target.mPackBannerCard = Utils.findRequiredViewAsType(source, R.id.bottom_pic, "field 'mPackBannerCard'", ImageView.class);
    target.mPackListTitleImg = Utils.findRequiredViewAsType(source, R.id.list_title, "field 'mPackListTitleImg'", ImageView.class);
    target.rvPackList = Utils.findRequiredViewAsType(source, R.id.rv_pack_list, "field 'rvPackList'", RecyclerView.class);
    target.mPackGridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'mPackGridView'", NoScrollGridView.class);
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", FrameLayout.class);
    target.mNestedCotainer = Utils.findRequiredViewAsType(source, R.id.nested_container, "field 'mNestedCotainer'", NestedScrollView.class);
    target.mShareSuspensionButton = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'mShareSuspensionButton'", ShapeTextView.class);
    target.mShapeImmobilizationButton = Utils.findRequiredViewAsType(source, R.id.tv_immobilization, "field 'mShapeImmobilizationButton'", ShapeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PackFragment target = this.target;
    // A second call finds target already null and throws, so a binding can be unbound at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so any later call fails at the check above instead of
    // touching the fragment again.
    this.target = null;

    target.mPackHreadImg = null;
    target.mPackBannerCard = null;
    target.mPackListTitleImg = null;
    target.rvPackList = null;
    target.mPackGridView = null;
    target.layoutHeader = null;
    target.mNestedCotainer = null;
    target.mShareSuspensionButton = null;
    target.mShapeImmobilizationButton = null;
  }
}
