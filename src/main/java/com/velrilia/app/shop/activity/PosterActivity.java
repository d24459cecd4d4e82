/*
 * Builds a shareable poster for one product and lets the user save it or share it. The product
 * arrives through the static goodsInfo, which start() sets just before launching. initData fills
 * in the signed-in user's nickname and avatar, a code image loaded from a URL built from the user
 * id and item id, and the product picture and name, then picks one of three price layouts by goods
 * type. Each of the three action buttons records a shareType and passes a permission check.
 * saveOrShare then renders mSaveRoot to an image file and either announces it to the media scanner
 * or hands it to a WEIXIN or WEIXIN_CIRCLE share, either straight away or from
 * onPermissionsGranted.
 */
package com.velrilia.app.shop.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.velrilia.app.R;
import com.velrilia.app.BaseActivity;
import com.velrilia.app.shop.entity.GoodsinfoBean;
import com.velrilia.app.ui.CircleImageView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.config.AppConfig;
import app.util.DialogUtils;
import app.util.ImageFileUtils;
import app.util.ImageLoaderHelper;
import app.util.LocationUtils;
import app.util.ShareUtil;
import app.util.StringUtils;
import app.util.UserManager;
import app.util.ViewShotUtils;

import java.io.File;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class PosterActivity extends BaseActivity {
    @BindView(R.id.img_basic_bar_back)
    public ImageView mBack;
    @BindView(R.id.txt_basic_bar_title)
    public TextView mTitleBarTxt;
    @BindView(R.id.ttSacePic)
    public View mTtSacePic;
    @BindView(R.id.savaRoot)
    public View mSaveRoot;
    @BindView(R.id.TxtShareMomemt)
    public View TxtShareMomemt;
    @BindView(R.id.shareFriend)
    public View mShareFriend;


    @BindView(R.id.poster_goods_tag)
    public TextView mPosterGoodsTag;
    @BindView(R.id.poster_cg)
    public TextView mPosterCg;
    @BindView(R.id.poster_goods_img)
    public ImageView mPosterGoodsImg;
    @BindView(R.id.poster_xcx_img)
    public CircleImageView mPosterXcxImg;
    @BindView(R.id.poster_hread_img)
    public CircleImageView mPosterHreadImg;
    @BindView(R.id.poster_hread_name)
    public TextView mPosterHreadName;

    @BindView(R.id.poster_txt_price)
    public TextView mPosterTxtPrice;
    @BindView(R.id.poster_cg_pirce)
    public TextView mPosterCgPirce;
    @BindView(R.id.poster_img_tag)
    public ImageView mPosterImgTag;
    /**
     * Static, so it passes the product from start() to initData without intent extras; it stays
     * set after this screen closes until the next start() call, and every render method and
     * getDisplayPrice assume it is non-null.
     */
    public static GoodsinfoBean goodsInfo;

    //1:下载图片 2:分享微信 3:分享朋友圈
    public int shareType = 0;

    /**
     * The action is stored before the permission request because a grant arrives later in
     * onPermissionsGranted, which reaches saveOrShare with only shareType left to say what to do.
     */
    private void onSaveClick(View view) {
        shareType = 1;
        requestPermissionThenSave();
    }

    private void onWeixinClick(View view) {
        shareType = 2;
        requestPermissionThenSave();
    }

    private void onWeixinCircleClick(View view) {
        shareType = 3;
        requestPermissionThenSave();
    }

    /**
     * A null context is ignored silently, and in that case goodsInfo keeps its previous value.
     */
    public static void start(Context context, GoodsinfoBean goodsInfoBean) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, PosterActivity.class);
        goodsInfo = goodsInfoBean;
        context.startActivity(intent);
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * When permission is missing, this only asks for it and returns; saving resumes in
     * onPermissionsGranted, while a denial just logs, so nothing is saved or shared.
     */
    public final void requestPermissionThenSave() {
        if (!LocationUtils.hasPermission(this)) {
            LocationUtils.requestPermission(this);
            return;
        }
        saveOrShare();
    }

    /**
     * Needs the bound view fields to be non-null, which is why bindViews calls it after the
     * superclass call.
     */
    public final void bindClickListeners() {
        mBack.setOnClickListener(this::onBackClick);
        mTtSacePic.setOnClickListener(this::onSaveClick);

        mShareFriend.setOnClickListener(this::onWeixinClick);
        TxtShareMomemt.setOnClickListener(this::onWeixinCircleClick);

    }

    public final void saveOrShare() {
        // A null file means the snapshot failed, and this ends in the failure toast whatever
        // shareType holds.
        File file = ViewShotUtils.saveViewAsImage(mSaveRoot);
        if (file != null) {
            if (shareType == 1) {
                // The scan broadcast lets gallery apps find the new file without waiting for a
                // full media rescan.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file.getPath()))));
                DialogUtils.showToastText(this, "分享图片保存至：\n" + ImageFileUtils.getCameraDirectory());
            } else if (shareType == 2) {
                ShareUtil.getInstance(this).shareImageFile(SHARE_MEDIA.WEIXIN, file);
            } else if (shareType == 3) {
                ShareUtil.getInstance(this).shareImageFile(SHARE_MEDIA.WEIXIN_CIRCLE, file);
            }
        } else {
            DialogUtils.showToastText(this, "生成图片失败");
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Log.e("TAG", "onPermissionsDenied: ");
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Resumes the action whose shareType was set by the click that triggered the permission
        // request.
        saveOrShare();
    }

    @Override
    public void initData() {
        super.initData();
        // The nickname and icon are applied only when non-empty, so an empty value leaves the
        // layout's own text and avatar.
        String nickName = UserManager.getInstance().getUserModel().getUserDetail().getNickname();
        String icon = UserManager.getInstance().getUserModel().getUserDetail().getIcon();
        if (StringUtils.isNotEmpty(nickName))
            this.mPosterHreadName.setText(nickName);
        if (StringUtils.isNotEmpty(icon))
            ImageLoaderHelper.loadImageCrossFade(this.mPosterHreadImg, icon, R.drawable.default_header);

        // setFlags replaces the whole flag set, so the paint keeps only strike-through and
        // anti-aliasing.
        this.mPosterCgPirce.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//在原值上画线
        // With no product, the goods image, name, code and price views keep their layout defaults.
        if (goodsInfo != null) {
            //小程序码
            String url = AppConfig.customHost + "wechatapi/qrcodeByItemId2?pid=" + UserManager.getInstance().getUserModel().getUid()
                    + "&item_id=" + goodsInfo.getItem_id() + "&source=agp";
            ImageLoaderHelper.loadImage(mPosterXcxImg, url, 0);
            //商品图片
            ImageLoaderHelper.loadImageCrossFade(mPosterGoodsImg, goodsInfo.getPics().get(0), 0);

            mPosterGoodsTag.setText(goodsInfo.getItem_name());

            // Types 1 and 5 share the discount layout, type 2 uses the simple layout, and every
            // other type falls through to the default layout.
            if (goodsInfo.getGoodsType() == 1 || goodsInfo.getGoodsType() == 5) {
                renderDiscountPriceOne();
            } else if (goodsInfo.getGoodsType() == 2) {
                renderSimplePrice();
            } else {
                renderDefaultPrice();
            }
        }
    }

    @Override
    public void bindViews() {
        super.bindViews();
        mTitleBarTxt.setText("分享海报");
        bindClickListeners();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_poster;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the share API held for this activity, so a share started here does not keep it
        // alive after the screen is destroyed.
        UMShareAPI.get(this).release();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions turns the raw result into a call to onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
    /**
     * The activity price wins only when both the activity time and the activity price are
     * positive. For example, with time 100, activity price 80 and price 100 the result is 80; with
     * time 0 the result is 100.
     */
    public final int getDisplayPrice() {
        if (getActivityTime() > 0) {
            return goodsInfo.getActivity_price() > 0 ? goodsInfo.getActivity_price() : goodsInfo.getPrice();
        }
        return goodsInfo.getPrice();
    }

    /**
     * 拿到活动时间
     */
    public final long getActivityTime() {
        // Zero and negative times both come out as 0, so callers only need to test for a value
        // greater than zero.
        if (goodsInfo.getXiangchatime() > 0) {
            return goodsInfo.getXiangchatime();
        }
        return 0;
    }
    /**
     * The struck-through price is start_price when it is positive and price otherwise, while the
     * main price is getDisplayPrice in both cases; visibility is never changed here, so the
     * layout's defaults apply.
     */
    public final void renderSimplePrice() {
        if (goodsInfo.getStart_price() > 0) {
            DialogUtils.setPriceText(mPosterCgPirce, StringUtils.formatPrice(goodsInfo.getStart_price()), 12, true, false);
            DialogUtils.setPriceText(mPosterTxtPrice, StringUtils.formatPrice(getDisplayPrice()), 24, true, true);
        } else {
            //展示划线价
            DialogUtils.setPriceText(mPosterCgPirce, StringUtils.formatPrice(goodsInfo.getPrice()), 12, true, false);
            DialogUtils.setPriceText(mPosterTxtPrice, StringUtils.formatPrice(getDisplayPrice()), 24, true, true);
        }
        mPosterImgTag.setImageResource(R.drawable.label_normal);
    }

    /**
     * The struck price is start_price when positive, else price; the main price is discount_price
     * when positive. Without a discount, the struck price, mPosterCg and the tag are hidden.
     * Example: start 0, price 1000, discount 800 gives 1000 struck, 800 main, and the sale tag.
     */
    public final void renderDiscountPriceOne() {
        if (goodsInfo.getStart_price() > 0) {
            if (goodsInfo.getDiscount_price() > 0) {
                this.mPosterCgPirce.setVisibility(View.VISIBLE);
                this.mPosterCg.setVisibility(View.VISIBLE);
                this.mPosterImgTag.setVisibility(View.VISIBLE);
                mPosterImgTag.setImageResource(R.drawable.label_sale);
                DialogUtils.setPriceText(mPosterCgPirce, StringUtils.formatPrice(goodsInfo.getStart_price()), 12, true, true);
                DialogUtils.setPriceText(mPosterTxtPrice, StringUtils.formatPrice(goodsInfo.getDiscount_price()), 24, true, true);
            } else {
                DialogUtils.setPriceText(mPosterTxtPrice, StringUtils.formatPrice(goodsInfo.getStart_price()), 24, true, true);
                this.mPosterCgPirce.setVisibility(View.GONE);
                this.mPosterCg.setVisibility(View.GONE);
                mPosterImgTag.setVisibility(View.GONE);
            }
        } else {
            // The struck text is set before the discount check, so it is already filled in even on
            // the branch that then hides it.
            DialogUtils.setPriceText(mPosterCgPirce, StringUtils.formatPrice(goodsInfo.getPrice()), 12, true, true);
            if (goodsInfo.getDiscount_price() > 0) {
                this.mPosterCgPirce.setVisibility(View.VISIBLE);
                this.mPosterCg.setVisibility(View.VISIBLE);
                this.mPosterImgTag.setVisibility(View.VISIBLE);
                mPosterImgTag.setImageResource(R.drawable.label_sale);
                DialogUtils.setPriceText(mPosterTxtPrice, StringUtils.formatPrice(goodsInfo.getDiscount_price()), 24, true, true);
            } else {
                DialogUtils.setPriceText(mPosterTxtPrice, StringUtils.formatPrice(goodsInfo.getPrice()), 24, true, true);
                this.mPosterCgPirce.setVisibility(View.GONE);
                this.mPosterCg.setVisibility(View.GONE);
                mPosterImgTag.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Unlike renderDiscountPriceOne, the start-plus-discount branch changes no visibility and no
     * tag image, and the struck price passes false as the last flag.
     */
    public final void renderDefaultPrice() {
        if (goodsInfo.getStart_price() > 0) {
            if (goodsInfo.getDiscount_price() > 0) {
                DialogUtils.setPriceText(mPosterCgPirce, StringUtils.formatPrice(goodsInfo.getStart_price()), 12, true, false);
                DialogUtils.setPriceText(mPosterTxtPrice, StringUtils.formatPrice(goodsInfo.getDiscount_price()), 24, true, true);
            } else {
                DialogUtils.setPriceText(mPosterTxtPrice, StringUtils.formatPrice(goodsInfo.getStart_price()), 24, true, true);
                this.mPosterCgPirce.setVisibility(View.GONE);
                this.mPosterCg.setVisibility(View.GONE);
                mPosterImgTag.setVisibility(View.GONE);
            }
        } else {
            if (goodsInfo.getDiscount_price() > 0) {
                this.mPosterCgPirce.setVisibility(View.VISIBLE);
                this.mPosterCg.setVisibility(View.VISIBLE);
                this.mPosterImgTag.setVisibility(View.VISIBLE);
                mPosterImgTag.setImageResource(R.drawable.label_sale);
                DialogUtils.setPriceText(mPosterCgPirce, StringUtils.formatPrice(goodsInfo.getPrice()), 12, true, false);
                DialogUtils.setPriceText(mPosterTxtPrice, StringUtils.formatPrice(goodsInfo.getDiscount_price()), 24, true, true);
            } else {
                DialogUtils.setPriceText(mPosterTxtPrice, StringUtils.formatPrice(goodsInfo.getPrice()), 24, true, true);
                this.mPosterCgPirce.setVisibility(View.GONE);
                this.mPosterCg.setVisibility(View.GONE);
                mPosterImgTag.setVisibility(View.GONE);
            }
        }
    }
}
