/*
 * Binds MyShareCodeActivity's views and click handlers by id, following ButterKnife's _ViewBinding
 * naming convention. The constructor looks up each required view in source and assigns it to the
 * activity's public fields. It attaches a debouncing click listener to the five clickable views,
 * each forwarding to onViewClicked. It keeps those five views in its own fields so unbind can
 * detach the listeners later. unbind clears every field it set and may run only once.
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
import com.velrilia.app.ui.CircleImageView;

public class MyShareCodeActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind call is detected.
   */
  public MyShareCodeActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the other four view fields below
   * serve the same purpose.
   */
  public View txtShareMomentView;

  public View txtShareFriendView;

  public View txtSavePicView;

  public View txtNextView;

  public View imgBackView;

  @UiThread
  public MyShareCodeActivity_ViewBinding(final MyShareCodeActivity target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_basic_bar_title, "field 'txtTitle'", TextView.class);
    target.viewPreview = Utils.findRequiredView(source, R.id.view_preview, "field 'viewPreview'");
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rvPic'", RecyclerView.class);
    // The next button is looked up once, and the same View is stored in the activity field and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.txt_next, "field 'txtNext' and method 'onViewClicked'");
    target.txtNext = Utils.castView(view, R.id.txt_next, "field 'txtNext'", TextView.class);
    txtNextView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding the view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewCreate = Utils.findRequiredView(source, R.id.view_create, "field 'viewCreate'");
    target.viewResult = Utils.findRequiredView(source, R.id.view_result, "field 'viewResult'");
    target.imgResultPic = Utils.findRequiredViewAsType(source, R.id.img_result_pic, "field 'imgResultPic'", ImageView.class);
    target.imgResultCode = Utils.findRequiredViewAsType(source, R.id.img_result_code, "field 'imgResultCode'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.txt_share_friend, "field 'txtShareFriend' and method 'onViewClicked'");
    target.txtShareFriend = Utils.castView(view, R.id.txt_share_friend, "field 'txtShareFriend'", TextView.class);
    txtShareFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_share_moment, "field 'txtShareMoment' and method 'onViewClicked'");
    target.txtShareMoment = Utils.castView(view, R.id.txt_share_moment, "field 'txtShareMoment'", TextView.class);
    txtShareMomentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_save_pic, "field 'txtSavePic' and method 'onViewClicked'");
    target.txtSavePic = Utils.castView(view, R.id.txt_save_pic, "field 'txtSavePic'", TextView.class);
    txtSavePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mPosterLookLayout = Utils.findRequiredView(source, R.id.poster_look_layout, "field 'mPosterLookLayout'");
    target.KeepCodeTxt = Utils.findRequiredViewAsType(source, R.id.keep_code, "field 'KeepCodeTxt'", TextView.class);
    target.noLayoutResult = Utils.findRequiredView(source, R.id.no_poster_look_layout, "field 'noLayoutResult'");
    target.mNoImgResultCode = Utils.findRequiredViewAsType(source, R.id.img_no_result_code, "field 'mNoImgResultCode'", CircleImageView.class);
    target.mNoImgResultPic = Utils.findRequiredViewAsType(source, R.id.img_no_result_pic, "field 'mNoImgResultPic'", ImageView.class);
    // The back button has no activity field, only a method binding, so imgBackView is its only
    // reference.
    view = Utils.findRequiredView(source, R.id.img_basic_bar_back, "method 'onViewClicked'");
    imgBackView = view;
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
    MyShareCodeActivity target = this.target;
    // A second unbind throws instead of failing partway through with a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so even if the steps below fail, a later unbind call is still
    // rejected.
    this.target = null;

    target.txtTitle = null;
    target.viewPreview = null;
    target.rvPic = null;
    target.txtNext = null;
    target.viewCreate = null;
    target.viewResult = null;
    target.imgResultPic = null;
    target.imgResultCode = null;
    target.txtShareFriend = null;
    target.txtShareMoment = null;
    target.txtSavePic = null;
    target.mPosterLookLayout = null;
    target.KeepCodeTxt = null;
    target.noLayoutResult = null;
    target.mNoImgResultCode = null;
    target.mNoImgResultPic = null;

    // Removing the listeners drops the anonymous listeners' references to the activity, and the
    // view fields are then nulled.
    txtNextView.setOnClickListener(null);
    txtNextView = null;
    txtShareFriendView.setOnClickListener(null);
    txtShareFriendView = null;
    txtShareMomentView.setOnClickListener(null);
    txtShareMomentView = null;
    txtSavePicView.setOnClickListener(null);
    txtSavePicView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
