/*
 * Shows one product's detail page and runs its whole purchase flow. It loads the product,
 * recommendations, short comments, addresses and the user's balances over ApiClient, binds them
 * into the page, and then runs a spec-selection panel where quantity, freight and two kinds of
 * deductions are priced. Network callbacks write into shared fields such as goodsDetail,
 * selectedSpec, goodsCount, freightFee and the deduction amounts. recalcPrices turns those fields
 * into the panel's totals, and both the freight result handler and the user-info refresh end by
 * calling it. A purchase runs in order: checkAndBuy validates the phone, count and freight,
 * checkStockBeforePay asks the server about stock, submitOrderRequest creates the order, and
 * showPayChoiceDialog hands it to Alipay or WeChat pay. Countdown timers and the broadcast
 * receiver are released in onDestroy.
 */
package com.velrilia.app.shop.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.shape.view.ShapeTextView;
import com.velrilia.app.R;
import com.velrilia.app.activites.BecomeMemberActivity;
import com.velrilia.app.activites.PayOverActivity;
import com.velrilia.app.activites.PictureViewerActivity;
import com.velrilia.app.entity.AliPayEntity;
import com.velrilia.app.entity.WxPayBean;
import com.velrilia.app.group.adapter.GroupDetaiListAdater;
import com.velrilia.app.group.entity.GroupGoodsListEntity;
import com.velrilia.app.help.App;
import com.velrilia.app.login.activity.LoginActivity;
import com.velrilia.app.login.entity.UserDetailModel;
import com.velrilia.app.mine.activity.AddrManagementActivity;
import com.velrilia.app.mine.activity.AllOrderActivity;
import com.velrilia.app.mine.entity.AddrItemEntity;
import com.velrilia.app.setting.activity.BoundPhoneActivity;
import com.velrilia.app.setting.activity.PayPassWordActivity;
import com.velrilia.app.shop.adapter.GoodsDetailBannerAdapter;
import com.velrilia.app.shop.adapter.GoodsDetailShowPicAdapter;
import com.velrilia.app.shop.adapter.OwnAddressAdapter;
import com.velrilia.app.shop.adapter.SingleProductAdapter;
import com.velrilia.app.shop.entity.DeliveryCostModel;
import com.velrilia.app.shop.entity.GoodsDetailCommentModel;
import com.velrilia.app.shop.entity.GoodsDetailEntity;
import com.velrilia.app.shop.entity.GoodsDetailRecommedModel;
import com.velrilia.app.shop.entity.KaquanListBean;
import com.velrilia.app.shop.entity.OwnAddressEntity;
import com.velrilia.app.shop.entity.PayOrderBean;
import com.velrilia.app.shop.entity.PayOrderModel;
import com.velrilia.app.shop.entity.SaleStatusModel;
import com.velrilia.app.shop.entity.SpecListBean;
import com.velrilia.app.shop.entity.SpecListRelBean;
import com.velrilia.app.shop.entity.SubmitorderBean;
import com.velrilia.app.shop.fragment.CommentListFragment;
import com.velrilia.app.ui.AutoSplitTextView;
import com.velrilia.app.ui.NoScrollGridView;
import com.velrilia.app.ui.NoScrollListView;
import com.velrilia.app.ui.SelfTagDetailDialog;
import com.velrilia.app.ui.androidtagview.TagContainerLayout;
import com.velrilia.app.ui.androidtagview.TagView;
import com.suke.widget.SwitchButton;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;

import app.config.AppConfig;
import app.config.json.JsonUtil;
import app.net.ApiClient;
import app.net.ResponseCallback;
import app.shop.adapter.CommentListAdapter;
import app.shop.adapter.ParamListAdapter;
import app.shop.adapter.RecommendGoodsAdapter;
import app.util.ActivityUtils2;
import app.util.AppInitializer;
import app.util.AppUtils;
import app.util.CenteredImageSpan;
import app.util.CustomerServiceHelper;
import app.util.DecimalInputWatcher;
import app.util.DensityUtils;
import app.util.DialogUtils;
import app.util.ImageLoaderHelper;
import app.util.JsonUtils;
import app.util.KeyboardHeightWatcher;
import core.lib.app.util.PasswordInputHelper;
import app.util.PayUtils;
import app.util.PrivacyDialogManager;
import app.util.PrefsHelper;
import app.util.StatusBarUtils;
import app.util.StringUtils;
import app.util.UserManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Response;

/**
 * Holds all page state in public fields that its request callbacks, click handler and text
 * watchers share. Methods read and write these fields directly instead of passing values between
 * them, so the order in which they run decides what each one sees.
 */
