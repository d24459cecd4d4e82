/*
 * Connects CommentDetailActivity's annotated fields to views found under the given root. It routes
 * clicks on the like count, the reply count and the back button to onViewClicked. The constructor
 * looks up each required view, casting it where the field has a specific type, and keeps the three
 * clicked views so unbind can detach their listeners. unbind clears the target's fields and those
 * listeners; it can run once, and a second call throws.
 */
package com.velrilia.app.shop.activity;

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

public class CommentDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null here marks the binding as already cleared.
   */
  public CommentDetailActivity target;

  /**
   * These three fields hold the clicked views, kept only so unbind can remove their listeners.
   */
  public View view2131364040;

  public View view2131363778;

  public View view2131362462;

  @UiThread
  public CommentDetailActivity_ViewBinding(final CommentDetailActivity target, View source) {
    this.target = target;

    View view;
    // A lookup fails at bind time if the id is missing from the layout, and the quoted field name
    // goes into the error message.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_basic_bar_title, "field 'txtTitle'", TextView.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_comment_logo, "field 'imgAvatar'", ImageView.class);
    target.txtUsername = Utils.findRequiredViewAsType(source, R.id.txt_comment_name, "field 'txtUsername'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_goods_birth, "field 'txtTime'", TextView.class);
    target.txtSpecs = Utils.findRequiredViewAsType(source, R.id.txt_goods_size, "field 'txtSpecs'", TextView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_my_goods_comment, "field 'txtContent'", TextView.class);
    target.gvPics = Utils.findRequiredViewAsType(source, R.id.gv_picture, "field 'gvPics'", NoScrollGridView.class);
    // The like count is both a field and a click target, so it is looked up once, cast for the
    // field and given a listener.
    view = Utils.findRequiredView(source, R.id.txt_like, "field 'txtSupportNum' and method 'onViewClicked'");
    target.txtSupportNum = Utils.castView(view, R.id.txt_like, "field 'txtSupportNum'", TextView.class);
    view2131364040 = view;
    // The debouncing listener ignores clicks that follow each other very quickly, so a fast double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_comment, "field 'txtCommentNum' and method 'onViewClicked'");
    target.txtCommentNum = Utils.castView(view, R.id.txt_comment, "field 'txtCommentNum'", TextView.class);
    view2131363778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.txtAllComment = Utils.findRequiredViewAsType(source, R.id.txt_all_comment, "field 'txtAllComment'", TextView.class);
    target.rvSubComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvSubComment'", RecyclerView.class);
    // The back button has no field and is bound only for its click.
    view = Utils.findRequiredView(source, R.id.img_basic_bar_back, "method 'onViewClicked'");
    view2131362462 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentDetailActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.imgAvatar = null;
    target.txtUsername = null;
    target.txtTime = null;
    target.txtSpecs = null;
    target.txtContent = null;
    target.gvPics = null;
    target.txtSupportNum = null;
    target.txtCommentNum = null;
    target.txtAllComment = null;
    target.rvSubComment = null;

    // Removing each listener drops the anonymous class that captured target, so the view no longer
    // reaches the activity.
    view2131364040.setOnClickListener(null);
    view2131364040 = null;
    view2131363778.setOnClickListener(null);
    view2131363778 = null;
    view2131362462.setOnClickListener(null);
    view2131362462 = null;
  }
}
