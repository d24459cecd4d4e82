/*
 * Binds PosterActivity's views for ButterKnife. The constructor looks up each view by id under
 * source and writes it straight into the activity's public fields, which is why those fields
 * cannot be private. unbind nulls every one of those fields and drops the target, so a second
 * unbind throws.
 */
package com.velrilia.app.shop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrilia.app.R;
import com.velrilia.app.ui.CircleImageView;

public class PosterActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, and that null is what marks this binding as already cleared.
     */
    public PosterActivity target;

    @UiThread
    public PosterActivity_ViewBinding(PosterActivity target, View source) {
        this.target = target;

        // A required lookup fails if the id is missing under source; the quoted field name is used
        // in that error, and the typed variants also check the view's class.
        target.mBack = Utils.findRequiredViewAsType(source, R.id.img_basic_bar_back, "field 'mBack'", ImageView.class);
        target.mTitleBarTxt = Utils.findRequiredViewAsType(source, R.id.txt_basic_bar_title, "field 'mTitleBarTxt'", TextView.class);
        target.mTtSacePic = Utils.findRequiredView(source, R.id.ttSacePic, "field 'mTtSacePic'");
        target.mSaveRoot = Utils.findRequiredView(source, R.id.savaRoot, "field 'mSaveRoot'");
        target.TxtShareMomemt = Utils.findRequiredView(source, R.id.TxtShareMomemt, "field 'TxtShareMomemt'");
        target.mShareFriend = Utils.findRequiredView(source, R.id.shareFriend, "field 'mShareFriend'");
        target.mPosterGoodsTag = Utils.findRequiredViewAsType(source, R.id.poster_goods_tag, "field 'mPosterGoodsTag'", TextView.class);
        target.mPosterCg = Utils.findRequiredViewAsType(source, R.id.poster_cg, "field 'mPosterCg'", TextView.class);
        target.mPosterGoodsImg = Utils.findRequiredViewAsType(source, R.id.poster_goods_img, "field 'mPosterGoodsImg'", ImageView.class);
        target.mPosterXcxImg = Utils.findRequiredViewAsType(source, R.id.poster_xcx_img, "field 'mPosterXcxImg'", CircleImageView.class);
        target.mPosterHreadImg = Utils.findRequiredViewAsType(source, R.id.poster_hread_img, "field 'mPosterHreadImg'", CircleImageView.class);
        target.mPosterHreadName = Utils.findRequiredViewAsType(source, R.id.poster_hread_name, "field 'mPosterHreadName'", TextView.class);
        target.mPosterTxtPrice = Utils.findRequiredViewAsType(source, R.id.poster_txt_price, "field 'mPosterTxtPrice'", TextView.class);
        target.mPosterCgPirce = Utils.findRequiredViewAsType(source, R.id.poster_cg_pirce, "field 'mPosterCgPirce'", TextView.class);
        target.mPosterImgTag = Utils.findRequiredViewAsType(source, R.id.poster_img_tag, "field 'mPosterImgTag'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PosterActivity target = this.target;
        // Clearing target before nulling the fields makes a repeated unbind fail fast instead of
        // touching the activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBack = null;
        target.mTitleBarTxt = null;
        target.mTtSacePic = null;
        target.mSaveRoot = null;
        target.TxtShareMomemt = null;
        target.mShareFriend = null;
        target.mPosterGoodsTag = null;
        target.mPosterCg = null;
        target.mPosterGoodsImg = null;
        target.mPosterXcxImg = null;
        target.mPosterHreadImg = null;
        target.mPosterHreadName = null;
        target.mPosterTxtPrice = null;
        target.mPosterCgPirce = null;
        target.mPosterImgTag = null;
    }
}
