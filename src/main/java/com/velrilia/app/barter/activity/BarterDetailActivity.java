/*
 * Fetches one listing by the item_id extra in initData, keeps it in detail, and fills every view
 * from it in showDetail. The views are @BindView fields, and bindViews already uses them, so they
 * are bound by the time it runs. Later actions all go through onViewClicked, which compares the
 * clicked view with those fields or ids and hands each one to a helper. count, addressId and
 * agreed are the order state these helpers share, and placeOrder reads it. Actions that need
 * detail check it first, because detail stays null until the detail request succeeds.
 */
package com.velrilia.app.barter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.suke.widget.SwitchButton;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.velrilia.app.BaseActivity;
import com.velrilia.app.R;
import com.velrilia.app.barter.adapter.BarterGoodsDetailBannerAdapter;
import com.velrilia.app.barter.entity.DetailEntity;
import com.velrilia.app.dialog.ShareDialog;
import com.velrilia.app.login.activity.LoginActivity;
import com.velrilia.app.mine.activity.AddrManagementActivity;
import com.velrilia.app.mine.entity.AddrItemEntity;
import com.velrilia.app.ui.AutoSplitTextView;
import com.velrilia.app.ui.CircleImageView;
import com.velrilia.app.ui.NoScrollListView;

import app.barter.adapter.SpecAdapter;
import app.config.json.JsonUtil;
import app.net.ApiClient;
import app.net.ResponseCallback;
import app.util.AppConfig;
import app.util.CustomerServiceHelper;
import app.util.DialogUtils;
import app.util.ImageLoaderHelper;
import app.util.UserManager;
import app.util.JsonUtils;
import app.util.ShareUtil;
import app.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * One barter listing from exchange/detail: its pictures, title, price, shop, specs and description;
 * the shop button opens the shop, the favourite button adds it to the favourites, the service button
 * opens the customer-service chat, the share button the share panel; − and + choose the count, the
 * address views pick the address, and the buy and barter buttons place the barter order.
 */
public class BarterDetailActivity extends BaseActivity {
    @BindView(R.id.view_top_title)
    public View viewTopTitle;
    @BindView(R.id.btn_back)
    public ImageView btnBack;
    @BindView(R.id.txt_bar_title)
    public TextView txtBarTitle;
    @BindView(R.id.img_vb_agreement)
    public ImageView imgVbAgreement;
    @BindView(R.id.view_pay_root)
    public View viewPayRoot;
    @BindView(R.id.view_barter_root)
    public View viewBarterRoot;
    @BindView(R.id.img_favorite)
    public ImageView imgFavorite;
    @BindView(R.id.scroll_detail)
    public NestedScrollView scrollDetail;
    @BindView(R.id.txt_shop_name)
    public TextView txtShopName;
    @BindView(R.id.banner)
    public RecyclerView banner;
    @BindView(R.id.yxy_mb_org_price)
    public TextView yxyMbOrgPrice;
    @BindView(R.id.txt_banner_indicate)
    public TextView txtBannerIndicate;
    @BindView(R.id.txt_goods_title)
    public AutoSplitTextView txtGoodsTitle;
    @BindView(R.id.btn_barter_shop)
    public View btnBarterShop;
    @BindView(R.id.mRvList_img_detail)
    public RecyclerView mRvListImgDetail;
    @BindView(R.id.mRvList_img_detail_menDian)
    public RecyclerView mRvListImgDetailMenDian;
    @BindView(R.id.btn_buy)
    public View btnBuy;
    @BindView(R.id.no_scroll_list_view)
    public NoScrollListView noScrollListView;
    @BindView(R.id.btn_favorite)
    public View btnFavorite;
    @BindView(R.id.btn_share)
    public View btnShare;
    @BindView(R.id.btn_service)
    public View btnService;
    @BindView(R.id.ed_vb_swap)
    public EditText edVbSwap;
    @BindView(R.id.ed_vb_msg)
    public EditText edVbMsg;
    @BindView(R.id.txt_details)
    public TextView txtDetails;
    @BindView(R.id.txt_vb_pirce)
    public TextView txtVbPirce;
    @BindView(R.id.txt_vb_num)
    public TextView txtVbNum;
    @BindView(R.id.txt_vb_address)
    public TextView txtVbAddress;
    @BindView(R.id.vb_title)
    public TextView vbTitle;
    @BindView(R.id.txt_vp_price)
    public TextView txtVpPrice;
    @BindView(R.id.vb_img)
    public ImageView vbImg;
    @BindView(R.id.view_addr_show)
    public View viewAddrShow;
    @BindView(R.id.view_addr_hide)
    public View viewAddrHide;
    @BindView(R.id.buy_view_addr_show)
    public View buyViewAddrShow;
    @BindView(R.id.buy_view_addr_hide)
    public View buyViewAddrHide;
    @BindView(R.id.ed_ss_count)
    public TextView editSSCount;
    @BindView(R.id.txt_buy_state)
    public TextView txtBuyState;
    @BindView(R.id.mLogo)
    public CircleImageView mLogo;
    @BindView(R.id.btn_yhd)
    public View btnYhd;
    @BindView(R.id.bt_bili)
    public TextView btBili;
    @BindView(R.id.view_yhd_barter)
    public View viewYhdBarter;
    @BindView(R.id.img_buy_vb)
    public ImageView imgBuyVb;
    @BindView(R.id.txt_buy_vb_title)
    public TextView txtBuyVbTitle;
    @BindView(R.id.txt_buy_vb_price)
    public TextView txtBuyVbPrice;
    @BindView(R.id.txt_ss_yunfei)
    public TextView txtSsYunfei;
    @BindView(R.id.switch_button)
    public SwitchButton switchButton;
    @BindView(R.id.txt_ss_dikou_price)
    public TextView txtSsDikouPrice;
    @BindView(R.id.txt_ky_ss_price)
    public TextView txtKySsPrice;
    @BindView(R.id.txt_vb_pay_price)
    public TextView txtVbPayPrice;
    @BindView(R.id.layout_buy_num)
    public View layoutBuyNum;
    @BindView(R.id.layout_men_dian)
    public View layoutMenDian;

