/*
 * Connects YhFragment's annotated view fields to views found by id inside the given root, and
 * later clears them. The constructor looks up each view once, casting it where the field has a
 * specific type. unbind drops the target reference and then nulls every field, so the fragment
 * holds no views after it runs.
 */
package com.velrilia.app.frags.main;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.shape.view.ShapeTextView;
import com.velrilia.app.R;
import com.superluo.textbannerlibrary.TextBannerView;
import com.youth.banner.Banner;

public class YhFragment_ViewBinding implements Unbinder {
  public YhFragment target;

  @UiThread
  public YhFragment_ViewBinding(YhFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type fails with an exception
    // that names the field.
    target.txtBbr = Utils.findRequiredViewAsType(source, R.id.txt_bbr, "field 'txtBbr'", ShapeTextView.class);
    target.imgToissue = Utils.findRequiredView(source, R.id.img_toissue, "field 'imgToissue'");
    target.textBannerView = Utils.findRequiredViewAsType(source, R.id.textBannerView, "field 'textBannerView'", TextBannerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.mRvbarterGoods = Utils.findRequiredViewAsType(source, R.id.mRvbarterGoods, "field 'mRvbarterGoods'", RecyclerView.class);
    target.layoutMarquee = Utils.findRequiredView(source, R.id.layout_marquee, "field 'layoutMarquee'");
    target.hreadGridView = Utils.findRequiredViewAsType(source, R.id.header_giview_la, "field 'hreadGridView'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.tuijian = Utils.findRequiredView(source, R.id.tuijian, "field 'tuijian'");
    target.rootHome = Utils.findRequiredView(source, R.id.root_home, "field 'rootHome'");
    target.rootNoHome = Utils.findRequiredView(source, R.id.root_no_home, "field 'rootNoHome'");
    target.layoutMin = Utils.findRequiredView(source, R.id.layout_min, "field 'layoutMin'");
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YhFragment target = this.target;
    // A second unbind throws because the target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call hits the check above.
    this.target = null;

    target.txtBbr = null;
    target.imgToissue = null;
    target.textBannerView = null;
    target.banner = null;
    target.mRvbarterGoods = null;
    target.layoutMarquee = null;
    target.hreadGridView = null;
    target.scrollView = null;
    target.tuijian = null;
    target.rootHome = null;
    target.rootNoHome = null;
    target.layoutMin = null;
    target.img = null;
  }
}