public class GoodsDetailActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * 记录点击时间,用来计算连续点击的间隔时间
     */
    public long lastClickTime = 1L;
    /**
     * Created and registered in registerUserReceiver near the start of onCreate, then unregistered
     * and cleared in onDestroy. It reloads the page when a login or group-end broadcast arrives.
     */
    public UserInfoReceiver userInfoReceiver;
    /**
     * 记录连续快速点击的次数
     */
    public int clickCount = 1;
    /**
     * Countdown for a timed activity price, started by showSeckillPrice. Each start cancels the
     * previous instance, and onDestroy cancels it so no ticks reach a destroyed page.
     */
    public CountDownTimer seckillTimer;
    /**
     * Countdown shown in txtGroup while joining a group buy. startGroupCountdown cancels any
     * earlier instance before creating a new one, and onDestroy cancels it.
     */
    public CountDownTimer endTimer;
    /**
     * True when the page is opened through launchGroupGoods with open_group set. It selects the
     * open-group button state, adds join_new_user_group to the detail request, and makes the buy
     * entry set isBeginGroup.
     */
    public boolean openGroup = false;
    /**
     * Set when the buy or spec entry is tapped on an open-group page, and cleared when an existing
     * group is picked. While set, submitOrderRequest sends is_begin and group_goods_id instead of
     * group_id.
     */
    public boolean isBeginGroup = false;
    /**
     * Wall-clock time taken in initData. finish() ignores calls made within 3000 ms of it while
     * pageLoaded is still false.
     */
    public long openTime;
    /**
     * The currently selected attribute value id for each spec row, stored as strings in the same
     * order as goodsDetail.getSpecList(). findSelectedSpec joins them with commas to look up the
     * matching SKU in getSpecListRel(). buildSpecViews rebuilds the list and tag clicks change
     * entries in place.
     */
    public List<String> attrValueIds = new ArrayList<>();
    public int goodsId = 0;          // 商品ID
    /**
     * Filled from the intent or by picking a group in the group list or the group dialog. When
     * non-empty, the page shows the join state and submitOrderRequest sends it as group_id, unless
     * a new group is being opened.
     */
    public String groupId = "";        // 拼团ID
    /**
     * Kept between 1 and the selected SKU's store by validateCount and changeGoodsCount.
     * recalcPrices reads the raw field text instead and sets it to 0 when the field is empty.
     */
    public int goodsCount = 1;         // 商品购买数量
    /**
     * Null until the detail request succeeds. Most methods below dereference it without a check,
     * so they depend on that request having succeeded first.
     */
    public GoodsDetailEntity goodsDetail;  // 商品详情
    /**
     * Recommended goods from fetchRecommendGoods; the list is cleared before each fill.
     */
    public ArrayList<GoodsDetailRecommedModel> recommendList = new ArrayList<>();
    public CommentListFragment commentFragment;
    /**
     * Short comments from fetchBriefComments; at most two are added per response.
     */
    public ArrayList<GoodsDetailCommentModel> commentList = new ArrayList<>();
    /**
     * Passed as the coupon list of each PayOrderModel built in checkAndBuy. Nothing in this class
     * adds to it, so it stays empty here.
     */
    public List<KaquanListBean> couponList = new ArrayList<>();
    /**
     * Set true at the end of bindGoodsDetail. While it is false, finish() is ignored for the first
     * 3000 ms after openTime.
     */
    public boolean pageLoaded = false;
    /**
     * The user's balance from the user detail. recalcPrices uses it as the cap on the cash
     * deduction, and it is copied into PayOrderModel.userBalance.
     */
    public int userBalance = 0;
    /**
     * Rebate amount available for the profit deduction, read from getCash_withdrawal_rebate. It
     * caps profitDeduction and maxProfit in recalcPrices and is shown in the deduction panel.
     */
    public int cashRebate = 0;
    /**
     * Delivery address sent with freight, stock and order requests. 0 means no address is chosen;
     * showAddressEmpty and switching on gift mode both set it to 0.
     */
    public int addressId = 0;
    /**
     * Set false at the start of every fetchFreight and true only when that request returns a
     * success status. checkAndBuy refuses to continue while it is false.
     */
    public boolean freightOk = false;
    /**
     * Last freight error message, or empty when the request succeeded or failed without one.
     * checkAndBuy shows it, or a fixed text when it is empty.
     */
    public String freightMessage = "";
    /**
     * Freight for the selected SKU, quantity and address. It is replaced only on a successful
     * response, so a failed request leaves the previous value in use by recalcPrices and the
     * order.
     */
    public int freightFee = 0;
    /**
     * One tag container per spec row, indexed like getSpecList(). It stays null until
     * buildSpecViews runs, which happens only for an on-sale product with stock.
     */
    public TagContainerLayout[] specTagLayouts;
    /**
     * Handed to PayUtils.aliPay in requestAliPay. A message whose what is 10000 closes this page
     * and opens the payment-finished screen. onDestroy removes pending 10000 messages and drops
     * the reference.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 10000) {
                app.util.ActivityUtils.finishActivity(GoodsDetailActivity.this);
                PayOverActivity.launch(GoodsDetailActivity.this);
            }
        }
    };
    /**
     * Per-unit price used for totals. For goods types 1 and 5 it is the SKU's list price;
     * otherwise it comes from getSpecPrice, which prefers the activity price while a timed
     * activity runs.
     */
    public int unitPrice = 0;
    /**
     * Per-unit amount the cash deduction may cover. It is price minus discount_price for a type 1
     * SKU with a discount, and 0 for type 5 or when there is no discount.
     */
    public int unitDiscount = 0;
    /**
     * Cash deduction currently applied, in hundredths: the field parsing turns "3" into 300.
     * recalcPrices sets the recommended value, and the deduction panel can change it.
     */
    public int cashDeduction = 0;
    /**
     * Profit deduction currently applied, in the same units. It is sent as ppq_fee only when
     * useProfit is on.
     */
    public int profitDeduction = 0;
    /**
     * Recommended cash deduction saved by recalcPrices. The deduction panel treats it as the cash
     * ceiling, and resetDeductionFields restores it.
     */
    public int consumeDeduction = 0;
    /**
     * Recommended profit deduction saved by recalcPrices and restored by resetDeductionFields.
     */
    public int profitSaved = 0;
    /**
     * Deduction shown in the panel: cash plus profit when useProfit is on, cash alone otherwise.
     */
    public int totalDeduction = 0;
    /**
     * Goods total plus freight, computed as unitPrice * goodsCount + freightFee. The two
     * deductions together may not exceed it.
     */
    public int totalDeductible;
    /**
     * Ceiling for the profit deduction: the smaller of cashRebate and totalDeductible.
     */
    public int maxProfit;
    /**
     * Reference price set in updateSpecPrices. It is the current price for type 2 goods; otherwise
     * start_price when positive, else price.
     */
    public int basePrice;

    /**
     * True while the parameter list shows only its first four rows.
     */
    public boolean isDetailFolded = true;
    /**
     * True when self-pickup is chosen. Only toggleSelfPick changes it, and that method also swaps
     * the pickup and delivery views.
     */
    public boolean isSelfPick = false;

    /**
     * Created in initOwnAddress, and only for a logged-in user. It holds the pickup points and the
     * selected position that submitOrderRequest reads as pick_id.
     */
    public OwnAddressAdapter ownAddressAdapter;
    /**
     * Index into goodsDetail.getSpecListRel() of the chosen SKU. Several readers treat a negative
     * value as no SKU. findSelectedSpec assigns it only on a match, so it keeps its previous value
     * when no SKU matches.
     */
    public int selectedSpec = 0;
    /**
     * Street part of the shown address. An empty value blocks the purchase for products whose
     * platform_source is "28".
     */
    public String street;
    /**
     * Mirrors the gift switch. In gift mode the gift confirm button replaces the normal one, and
     * delivery orders send is_gift 1.
     */
    public boolean isGift;
    /**
     * Mirrors the use-profit switch. It decides whether profitDeduction enters the totals, the
     * ppq_fee values and the password step.
     */
    public boolean useProfit = false;

    /**
     * Fields annotated with BindView are injected by ButterKnife.bind in onCreate and are null
     * before that call.
     */
    @BindView(R.id.fl_loading)
    public View viewLoading;
    @BindView(R.id.fl_title_bar)
    public View viewTopTitle;
    @BindView(R.id.txt_title)
    public TextView txtBarTitle;
    @BindView(R.id.btn_back)
    public ImageView btnBack;
    @BindView(R.id.img_fav)
    public ImageView imgFavorite;
    @BindView(R.id.btn_favorite)
    public View btnFavorite;
    @BindView(R.id.img_share)
    public View btnShare;
    @BindView(R.id.view_select_decrease)
    public View viewSelectDecrease;
    @BindView(R.id.btn_service)
    public LinearLayout btnService;

    @BindView(R.id.img_loading)
    public ImageView imgLoading;
    @BindView(R.id.img_gift)
    public ImageView ssGift;
    @BindView(R.id.btn_to_top)
    public ImageView btnToTop;
    @BindView(R.id.scroll_detail)
    public NestedScrollView scrollDetail;
    @BindView(R.id.banner)
    public Banner banner;

    @BindView(R.id.txt_banner_indicate)
    public TextView txtBannerIndicate;

    @BindView(R.id.btn_goods_tag)
    public TextView btnGoodsTag;

    @BindView(R.id.view_ttj)
    public View layoutTtj;
    @BindView(R.id.btn_buy)
    public View btnBuy;

    @BindView(R.id.img_express)
    public ImageView imgExpress;
    @BindView(R.id.fl_price)
    public View viewPrice;

    @BindView(R.id.fl_big_price_member)
    public View viewMemberPrice;
    @BindView(R.id.fl_big_price_seckill)
    public View viewSeckillPrice;

    @BindView(R.id.txt_price)
    public TextView txtPrice;
    @BindView(R.id.txt_discount_price)
    public TextView txtDiscountPrice;
    @BindView(R.id.txt_org_price)
    public TextView txtOrgPrice;
    @BindView(R.id.txt_seckill_price)
    public TextView txtSeckillPrice;
    @BindView(R.id.txt_seckill_day)
    public TextView txtSeckillDay;
    @BindView(R.id.txt_seckill_hour)
    public TextView txtSeckillhour;
    @BindView(R.id.txt_seckill_min)
    public TextView txtSeckillMin;
    @BindView(R.id.txt_seckill_second)
    public TextView txtSeckillSecond;
    @BindView(R.id.txt_member_org_price)
    public TextView txtMbOrgPrice;
    @BindView(R.id.txt_member_price)
    public TextView txtMbMemberPrice;
    @BindView(R.id.txt_seckill_count)
    public TextView txtSeckillSold;

    // 拼团入口或者，参与拼团时，代表单倒计时
    @BindView(R.id.txt_goods_group)
    public TextView txtGroup;
    @BindView(R.id.rcy_group)
    public RecyclerView groupList;
    @BindView(R.id.txt_group_num)
    public TextView txtGroupNum;
    @BindView(R.id.view_goods_group)
    public View layoutGroup;
    @BindView(R.id.btn_group_action)
    public View btnGroupList;


    @BindView(R.id.txt_goods_title)
    public AutoSplitTextView txtGoodsTitle;
    @BindView(R.id.txt_goods_sold)
    public TextView txtSold;
    @BindView(R.id.view_goods_tag)
    public View viewTag;
    @BindView(R.id.txt_tag)
    public TextView txtTag;

    @BindView(R.id.txt_goods_buy_type)
    public TextView txtBuyType;
    @BindView(R.id.txt_buy_price)
    public TextView txtBuyPrice;
    @BindView(R.id.txt_buy_state)
    public TextView txtBuyState;
    @BindView(R.id.layout_member_price)
    public View viewMBDiscountPrice;
    @BindView(R.id.txt_member_sold)
    public TextView txtMbSold;
    @BindView(R.id.txt_member_ver_txt)
    public TextView txtMbIconGiftPack;

    @BindView(R.id.txt_ttj)
    public TextView txtTtj;
    @BindView(R.id.listview_coupon)
    public NoScrollListView listviewCoupon;
    @BindView(R.id.view_ss_decrease)
    public View viewSSDecrease;

    @BindView(R.id.view_recommend_goods)
    public View viewRecommendGoods;
    @BindView(R.id.gridview_recommend)
    public NoScrollGridView gridviewRecommend;

    @BindView(R.id.view_goods_params)
    public View viewGoodsParams;
    @BindView(R.id.listview_params)
    public NoScrollListView listviewParams;
    @BindView(R.id.listview_pic_detail)
    public RecyclerView listviewPicDetail;

    @BindView(R.id.view_comment)
    public View viewComment;
    @BindView(R.id.txt_goods_comment_num)
    public TextView txtCommentNum;
    @BindView(R.id.listview_comment)
    public NoScrollListView listviewComment;
    @BindView(R.id.view_spec)
    public View viewSpecs;

    @BindView(R.id.view_select_specs)
    public View viewSelectSpecs;
    @BindView(R.id.layout_goods_specs)
    public LinearLayout linearLayout;
    @BindView(R.id.img_ss_goods)
    public ImageView imgSSPic;
    @BindView(R.id.txt_ss_price)
    public TextView txtSSPrice;
    @BindView(R.id.txt_ss_store)
    public TextView txtSSStore;
    @BindView(R.id.txt_ss_buy_type)
    public TextView txtSSBuyType;
    @BindView(R.id.btn_ss_count_reduce)
    public ImageView btnSSCountReduce;
    @BindView(R.id.btn_ss_count_increase)
    public ImageView btnSSCountIncrease;
    @BindView(R.id.edit_ss_count)
    public EditText editSSCount;
    @BindView(R.id.view_ss_confirm)
    public View viewSSConfirm;
    @BindView(R.id.txt_ss_delivery_cost)
    public TextView txtDeliveryCost;

    @BindView(R.id.txt_ss_final_price)
    public TextView txtSSFinalPrice;
    @BindView(R.id.txt_ss_gift_final_price)
    public TextView txtSSGiftFinalPrice;
    @BindView(R.id.txt_ss_decrease)
    public TextView txtSSDecrease;
    @BindView(R.id.txt_ss_mb_org_price)
    public TextView txtSSMbOrgPrice;
    @BindView(R.id.view_ss_member_price)
    public View viewSSMemberPrice;
    @BindView(R.id.view_ss_normal_price)
    public View viewSSNormalPrice;
    @BindView(R.id.txt_ss_mb_price)
    public TextView txtSSMbMemberPrice;

    @BindView(R.id.layout_ss_wait_or_own)
    public View ssWaitOrOwnLayout;

    @BindView(R.id.layout_ss_wait)
    public View ssLayoutWait;
    @BindView(R.id.layout_ss_own)
    public View ssLayoutOwn;

    @BindView(R.id.ss_own_img)
    public ImageView ssOwnImg;
    @BindView(R.id.ss_own_txt)
    public TextView ssOwnTxt;
    @BindView(R.id.ss_wait_img)
    public ImageView ssWaitImg;
    @BindView(R.id.ss_wait_txt)
    public TextView ssWaitTxt;
    @BindView(R.id.view_address_show)
    public View viewAddrShow;
    @BindView(R.id.view_address_hide)
    public View viewAddrHide;
    @BindView(R.id.ss_layout_own)
    public View ssOwnAddressLayout;
    @BindView(R.id.ss_own_address_txt)
    public TextView ssOwnAddressTxt;
    @BindView(R.id.ss_own_details_address_txt)
    public TextView ssOwndetailsAddressTxt;
    @BindView(R.id.layout_own)
    public View layoutOwn;
    @BindView(R.id.rcy_own_address)
    public RecyclerView mOwnAddressRv;

    @BindView(R.id.layout_ss_gift)
    public View ssLayoutGiftConfirm;
    @BindView(R.id.switch_button_gift)
    public SwitchButton mSwitchButton;
    @BindView(R.id.txt_member_ver)
    public TextView mMemberOrPack;
    @BindView(R.id.view_ss_use_bp)
    public SwitchButton ssSwitchUseBP;
    @BindView(R.id.txt_seckill_kill_qi)
    public TextView mTxtKillQi;
    @BindView(R.id.txt_pack_marker_price)
    public TextView mPackMarketPrice;
    @BindView(R.id.fl_line)
    public TextView mPackTag;
    @BindView(R.id.tv_normal_qi)
    public TextView mTxtNormalQi;
    @BindView(R.id.tv_memberdh_qi)
    public TextView mTxtMemberDhQi;
    @BindView(R.id.tv_member_qi)
    public TextView mTxtMemberQi;
    @BindView(R.id.view_bx_nomember)
    public View mNoMemberImg;

    @BindView(R.id.tv_details_look_more)
    public TextView mDetailLookMore;

    @BindView(R.id.column_hide_address)
    public View mColumnAddr;

    @BindView(R.id.btn_share)
    public ShapeTextView mLayoutVipShare;

    @BindView(R.id.tv_txt_000)
    public TextView mLayoutDeductionTxt;

    /**
     * Editable cash deduction amount, kept in a decimal money format by DecimalInputWatcher. It is
     * parsed back into hundredths when the keyboard appears.
     */
    @BindView(R.id.view_msg_de_type0)
    public EditText mDeTypeZeroEd;

    /**
     * Editable profit deduction amount, handled the same way as the cash field.
     */
    @BindView(R.id.view_msg_de_type1)
    public EditText mDeTypeOneEd;

    @BindView(R.id.view_msg_de_recommend_balance_txt)
    public TextView mDeRecommendBalanceTxt;

    @BindView(R.id.view_msg_de_recommend_profit_txt)
    public TextView mDeRecommendProfitTxtl;

    @BindView(R.id.view_de)
    public View viewDe;
    @BindView(R.id.view_pay_pwd)
    public View viewPayPwd;
    @BindView(R.id.view_de_line)
    public View mDeline;
    @BindView(R.id.view_de_ll)
    public View mLayoutDeLL;
    /**
     * Hidden input that collects the six-digit payment password. Its text watcher verifies the
     * password once six characters are present, and PasswordInputHelper masks the digits into the
     * six boxes below.
     */
    @BindView(R.id.pay_pwd_input)
    public EditText mPayInputEd;
    /**
     * First of six boxes sized by adjustPayTextSize; each box shows one masked digit.
     */
    @BindView(R.id.pay_pwd_one)
    public TextView payText1;
    @BindView(R.id.pay_pwd_two)
    public TextView payText2;
    @BindView(R.id.pay_pwd_thr)
    public TextView payText3;
    @BindView(R.id.pay_pwd_fur)
    public TextView payText4;
    @BindView(R.id.pay_pwd_fr)
    public TextView payText5;
    @BindView(R.id.pay_pwd_se)
    public TextView payText6;
    @BindView(R.id.tv_profit_txt)
    public TextView mPayPwdProfitTxt;
    @BindView(R.id.view_pay_pwd_profit)
    public View mPayPwdProfitLayout;
    /**
     * Share poster overlay. The back key hides it when no other panel is open.
     */
    @BindView(R.id.view_share_poster)
    public View viewSharePoster;
    /**
     * Group-goods id from launchGroupGoods, sent with is_begin when opening a group. When
     * non-empty, like groupId, it hides the promoter share button and marks shares as non-general.
     */
    public String groupGoodsId = "";


    /**
     * Opens the detail page for one product and ignores a null context. Without a group_id extra,
     * onCreate reads groupId as null.
     */
    public static void launch(Context context, int goodsId) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("goods_id", goodsId);
        context.startActivity(intent);
    }

    /**
     * Opens the page to join an existing group. group_id makes bindGoodsInfo show the join state
     * and makes the order carry group_id.
     */
    public static void launchWithGroup(Context context, int goodsId, String groupId) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("goods_id", goodsId);
        intent.putExtra("group_id", groupId);
        context.startActivity(intent);
    }

    /**
     * Opens the page to start a new group. open_group makes the buy entry set isBeginGroup, and
     * group_goods_id is then sent with the order.
     */
    public static void launchGroupGoods(Context context, int goodsId, boolean openGroup, String groupGoodsId) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("goods_id", goodsId);
        intent.putExtra("open_group", openGroup);
        intent.putExtra("group_goods_id", groupGoodsId);
        context.startActivity(intent);
    }

    // ------------------ 初始化 ------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must follow setContentView so the annotated fields can find their views
        // in the inflated layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        ButterKnife.bind(this);
        StatusBarUtils.setLightMode(this, false);
        StatusBarUtils.setTransparent(this);
        // When light status-bar mode is not supported, a semi-transparent dark status bar colour
        // is set instead.
        if (!StatusBarUtils.isLightModeSupported(this, true)) {
            StatusBarUtils.setStatusBarColor(this, Color.parseColor("#55000000"));
        }
        // The receiver is registered before the goodsId check, so even a page that returns early
        // is unregistered in onDestroy.
        registerUserReceiver();
        goodsId = getIntent().getIntExtra("goods_id", 0);
        groupId = getIntent().getStringExtra("group_id");
        groupGoodsId = getIntent().getStringExtra("group_goods_id");
        openGroup = getIntent().getBooleanExtra("open_group", false);
        // With no product id the page only shows a toast. Views, listeners and requests below are
        // never set up, and the page stays open.
        if (goodsId == 0) {
            DialogUtils.showToastText(this, "找不到该商品");
            return;
        }
        // initView runs before initData because it attaches the adapters and listeners that the
        // request callbacks started in initData fill and fire.
        showPrivacyDialog();
        initView();
        initData();
        // Turning the gift switch on shows the gift confirm button, clears the address, requests
        // freight for address 0 and shows the no-address view. Turning it off only swaps the
        // buttons back; addressId stays 0 and the no-address view stays until an address is chosen
        // again.
        mSwitchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton transButton, boolean isChecked) {
                isGift = isChecked;
                if (isGift) {
                    ssGift.setImageResource(R.mipmap.add_sales_icon_selected);
                    ssLayoutGiftConfirm.setVisibility(View.VISIBLE);
                    viewSSConfirm.setVisibility(View.GONE);
                    addressId = 0;
                    fetchFreight();
                    viewAddrShow.setVisibility(View.GONE);
                    viewAddrHide.setVisibility(View.VISIBLE);
                } else {
                    ImageLoaderHelper.loadResource(ssGift, R.mipmap.zengsong);
                    ssLayoutGiftConfirm.setVisibility(View.GONE);
                    viewSSConfirm.setVisibility(View.VISIBLE);
                }
            }
        });
        // Toggling profit use reprices the panel at once, so the totals and the deduction text
        // follow the switch.
        ssSwitchUseBP.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton transButton, boolean isChecked) {
                Log.e("TAG", "onCheckedChanged: " + isChecked);
                useProfit = isChecked;
                recalcPrices();
            }
        });
    }

    /**
     * Shows the privacy dialog until the user agrees. Only OnAgreeClick stores the
     * key_show_start_privacy flag, so skipping lets the dialog appear again on the next detail
     * page.
     */
    public final void showPrivacyDialog() {
        if (!PrefsHelper.getBoolean(this, "file_config", "key_show_start_privacy", false)) {
            //用户未同意隐私协议，开启同意协议请求
            PrivacyDialogManager.getInstance().showPrivacyDialog(this, new PrivacyDialogManager.OnPrivacyListener() {
                @Override
                public void OnAgreeClick() {
                    PrefsHelper.putBoolean(GoodsDetailActivity.this, "file_config", "key_show_start_privacy", true);
                }

                @Override
                public void OnHasShow() {
                }

                @Override
                public void OnSkipClick() {
                }
            });
        }
    }

    /**
     * Sets up static views and adapters once. The adapters start empty and are filled by the
     * request callbacks started in initData.
     */
    public final void initView() {
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        // Top padding equal to the status bar height keeps the title bar content below the
        // transparent status bar.
        viewTopTitle.setPadding(0, statusBarHeight, 0, 0);
        // 初始化透明度为0
        updateTitleBarAlpha(0);

        adjustPayTextSize();

        ImageLoaderHelper.loadResource(imgLoading, R.mipmap.loading);
        ImageLoaderHelper.loadResource(ssGift, R.mipmap.zengsong);
        // The banner gets a square size equal to the screen width, and auto looping is switched
        // off.
        banner.isAutoLoop(false);
        int[] wh = DialogUtils.getScreenSize(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(wh[0], wh[0]);
        banner.setLayoutParams(layoutParams);
        banner.addOnPageChangeListener(new OnPageChangeListener() {

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int index) {
                // Pages are 0-based, so the first page shows "1/N". bindGoodsInfo sets the same
                // text when it attaches the adapter.
                txtBannerIndicate.setText(index + 1 + "/" + banner.getRealCount());
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        // The buy and spec entries stay unclickable until bindGoodsInfo picks an enabling state:
        // join, open group or buy enabled. The sold-out and off-shelf states do not enable them.
        btnBuy.setClickable(false);
        viewSpecs.setClickable(false);
        initInputListeners();

        CommentListAdapter commentAdapter = new CommentListAdapter(this);
        listviewComment.setAdapter(commentAdapter);
        listviewComment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                showCommentFragment();
            }
        });

        ParamListAdapter paramAdapter = new ParamListAdapter(this);
        listviewParams.setAdapter(paramAdapter);

        RecommendGoodsAdapter recommendAdapter = new RecommendGoodsAdapter(this);
        gridviewRecommend.setAdapter(recommendAdapter);
        gridviewRecommend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Opens the recommended product in a new detail page on top of this one.
                GoodsDetailRecommedModel item = (GoodsDetailRecommedModel) gridviewRecommend.getAdapter().getItem(arg2);
                launch(GoodsDetailActivity.this, item.getItem_id());
            }
        });


        // 监听ScrollView的滚动事件，来导航条的颜色及透明度
        scrollDetail.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int i, int i1, int i2, int i3) {
                // i1 is the new vertical scroll offset. It drives the title bar alpha, and the
                // back-to-top button appears once the offset passes one screen height.
                updateTitleBarAlpha(i1);
                if (i1 > DialogUtils.getScreenSize(GoodsDetailActivity.this)[1]) {
                    btnToTop.setVisibility(View.VISIBLE);
                } else {
                    btnToTop.setVisibility(View.GONE);
                }
            }
        });

        // The group list needs a layout manager before bindGoodsInfo sets its adapter.
        groupList.setLayoutManager(new LinearLayoutManager(this));
        // The comment fragment is created once here and is only attached when the comment list is
        // opened.
        initCommentFragment();
    }

    /**
     * Sizes the six password boxes as squares. They fill the screen width minus 15 dp of padding
     * on each side and five 10 dp gaps. Example: a 1080 px screen at 3 px per dp gives 1080 - 90 -
     * 150 = 840, so each box is 140 px.
     */
    public final void adjustPayTextSize() {
        int width = DensityUtils.getScreenWidth(this);
        int padding = AppUtils.dp2px(this, 15.0F);
        int space = AppUtils.dp2px(this, 10.0F);
        width -= padding * 2;
        width -= space * 5;
        width = width / 6;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width);
        layoutParams.setMargins(0, space, 0, 0);
        payText1.setLayoutParams(layoutParams);
        payText2.setLayoutParams(layoutParams);
        payText3.setLayoutParams(layoutParams);
        payText4.setLayoutParams(layoutParams);
        payText5.setLayoutParams(layoutParams);
        payText6.setLayoutParams(layoutParams);
    }

    /**
     * Fades the title bar in over the first heightFinish pixels of scroll, which is the status bar
     * height plus the title bar height. At 0 the bar is transparent with the light back icon and
     * no title. Beyond heightFinish it is fully white. In between, alpha grows linearly: scrollY
     * 100 with heightFinish 200 gives 255 * 100 / 200 = 127.
     */
    public final void updateTitleBarAlpha(int scrollY) {
        int heightFinish = StatusBarUtils.getStatusBarHeight(this) + getResources().getDimensionPixelSize(com.hyphenate.helpdesk.R.dimen.basic_title_bar_height);
        if (scrollY == 0) {
            viewTopTitle.setBackgroundResource(R.color.transparent);
            btnBack.setImageResource(R.mipmap.icon_back_wight);
            txtBarTitle.setVisibility(View.INVISIBLE);

        } else if (scrollY > heightFinish) {// 当滑动距离大于标题栏高度时，则透明度颜色最重
            viewTopTitle.setBackgroundResource(R.color.white);
            btnBack.setImageResource(R.mipmap.icon_back);
            txtBarTitle.setVisibility(View.VISIBLE);
            // mutate() gives this view its own drawable state, so changing the alpha does not
            // alter other users of the same colour drawable.
            viewTopTitle.getBackground().mutate().setAlpha(255);// 0 - 255
        } else {
            viewTopTitle.setBackgroundResource(R.color.white);
            btnBack.setImageResource(R.mipmap.icon_back);
            txtBarTitle.setVisibility(View.VISIBLE);
            int alpha = 255 * (scrollY) / heightFinish;
            viewTopTitle.getBackground().mutate().setAlpha(alpha);// 0 - 255
        }
    }

    /**
     * Attaches watchers to the count field, both deduction fields and the password field, plus a
     * keyboard listener that validates typed deductions. It must run before any later programmatic
     * text change, because the count watcher starts freight requests.
     */
    public final void initInputListeners() {
        // This text is set before the watcher is attached, so it does not trigger a freight
        // request.
        editSSCount.setText(String.valueOf(goodsCount));
        editSSCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int store = getSpecStore(selectedSpec);
                try {
                    // Parsing happens inside the try. An empty or non-numeric field throws,
                    // goodsCount keeps its old value, and freight is still requested. A value
                    // above the store is capped only in goodsCount, not in the text: with store 5
                    // and 8 typed, goodsCount becomes 5 while the field shows 8 until
                    // validateCount rewrites it.
                    if (Integer.valueOf(editSSCount.getText().toString()) <= 0) {
                        DialogUtils.showToastRes(GoodsDetailActivity.this, R.string.toast_goods_count_empty);
                        goodsCount = 1;
                    } else {
                        goodsCount = Integer.valueOf(editSSCount.getText().toString());
                        goodsCount = goodsCount <= store ? goodsCount : store;
                    }
                } catch (Exception e) {
                }
                // Each text change refetches freight. The freight result calls recalcPrices, which
                // rereads the field, so the totals follow the typed quantity.
                fetchFreight();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // DecimalInputWatcher keeps both deduction fields in a decimal money format; the keyboard
        // listener below parses them.
        mDeTypeZeroEd.addTextChangedListener(new DecimalInputWatcher(mDeTypeZeroEd));
        mDeTypeOneEd.addTextChangedListener(new DecimalInputWatcher(mDeTypeOneEd));

        mPayInputEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                //输入的具体文字时候触发
                int length = mPayInputEd.getText().toString().length();
                // Verification starts as soon as six characters are present. On a success status
                // the purchase continues through checkAndBuy; a failure status shows the server
                // message.
                if (length == 6) {
                    ApiClient.getInstance().apiService.verifyPayPassword(mPayInputEd.getText().toString().trim()).
                            enqueue(new ResponseCallback() {
                                @Override
                                public void OnSucceed(String response) {
                                    try {
                                        if (!JsonUtils.isStatusOk(response)) {
                                            // 失败
                                            DialogUtils.showToastText(GoodsDetailActivity.this, JsonUtils.getMessage(response));
                                            return;
                                        }
                                        checkAndBuy();
                                    } catch (Exception e) {
                                    }
                                }

                                @Override
                                public void OnFailed(int ret, String msg) {
                                }
                            });
                }
            }
        });

        // 监听键盘事件
        KeyboardHeightWatcher.attach(this, new KeyboardHeightWatcher.KeyboardListener() {
            // Runs when the keyboard appears while the deduction panel is open. It reads both
            // fields back into hundredths and then checks them against the limits from the last
            // recalcPrices.
            @Override
            public void onKeyboardShown() {
                if (viewDe.getVisibility() == View.VISIBLE) {
                    try {
                        String two = mDeTypeOneEd.getText().toString().trim();
                        int num = two.length();
                        if (StringUtils.isEmpty(two)) {
                            profitDeduction = 0;
                        } else {
                            // Converts decimal text into hundredths. One decimal digit gets a
                            // trailing zero: "12.5" becomes "125" + "0" = 1250, and "0.5" becomes
                            // "5" + "0" = 50. Two digits are used as they are: "12.34" gives 1234
                            // and "0.05" gives "05", which is 5. Whole numbers are multiplied by
                            // 100, so "3" gives 300. A trailing dot such as "3." reaches the
                            // whole-number branch, where parsing fails and the amount becomes 0.
                            if (two.contains(".") && !two.endsWith(".")) {
                                if ((num - (two.indexOf(".") + 1)) == 1) {
                                    if (two.startsWith("0.")) {
                                        two = two.replace("0.", "");
                                        profitDeduction = Integer.parseInt(two + "0");
                                    } else {
                                        two = two.replace(".", "");
                                        profitDeduction = Integer.parseInt(two + "0");
                                    }
                                } else {
                                    if (two.startsWith("0.")) {
                                        two = two.replace("0.", "");
                                        profitDeduction = Integer.parseInt(two);
                                    } else {
                                        two = two.replace(".", "");
                                        profitDeduction = Integer.parseInt(two);
                                    }
                                }
                            } else {
                                profitDeduction = Integer.parseInt(two) * 100;
                            }
                        }
                    } catch (Exception e) {
                        profitDeduction = 0;
                    }
                    // The cash field is converted with the same rules.
                    try {
                        String one = mDeTypeZeroEd.getText().toString().trim();
                        int num = one.length();
                        if (StringUtils.isEmpty(one)) {
                            cashDeduction = 0;
                        } else {
                            if (one.contains(".") && !one.endsWith(".")) {
                                if ((num - (one.indexOf(".") + 1)) == 1) {
                                    if (one.startsWith("0.")) {
                                        one = one.replace("0.", "");
                                        cashDeduction = Integer.parseInt(one + "0");
                                    } else {
                                        one = one.replace(".", "");
                                        cashDeduction = Integer.parseInt(one + "0");
                                    }
                                } else {
                                    if (one.startsWith("0.")) {
                                        one = one.replace("0.", "");
                                        cashDeduction = Integer.parseInt(one);
                                    } else {
                                        one = one.replace(".", "");
                                        cashDeduction = Integer.parseInt(one);
                                    }
                                }
                            } else {
                                cashDeduction = Integer.parseInt(one) * 100;
                            }
                        }

                        // The shown total updates before the limit checks; a failed check below
                        // replaces it with the recommended values.
                        mLayoutDeductionTxt.setText(StringUtils.formatMoney(cashDeduction + profitDeduction));
                    } catch (Exception e) {
                        cashDeduction = 0;
                    }

                    // 如果分润金额超过最大限额
                    if (maxProfit < profitDeduction) {
                        resetDeductionFields();
                        DialogUtils.showToastText(GoodsDetailActivity.this, "分润金超出当前可用金额\n已恢复推荐抵用设置");
                        return;
                    }
                    // Profit may not exceed what is left of the goods-plus-freight total after the
                    // cash part. For example, a total of 20500 with cash 2000 allows at most
                    // 18500.
                    if (totalDeductible - cashDeduction < profitDeduction) {
                        resetDeductionFields();
                        DialogUtils.showToastText(GoodsDetailActivity.this, "分润金超出当前可用金额\n已恢复推荐抵用设置");
                        return;
                    }
                    // 如果消费金超过最大限额
                    if (consumeDeduction < cashDeduction) {
                        resetDeductionFields();
                        DialogUtils.showToastText(GoodsDetailActivity.this, "消费金超出当前可用金额\n已恢复推荐抵用设置");
                        return;
                    }

                    mLayoutDeductionTxt.setText(StringUtils.formatMoney(cashDeduction + profitDeduction));
                }
            }

            @Override
            public void onKeyboardHidden() {

            }
        });
    }

    /**
     * Restores the recommended deductions saved by the last recalcPrices, consumeDeduction for
     * cash and profitSaved for profit, and rewrites both fields and the total. The keyboard checks
     * and the rejected steps in adjustDeduction all end here.
     */
    public final void resetDeductionFields() {
        cashDeduction = consumeDeduction;
        profitDeduction = profitSaved;
        mDeTypeZeroEd.setText(StringUtils.formatMoney(cashDeduction));
        mDeTypeOneEd.setText(StringUtils.formatMoney(profitSaved));
        mLayoutDeductionTxt.setText(StringUtils.formatMoney(consumeDeduction + profitSaved));
    }

    /**
     * Records openTime for the finish() guard, sets the promoter badge and the cached balances,
     * then starts four independent requests. Their callbacks can arrive in any order; see
     * refreshUserInfo for the case where user data comes back before the product.
     */
    public final void initData() {
        openTime = System.currentTimeMillis();
        // mNoMemberImg is hidden for promoters and shown otherwise.
        if (UserManager.getInstance().isPromoter()) {
            mNoMemberImg.setVisibility(View.GONE);
        } else {
            mNoMemberImg.setVisibility(View.VISIBLE);
        }
        // Cached balances let pricing start before refreshUserInfo returns fresher values.
        if (UserManager.getInstance().isLoggedIn()) {
            userBalance = UserManager.getInstance().getUserModel().getUserDetail().getBalance();
            cashRebate = UserManager.getInstance().getUserModel().getUserDetail().getCash_withdrawal_rebate();
        }
        refreshUserInfo();
        fetchGoodsDetail();
        fetchRecommendGoods();
        fetchBriefComments();

    }

    /**
     * Listens for action_user_info_update broadcasts; onDestroy unregisters the receiver.
     */
    public final void registerUserReceiver() {
        userInfoReceiver = new UserInfoReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_user_info_update");
        // 注册广播
        registerReceiver(userInfoReceiver, intentFilter);
    }

    // ------------------ 创建视图 ------------------

    public final void bindGoodsDetail() {
        // Called once goodsDetail is loaded. The spec panel is built only for on-sale products
        // with stock; for other products selectedSpec keeps its initial 0 and specTagLayouts stays
        // null.
        updateShareButton();

        bindGoodsInfo();
        bindSingleProducts();

        // getCurrentStore follows the activity store during a timed activity. An activity with no
        // activity stock therefore skips the panel, even when normal stock remains.
        if (StringUtils.equals(goodsDetail.getGoodsinfo().getApprove_status(), "onsale") && getCurrentStore() > 0) {
            // A product without SKUs gets a single synthetic spec, so the panel code can always
            // index getSpecList() and getSpecListRel().
            if (goodsDetail.getSpecList() == null || goodsDetail.getSpecList().size() == 0) {// 没有SKU
                buildDefaultSpec();
            }
            initOwnAddress();
            updateSpecPrices();
        }
        bindParams();

        scrollDetail.smoothScrollTo(0, 0);

        // Lifts the finish() guard; from now on finish() closes the page at once.
        pageLoaded = true;
    }

    /**
     * Prepares the spec panel. It picks the member or normal price block and builds the tags,
     * which selects a SKU and requests freight. It then computes the deductions, totals and store
     * label for that SKU, and finally the basePrice reference.
     */
    public final void updateSpecPrices() {
        if (goodsDetail.getGoodsinfo().getDiscount_price() > 0) {
            viewSSNormalPrice.setVisibility(View.GONE);
            viewSSMemberPrice.setVisibility(View.VISIBLE);
        } else {
            viewSSNormalPrice.setVisibility(View.VISIBLE);
            viewSSMemberPrice.setVisibility(View.GONE);
        }

        viewSSDecrease.setVisibility(View.VISIBLE);

        // buildSpecViews must come first, because computeDeductionLimit and recalcPrices index
        // getSpecListRel() with the selectedSpec it sets.
        buildSpecViews();
        computeDeductionLimit();
        recalcPrices();
        showStoreCount(selectedSpec);

        if (goodsDetail.getGoodsinfo().getGoodsType() == 2) {
            basePrice = getCurrentPrice();
        } else {
            basePrice = goodsDetail.getGoodsinfo().getStart_price() > 0 ? goodsDetail.getGoodsinfo().getStart_price() : goodsDetail.getGoodsinfo().getPrice();
        }

        if (goodsDetail.getGoodsinfo().getDiscount_price() > 0) {
            int maxDiscount = basePrice - goodsDetail.getGoodsinfo().getDiscount_price();
            int usable = userBalance < maxDiscount ? userBalance : maxDiscount;
            int rebate = cashRebate;
            int remain = basePrice - usable;
        } else {
            int rebate = cashRebate;
            int remain = basePrice;
        }
    }

    /**
     * Sets up self-pickup for logged-in users. The adapter's click listener copies the picked
     * point's texts, records the position later sent as pick_id, and closes the list. Products
     * whose is_pick is 1 show the pickup option and load the points; the others hide it.
     */
    public final void initOwnAddress() {
        if (!UserManager.getInstance().isLoggedIn()) {
            return;
        }
        ownAddressAdapter = new OwnAddressAdapter(this);
        ownAddressAdapter.setListener(new OwnAddressAdapter.OnAddressClickListener() {
            @Override
            public void onAddressSelected(int position) {
                ssOwndetailsAddressTxt.setText(ownAddressAdapter.addresses.get(position).getPoint_address());
                ssOwnAddressTxt.setText(ownAddressAdapter.addresses.get(position).getBrief_address());
                ownAddressAdapter.selectedPosition = position;
                ownAddressAdapter.setSelectedPosition(ownAddressAdapter.selectedPosition);
                setOwnLayoutVisible(false);
            }
        });
        if (goodsDetail.getGoodsinfo().getIs_pick() == 1) {
            ssWaitOrOwnLayout.setVisibility(View.VISIBLE);
            ssOwnAddressLayout.setVisibility(View.VISIBLE);
            mOwnAddressRv.setLayoutManager(new LinearLayoutManager(this));
            mOwnAddressRv.setAdapter(ownAddressAdapter);
            fetchOwnAddresses();
        } else {
            ssWaitOrOwnLayout.setVisibility(View.GONE);
            ssOwnAddressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one attribute with one value and one matching SKU, using the product's own price,
     * stock, activity fields and first picture. The ids must agree: buildSpecViews records
     * 88888888 as the selected value, and findSelectedSpec matches it against this SKU's value_ids
     * string "88888888", which gives index 0.
     */
    public final void buildDefaultSpec() {
        SpecListBean specListBean = new SpecListBean();
        specListBean.setAttribute_name("规格");
        specListBean.setAttribute_id(99999999);
        specListBean.setAttribute_value_name("默认");
        specListBean.setAttribute_value_id(88888888);
        List<List<SpecListBean>> specList = new ArrayList<>();
        List<SpecListBean> list = new ArrayList<>();
        list.add(specListBean);
        specList.add(list);

        SpecListRelBean specListRelBean = new SpecListRelBean();
        specListRelBean.setItem_id(goodsId);
        specListRelBean.setImage_url(goodsDetail.getGoodsinfo().getPics().get(0));
        specListRelBean.setPrice(goodsDetail.getGoodsinfo().getPrice());
        specListRelBean.setKey_ids(99999999 + "");
        specListRelBean.setValue_ids(88888888 + "");
        specListRelBean.setName("规格");
        specListRelBean.setValue("默认");
        specListRelBean.setStore(goodsDetail.getGoodsinfo().getStore() + "");
        specListRelBean.setActivity_store(goodsDetail.getGoodsinfo().getActivity_store());
        specListRelBean.setActivity_price(goodsDetail.getGoodsinfo().getActivity_price());
        specListRelBean.setDiscount_price(goodsDetail.getGoodsinfo().getDiscount_price());
        List<SpecListRelBean> specListRel = new ArrayList<>();
        specListRel.add(specListRelBean);

        goodsDetail.setSpecList(specList);
        goodsDetail.setSpecListRel(specListRel);
    }

    /**
     * Rebuilds one tag row per attribute and preselects the first value in each row. It then
     * resolves the matching SKU and requests its freight, and finally installs click listeners
     * that repeat that selection flow for the tapped tag.
     */
    public final void buildSpecViews() {
        specTagLayouts = new TagContainerLayout[goodsDetail.getSpecList().size()];
        attrValueIds.clear();
        linearLayout.removeAllViews();
        //创建选则商品规格tag item
        for (int i = 0; i < goodsDetail.getSpecList().size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_spec, null);
            TextView specTitle = view.findViewById(R.id.txt_spec_title);
            TagContainerLayout specLayout = view.findViewById(R.id.tag_layout);
            specTagLayouts[i] = specLayout;

            int id = goodsDetail.getSpecList().get(i).get(0).getAttribute_value_id();
            // Appended, not set. The list is cleared at the start of each build, so it holds one
            // entry per attribute.
            attrValueIds.add(id + "");

            specTitle.setText(goodsDetail.getSpecList().get(i).get(0).getAttribute_name());

            String[] tags = new String[goodsDetail.getSpecList().get(i).size()];
            for (int j = 0; j < goodsDetail.getSpecList().get(i).size(); j++) {
                tags[j] = goodsDetail.getSpecList().get(i).get(j).getAttribute_value_name();
            }

            specLayout.setTags(tags);
            // Colours the row with index 0 selected, matching the first value id recorded above.
            buildSpecTags(i, 0);
            linearLayout.addView(view);
        }
        // Example: two rows whose first values have ids 12 and 34 give attrValueIds ["12","34"],
        // which selects the SKU whose value_ids is "12,34".
        findSelectedSpec();
        updateSpecView(selectedSpec);
        computeDeductionLimit();
        fetchFreight();

        for (int i = 0; i < specTagLayouts.length; i++) {
            final int specIndex = i;
            specTagLayouts[i].setOnTagClickListener(new TagView.OnTagClickListener() {
                @Override
                public void onTagCrossClick(int position) {
                }


                @Override
                public void onSelectedTagDrag(int position, String text) {

                }

                @Override
                public void onTagLongClick(int position, String text) {
                }

                @Override
                public void onTagClick(int position, String text) {
                    // specIndex is copied to a final local so each listener updates its own row.
                    // The tapped value replaces that row's id, and the same resolve, redraw,
                    // recompute and freight steps run. Quantity and totals update when the freight
                    // result calls recalcPrices.
                    attrValueIds.set(specIndex, goodsDetail.getSpecList().get(specIndex).get(position).getAttribute_value_id() + "");
                    findSelectedSpec();
                    updateSpecView(selectedSpec);
                    buildSpecTags(specIndex, position);
                    computeDeductionLimit();
                    fetchFreight();
                }

            });
        }
    }

    /**
     * Redraws one row with the tag at position highlighted. Each tag gets its own colour array:
     * selectTag for the chosen tag and normalTag for the rest.
     */
    public final void buildSpecTags(int specIndex, int position) {
        int normalColor = getResources().getColor(R.color.fill);
        int[] normalTag = new int[]{normalColor, getResources().getColor(R.color.transparent), getResources().getColor(R.color.red), getResources().getColor(R.color.fill)};
        int[] selectTag = new int[]{getResources().getColor(R.color.white), getResources().getColor(R.color.main_active),
                getResources().getColor(R.color.main_active), getResources().getColor(R.color.white)};

        List<String> list = new ArrayList<>();
        List<int[]> bgList = new ArrayList<>();
        for (int i = 0; i < goodsDetail.getSpecList().get(specIndex).size(); i++) {
            list.add(goodsDetail.getSpecList().get(specIndex).get(i).getAttribute_value_name());
            if (position == i) {
                bgList.add(selectTag);
            } else {
                bgList.add(normalTag);
            }
        }
        specTagLayouts[specIndex].setTags(list, bgList);
    }

    /**
     * Shows the SKU's picture, falling back to the first product picture when the SKU has none or
     * specIndex is -1. It also shows the SKU's current price and list price, and the member price
     * only when the SKU has a positive discount_price.
     */
    public final void updateSpecView(int specIndex) {
        String url = null;
        if (specIndex != -1 && goodsDetail.getSpecListRel() != null && goodsDetail.getSpecListRel().size() != 0 && !StringUtils.isEmpty(goodsDetail.getSpecListRel().get(specIndex).getImage_url())) {
            url = goodsDetail.getSpecListRel().get(specIndex).getImage_url();
        } else {
            url = goodsDetail.getGoodsinfo().getPics().get(0);
        }
        ImageLoaderHelper.loadImage(imgSSPic, url, R.mipmap.default_pic_small);
        DialogUtils.setPriceText(txtSSPrice, StringUtils.formatMoney(getSpecPrice(specIndex)), 24, true, true);
        DialogUtils.setPriceText(txtSSMbOrgPrice, StringUtils.formatMoney(goodsDetail.getSpecListRel().get(specIndex).getPrice()), 24, true, true);
        // This local view shadows the field of the same name. The field refers to
        // view_ss_member_price, which updateSpecPrices toggles instead.
        View viewSSMemberPrice = findViewById(R.id.fl_ss_member_price);
        if (goodsDetail.getSpecListRel().get(specIndex).getDiscount_price() > 0) {
            DialogUtils.setPriceText(txtSSMbMemberPrice,
                    StringUtils.formatMoney(goodsDetail.getSpecListRel().get(specIndex).getDiscount_price()),
                    17, true, true);
            viewSSMemberPrice.setVisibility(View.VISIBLE);
        } else {
            viewSSMemberPrice.setVisibility(View.GONE);
        }
    }

    /**
     * Shows 0 when no SKU is selected; otherwise shows the store from getSpecStore, which is the
     * activity store during an activity.
     */
    public final void showStoreCount(int specIndex) {
        int out = specIndex < 0 ? 0 : getSpecStore(specIndex);
        txtSSStore.setText("库存" + out);
    }

    public final void hideRecommendView() {
        viewRecommendGoods.setVisibility(View.GONE);
    }

    /**
     * Loads all open groups for this product and shows them in a dialog. Picking one sets groupId,
     * closes the comment fragment, opens the spec panel and clears isBeginGroup, so the order
     * joins that group.
     */
    public final void fetchGroupList() {
        ApiClient.getInstance().apiService.getGroupGoodsList(goodsId + "").enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String response) {
                try {
                    if (!JsonUtils.isStatusOk(response)) {
                        // 失败
                        DialogUtils.showToastText(GoodsDetailActivity.this, JsonUtils.getMessage(response));
                        return;
                    }
                    // data is an array of groups. Each element is turned back into JSON text and
                    // mapped to GroupGoodsListEntity.
                    JSONObject jsonObject = new JSONObject(response);
                    String data = jsonObject.getString("data");
                    // json数据
                    JSONArray jsonArray = new JSONArray(data);
                    ArrayList<GroupGoodsListEntity> groupGoodsList = new ArrayList<>();
                    //这里每个JSONObject就是一个条目 根据需要解析
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String json = jsonArray.get(i).toString();
                        GroupGoodsListEntity groupItem = JsonUtil.fromJson(json, GroupGoodsListEntity.class);
                        groupGoodsList.add(groupItem);
                    }
                    DialogUtils.showGroupGoodsDialog(GoodsDetailActivity.this, groupGoodsList, new DialogUtils.SelectionListener() {
                        @Override
                        public void onSelected(String groupId) {
                            GoodsDetailActivity.this.groupId = groupId;
                            if (isFragmentShown()) {
                                removeCommentFragment();
                            }
                            setSelectSpecsShown(true);
                            isBeginGroup = false;
                        }
                    });
                } catch (Exception e) {
                }
            }

            @Override
            public void OnFailed(int ret, String msg) {

            }
        });
    }

    @SuppressLint("StringFormatMatches")
    public final void bindGoodsInfo() {
        // Fills the main product area: banner, price block chosen by goods type, rebate or
        // gift-pack text, sold counts, title, tags, favourite icon, buy button state and group
        // list.
        if (goodsDetail.getGoodsinfo() != null) {
            banner.setAdapter(new GoodsDetailBannerAdapter(this, this.goodsDetail.getGoodsinfo().getPics()));
            txtBannerIndicate.setText("1/" + banner.getRealCount());
            // Price blocks by goodsType: 1 and 5 use the member block, 2 the timed-activity block,
            // 6 and 0 the normal block. Any other type leaves all three blocks as the layout
            // defines them.
            if (goodsDetail.getGoodsinfo().getGoodsType() == 1 || goodsDetail.getGoodsinfo().getGoodsType() == 5) {
                showMemberPrice();
            } else if (goodsDetail.getGoodsinfo().getGoodsType() == 2) {
                showSeckillPrice();
            } else if (goodsDetail.getGoodsinfo().getGoodsType() == 6 || goodsDetail.getGoodsinfo().getGoodsType() == 0) {
                showNormalPrice();
            }

            // Type 5 shows the detail's desc in place of the rebate line.
            if (goodsDetail.getGoodsinfo().getGoodsType() == 5) {
                layoutTtj.setVisibility(View.GONE);
                txtMbIconGiftPack.setVisibility(View.VISIBLE);
                txtMbIconGiftPack.setText(goodsDetail.getDesc());
            } else {
                layoutTtj.setVisibility(View.VISIBLE);
                txtMbIconGiftPack.setVisibility(View.GONE);
                DialogUtils.setPriceText(txtTtj, StringUtils.formatMoney(goodsDetail.getGoodsinfo().getTtj_fee()), 14, false, false);
            }

            showQiLabels();
            // Both empty sales and the literal text "null" are shown as 0 sold.
            if (!StringUtils.isEmpty(goodsDetail.getGoodsinfo().getSales()) && !StringUtils.equals(goodsDetail.getGoodsinfo().getSales(), "null")) {
                txtSold.setText(String.format(getResources().getString(R.string.txt_goods_sold_info), goodsDetail.getGoodsinfo().getSales()));
                txtSeckillSold.setText(String.format(getResources().getString(R.string.txt_goods_sold_info), goodsDetail.getGoodsinfo().getSales()));
                txtMbSold.setText(String.format(getResources().getString(R.string.txt_goods_sold_info), goodsDetail.getGoodsinfo().getSales()));
            } else {
                txtSold.setText(String.format(getResources().getString(R.string.txt_goods_sold_info), "0"));
                txtSeckillSold.setText(String.format(getResources().getString(R.string.txt_goods_sold_info), "0"));
                txtMbSold.setText(String.format(getResources().getString(R.string.txt_goods_sold_info), "0"));

            }
            txtGoodsTitle.setText(goodsDetail.getGoodsinfo().getItem_name());
            if (goodsDetail.getServiceDesc() != null) {
                btnGoodsTag.setText(goodsDetail.getServiceDesc().getTags());
            }
            if (goodsDetail.getGoodsinfo().getCirida() == 1) {
                imgExpress.setVisibility(View.VISIBLE);
            }
            // The tag row is hidden only when getCirida() is 0 and there is no service
            // description.
            if (goodsDetail.getGoodsinfo().getCirida() == 0 && goodsDetail.getServiceDesc() == null) {
                viewTag.setVisibility(View.GONE);
            }

            updateFavoriteIcon(goodsDetail.getGoodsinfo().isFavorite());
            // Buy state precedence: joining a group, then opening a group, then off-shelf, then
            // sold out, else normal buying. The first two enable buying even when the product is
            // off-shelf or out of stock.
            if (StringUtils.notEmpty(groupId)) {
                showGroupBuyState();
            } else if (openGroup) {
                showOpenGroupState();
            } else if (!StringUtils.equals(goodsDetail.getGoodsinfo().getApprove_status(), "onsale")) {
                showOffShelfState();
            } else if (getCurrentStore() == 0) {
                showSoldOutState();
            } else {
                showBuyEnabled();
            }
            if (goodsDetail.getGoodsinfo().getGroup_info() != null && goodsDetail.getGoodsinfo().getGroup_info().size() > 0) {
                layoutGroup.setVisibility(View.VISIBLE);
                txtGroupNum.setText(String.format(getResources().getString(R.string.txt_goods_group_text), goodsDetail.getGoodsinfo().getGroup_num()));
                GroupDetaiListAdater groupAdapter = new GroupDetaiListAdater(this, goodsDetail.getGoodsinfo().getGroup_info());
                groupList.setAdapter(groupAdapter);
                // groupAdapter is effectively final, so the listener can read the tapped group's
                // id. The spec panel then opens for joining that group.
                groupAdapter.setListener(new GroupDetaiListAdater.OnGroupItemClickListener() {
                    @Override
                    public void onGroupItemClick(int position) {
                        if (isFragmentShown()) {
                            removeCommentFragment();
                        }
                        setSelectSpecsShown(true);
                        isBeginGroup = false;
                        groupId = groupAdapter.groups.get(position).getGroup_id() + "";
                    }
                });
            } else {
                layoutGroup.setVisibility(View.GONE);
            }
        }
    }

    /**
     * All four Qi labels follow start_price: they are shown together when it is positive and
     * hidden otherwise. This matches the price blocks, which display start_price whenever it is
     * positive.
     */
    public final void showQiLabels() {
        if (goodsDetail.getGoodsinfo().getStart_price() > 0) {
            mTxtNormalQi.setVisibility(View.VISIBLE);
            mTxtMemberDhQi.setVisibility(View.VISIBLE);
            mTxtMemberQi.setVisibility(View.VISIBLE);
            mTxtKillQi.setVisibility(View.VISIBLE);
        } else {
            mTxtMemberDhQi.setVisibility(View.GONE);
            mTxtMemberQi.setVisibility(View.GONE);
            mTxtKillQi.setVisibility(View.GONE);
            mTxtNormalQi.setVisibility(View.GONE);
        }
    }

    /**
     * Join-group state: red button, visible countdown in txtGroup, and clickable buy and spec
     * entries.
     */
    public final void showGroupBuyState() {
        btnBuy.setBackgroundResource(com.hyphenate.helpdesk.R.drawable.round_red_btn_selector);
        txtGroup.setVisibility(View.VISIBLE);
        btnBuy.setClickable(true);
        viewSpecs.setClickable(true);

        txtBuyType.setVisibility(View.VISIBLE);
        txtBuyType.setText("参与百人拼团");

        startGroupCountdown(goodsDetail.getGoodsinfo().getEnd_timestamp());
    }

    /**
     * Reads the product's end_timestamp from goodsDetail as seconds. Each tick shows the hours,
     * minutes and seconds of the remainder with two digits each. Example: 3725000 ms left shows
     * 01:02:05.
     */
    public final void startGroupCountdown(long endTime) {
        if (goodsDetail.getGoodsinfo().getEnd_timestamp() > 0) {
            long time = goodsDetail.getGoodsinfo().getEnd_timestamp();
            if (endTimer != null) {
                endTimer.cancel();
            }
            endTimer = new CountDownTimer(time * 1000, 1000) {
                @Override
                public void onTick(long millLeft) {
                    NumberFormat NF = new DecimalFormat("00");
                    int day = (int) (millLeft / (24 * 1000 * 60 * 60));
                    int hour = (int) (millLeft / (1000 * 60 * 60) % 24);
                    int minute = (int) (millLeft / (1000 * 60) % 60);
                    int second = (int) (millLeft / 1000 % 60);

                    txtGroup.setText(NF.format(hour) + ":" + NF.format(minute) + ":" + NF.format(second));

                }

                @Override
                public void onFinish() {
                    txtGroup.setText("00天00:00:00");
                }
            };
            endTimer.start();
        } else {
            txtGroup.setText("00 : 00 : 00");
        }
    }

    /**
     * Open-group state: enables buying and shows the open-group label with its price text.
     * isBeginGroup is set only later, when the buy entry is tapped.
     */
    public final void showOpenGroupState() {
        btnBuy.setClickable(true);
        viewSpecs.setClickable(true);
        txtBuyType.setVisibility(View.VISIBLE);
        txtBuyPrice.setVisibility(View.VISIBLE);
        txtBuyState.setVisibility(View.GONE);

        txtBuyType.setText("我要开团");
    }

    /**
     * The sold-out state leaves the buy and spec entries unclickable, as initView set them.
     */
    public final void showSoldOutState() {
        btnBuy.setBackgroundResource(R.drawable.round_gray_btn_bg);
        txtBuyType.setVisibility(View.GONE);
        txtBuyPrice.setVisibility(View.GONE);
        txtBuyState.setVisibility(View.VISIBLE);
        txtBuyState.setText(R.string.txt_btn_sold_out);
    }

    /**
     * The off-shelf state likewise leaves both entries unclickable.
     */
    public final void showOffShelfState() {
        btnBuy.setBackgroundResource(R.drawable.round_red_btn_bg);
        txtBuyType.setVisibility(View.GONE);
        txtBuyPrice.setVisibility(View.GONE);
        txtBuyState.setVisibility(View.VISIBLE);
        txtBuyState.setText(R.string.txt_btn_store_not_exist);
    }

    /**
     * Normal buying: enables both entries and shows the type and price texts.
     */
    public final void showBuyEnabled() {
        btnBuy.setClickable(true);
        viewSpecs.setClickable(true);
        txtBuyType.setVisibility(View.VISIBLE);
        txtBuyPrice.setVisibility(View.VISIBLE);
        txtBuyState.setVisibility(View.GONE);
    }

    /**
     * Timed-activity price block. The struck-through original is start_price when positive,
     * otherwise price, and the large price comes from getCurrentPrice, which gives the activity
     * price while the activity runs. The countdown starts only when getActivityTimeMillis is
     * positive.
     */
    public final void showSeckillPrice() {
        viewPrice.setVisibility(View.GONE);
        viewSeckillPrice.setVisibility(View.VISIBLE);
        viewMemberPrice.setVisibility(View.GONE);
        long time = getActivityTimeMillis();
        txtOrgPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        if (goodsDetail.getGoodsinfo().getStart_price() > 0) {
            DialogUtils.setPriceText(txtOrgPrice, StringUtils.formatMoney(goodsDetail.getGoodsinfo().getStart_price()), 12, true, false);
            DialogUtils.setPriceText(txtSeckillPrice, StringUtils.formatMoney(getCurrentPrice()), 24, true, true);
        } else {
            DialogUtils.setPriceText(txtSeckillPrice, StringUtils.formatMoney(getCurrentPrice()), 24, true, true);
            DialogUtils.setPriceText(txtOrgPrice, StringUtils.formatMoney(goodsDetail.getGoodsinfo().getPrice()), 12, true, false);

        }
        if (time > 0) {
            startSeckillTimer(time);
        }
    }

    /**
     * time is in seconds. Example: 90061 s left gives s = 90061 % 60 = 1, m = (90061 % 3600) / 60
     * = 1, h = (90061 / 3600) % 24 = 1 and d = 25 / 24 = 1, so the day label reads 1 and the clock
     * reads 01:01:01.
     */
    public final void startSeckillTimer(long time) {
        if (seckillTimer != null) {
            seckillTimer.cancel();
        }
        seckillTimer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millLeft) {
                NumberFormat NF = new DecimalFormat("00");
                int s = (int) ((millLeft / 1000) % 60);
                int m = (int) ((millLeft / 1000) % 3600) / 60;
                int h = (int) ((millLeft / 1000) / 3600) % 24;
                int d = (int) ((millLeft / 1000) / 3600) / 24;
                if (d > 0) {
                    txtSeckillDay.setText(d + " 天");
                } else {
                    // Once less than a day remains, the day label is hidden, and no later tick
                    // shows it again.
                    txtSeckillDay.setVisibility(View.GONE);
                }
                txtSeckillhour.setText(NF.format(h));
                txtSeckillMin.setText(NF.format(m));
                txtSeckillSecond.setText(NF.format(s));
            }

            @Override
            public void onFinish() {
                // When the activity ends, the normal price block replaces the activity block.
                viewSeckillPrice.setVisibility(View.GONE);
                viewPrice.setVisibility(View.VISIBLE);
            }
        };
        seckillTimer.start();
    }

    /**
     * Remaining activity time from getXiangchatime, with negative values clamped to 0. Callers
     * treat a positive result as an activity running, and startSeckillTimer reads it as seconds.
     */
    public final long getActivityTimeMillis() {
        return ((goodsDetail.getGoodsinfo().getXiangchatime() > 0) ? goodsDetail.getGoodsinfo().getXiangchatime() : 0);
    }

    /**
     * The comment fragment counts as shown whenever any fragment occupies the fl_comit container.
     */
    public final boolean isFragmentShown() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentById(R.id.fl_comit);
        return fragment != null;
    }

    /**
     * Shows the optional promotion image and the related single-product list. Tapping an item
     * opens its detail page, unless it is the product already shown.
     */
    public final void bindSingleProducts() {
        ImageView adImg = findViewById(R.id.ad_img);
        View linearSingle = findViewById(R.id.linear_single);
        RecyclerView singleList = findViewById(R.id.rcy_single);
        if (StringUtils.notEmpty(goodsDetail.getActive())) {
            ImageLoaderHelper.loadImage(adImg, goodsDetail.getActive(), R.mipmap.default_pic_small);
            adImg.setVisibility(View.VISIBLE);
        } else {
            adImg.setVisibility(View.GONE);
        }

        if (goodsDetail.getBigItemsList() != null && goodsDetail.getBigItemsList().size() > 0) {
            singleList.setLayoutManager(new LinearLayoutManager(this));
            SingleProductAdapter adaptor = new SingleProductAdapter(this, goodsDetail.getBigItemsList());
            singleList.setAdapter(adaptor);
            linearSingle.setVisibility(View.VISIBLE);
            adaptor.setListener(new SingleProductAdapter.OnProductClickListener() {
                @Override
                public void onItemClick(int id) {
                    if (id != goodsId) {
                        GoodsDetailActivity.launch(GoodsDetailActivity.this, id);
                    }
                }
            });

        } else {
            linearSingle.setVisibility(View.GONE);
        }
    }

    /**
     * Called after the stock check passes. It submits the order, then closes the spec and password
     * panels while the request runs.
     */
    public final void onOrderConfirmed(PayOrderModel order) {
        submitOrderRequest();
        setSelectSpecsShown(false);
        setPayPwdPanel(false);
    }

    public final void showCommentFragment() {
        addCommentFragment();
    }

    /**
     * Opening the deduction panel loads the current amounts into both fields and the total. It
     * also shows the recommended cash (consumeDeduction) and the available rebate (cashRebate).
     * The cash row is hidden when unitDiscount is 0, since recalcPrices then computes no cash
     * deduction.
     */
    public final void setDeductionVisible(boolean visible) {
        if (visible) {
            if (unitDiscount == 0) {
                mLayoutDeLL.setVisibility(View.GONE);
                mDeline.setVisibility(View.GONE);
            } else {
                mLayoutDeLL.setVisibility(View.VISIBLE);
                mDeline.setVisibility(View.VISIBLE);
            }
            viewDe.setVisibility(View.VISIBLE);
            mDeTypeZeroEd.setText(StringUtils.formatMoney(cashDeduction));
            mDeTypeOneEd.setText(StringUtils.formatMoney(profitDeduction));

            mLayoutDeductionTxt.setText(StringUtils.formatMoney(cashDeduction + profitDeduction));

            mDeRecommendBalanceTxt.setText(StringUtils.formatMoney(consumeDeduction));
            mDeRecommendProfitTxtl.setText(StringUtils.formatMoney(cashRebate));
        } else {
            viewDe.setVisibility(View.GONE);
        }
    }

    /**
     * Showing the password panel hides the deduction panel, focuses the hidden input with the
     * keyboard, and shows the profit amount to be used when it is positive.
     */
    public final void setPayPwdPanel(boolean visible) {
        if (visible) {
            setDeductionVisible(false);
            viewPayPwd.setVisibility(View.VISIBLE);
            mPayInputEd.requestFocus();
            DialogUtils.showKeyboard(this, mPayInputEd);
            if (profitDeduction <= 0) {
                mPayPwdProfitLayout.setVisibility(View.GONE);
            } else {
                mPayPwdProfitLayout.setVisibility(View.VISIBLE);
                String profitMoney = StringUtils.formatMoney(profitDeduction);
                mPayPwdProfitTxt.setText(profitMoney);
            }
            // 初始化密码输入逻辑
            PasswordInputHelper passwordInputHelper = new PasswordInputHelper();
            // Each digit is shown as one '*' box. The boxes are cleared first and filled left to
            // right. A shorter password throws at its first missing index, leaving the remaining
            // boxes empty: "123" fills three boxes.
            passwordInputHelper.setListener(new PasswordInputHelper.OnPasswordListener() {
                @Override
                public void onComplete(String psd) {
                    if (psd != null) {
                        payText1.setText("");
                        payText2.setText("");
                        payText3.setText("");
                        payText4.setText("");
                        payText5.setText("");
                        payText6.setText("");
                        try {
                            payText1.setText(psd.substring(0, 1).replace(psd.substring(0, 1), "*"));
                            payText2.setText(psd.substring(1, 2).replace(psd.substring(1, 2), "*"));
                            payText3.setText(psd.substring(2, 3).replace(psd.substring(2, 3), "*"));
                            payText4.setText(psd.substring(3, 4).replace(psd.substring(3, 4), "*"));
                            payText5.setText(psd.substring(4, 5).replace(psd.substring(4, 5), "*"));
                            payText6.setText(psd.substring(5, 6).replace(psd.substring(5, 6), "*"));
                        } catch (Exception e) {
                        }
                    }
                }
            });
            passwordInputHelper.attach(mPayInputEd);
        } else {
            viewPayPwd.setVisibility(View.GONE);
        }
    }

    public final void setOwnLayoutVisible(boolean visible) {
        if (visible) {
            layoutOwn.setVisibility(View.VISIBLE);
        } else {
            layoutOwn.setVisibility(View.GONE);
        }
    }

    // ------------------ 网络请求 ------------------

    public final void fetchGoodsDetail() {
        // Loads the product, sending the uid, groupId and, on open-group pages, the
        // join_new_user_group flag.
        showLoading();
        ApiClient.getInstance().apiService.getGoodsDetail(UserManager.getInstance().getUserModel().getUid(), goodsId, groupId, openGroup ? "join_new_user_group" : "").
                enqueue(new ResponseCallback() {
                    @Override
                    public void OnSucceed(String response) {
                        // A failure status returns here, leaving the page unbound with no toast.
                        hideLoading();
                        try {
                            if (!JsonUtils.isStatusOk(response)) {
                                // 失败
                                return;
                            }
                            JSONObject jsonObject = new JSONObject(response);
                            String data = jsonObject.getString("data");
                            goodsDetail = JsonUtil.fromJson(data, GoodsDetailEntity.class);
                            // Address loading starts before binding. Its callback leads to
                            // fetchFreight, which reads the spec list that bindGoodsDetail
                            // prepares below in this same callback.
                            if (UserManager.getInstance().isLoggedIn()) {
                                fetchAddressList();
                            } else {
                                showAddressEmpty();
                            }
                        } catch (Exception e) {
                            DialogUtils.showToastText(GoodsDetailActivity.this, "找不到该商品");
                            finish();
                        }
                        if (goodsDetail != null) {
                            bindGoodsDetail();
                        } else {
                            DialogUtils.showToastText(GoodsDetailActivity.this, "找不到该商品");
                            finish();
                        }
                    }

                    @Override
                    public void OnFailed(int ret, String msg) {
                        hideLoading();
                    }
                });
    }

    /**
     * Any failure, parse error or empty list hides the recommendation section. Otherwise the list
     * is replaced and handed to the grid adapter.
     */
    public final void fetchRecommendGoods() {
        ApiClient.getInstance().apiService.getHotGoods("hot.goods.list", goodsId, UserManager.getInstance().getUserModel().getUid()).
                enqueue(new ResponseCallback() {
                    @Override
                    public void OnSucceed(String response) {
                        try {
                            if (!JsonUtils.isStatusOk(response)) {
                                // 失败
                                hideRecommendView();
                                return;
                            }
                            JSONObject jsonObject = new JSONObject(response);
                            String data = jsonObject.getString("data");
                            JSONArray jsonArray = new JSONArray(data);

                            recommendList.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                String json = jsonArray.get(i).toString();
                                GoodsDetailRecommedModel relateGoods = JsonUtil.fromJson(json, GoodsDetailRecommedModel.class);
                                recommendList.add(relateGoods);
                            }
                            if (recommendList.size() > 0) {
                                ((RecommendGoodsAdapter) gridviewRecommend.getAdapter()).setGoods(recommendList);
                            } else {
                                hideRecommendView();
                            }
                        } catch (Exception e) {
                            hideRecommendView();
                        }
                    }

                    @Override
                    public void OnFailed(int ret, String msg) {
                        hideRecommendView();
                    }
                });
    }

    /**
     * Shows at most the first two comments, while the count text uses the full number of items
     * returned. commentList is not cleared first, so a reload from UserInfoReceiver adds to it.
     */
    public final void fetchBriefComments() {
        ApiClient.getInstance().apiService.getBriefComments("get.brief.comments", goodsId).enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String response) {
                try {
                    if (!JsonUtils.isStatusOk(response)) {
                        // 失败
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(response);
                    String data = jsonObject.getString("data");
                    JSONArray jsonArray = new JSONArray(data);
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < ((jsonArray.length() > 2) ? 2 : jsonArray.length()); i++) {
                            String json = jsonArray.get(i).toString();
                            GoodsDetailCommentModel comment = JsonUtil.fromJson(json, GoodsDetailCommentModel.class);
                            commentList.add(comment);
                        }

                        ((CommentListAdapter) listviewComment.getAdapter()).setComments(commentList);
                        txtCommentNum.setText(String.format(getResources().getString(R.string.txt_goods_comment_tip), StringUtils.formatCount(jsonArray.length())));
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void OnFailed(int ret, String msg) {
            }
        });
    }

    /**
     * Loads the user's addresses and shows the default one. An empty list makes pickDefaultAddress
     * throw on addr.get(0), and the catch turns that into the no-address state.
     */
    public final void fetchAddressList() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserManager.getInstance().getUserModel().getUid());

        ApiClient.getInstance().apiService.getAddressList(JsonUtils.mapToJsonBody(params)).
                enqueue(new ResponseCallback() {
                    @Override
                    public void OnSucceed(String response) {
                        try {
                            if (!JsonUtils.isStatusOk(response)) {
                                // 失败
                                return;
                            }
                            JSONObject jsonObject = new JSONObject(response);
                            String data = jsonObject.getString("data");
                            // json数据
                            JSONArray jsonArray = new JSONArray(data);
                            ArrayList<AddrItemEntity> listData = new ArrayList<>();
                            //这里每个JSONObject就是一个条目 根据需要解析
                            for (int i = 0; i < jsonArray.length(); i++) {
                                String json = jsonArray.get(i).toString();
                                AddrItemEntity addrData = JsonUtil.fromJson(json, AddrItemEntity.class);
                                listData.add(addrData);
                            }
                            pickDefaultAddress(listData);
                        } catch (Exception e) {
                            showAddressEmpty();
                        }
                    }

                    @Override
                    public void OnFailed(int ret, String msg) {
                        showAddressEmpty();
                    }
                });
    }

    /**
     * Loads the pickup points. When there is at least one, toggleSelfPick flips the page into
     * self-pickup from its starting delivery mode, the points go into the adapter, and the texts
     * show the adapter's selected point.
     */
    public final void fetchOwnAddresses() {
        ApiClient.getInstance().apiService.getPickAddresses(goodsId).
                enqueue(new ResponseCallback() {
                    @Override
                    public void OnSucceed(String response) {
                        try {
                            if (!JsonUtils.isStatusOk(response)) {
                                // 失败
                                DialogUtils.showToastText(GoodsDetailActivity.this, JsonUtils.getMessage(response));
                                return;
                            }
                            JSONObject jsonObject = new JSONObject(response);
                            String data = jsonObject.getString("data");
                            // json数据
                            JSONArray jsonArray = new JSONArray(data);

                            ArrayList<OwnAddressEntity> lists = new ArrayList<>();
                            //这里每个JSONObject就是一个条目 根据需要解析
                            for (int i = 0; i < jsonArray.length(); i++) {
                                String json = jsonArray.get(i).toString();
                                OwnAddressEntity tag = JsonUtil.fromJson(json, OwnAddressEntity.class);
                                lists.add(tag);
                            }
                            if (lists.size() > 0) {
                                toggleSelfPick();
                                ownAddressAdapter.addAddresses(lists);
                                ssOwndetailsAddressTxt.setText(ownAddressAdapter.addresses.get(ownAddressAdapter.selectedPosition).getPoint_address());
                                ssOwnAddressTxt.setText(ownAddressAdapter.addresses.get(ownAddressAdapter.selectedPosition).getBrief_address());
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void OnFailed(int ret, String msg) {

                    }
                });
    }

    /**
     * Requests freight for the selected SKU, quantity and address. freightOk goes false first so
     * checkAndBuy cannot proceed on an old result; only a success status sets it true and replaces
     * freightFee. Every outcome ends in onFreightResult, which reprices.
     */
    public final void fetchFreight() {
        // With no SKU selected there is nothing to price.
        if (selectedSpec < 0) {
            return;
        }
        freightOk = false;
        int Id = goodsDetail.getSpecListRel().get(selectedSpec).getItem_id();
        Map<String, Object> params = new HashMap<>();
        params.put("address_id", addressId);
        params.put("item_id", Id);
        params.put("num", goodsCount);
        ApiClient.getInstance().apiService.getFreight(JsonUtils.mapToJsonBody(params)).
                enqueue(new ResponseCallback() {
                    @Override
                    public void OnSucceed(String response) {
                        try {
                            if (!JsonUtils.isStatusOk(response)) {
                                onFreightResult(JsonUtils.getMessage(response));
                                return;
                            }
                            freightOk = true;
                            JSONObject jsonObject = new JSONObject(response);
                            String data = jsonObject.getString("data");
                            DeliveryCostModel cost = JsonUtil.fromJson(data, DeliveryCostModel.class);
                            if (cost != null) {
                                freightFee = cost.getFreight_fee();
                            }
                            onFreightResult("");
                        } catch (Exception e) {
                            onFreightResult("");
                        }
                    }

                    @Override
                    public void OnFailed(int ret, String msg) {
                        onFreightResult("");
                    }
                });
    }

    /**
     * isFav is the current state, so status 1 adds the favourite and 0 removes it. On success the
     * local collect_status is flipped to match and the icon is redrawn; a failure changes nothing.
     */
    public final void toggleFavorite(boolean isFav) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserManager.getInstance().getUserModel().getUid());
        params.put("item_id", goodsId);
        params.put("status", (!isFav) ? 1 : 0);
        ApiClient.getInstance().apiService.setCollectStatus(JsonUtils.mapToJsonBody(params)).
                enqueue(new ResponseCallback() {
                    @Override
                    public void OnSucceed(String response) {
                        try {
                            if (!JsonUtils.isStatusOk(response)) {
                                // 失败
                                return;
                            }
                            goodsDetail.getGoodsinfo().setCollect_status(isFav ? 0 : 1);
                            DialogUtils.showToastText(GoodsDetailActivity.this, isFav ? "取消收藏成功" : "添加收藏成功");
                            updateFavoriteIcon(goodsDetail.getGoodsinfo().isFavorite());
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void OnFailed(int errCode, String err) {
                    }
                });
    }

    /**
     * Refreshes the user detail into UserManager and the cached balances, then recomputes
     * deductions and totals. If goodsDetail or its spec list is not ready yet,
     * computeDeductionLimit throws and the catch drops the exception. The balances are still
     * updated, and the panel build uses them later.
     */
    public void refreshUserInfo() {
        if (!UserManager.getInstance().isLoggedIn()) {
            return;
        }

        ApiClient.getInstance().apiService.getUserDetail().enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String response) {
                try {
                    if (!JsonUtils.isStatusOk(response)) {
                        return;
                    }

                    JSONObject jsonObject = new JSONObject(response);
                    String data = jsonObject.getString("data");
                    UserDetailModel detail = JsonUtil.fromJson(data, UserDetailModel.class);
                    UserManager.getInstance().updateUserDetail(detail);
                    userBalance = UserManager.getInstance().getUserModel().getUserDetail().getBalance();
                    cashRebate = UserManager.getInstance().getUserModel().getUserDetail().getCash_withdrawal_rebate();
                    computeDeductionLimit();
                    recalcPrices();
                } catch (Exception e) {
                }
            }

            @Override
            public void OnFailed(int ret, String msg) {
            }
        });
    }

    /**
     * Builds and submits the order. Both confirm buttons are disabled first to block repeat taps
     * while the request runs. They are re-enabled on failure here and by the payment callbacks.
     */
    public final void submitOrderRequest() {
        viewSSConfirm.setClickable(false);
        ssLayoutGiftConfirm.setClickable(false);

        JSONArray goodsArray = new JSONArray();
        try {
            JSONObject goodsObject = new JSONObject();
            // items is a JSON array string with one entry: the SKU's item id (or the product id
            // when no SKU is selected) and the quantity.
            goodsObject.put("item_id", (selectedSpec < 0 ? goodsId : goodsDetail.getSpecListRel().get(selectedSpec).getItem_id()));
            goodsObject.put("num", goodsCount);
            goodsArray.put(goodsObject);
        } catch (Exception e) {
        }
        Map<String, Object> params = new HashMap<>();
        params.put("company_id", 4);
        params.put("items", goodsArray.toString());
        params.put("source", "normal");
        // Opening a group sends is_begin and group_goods_id, while joining sends group_id instead;
        // the two are never sent together.
        if (isBeginGroup) {
            params.put("is_begin", 1);
            params.put("group_goods_id", groupGoodsId);
        }
        params.put("uid", UserManager.getInstance().getUserModel().getUid());
        params.put("freight_fee", freightFee);
        params.put("remark", "");
        params.put("big_group", 0);
        if (StringUtils.notEmpty(groupId) && !isBeginGroup) {
            params.put("group_id", groupId);
        }
        params.put("distributor_id", app.util.AppConfig.getInstance().getDistributorId());
        // Self-pickup sends the selected point as pick_id with address 0 and no is_gift field.
        // Delivery sends the address and the gift flag.
        if (isSelfPick) {
            params.put("pick_id", ownAddressAdapter.addresses.get(ownAddressAdapter.selectedPosition).getId());
            params.put("address_id", 0);
        } else {
            params.put("pick_id", 0);
            params.put("address_id", addressId);
            if (isGift) {
                params.put("is_gift", 1);
            } else {
                params.put("is_gift", 0);
            }
        }

        // ccq_fee is always the current cash deduction; ppq_fee is the profit deduction only when
        // useProfit is on.
        params.put("ccq_fee", cashDeduction);
        if (useProfit) {
            params.put("ppq_fee", profitDeduction);
        } else {
            params.put("ppq_fee", 0);
        }

        ApiClient.getInstance().apiService.submitOrder(JsonUtils.mapToJsonBody(params)).enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String response) {
                try {
                    // The body is parsed twice: SubmitorderBean gives the order id, and
                    // PayOrderBean from data gives total_fee, which becomes the price sent with
                    // the payment requests.
                    SubmitorderBean submitorderBean = JsonUtil.fromJson(response, SubmitorderBean.class);
                    if (!JsonUtils.isStatusOk(response)) { // 失败
                        // A failure status shows the server's message field and re-enables the
                        // confirm buttons.
                        JSONObject jsonObject = new JSONObject(response);
                        showSubmitErrorAndEnable(jsonObject.getString("message"));
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(response);
                    String data = jsonObject.getString("data");
                    PayOrderBean payOrder = JsonUtil.fromJson(data, PayOrderBean.class);
                    showPayChoiceDialog(submitorderBean.getData().getOrder_id(), payOrder.getTotal_fee());
                } catch (Exception e) {
                    showSubmitErrorAndEnable("");
                }
            }

            @Override
            public void OnFailed(int errCode, String err) {
                showSubmitErrorAndEnable("");
            }
        });
    }

    /**
     * Blocks products whose platform_source is "28" until an address with a street is shown, then
     * continues to the server stock check.
     */
    public final void checkStockAndPay(PayOrderModel order) {

        if (StringUtils.equals("28", goodsDetail.getGoodsinfo().getPlatform_source()) && StringUtils.isEmpty(street)) {
            DialogUtils.showToastText(this, "请重新填写收货地址");
            return;
        }

        checkStockBeforePay(order);
    }

    /**
     * Product-level price. During a timed activity it returns the activity price if positive, else
     * the normal price. Example: price 5990 and activity_price 3990 with a running activity give
     * 3990.
     */
    public final int getCurrentPrice() {
        if (getActivityTimeMillis() > 0) {
            if (goodsDetail.getGoodsinfo().getActivity_price() > 0) {
                return goodsDetail.getGoodsinfo().getActivity_price();
            }
            return goodsDetail.getGoodsinfo().getPrice();
        }
        return goodsDetail.getGoodsinfo().getPrice();
    }

    /**
     * Product-level stock. During a timed activity only the activity store counts, and a zero or
     * negative activity store gives 0 even when normal stock exists.
     */
    public final int getCurrentStore() {
        if (getActivityTimeMillis() > 0) {
            if (goodsDetail.getGoodsinfo().getActivity_store() > 0) {
                return goodsDetail.getGoodsinfo().getActivity_store();
            }
            return 0;
        }
        return goodsDetail.getGoodsinfo().getStore();
    }

    /**
     * SKU version of getCurrentPrice; a negative index gives 0.
     */
    public final int getSpecPrice(int select) {
        if (select < 0) {
            return 0;
        }
        if (getActivityTimeMillis() > 0) {
            if (goodsDetail.getSpecListRel().get(select).getActivity_price() > 0) {
                return goodsDetail.getSpecListRel().get(select).getActivity_price();
            }
            return goodsDetail.getSpecListRel().get(select).getPrice();
        }
        return goodsDetail.getSpecListRel().get(select).getPrice();
    }

    /**
     * SKU version of getCurrentStore; a negative index gives 0. Outside an activity the store
     * string is parsed with Integer.valueOf, so it has to be numeric.
     */
    public final int getSpecStore(int select) {
        if (select < 0) {
            return 0;
        }
        if (getActivityTimeMillis() > 0) {
            if (goodsDetail.getSpecListRel().get(select).getActivity_store() > 0) {
                return goodsDetail.getSpecListRel().get(select).getActivity_store();
            }
            return 0;
        }
        return Integer.valueOf(goodsDetail.getSpecListRel().get(select).getStore());
    }

    // ------------------ 业务逻辑 ------------------

    public final void computeDeductionLimit() {
        // Sets unitPrice and unitDiscount for the selected SKU. Goods types 1 and 5 use the SKU
        // list price. Type 1 with a discount_price allows a per-unit cash deduction of price minus
        // discount_price, for example 12900 - 9900 = 3000; type 5 allows none. Other types use
        // getSpecPrice and leave unitDiscount as it was.
        if (goodsDetail.getGoodsinfo().getGoodsType() == 1 || goodsDetail.getGoodsinfo().getGoodsType() == 5) {
            if (goodsDetail.getSpecListRel().get(selectedSpec).getDiscount_price() > 0) {
                if (goodsDetail.getGoodsinfo().getGoodsType() == 5) {
                    unitDiscount = 0;
                } else {
                    unitDiscount = goodsDetail.getSpecListRel().get(selectedSpec).getPrice() - goodsDetail.getSpecListRel().get(selectedSpec).getDiscount_price();
                }
            } else {
                unitDiscount = 0;
            }
            unitPrice = goodsDetail.getSpecListRel().get(selectedSpec).getPrice();
        } else {
            unitPrice = getSpecPrice(selectedSpec);
        }
        if (unitDiscount > 0) {
            int discountWorth = userBalance / unitDiscount;
        }

    }

    /**
     * Reprices the panel from goodsCount, unitPrice, unitDiscount, freightFee, userBalance and
     * cashRebate, and records the recommended deductions and limits the deduction panel uses.
     * Example: price 10000, count 2, unitDiscount 1500, balance 2000, freight 500 and rebate 5000
     * give cash min(3000, 2000) = 2000, totalDeductible 20500, profit min(18500, 5000) = 5000 and
     * maxProfit 5000. The payable total is 13500 with profit on and 18500 without.
     */
    public final void recalcPrices() {
        String countStr = editSSCount.getEditableText().toString().trim();
        // An empty field gives a count of 0, so the totals fall to the freight alone until a
        // number is typed.
        goodsCount = StringUtils.notEmpty(countStr) ? Integer.valueOf(countStr) : 0;
        if (goodsCount <= 1) {
            btnSSCountReduce.setImageResource(R.mipmap.btn_cart_decrease_disable);
        } else {
            btnSSCountReduce.setImageResource(R.mipmap.btn_cart_decrease_normal);
        }

        viewSSDecrease.setVisibility(View.VISIBLE);
        // Cash is capped by the user's balance.
        if (goodsCount * unitDiscount > userBalance) {
            cashDeduction = userBalance;
        } else {
            cashDeduction = goodsCount * unitDiscount;
        }

        totalDeductible = unitPrice * goodsCount + freightFee;

        // Profit covers what cash leaves unpaid, capped by the rebate.
        if ((totalDeductible - cashDeduction) > cashRebate) {
            profitDeduction = cashRebate;
        } else {
            profitDeduction = totalDeductible - cashDeduction;
        }

        // These saved recommendations are what resetDeductionFields restores. Each reprice
        // recomputes both deductions from scratch and replaces any amounts set in the deduction
        // panel.
        consumeDeduction = cashDeduction;

        profitSaved = profitDeduction;
        if (totalDeductible >= cashRebate) {
            maxProfit = cashRebate;
        } else {
            maxProfit = totalDeductible;
        }
        // When neither deduction applies, all three amounts are zeroed and the text shows - 0.00.
        if (cashDeduction > 0 || profitDeduction > 0) {
            if (useProfit) {
                totalDeduction = cashDeduction + profitDeduction;
            } else {
                totalDeduction = cashDeduction;
            }
            showDeductionText(totalDeduction);
        } else {
            totalDeduction = 0;
            cashDeduction = 0;
            profitDeduction = 0;
            showDeductionText(-1);
        }
        txtDeliveryCost.setText("+ " + StringUtils.formatMoney(freightFee));

        // The payable total subtracts profit only when useProfit is on, matching ppq_fee in the
        // order and payment requests.
        int totalPay = 0;
        if (useProfit) {
            totalPay = (unitPrice * goodsCount + freightFee) - totalDeduction;
        } else {
            totalPay = (unitPrice * goodsCount + freightFee) - cashDeduction;
        }

        DialogUtils.setPriceText(txtSSFinalPrice, StringUtils.formatMoney(totalPay), 24, true, true);
        DialogUtils.setPriceText(txtSSGiftFinalPrice, StringUtils.formatMoney(totalPay), 24, true, true);
    }

    /**
     * Turns attrValueIds into the comma list format of value_ids. List.toString gives "[12, 34]";
     * removing brackets and spaces and turning full-width commas into plain ones gives "12,34".
     * The first SKU whose value_ids equals it becomes selectedSpec, and with no match the previous
     * index stays.
     */
    public final void findSelectedSpec() {
        String values = attrValueIds.toString();
        values = values.replace("[", "");
        values = values.replace("]", "");
        values = values.replace("，", ",");
        values = values.replace(" ", "");
        for (int i = 0; i < goodsDetail.getSpecListRel().size(); i++) {
            if (StringUtils.equals(values, goodsDetail.getSpecListRel().get(i).getValue_ids())) {
                selectedSpec = i;
                break;
            }
        }
    }

    public final void updateFavoriteIcon(boolean isFav) {
        if (isFav) {
            imgFavorite.setImageResource(R.mipmap.ico_fav_actived);
        } else {
            imgFavorite.setImageResource(R.mipmap.ico_fav_normal);
        }
    }

    public final void showLoading() {
        viewLoading.setVisibility(View.VISIBLE);
    }

    public final void hideLoading() {
        viewLoading.setVisibility(View.GONE);
    }

    /**
     * Shows at most four parameter rows, plus the look-more link when there are more, and hands
     * the intro pictures to the detail list.
     */
    public final void bindParams() {
        if (goodsDetail.getParamList() != null && goodsDetail.getParamList().size() > 0) {
            viewGoodsParams.setVisibility(View.VISIBLE);
            if (goodsDetail.getParamList().size() > 4) {
                ArrayList param = new ArrayList<>();
                for (int le = 0; le < 4; le++) {
                    param.add(goodsDetail.getParamList().get(le));
                }
                mDetailLookMore.setVisibility(View.VISIBLE);
                ((ParamListAdapter) listviewParams.getAdapter()).setParams(param);
            } else {
                mDetailLookMore.setVisibility(View.GONE);
                ((ParamListAdapter) listviewParams.getAdapter()).setParams(goodsDetail.getParamList());
            }

        } else {
            viewGoodsParams.setVisibility(View.GONE);
        }

        if (goodsDetail.getGoodsinfo() != null) {
            listviewPicDetail.setLayoutManager(new LinearLayoutManager(this));
            GoodsDetailShowPicAdapter picAdaptor = new GoodsDetailShowPicAdapter(this, goodsDetail.getGoodsinfo().getIntro());
            listviewPicDetail.setAdapter(picAdaptor);

        }

    }

    // ------------------ 点击事件 ------------------

    @OnClick({R.id.txt_goods_title, R.id.btn_back, R.id.btn_to_top, R.id.btn_favorite, R.id.img_share, R.id.btn_service,
            R.id.btn_buy, R.id.view_goods_tag, R.id.view_spec, R.id.view_comment, R.id.img_ss_goods, R.id.view_select_confirm,
            R.id.view_ss_content, R.id.btn_ss_count_increase, R.id.btn_ss_count_reduce, R.id.view_ss_confirm, R.id.view_share_view,
            R.id.column_hide_address, R.id.view_select_close, R.id.view_de_ff, R.id.txt_ss_decrease, R.id.fl_title_bar, R.id.btn_share,
            R.id.txt_de_expenditure, R.id.txt_de_reset, R.id.txt_de_profit, R.id.txt_de_profit_reduce, R.id.tv_save_profit,
            R.id.tv_no_profit, R.id.img_de_close, R.id.fl_btn_close, R.id.view_de_bootex, R.id.view_de_layout, R.id.tv_details_look_more,
            R.id.layout_ss_wait, R.id.layout_ss_own, R.id.ss_layout_own, R.id.img_own_close, R.id.view_own_list, R.id.view_bx_nomember,
            R.id.layout_ss_gift, R.id.linear_service_bx, R.id.btn_group_action})
    public void onViewClicked(View view) {
        // A single handler for every view listed in @OnClick; it branches on the clicked view's
        // id.
        switch (view.getId()) {
            case R.id.btnGroupList:
                // 展示全部拼团活动
                fetchGroupList();
                break;
            // Toggles between the full parameter list and its first four rows. The folded branch
            // indexes rows 0 to 3, which exist because bindParams shows the toggle only when there
            // are more than four.
            case R.id.tv_detail_look_more:
                // 查看参数更多
                if (isDetailFolded) {
                    ((ParamListAdapter) listviewParams.getAdapter()).setParams(goodsDetail.getParamList());
                    mDetailLookMore.setText("收起");
                    isDetailFolded = false;
                } else {
                    ArrayList param = new ArrayList<>();
                    for (int le = 0; le < 4; le++) {
                        param.add(goodsDetail.getParamList().get(le));
                    }
                    ((ParamListAdapter) listviewParams.getAdapter()).setParams(param);
                    mDetailLookMore.setText("查看更多");
                    isDetailFolded = true;
                }
                break;
            // Refocuses the hidden password input and forces the soft keyboard open.
            case R.id.clickViewFourteen:
                mPayInputEd.setFocusable(true);
                mPayInputEd.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.btnBack:
                // 返回
                finish();
                break;
            case R.id.clickViewTwelve:
                setDeductionVisible(false);
                break;
            case R.id.clickViewFour:
                DialogUtils.showCloseDialog(this);
                break;
            case R.id.clickViewSixteen:
                setOwnLayoutVisible(false);
                break;
            case R.id.clickViewThirteen:
                // 点击键盘关闭按钮
                setPayPwdPanel(false);
                break;
            // Clamps the quantity through validateCount, which may rewrite the field, then closes
            // the panel.
            case R.id.clickViewOne:
                // 确认商品选择
                validateCount();
                setSelectSpecsShown(false);
                break;
            case R.id.btnSSCountIncrease:
                // 增加购买数量
                changeGoodsCount(true);
                break;
            case R.id.btnSSCountReduce:
                // 减少购买数量
                changeGoodsCount(false);
                break;
            case R.id.imgSSPic:
                // 展示图片
                PictureViewerActivity.launchWithImage(this, StringUtils.notEmpty(goodsDetail.getSpecListRel().get(selectedSpec).getImage_url()) ? goodsDetail.getSpecListRel().get(selectedSpec).getImage_url() : goodsDetail.getGoodsinfo().getPics().get(0));
                break;
            case R.id.btnToTop:
                // 返回顶部
                scrollDetail.smoothScrollTo(0, 0);
                btnToTop.setVisibility(View.GONE);
                break;
            // Buy falls through to the spec case. Both close the comment fragment and open the
            // spec panel, and on an open-group page they mark the order as a new group.
            case R.id.btnBuy:
                // 立即购买
            case R.id.viewSpecs:
                // 选择规格
                if (isFragmentShown()) {
                    removeCommentFragment();
                }
                setSelectSpecsShown(true);
                if (openGroup) {
                    isBeginGroup = true;
                }
                break;
            // Request code 1001 is the one onActivityResult checks for the picked address.
            case R.id.column_addr:
                if (ensureLoggedIn()) {
                    AddrManagementActivity.launchForPickResult(this, 1001);
                }
                break;
            case R.id.viewComment:
                // 查看更多评论
                showCommentFragment();
                break;
            // Both confirm buttons share this path. A double-click guard and a login check run
            // first; the password step follows only when a profit deduction is both positive and
            // switched on.
            case R.id.viewSSConfirm:
                //底部确认
            case R.id.ss_layout_gift_confirm:
                //赠送确认
                if (DialogUtils.isDoubleClick()) {
                    return;
                }
                if (!ensureLoggedIn()) {
                    return;
                }
                if (profitDeduction > 0) {
                    if (useProfit) {
                        checkPayPassword();
                    } else {
                        checkAndBuy();
                    }
                } else {
                    checkAndBuy();
                }
                break;
            // Confirming the deduction panel checks the amounts against the current limits before
            // continuing. With no profit deduction the purchase goes straight to checkAndBuy;
            // otherwise it goes through the password check.
            case R.id.clickViewTen:
                if (ensureLoggedIn()) {
                    int remain = totalDeductible - cashDeduction;
                    int profit = profitDeduction;
                    if (remain < profit) {
                        DialogUtils.showToastText(this, "分润金超出当前可用金额");
                        return;
                    }
                    if (profit > cashRebate) {
                        DialogUtils.showToastText(this, "分润金超出当前可用金额");
                        return;
                    }
                    if (profit > maxProfit) {
                        DialogUtils.showToastText(this, "分润金超出当前可用金额");
                    }
                    if (consumeDeduction < cashDeduction) {
                        DialogUtils.showToastText(this, "消费金超出当前可用金额");
                        return;
                    }
                    if (profitDeduction == 0) {
                        checkAndBuy();
                        return;
                    }
                    checkPayPassword();
                }
                break;
            case R.id.clickViewEleven:
                // 清空分润金
                resetDeductionFields();
                break;
            case R.id.clickViewEight:
                // 分润金累增点击
                adjustDeduction("profit", "add");
                break;
            case R.id.clickViewNine:
                // 分润金累减点击
                adjustDeduction("profit", "reduce");
                break;
            case R.id.clickViewSix:
                // 消费金累增点击
                adjustDeduction("consumption", "add");
                break;
            case R.id.clickViewSeven:
                // 消费金累减点击
                adjustDeduction("consumption", "reduce");
                break;
            // The current state is passed so toggleFavorite sends the opposite one.
            case R.id.btnFavorite:
                // 收藏
                if (DialogUtils.isDoubleClick()) {
                    return;
                }
                if (ensureLoggedIn()) {
                    toggleFavorite(goodsDetail.getGoodsinfo().isFavorite());
                }
                break;
            // This case opens the customer service chat through onShareClick.
            case R.id.btnService:
                // 客服对话框
                onShareClick();
                break;
            // Sharing requires login; shareGoods passes the profit texts and whether the share is
            // a general one.
            case R.id.btnShare:
            case R.id.layout_vip_share:
                // 分享
                if (ensureLoggedIn()) {
                    shareGoods();
                }
                break;
            case R.id.viewTag:
                if (goodsDetail.getServiceDesc() != null) {
                    new SelfTagDetailDialog(this, goodsDetail.getServiceDesc().getList()).show();
                }
                break;
            case R.id.tv_ss_address_wait_img:
                BecomeMemberActivity.launch(this);
                break;
            // Each delivery option toggles only when it is not already the active mode, so
            // repeated taps keep the current choice.
            case R.id.ss_layout_own:
                if (!isSelfPick) {
                    toggleSelfPick();
                }
                break;
            case R.id.ss_layout_wait:
                if (isSelfPick) {
                    toggleSelfPick();
                }
                break;
            case R.id.ss_address_own_layout:
                setOwnLayoutVisible(true);
                break;
            // Six quick taps on the title show the product id; see countHiddenTap.
            case R.id.txtGoodsTitle:
                countHiddenTap();
                break;
            // The deduction panel opens only for logged-in users with profit use switched on.
            case R.id.txtSSDecrease:
                if (ensureLoggedIn() && useProfit) {
                    setDeductionVisible(true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds a product card bundle (type 1, id, first picture, title and current price) and opens
     * the customer service chat for the product's customer id. It does nothing before the product
     * loads.
     */
    public final void shareGoodsPoster() {
        if (goodsDetail == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        bundle.putString("id", goodsId + "");
        bundle.putString("image", goodsDetail.getGoodsinfo().getPics().get(0));
        bundle.putString("title", goodsDetail.getGoodsinfo().getItem_name());
        bundle.putString("money", getCurrentPrice() + "");

        CustomerServiceHelper.getInstance().openChatPage(this, bundle, goodsDetail.getGoodsinfo().getCustomerId());
    }

    /**
     * Member price block. Type 5 is labelled as a gift pack and shows the struck-through market
     * price; type 1 is labelled as member goods. The headline price is start_price when positive,
     * otherwise price, and the member price line appears only when discount_price is positive.
     */
    public final void showMemberPrice() {
        viewPrice.setVisibility(View.GONE);
        viewSeckillPrice.setVisibility(View.GONE);
        viewMemberPrice.setVisibility(View.VISIBLE);
        // 展示礼包
        if (goodsDetail.getGoodsinfo().getGoodsType() == 5) {
            mMemberOrPack.setText("礼包专区");
            mPackMarketPrice.setVisibility(View.VISIBLE);
            mPackMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            mPackTag.setVisibility(View.VISIBLE);
            mPackMarketPrice.setText("￥" + StringUtils.formatMoney(goodsDetail.getGoodsinfo().getMarket_price()));

        } else if (goodsDetail.getGoodsinfo().getGoodsType() == 1) {
            mMemberOrPack.setText("会员商品");
            mPackTag.setVisibility(View.GONE);
            mPackMarketPrice.setVisibility(View.GONE);
        }

        if (goodsDetail.getGoodsinfo().getStart_price() > 0) {
            DialogUtils.setPriceText(txtMbOrgPrice, StringUtils.formatMoney(goodsDetail.getGoodsinfo().getStart_price()), 24, true, true);
        } else {
            DialogUtils.setPriceText(txtMbOrgPrice, StringUtils.formatMoney(goodsDetail.getGoodsinfo().getPrice()), 24, true, true);
        }
        if (goodsDetail.getGoodsinfo().getDiscount_price() > 0) {
            DialogUtils.setPriceText(txtMbMemberPrice, StringUtils.formatMoney(goodsDetail.getGoodsinfo().getDiscount_price()), 18, true, true);
        } else {
            viewMBDiscountPrice.setVisibility(View.GONE);
        }

    }

    /**
     * Normal price block. Type 6 is labelled as group-buy goods and the others as the shop price.
     * The price shown is start_price when positive, otherwise price.
     */
    public final void showNormalPrice() {
        viewPrice.setVisibility(View.VISIBLE);
        viewSeckillPrice.setVisibility(View.GONE);
        viewMemberPrice.setVisibility(View.GONE);
        if (goodsDetail.getGoodsinfo().getGoodsType() == 6) {
            txtTag.setText("团购商品");
        } else {
            txtTag.setText("商城售价");
        }
        if (goodsDetail.getGoodsinfo().getStart_price() > 0) {
            DialogUtils.setPriceText(txtPrice, StringUtils.formatMoney(goodsDetail.getGoodsinfo().getStart_price()), 24, true, true);
        } else {
            DialogUtils.setPriceText(txtPrice, StringUtils.formatMoney(goodsDetail.getGoodsinfo().getPrice()), 24, true, true);
        }
    }

    // ------------------ Fragment 管理 ------------------

    public final void initCommentFragment() {
        // Creates the fragment once per page. Its back listener removes it from the container and
        // keeps the instance for the next add.
        if (commentFragment == null) {
            commentFragment = new CommentListFragment(goodsId);
            commentFragment.setListener(new CommentListFragment.BackListener() {
                @Override
                public void onBack() {
                    removeCommentFragment();
                }
            });
        }
    }

    /**
     * Adds the cached fragment to fl_comit. isFragmentShown reports it as open until
     * removeCommentFragment commits its removal.
     */
    public final void addCommentFragment() {
        if (commentFragment != null) {
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(R.id.fl_comit, commentFragment);
            transaction.commit();
        }
    }

    public final void removeCommentFragment() {
        if (commentFragment != null) {
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.remove(commentFragment);
            transaction.commit();
        }
    }

    // ------------------ 用户交互 ------------------

    public final void toggleSelfPick() {
        // Flips between delivery and self-pickup, swapping icons, colours and backgrounds. Leaving
        // self-pickup shows the delivery address column and hides the pickup point row; entering
        // it does the reverse. isSelfPick changes last, so the branch taken reflects the mode
        // being left.
        if (isSelfPick) {
            ssOwnImg.setImageResource(R.mipmap.self_help);
            ssOwnTxt.setTextColor(getResources().getColor(R.color.color_font_red));
            ssWaitImg.setImageResource(R.mipmap.mall);
            ssWaitTxt.setTextColor(getResources().getColor(R.color.pay_type));
            ssOwnAddressLayout.setVisibility(View.GONE);
            mColumnAddr.setVisibility(View.VISIBLE);

            ssLayoutWait.setBackground(getResources().getDrawable(R.drawable.own_address_bg));
            ssLayoutOwn.setBackground(null);
        } else {
            ssOwnImg.setImageResource(R.mipmap.mall);
            ssOwnTxt.setTextColor(getResources().getColor(R.color.pay_type));
            ssWaitImg.setImageResource(R.mipmap.self_help);
            ssWaitTxt.setTextColor(getResources().getColor(R.color.color_font_red));

            ssLayoutWait.setBackground(null);
            ssLayoutOwn.setBackground(getResources().getDrawable(R.drawable.own_address_bg));

            ssOwnAddressLayout.setVisibility(View.VISIBLE);
            mColumnAddr.setVisibility(View.GONE);
        }
        isSelfPick = !isSelfPick;
    }

    /**
     * Opening the panel warns, without blocking, about a missing street for products whose
     * platform_source is "28", reprices with fresh limits, then shows the panel. Closing it hides
     * the panel and the keyboard.
     */
    public final void setSelectSpecsShown(boolean shown) {
        if (shown) {
            if (StringUtils.equals("28", goodsDetail.getGoodsinfo().getPlatform_source()) && StringUtils.isEmpty(street)) {
                DialogUtils.showToastText(this, "请重新填写收货地址");
            }
            computeDeductionLimit();
            recalcPrices();
            viewSelectSpecs.setVisibility(View.VISIBLE);
        } else {
            viewSelectSpecs.setVisibility(View.GONE);
            DialogUtils.hideSoftInput(GoodsDetailActivity.this, editSSCount);
        }
    }

    // ------------------ 分享功能 ------------------

    public final void onShareClick() {
        shareGoodsPoster();
    }

    /**
     * A share is general only when the page has neither a group id nor a group-goods id.
     */
    public final void shareGoods() {
        boolean isGeneral = StringUtils.isEmpty(groupGoodsId) && StringUtils.isEmpty(groupId);
        DialogUtils.showShareDialog(this,
                goodsDetail.getProfitInfoEntity().getShareProfit(),
                goodsDetail.getProfitInfoEntity().getShareDiscountProfit(),
                goodsId,
                isGeneral, goodsDetail.getGoodsinfo());
    }

    /**
     * Promoters on a non-group page, for any goods type except 2, get the outlined share button
     * with the earnings text. Everyone else gets the plain share icon.
     */
    public final void updateShareButton() {
        if (StringUtils.isEmpty(groupGoodsId) && StringUtils.isEmpty(groupId)) {
            if (UserManager.getInstance().isPromoter()) {
                if (goodsDetail.getGoodsinfo().getGoodsType() != 2) {
                    mLayoutVipShare.setVisibility(View.VISIBLE);
                    btnShare.setVisibility(View.GONE);
                    mLayoutVipShare.setStrokeColor(Color.parseColor("#FF1B5B"));
                    mLayoutVipShare.setTextColor(Color.parseColor("#FF1B5B"));
                    Drawable red = getResources().getDrawable(R.mipmap.red);
                    mLayoutVipShare.intoBackground();
                    mLayoutVipShare.intoTextColor();
                    if (StringUtils.notEmpty(goodsDetail.getProfitInfoEntity().getShareProfit())) {
                        // The two leading spaces reserve room: the centred image span covers the
                        // first (range 0 to 1), and the second separates the image from the text.
                        SpannableString ss = new SpannableString("  可赚" + goodsDetail.getProfitInfoEntity().getShareProfit());
                        red.setBounds(0, 0, red.getMinimumWidth(), red.getMinimumHeight());
                        // 需要处理图片和文字之间的间距直接放空格
                        ss.setSpan(new CenteredImageSpan(red), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mLayoutVipShare.setText(ss);
                    }
                } else {
                    mLayoutVipShare.setVisibility(View.GONE);
                    btnShare.setVisibility(View.VISIBLE);
                }
            } else {
                mLayoutVipShare.setVisibility(View.GONE);
                btnShare.setVisibility(View.VISIBLE);
            }
        } else {
            mLayoutVipShare.setVisibility(View.GONE);
            btnShare.setVisibility(View.VISIBLE);
        }
    }

    // ------------------ 辅助方法 ------------------

    public final void pickDefaultAddress(ArrayList<AddrItemEntity> addr) {
        // Shows the first address with is_def equal to 1, or the first address when none is
        // flagged. An empty list makes addr.get(0) throw, and the caller's catch turns that into
        // the no-address state.
        int index = 0;
        for (int i = 0; i < addr.size(); i++) {
            if (addr.get(i).getIs_def() == 1) {
                index = i;
                break;
            }
        }
        showAddress(addr.get(index));
        viewAddrShow.setVisibility(View.VISIBLE);
        viewAddrHide.setVisibility(View.GONE);
    }

    /**
     * Shows the add-address prompt. Address 0 is then sent with the freight, stock and order
     * requests.
     */
    public final void showAddressEmpty() {
        viewAddrShow.setVisibility(View.GONE);
        viewAddrHide.setVisibility(View.VISIBLE);
        // 没有地址 地址ID为0
        addressId = 0;
    }

    /**
     * Stores the freight message for checkAndBuy, shows it as a toast only for the first freight
     * result on this page, and always reprices.
     */
    public final void onFreightResult(String message) {
        freightMessage = message;
        if (!freightTipShown) {
            if (!StringUtils.isEmpty(freightMessage)) {
                DialogUtils.showToastText(GoodsDetailActivity.this, freightMessage);
            }
            freightTipShown = true;
        }
        recalcPrices();
    }

    /**
     * Once the first freight result sets this, later freight errors are shown only when the user
     * tries to buy.
     */
    public boolean freightTipShown = false;

    /**
     * Non-positive amounts display as - 0.00, including the -1 that recalcPrices passes when no
     * deduction applies.
     */
    public final void showDeductionText(int i) {
        txtSSDecrease.setTextColor(getResources().getColor(R.color.main_active));
        if (i <= 0) {
            txtSSDecrease.setText("- 0.00");
        } else {
            txtSSDecrease.setText("- " + StringUtils.formatMoney(i));
        }
    }

    /**
     * First purchase gate. It requires a bound phone number, a valid quantity and a successful
     * freight result, then sends a PayOrderModel for the selected SKU to the stock check. The
     * model's deliveryCost is 0; the freight itself reaches the server as freight_fee in
     * submitOrderRequest.
     */
    public final void checkAndBuy() {
        if (StringUtils.isEmpty(UserManager.getInstance().
                getUserModel().getUserDetail().getMobile())) {
            showBindPhoneDialog();
            return;
        }
        // Both delivery modes run the same quantity check. When the check fails, validateCount
        // also corrects the field and goodsCount.
        if (isSelfPick) {
            if (!validateCount()) {
                return;
            }
        } else {
            if (!validateCount()) {
                return;
            }
        }
        // Without a successful freight result, the stored message (or a fixed no-delivery text) is
        // shown instead of continuing.
        if (!freightOk) {
            if (StringUtils.isEmpty(freightMessage)) {
                DialogUtils.showToastText(GoodsDetailActivity.this,
                        "请求运费失败，商品无法配送");
            } else {
                DialogUtils.showToastText(GoodsDetailActivity.this,
                        freightMessage);
            }
            return;
        }
        PayOrderModel order = new PayOrderModel();
        order.goodsInfo = goodsDetail.getGoodsinfo();
        order.goods_count = goodsCount;
        order.deliveryCost = 0;
        order.userBalance = userBalance;
        order.selectSpecs = goodsDetail.getSpecListRel().get(selectedSpec);
        order.kaquanList = couponList;

        checkStockAndPay(order);
    }

    /**
     * Offers to bind a phone number; confirming opens the binding screen with the user's unionid.
     * The purchase has to be started again afterwards.
     */
    public final void showBindPhoneDialog() {
        DialogUtils.showTwoButtonDialogText(GoodsDetailActivity.this, "提示",
                "为保障您的权益\n请绑定手机号",
                "", "放弃", "去绑定", true, new DialogUtils.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        BoundPhoneActivity.startWithUnionId(GoodsDetailActivity.this, 4,
                                UserManager.getInstance().getUserModel().getUserDetail().getUnionid());
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Opens login and returns false for guests, so callers can stop right there.
     */
    public final boolean ensureLoggedIn() {
        if (!UserManager.getInstance().isLoggedIn()) {
            LoginActivity.launch(this, 2);
            return false;
        }
        return true;
    }

    /**
     * Checks the typed quantity against the SKU store and fixes the field when it is out of range.
     * Example with store 5: "0" or an empty field becomes 1 with a toast, "3" is accepted, and "8"
     * becomes 5 with a stock toast. Each correction returns false, so the user confirms the new
     * count again.
     */
    public final boolean validateCount() {
        int maxCount = getSpecStore(selectedSpec);
        String countStr = editSSCount.getEditableText().toString().trim();
        if (StringUtils.isEmpty(countStr) || Integer.valueOf(countStr) < 1) {
            DialogUtils.showToastRes(GoodsDetailActivity.this, R.string.toast_goods_count_empty);
            editSSCount.setText("1");
            goodsCount = 1;
            return false;
        } else if (Integer.valueOf(countStr) <= maxCount) {
            goodsCount = Integer.valueOf(countStr);
            return true;
        } else {
            DialogUtils.showToastText(this, "库存仅剩 " + maxCount);
            editSSCount.setText("" + maxCount);
            goodsCount = maxCount;
            return false;
        }
    }

    /**
     * Steps the quantity by one within 1 to store. A count above the store, as after switching to
     * a SKU with less stock, is pulled down to the store in either direction. Setting the text
     * fires the count watcher, which refetches freight and so reprices.
     */
    public final void changeGoodsCount(boolean increase) {
        int maxCount = getSpecStore(selectedSpec);
        if (increase) {
            if (goodsCount < maxCount) {
                goodsCount++;
            } else {
                goodsCount = maxCount;
            }
        } else {
            if (goodsCount > maxCount) {
                goodsCount = maxCount;
            } else if (goodsCount <= 1) {
                goodsCount = 1;
            } else {
                goodsCount--;
            }
        }
        editSSCount.setText(String.valueOf(goodsCount));
        if (goodsCount == 1) {
            btnSSCountReduce.setImageResource(R.mipmap.btn_cart_decrease_disable);
        } else {
            btnSSCountReduce.setImageResource(R.mipmap.btn_cart_decrease_normal);
        }
    }

    // ------------------ 地址选择 ------------------

    public final void showAddress(AddrItemEntity addr) {
        // Shows the chosen address, keeps its street for the platform_source check, stores its id
        // and requests freight for it.
        viewAddrShow.setVisibility(View.VISIBLE);
        viewAddrHide.setVisibility(View.GONE);
        street = addr.getStringStreet();

        TextView txtIsDefault = (TextView) viewAddrShow.findViewById(R.id.txt_is_default);
        TextView txtAddress = (TextView) viewAddrShow.findViewById(R.id.txt_address);
        TextView txtAdrdetail = (TextView) viewAddrShow.findViewById(R.id.txt_adrdetail);
        TextView txtUserInfo = (TextView) viewAddrShow.findViewById(R.id.txt_user_info);

        txtIsDefault.setVisibility((addr.getIs_def() == 1) ? View.VISIBLE : View.GONE);
        txtAddress.setText(addr.getProvince() + " " + addr.getCity() + " "
                + addr.getCounty() + " " + addr.getStreet());
        txtAdrdetail.setText(addr.getAdrdetail());
        // StringUtils.maskPhone masks the phone number before display.
        txtUserInfo.setText(addr.getUsername() + " " + StringUtils.maskPhone(addr.getTelephone()));
        addressId = addr.getAddress_id();
        fetchFreight();
    }

    // ------------------ Activity 结果 ------------------

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the address picker request, 1001, is handled here.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1001) {// 返回选择地址
            // A picked address is shown directly. Any other result reloads the address list, which
            // falls back to the no-address state when the list comes back empty.
            if (resultCode == RESULT_OK) {
                // 选择地址
                AddrItemEntity addressInfo = (AddrItemEntity) data.getExtras().get("extra_addr_info");
                showAddress(addressInfo);
            } else { // 重新获取地址列表
                fetchAddressList();
            }
        }
    }

    /**
     * Asks whether a payment password is set. Result 0 sends the user to set one; any other value
     * opens the password panel, whose six-digit input then verifies the password and continues to
     * checkAndBuy.
     */
    public final void checkPayPassword() {
        ApiClient.getInstance().apiService.checkPayPasswordSet().enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String response) {
                try {
                    if (!JsonUtils.isStatusOk(response)) {
                        // 失败
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject jsonData = jsonObject.getJSONObject("data");
                    int result = jsonData.getInt("result");
                    if (result == 0) {
                        DialogUtils.showToastText(GoodsDetailActivity.this, "请先设置支付密码");
                        PayPassWordActivity.launch(GoodsDetailActivity.this, 0);
                    } else {
                        setPayPwdPanel(true);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void OnFailed(int ret, String msg) {
            }
        });
    }

    // ------------------ 生命周期 ------------------

    @Override
    public void onResume() {
        gridviewRecommend.setFocusable(false);
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Stops both countdowns, unregisters the receiver and drops pending payment messages, so
        // nothing updates the page after it is gone.
        super.onDestroy();

        if (seckillTimer != null) {
            seckillTimer.cancel();
        }
        if (endTimer != null) {
            endTimer.cancel();
        }
        if (userInfoReceiver != null) {
            unregisterReceiver(userInfoReceiver);
            userInfoReceiver = null;
        }
        if (handler != null) {
            handler.removeMessages(10000);
            handler = null;
        }
    }

    @Override
    public void finish() {
        // Ignores finish requests during the first 3000 ms after initData while the product has
        // not been bound, such as the not-found finish calls in fetchGoodsDetail within that
        // window. After pageLoaded is set, or after 3000 ms, the page closes normally.
        long currentTime = System.currentTimeMillis();
        if (!pageLoaded && (currentTime - openTime) <= 3000) {
            return;
        }
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // Back closes the topmost open layer first, in this order: password panel, deduction
        // panel, pickup list, spec panel, comment fragment, share poster. Only when none is open
        // does the page itself go back.
        if (viewPayPwd.getVisibility() == View.VISIBLE) {
            setPayPwdPanel(false);
        } else if (viewDe.getVisibility() == View.VISIBLE) {
            setDeductionVisible(false);
        } else if (layoutOwn.getVisibility() == View.VISIBLE) {
            setOwnLayoutVisible(false);
        } else if (viewSelectSpecs.getVisibility() == View.VISIBLE) {
            setSelectSpecsShown(false);
        } else if (isFragmentShown()) {
            removeCommentFragment();
        } else if (viewSharePoster.getVisibility() == View.VISIBLE) {
            viewSharePoster.setVisibility(View.INVISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int i, List<String> list) {
        Log.e("TAG", "onPermissionsGranted: ");
        // On a grant, the app-wide initializer runs.
        AppInitializer.getInstance(this).init();
    }

    @Override
    public void onPermissionsDenied(int i, List<String> list) {
        Log.e("TAG", "onPermissionsDenied: ");
    }

    /**
     * Server stock check before ordering, shown with a cancellable progress dialog. During a timed
     * activity the remaining purchasable count, can_use_num, must cover the quantity, otherwise
     * the purchase limit is shown. Outside an activity any positive store passes. A pass continues
     * to onOrderConfirmed.
     */
    public final void checkStockBeforePay(PayOrderModel order) {
        final ProgressDialog pd = ProgressDialog.show(this, "", "检查库存...", false, true);
        pd.dismiss();
        pd.show();
        // 调用后台接口，看库存够否
        int itemId = order.selectSpecs == null ? order.goodsInfo.getItem_id() : order.selectSpecs.getItem_id();
        Map<String, Object> params = new HashMap<>();
        params.put("item_id", itemId);
        params.put("address_id", addressId);
        params.put("num", order.goods_count);
        params.put("goods_type", order.goodsInfo.getGoodsType());
        ApiClient.getInstance().apiService.checkSaleStatus(JsonUtils.mapToJsonBody(params)).
                enqueue(new ResponseCallback() {
                    @Override
                    public void OnSucceed(String response) {
                        pd.dismiss();
                        try {
                            if (!JsonUtils.isStatusOk(response)) {
                                showConfirmError(JsonUtils.getMessage(response));
                                return;
                            }
                            JSONObject jsonObject = new JSONObject(response);
                            String data = jsonObject.getString("data");
                            SaleStatusModel saleStatus = JsonUtil.fromJson(data, SaleStatusModel.class);
                            if (getActivityTimeMillis() > 0) {
                                if (saleStatus.getCan_use_num() < order.goods_count) {
                                    DialogUtils.showToastText(GoodsDetailActivity.this, "该活动商品限购" + saleStatus.getLimit_num() + "件");
                                    return;
                                }
                            } else {
                                if (saleStatus.getStore() <= 0) {
                                    DialogUtils.showToastText(GoodsDetailActivity.this, "该商品库存不足");
                                    return;
                                }
                            }
                            onOrderConfirmed(order);
                        } catch (Exception e) {
                            showConfirmError("");
                        }
                    }

                    @Override
                    public void OnFailed(int ret, String msg) {
                        showConfirmError("");
                        pd.dismiss();
                    }
                });
    }

    /**
     * Shows the server message, or a generic submit-failed text when it is empty.
     */
    public final void showConfirmError(String message) {
        if (StringUtils.isEmpty(message)) {
            DialogUtils.showToastText(GoodsDetailActivity.this, "提交订单失败");
        } else {
            DialogUtils.showToastText(GoodsDetailActivity.this, message);
        }
    }

    /**
     * Shows the amount left to pay and offers Alipay as the first action and WeChat as the second.
     * The amount is totalDeductible minus the deductions in use: 20500 - 2000 - 5000 = 13500 with
     * profit on. The price passed on is the order's total_fee from the server.
     */
    public final void showPayChoiceDialog(String orderId, int price) {
        int moneyNeet = 0;
        if (useProfit) {
            moneyNeet = (totalDeductible - cashDeduction - profitDeduction);
        } else {
            moneyNeet = (totalDeductible - cashDeduction);
        }

        DialogUtils.showShareOptionDialog(GoodsDetailActivity.this,
                moneyNeet,
                new DialogUtils.DualActionListener() {
                    @Override
                    public void onFirstAction() {
                        requestAliPay(orderId, price);
                    }

                    @Override
                    public void onSecondAction() {
                        if (App.wxApi.isWXAppInstalled()) {
                            requestWechatPay(orderId, price);
                        } else {
                            DialogUtils.showToastText(GoodsDetailActivity.this, "请安装微信~~~~");
                        }
                    }
                });
    }

    /**
     * Asks the server for Alipay parameters for the order, sending the same deductions as the
     * order. The confirm buttons are re-enabled as soon as any response arrives.
     */
    public final void requestAliPay(String orderId, int price) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserManager.getInstance().getUserModel().getUid());
        params.put("order_id", orderId);
        params.put("pay_type", "alipay");
        params.put("ccq_fee", cashDeduction);
        if (useProfit) {
            params.put("ppq_fee", profitDeduction);
        } else {
            params.put("ppq_fee", 0);
        }
        params.put("price", price);
        ApiClient.getInstance().apiService.getAliPayInfo(params).
                enqueue(new ResponseCallback() {
                    @Override
                    public void OnSucceed(String response) {
                        viewSSConfirm.setClickable(true);
                        ssLayoutGiftConfirm.setClickable(true);
                        try {
                            // Status 10000: the wallet paid the whole order, as on the WeChat path.
                            if (JsonUtils.getStatusCode(response) == 10000) {
                                refreshUserInfo();
                                PayOverActivity.launch(GoodsDetailActivity.this);
                                DialogUtils.showToastText(GoodsDetailActivity.this, "支付成功");
                            }
                            if (!JsonUtils.isStatusOk(response)) {
                                // 失败
                                return;
                            }
                            // Records the payment type in the app config, then passes the ali
                            // string from data to PayUtils.aliPay together with handler, which
                            // closes the page on a 10000 message.
                            app.util.AppConfig.getInstance().setPayType(1);
                            // 校对通过支付宝进行支付；
                            JSONObject jsonObject = new JSONObject(response);
                            String data = jsonObject.getString("data");
                            AliPayEntity aliPay = JsonUtil.fromJson(data, AliPayEntity.class);
                            Log.e("Ali", "OnSucceed: " + aliPay.getAli());
                            PayUtils.aliPay(GoodsDetailActivity.this, aliPay.getAli(), handler);
                        } catch (Exception e) {
                            viewSSConfirm.setClickable(true);
                            ssLayoutGiftConfirm.setClickable(true);
                        }
                    }

                    @Override
                    public void OnFailed(int ret, String msg) {
                        viewSSConfirm.setClickable(true);
                        ssLayoutGiftConfirm.setClickable(true);
                    }
                });
    }

    /**
     * Same request for WeChat, run with RxJava. The call runs on the io scheduler and results
     * arrive on the main thread, so onNext can touch views.
     */
    public final void requestWechatPay(String orderId, int price) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserManager.getInstance().getUserModel().getUid());
        params.put("order_id", orderId);
        params.put("pay_type", "wxpay_app");
        params.put("ccq_fee", cashDeduction);
        if (useProfit) {
            params.put("ppq_fee", profitDeduction);
        } else {
            params.put("ppq_fee", 0);
        }
        params.put("price", price);
        ApiClient.getInstance().apiService.getWxPayInfo(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<WxPayBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        // Network errors go to showPayResultAndExit, which opens the order list
                        // and closes this page.
                        showPayResultAndExit(e.getMessage().toString());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Response<WxPayBean> response) {
                        viewSSConfirm.setClickable(true);
                        ssLayoutGiftConfirm.setClickable(true);
                        // The buttons are re-enabled before the status is inspected, so every
                        // response leaves them usable.
                        if (response.isSuccessful()) {
                            // Status 4001 logs the user out and stops. AppConfig.successCode
                            // starts the WeChat app payment with the returned appid, partnerid,
                            // prepayid, timestamp, noncestr and sign. 10000 goes straight to the
                            // payment-finished screen. Any other status exits to the order list.
                            if (response.body().getStatus() == 4001) {
                                UserManager.getInstance().logout();
                                DialogUtils.showToastRes(app.util.AppConfig.getInstance().getContext(), R.string.logout_hint);
                                return;
                            }
                            app.util.AppConfig.getInstance().setPayType(1);
                            refreshUserInfo();
                            if (response.body().getStatus() == AppConfig.successCode) {
                                final WxPayBean.DataBean data = response.body().getData();
                                String appId = data.getAppid();
                                String nonceStr = data.getNoncestr();
                                String partnerId = data.getPartnerid();
                                String sign = data.getPaySign();
                                // 调用微信支付
                                PayUtils.wxPay(appId, partnerId, data.getPrepayid(), data.getTimestamp(), nonceStr, sign);
                            } else if (response.body().getStatus() == 10000) {
                                PayOverActivity.launch(GoodsDetailActivity.this);
                                DialogUtils.showToastText(GoodsDetailActivity.this, "支付成功");
                            } else {
                                showPayResultAndExit(getResources().getString(R.string.string_get_wx_pay_order_failed));
                            }
                            return;
                        } else {
                            viewSSConfirm.setClickable(true);
                            ssLayoutGiftConfirm.setClickable(true);
                            showPayResultAndExit(response.message());
                            return;
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Re-enables the buttons, shows msg, opens the order list and closes this page through both
     * ActivityUtils and finish().
     */
    public final void showPayResultAndExit(String msg) {
        viewSSConfirm.setClickable(true);
        ssLayoutGiftConfirm.setClickable(true);
        DialogUtils.showToastText(GoodsDetailActivity.this, msg);
        AllOrderActivity.start(GoodsDetailActivity.this, 0);
        app.util.ActivityUtils.finishActivity(GoodsDetailActivity.this);
        GoodsDetailActivity.this.finish();
    }

    /**
     * Steps one deduction by 1000, which is 10.00. Raising cash requires the recommended cash to
     * cover the new value and the sum to stay within totalDeductible; raising profit requires
     * maxProfit and the same sum limit. A rejected raise restores the recommended values, and
     * lowering stops at 0. Example: with recommended cash 2000 and current cash 1000, an add gives
     * 2000, and the next add is rejected since 2000 < 3000.
     */
    public final void adjustDeduction(String key, String op) {
        if (StringUtils.equals(key, "consumption")) {
            if (StringUtils.equals(op, "add")) {
                if (consumeDeduction < cashDeduction + 1000) {
                    resetDeductionFields();
                    DialogUtils.showToastText(GoodsDetailActivity.this, "消费金超出当前可用金额\n已恢复推荐抵用设置");
                    return;
                }
                if ((cashDeduction + 1000) + profitDeduction > totalDeductible) {
                    resetDeductionFields();
                    DialogUtils.showToastText(GoodsDetailActivity.this, "消费金超出当前可用金额\n已恢复推荐抵用设置");
                    return;
                }
                cashDeduction += 1000;
            } else {
                if (cashDeduction - 1000 < 0) {
                    cashDeduction = 0;
                } else {
                    cashDeduction -= 1000;
                }
            }
        } else {
            if (StringUtils.equals(op, "add")) {
                if (profitDeduction + 1000 > maxProfit) {
                    resetDeductionFields();
                    DialogUtils.showToastText(GoodsDetailActivity.this, "分润金超出当前可用金额\n已恢复推荐抵用设置");
                    return;
                }
                if ((profitDeduction + 1000) + cashDeduction > totalDeductible) {
                    resetDeductionFields();
                    DialogUtils.showToastText(GoodsDetailActivity.this, "分润金超出当前可用金额\n已恢复推荐抵用设置");
                    return;
                }
                profitDeduction += 1000;
            } else {
                if (profitDeduction - 1000 < 0) {
                    profitDeduction = 0;
                } else {
                    profitDeduction -= 1000;
                }
            }

        }
        // Rewrites both fields and the total after every accepted step.
        mDeTypeZeroEd.setText(StringUtils.formatMoney(cashDeduction));
        mDeTypeOneEd.setText(StringUtils.formatMoney(profitDeduction));

        mLayoutDeductionTxt.setText(StringUtils.formatMoney(cashDeduction + profitDeduction));
    }

    /**
     * Shared failure path of submitOrderRequest: re-enables both confirm buttons and shows msg, or
     * a generic text when it is empty.
     */
    public final void showSubmitErrorAndEnable(String msg) {
        viewSSConfirm.setClickable(true);
        ssLayoutGiftConfirm.setClickable(true);
        if (StringUtils.isEmpty(msg)) {
            DialogUtils.showToastText(GoodsDetailActivity.this, "提交订单失败");
        } else {
            DialogUtils.showToastText(GoodsDetailActivity.this, msg);
        }
    }

    /**
     * Counts taps on the title that come less than 500 ms apart; the sixth in a row toasts goodsId
     * and resets the count. lastClickTime starts at 1, so the first tap counts as 1. After a reset
     * lastClickTime is 0, so the next tap counts as 1 whatever its timing, and five more quick
     * taps are needed again.
     */
    public final void countHiddenTap() {
        long thisClickTime = SystemClock.elapsedRealtime();
        //如果时两次点击事件相差不到500毫秒
        if (lastClickTime == 0 || thisClickTime - lastClickTime < 500) {
            //点击次数+1
            clickCount++;
        } else {//如果两次点击事件相差超过500毫秒
            clickCount = 1;
        }
        if (clickCount == 6) {
            clickCount = 0;
            lastClickTime = 0;

            DialogUtils.showToastText(GoodsDetailActivity.this, goodsId + "");
        } else {
            //把此时间记录下来，用来判断两次点击是否超过500毫秒
            lastClickTime = SystemClock.elapsedRealtime();
        }


    }

    /**
     * Reacts to action_user_info_update broadcasts whose user_login_state is login or
     * action_over_group. Both cases reload everything initData loads, except that openTime is not
     * reset, so the page reflects the new user or group state.
     */
    public class UserInfoReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (StringUtils.equals(intent.getAction(), "action_user_info_update")) {
                String from = intent.getStringExtra("user_login_state");
                if (StringUtils.equals(from, "login")) {
                    if (UserManager.getInstance().isPromoter()) {
                        mNoMemberImg.setVisibility(View.GONE);
                    } else {
                        mNoMemberImg.setVisibility(View.VISIBLE);
                    }
                    if (UserManager.getInstance().isLoggedIn()) {
                        userBalance = UserManager.getInstance().getUserModel().getUserDetail().getBalance();
                        cashRebate = UserManager.getInstance().getUserModel().getUserDetail().getCash_withdrawal_rebate();
                    }
                    refreshUserInfo();
                    fetchGoodsDetail();
                    fetchRecommendGoods();
                    fetchBriefComments();
                } else if (StringUtils.equals(from, "action_over_group")) {
                    if (UserManager.getInstance().isPromoter()) {
                        mNoMemberImg.setVisibility(View.GONE);
                    } else {
                        mNoMemberImg.setVisibility(View.VISIBLE);
                    }
                    if (UserManager.getInstance().isLoggedIn()) {
                        userBalance = UserManager.getInstance().getUserModel().getUserDetail().getBalance();
                        cashRebate = UserManager.getInstance().getUserModel().getUserDetail().getCash_withdrawal_rebate();
                    }
                    refreshUserInfo();
                    fetchGoodsDetail();
                    fetchRecommendGoods();
                    fetchBriefComments();
                }
            }
        }
    }
}