    /**
     * The id from the intent, sent with the detail, favourite and order requests.
     */
    public String itemId;
    /**
     * Null until the detail request succeeds. showDetail, showCount and sharePicture read it
     * without a null check.
     */
    public DetailEntity detail;
    /** The chosen count, between 1 and the goods' stock. */
    public int count = 1;
    /**
     * 0 means no address has been picked yet, and placeOrder then leaves address_id out.
     */
    public long addressId;
    /**
     * Flipped by toggleAgreement, which also swaps the checkbox image.
     */
    public boolean agreed;

    public static void launch(Context context, String itemId) {
        if (context == null) return;
        Intent intent = new Intent(context, BarterDetailActivity.class);
        intent.putExtra("item_id", itemId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_barter_detail;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        itemId = getIntent().getStringExtra("item_id");
        txtBarTitle.setText("商品详情");
        // The agreement box starts unchecked, matching agreed = false.
        imgVbAgreement.setImageResource(R.mipmap.chk_uncheck);
    }

    @Override
    public void initData() {
        super.initData();
        ApiClient.getInstance().apiService.getExchangeDetail(itemId, "").enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String result) {
                try {
                    // A non-ok status, a parse error and a failed call all leave detail null and
                    // the views as laid out.
                    if (!JsonUtils.isStatusOk(result)) return;
                    detail = JsonUtil.fromJson(new JSONObject(result).getString("data"), DetailEntity.class);
                    showDetail();
                } catch (Exception e) {
                }
            }

            @Override
            public void OnFailed(int code, String message) {
            }
        });
    }

    public final void showDetail() {
        txtGoodsTitle.setText(detail.getItem_name());
        txtShopName.setText(detail.getShop_name());
        txtVbPirce.setText(StringUtils.formatPrice(detail.getPrice()));
        txtDetails.setText(detail.getIntro());
        ImageLoaderHelper.loadImage(mLogo, detail.getLogo_url(), R.mipmap.default_avatar);
        // Picture views are filled only when the listing has at least one picture: the first
        // picture becomes the summary image and the counter starts at 1, for example "1/5" for
        // five pictures.
        if (detail.getItem_pics() != null && !detail.getItem_pics().isEmpty()) {
            ImageLoaderHelper.loadImage(vbImg, detail.getItem_pics().get(0), R.drawable.ic_store_default);
            txtBannerIndicate.setText("1/" + detail.getItem_pics().size());
            // The banner scrolls sideways through the same picture list that the detail list below
            // shows vertically.
            BarterGoodsDetailBannerAdapter bannerAdapter = new BarterGoodsDetailBannerAdapter();
            bannerAdapter.context = this;
            bannerAdapter.urls = detail.getItem_pics();
            banner.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            banner.setAdapter(bannerAdapter);
        }
        // An is_fav value of 1 marks the favourite icon as selected; any other value leaves it
        // unselected.
        imgFavorite.setSelected(detail.getIs_fav() == 1);
        if (detail.getSpeclist() != null) {
            SpecAdapter specAdapter = new SpecAdapter(this);
            noScrollListView.setAdapter(specAdapter);
            specAdapter.setItems(detail.getSpeclist());
        }
        // Both lists reuse the banner adapter with a vertical layout. A null list leaves that
        // RecyclerView without an adapter.
        showPictures(mRvListImgDetail, detail.getItem_pics());
        showPictures(mRvListImgDetailMenDian, detail.getLocal_intro());
        layoutMenDian.setVisibility(detail.getLocal_intro() == null || detail.getLocal_intro().isEmpty() ? View.GONE : View.VISIBLE);
        vbTitle.setText(detail.getItem_name());
        txtBuyVbTitle.setText(detail.getItem_name());
        txtBuyVbPrice.setText(StringUtils.formatPrice(detail.getPrice()));
        txtVpPrice.setText(StringUtils.formatPrice(detail.getPrice()));
        if (detail.getItem_pics() != null && !detail.getItem_pics().isEmpty()) {
            ImageLoaderHelper.loadImage(imgBuyVb, detail.getItem_pics().get(0), R.drawable.ic_store_default);
        }
        // Called last, so the count is clamped to this listing's stock and the total is shown.
        showCount();
    }

    /** The pictures, one under another. */
    public final void showPictures(RecyclerView list, List<String> urls) {
        if (urls == null) return;
        BarterGoodsDetailBannerAdapter adapter = new BarterGoodsDetailBannerAdapter();
        adapter.context = this;
        adapter.urls = urls;
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    /** The count (kept between 1 and the stock) and the total it comes to. */
    public final void showCount() {
        // Clamps first to the stock and then to at least 1. With stock 3, a count of 5 becomes 3
        // and a count of 0 becomes 1. A stock of 0 still gives 1, because the max is applied last.
        count = Math.max(1, Math.min(count, detail.getNum()));
        txtVbNum.setText(String.valueOf(count));
        editSSCount.setText(String.valueOf(count));
        // The total is price times count, formatted by StringUtils.formatPrice. The same count
        // appears in both count views.
        txtVbPayPrice.setText(StringUtils.formatPrice(detail.getPrice() * count));
    }

    public final void toggleAgreement() {
        agreed = !agreed;
        imgVbAgreement.setImageResource(agreed ? R.mipmap.chk_checked : R.mipmap.chk_uncheck);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code onViewClicked passes to
        // AddrManagementActivity.launchForPickResult. A cancelled pick changes nothing.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            // The picked address arrives in the extra_addr_info extra, and its id is kept for
            // placeOrder.
            AddrItemEntity addr = (AddrItemEntity) data.getExtras().get("extra_addr_info");
            addressId = addr.getAddress_id();
            viewAddrShow.setVisibility(View.VISIBLE);
            viewAddrHide.setVisibility(View.GONE);
            // Name and masked phone form the first line, and the address parts run together on the
            // second.
            txtVbAddress.setText(addr.getUsername() + " " + StringUtils.maskPhone(addr.getTelephone()) + "\n"
                    + addr.getProvince() + addr.getCity() + addr.getCounty() + addr.getStreet() + addr.getAdrdetail());
        }
    }

    /** Adds the goods to the user's barter favourites (a logged-in user only). */
    public final void favorite() {
        // A logged-out user is sent to LoginActivity with 2 and told to log in first; no request
        // is sent.
        if (!UserManager.getInstance().isLoggedIn()) {
            LoginActivity.launch(this, 2);
            DialogUtils.showToastText(this, "请先登录!");
            return;
        }
        ApiClient.getInstance().apiService.favoriteItem(itemId).enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String result) {
                if (!JsonUtils.isStatusOk(result)) {
                    DialogUtils.showToastText(BarterDetailActivity.this, JsonUtils.getMessage(result));
                    return;
                }
                // Only a successful call sets the icon; nothing here removes a favourite.
                imgFavorite.setSelected(true);
                DialogUtils.showToastText(BarterDetailActivity.this, "收藏成功");
            }

            @Override
            public void OnFailed(int code, String message) {
            }
        });
    }

    /**
     * The shop and share branches need detail. When it is null, the click falls through to the
     * later checks, which those views do not match, so nothing happens.
     */
    public void onViewClicked(View view) {
        if (view == btnBack) {
            finish();
        } else if (view == btnBarterShop && detail != null) {
            BarterShopActivity.launch(this, 0, String.valueOf(detail.getShop_id()));
        } else if (view == btnFavorite) {
            favorite();
        } else if (view == btnService) {
            // Opens the chat with an empty Bundle and the customer id from the app config.
            CustomerServiceHelper.getInstance().openChatPage(this, new Bundle(), AppConfig.getInstance().getConfig().getCustomerId());
        } else if (view == btnShare && detail != null) {
            share();
        } else if (view == imgVbAgreement) {
            toggleAgreement();
        } else if (view.getId() == R.id.vb_add_address || view.getId() == R.id.buy_add_address) {
            AddrManagementActivity.launchForPickResult(this, 1001);
        } else if (detail != null && (view.getId() == R.id.txt_vb_less || view.getId() == R.id.btn_buy_less || view.getId() == R.id.txt_vp_less
                || view.getId() == R.id.txt_vp_min)) {
            // txt_vp_min resets the count to 1, and the other minus views step it down by one.
            // showCount then keeps the result at 1 or above, so a count of 1 stays 1.
            count = view.getId() == R.id.txt_vp_min ? 1 : count - 1;
            showCount();
        } else if (detail != null && (view.getId() == R.id.txt_vb_add || view.getId() == R.id.btn_buy_more || view.getId() == R.id.txt_vp_more)) {
            // The count may step past the stock, but showCount pulls it back: at stock 4, a count
            // of 4 stays 4.
            count++;
            showCount();
        } else if (view == btnBuy || view == btnYhd || view.getId() == R.id.btn_barter || view.getId() == R.id.btn_vp
                || view.getId() == R.id.btn_jine) {
            // All five buy and barter buttons place the same order.
            placeOrder();
        }
    }

    /**
     * Places the barter order (exchange/create) for the chosen count and address, with what the user
     * typed as its remark; it is then unpaid, and the user's unpaid orders open, where its 去付款 pays it.
     */
    public final void placeOrder() {
        Map<String, Object> map = new HashMap<>();
        map.put("item_id", itemId);
        // num is the clamped count. It is 1 if the detail never loaded, since the minus and plus
        // branches need detail.
        map.put("num", count);
        if (addressId != 0) {
            map.put("address_id", addressId);
        }
        // The two inputs are joined with a space and trimmed: "A" and "" give "A", and two empty
        // fields give an empty remark.
        map.put("remark", (edVbSwap.getText() + " " + edVbMsg.getText()).trim());
        ApiClient.getInstance().apiService.createExchange(map).enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String result) {
                if (!JsonUtils.isStatusOk(result)) {
                    DialogUtils.showToastText(BarterDetailActivity.this, JsonUtils.getMessage(result));
                    return;
                }
                // On success the order list opens at tab 1, and this screen stays open underneath.
                MyOrderActivity.start(BarterDetailActivity.this, 1);
            }

            @Override
            public void OnFailed(int code, String message) {
            }
        });
    }

    /** The app's share panel: either target shares the goods' first picture. */
    public final void share() {
        // A click on either target closes the dialog and shares through sharePicture with that
        // target's SHARE_MEDIA value.
        ShareDialog dialog = new ShareDialog(this, 1);
        dialog.wxShareFriend.setOnClickListener(v -> sharePicture(dialog, SHARE_MEDIA.WEIXIN));
        dialog.wxShareMoment.setOnClickListener(v -> sharePicture(dialog, SHARE_MEDIA.WEIXIN_CIRCLE));
        dialog.show();
    }

    public final void sharePicture(ShareDialog dialog, SHARE_MEDIA media) {
        dialog.dismiss();
        List<String> pics = detail.getItem_pics();
        // With no pictures, a null url is passed to shareImageByUrl.
        ShareUtil.getInstance(this).shareImageByUrl(media, pics == null || pics.isEmpty() ? null : pics.get(0));
    }
}
