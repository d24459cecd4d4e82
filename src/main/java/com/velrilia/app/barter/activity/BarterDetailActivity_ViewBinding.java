/*
 * Binds a BarterDetailActivity's views from a source view tree into the activity's fields. It also
 * routes clicks on 21 views to the activity's single onViewClicked(View) handler, each wrapped in
 * a DebouncingOnClickListener. The constructor performs every lookup up front, so a layout missing
 * any required id fails at bind time rather than later. unbind() reverses the work by nulling the
 * activity's view fields and detaching each listener. The View fields kept here exist so unbind
 * can reach every clicked view, including those the activity never stores. Construct on the UI
 * thread and call unbind at most once.
 */
package com.velrilia.app.barter.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrilia.app.R;
import com.velrilia.app.ui.AutoSplitTextView;
import com.velrilia.app.ui.CircleImageView;
import com.velrilia.app.ui.NoScrollListView;
import com.suke.widget.SwitchButton;

public class BarterDetailActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound/unbound marker: non-null from construction until unbind, after which a
   * second unbind is rejected.
   */
  public BarterDetailActivity target;

  /**
   * Each of these 21 fields holds a clicked view only so unbind can clear its listener; for the
   * views bound from vb_add_address onward, this is the sole reference because the activity has no
   * field for them.
   */
  public View viewBtnBack;

  public View viewImgVbAgreement;

  public View viewBtnBarterShop;

  public View viewBtnBuy;

  public View viewBtnFavorite;

  public View viewBtnShare;

  public View viewBtnService;

  public View viewBtnYhd;

  public View viewVbAddAddress;

  public View viewBuyAddAddress;

  public View viewBtnBarter;

  public View viewTxtVbLess;

  public View viewTxtVbAdd;

  public View viewTxtVpLess;

  public View viewTxtVpMore;

  public View viewTxtVpMin;

  public View viewBtnVp;

  public View viewBtnJine;

  public View viewBtnBuyLess;

  public View viewBtnBuyMore;

  public View viewBuyTypeBtn;

  /**
   * Each findRequiredView call throws if the id is absent from source, and castView throws if the
   * view has the wrong class. The quoted description string names the field or method in that
   * error, so a broken layout is reported here by name.
   */
  @UiThread
  public BarterDetailActivity_ViewBinding(final BarterDetailActivity target, View source) {
    this.target = target;

    // One local is reused for every clicked view because each must be stored twice: on the
    // activity, when it has a field, and in this binding for unbind.
    View view;
    // Bound as a plain View, so no cast check applies and any widget type with this id is
    // accepted.
    target.viewTopTitle = Utils.findRequiredView(source, R.id.view_top_title, "field 'viewTopTitle'");
    // Same four steps for every clicked view below: find the view, cast it for the activity's
    // field, remember the raw view here, then attach the debouncing listener.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    viewBtnBack = view;
    // The debouncing listener drops a click that arrives before clicks are re-enabled after the
    // previous one, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor calls this same method with the tapped view, so the
        // activity must tell the sources apart by v.getId().
        target.onViewClicked(v);
      }
    });
    target.txtBarTitle = Utils.findRequiredViewAsType(source, R.id.txt_bar_title, "field 'txtBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_vb_agreement, "field 'imgVbAgreement' and method 'onViewClicked'");
    target.imgVbAgreement = Utils.castView(view, R.id.img_vb_agreement, "field 'imgVbAgreement'", ImageView.class);
    viewImgVbAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewPayRoot = Utils.findRequiredView(source, R.id.view_pay_root, "field 'viewPayRoot'");
    target.viewBarterRoot = Utils.findRequiredView(source, R.id.view_barter_root, "field 'viewBarterRoot'");
    target.imgFavorite = Utils.findRequiredViewAsType(source, R.id.img_favorite, "field 'imgFavorite'", ImageView.class);
    // The activity receives the NestedScrollView type itself, so its field can call scroll methods
    // without casting.
    target.scrollDetail = Utils.findRequiredViewAsType(source, R.id.scroll_detail, "field 'scrollDetail'", NestedScrollView.class);
    target.txtShopName = Utils.findRequiredViewAsType(source, R.id.txt_shop_name, "field 'txtShopName'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", RecyclerView.class);
    target.yxyMbOrgPrice = Utils.findRequiredViewAsType(source, R.id.yxy_mb_org_price, "field 'yxyMbOrgPrice'", TextView.class);
    target.txtBannerIndicate = Utils.findRequiredViewAsType(source, R.id.txt_banner_indicate, "field 'txtBannerIndicate'", TextView.class);
    target.txtGoodsTitle = Utils.findRequiredViewAsType(source, R.id.txt_goods_title, "field 'txtGoodsTitle'", AutoSplitTextView.class);
    // Stored on the activity as a plain View with no castView step, unlike btnBack and
    // imgVbAgreement, which are checked as ImageView.
    view = Utils.findRequiredView(source, R.id.btn_barter_shop, "field 'btnBarterShop' and method 'onViewClicked'");
    target.btnBarterShop = view;
    viewBtnBarterShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Two separate RecyclerViews are bound here, and both ids must exist in the layout even when
    // only one is shown.
    target.mRvListImgDetail = Utils.findRequiredViewAsType(source, R.id.mRvList_img_detail, "field 'mRvListImgDetail'", RecyclerView.class);
    target.mRvListImgDetailMenDian = Utils.findRequiredViewAsType(source, R.id.mRvList_img_detail_menDian, "field 'mRvListImgDetailMenDian'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onViewClicked'");
    target.btnBuy = view;
    viewBtnBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.noScrollListView = Utils.findRequiredViewAsType(source, R.id.no_scroll_list_view, "field 'noScrollListView'", NoScrollListView.class);
    view = Utils.findRequiredView(source, R.id.btn_favorite, "field 'btnFavorite' and method 'onViewClicked'");
    target.btnFavorite = view;
    viewBtnFavorite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onViewClicked'");
    target.btnShare = view;
    viewBtnShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_service, "field 'btnService' and method 'onViewClicked'");
    target.btnService = view;
    viewBtnService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edVbSwap = Utils.findRequiredViewAsType(source, R.id.ed_vb_swap, "field 'edVbSwap'", EditText.class);
    target.edVbMsg = Utils.findRequiredViewAsType(source, R.id.ed_vb_msg, "field 'edVbMsg'", EditText.class);
    target.txtDetails = Utils.findRequiredViewAsType(source, R.id.txt_details, "field 'txtDetails'", TextView.class);
    target.txtVbPirce = Utils.findRequiredViewAsType(source, R.id.txt_vb_pirce, "field 'txtVbPirce'", TextView.class);
    target.txtVbNum = Utils.findRequiredViewAsType(source, R.id.txt_vb_num, "field 'txtVbNum'", TextView.class);
    target.txtVbAddress = Utils.findRequiredViewAsType(source, R.id.txt_vb_address, "field 'txtVbAddress'", TextView.class);
    target.vbTitle = Utils.findRequiredViewAsType(source, R.id.vb_title, "field 'vbTitle'", TextView.class);
    target.txtVpPrice = Utils.findRequiredViewAsType(source, R.id.txt_vp_price, "field 'txtVpPrice'", TextView.class);
    target.vbImg = Utils.findRequiredViewAsType(source, R.id.vb_img, "field 'vbImg'", ImageView.class);
    target.viewAddrShow = Utils.findRequiredView(source, R.id.view_addr_show, "field 'viewAddrShow'");
    target.viewAddrHide = Utils.findRequiredView(source, R.id.view_addr_hide, "field 'viewAddrHide'");
    target.buyViewAddrShow = Utils.findRequiredView(source, R.id.buy_view_addr_show, "field 'buyViewAddrShow'");
    target.buyViewAddrHide = Utils.findRequiredView(source, R.id.buy_view_addr_hide, "field 'buyViewAddrHide'");
    // Cast to TextView, which an EditText also satisfies because it extends TextView, so the
    // activity field sees only TextView methods.
    target.editSSCount = Utils.findRequiredViewAsType(source, R.id.ed_ss_count, "field 'editSSCount'", TextView.class);
    target.txtBuyState = Utils.findRequiredViewAsType(source, R.id.txt_buy_state, "field 'txtBuyState'", TextView.class);
    target.mLogo = Utils.findRequiredViewAsType(source, R.id.mLogo, "field 'mLogo'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_yhd, "field 'btnYhd' and method 'onViewClicked'");
    target.btnYhd = view;
    viewBtnYhd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.btBili = Utils.findRequiredViewAsType(source, R.id.bt_bili, "field 'btBili'", TextView.class);
    target.viewYhdBarter = Utils.findRequiredView(source, R.id.view_yhd_barter, "field 'viewYhdBarter'");
    target.imgBuyVb = Utils.findRequiredViewAsType(source, R.id.img_buy_vb, "field 'imgBuyVb'", ImageView.class);
    target.txtBuyVbTitle = Utils.findRequiredViewAsType(source, R.id.txt_buy_vb_title, "field 'txtBuyVbTitle'", TextView.class);
    target.txtBuyVbPrice = Utils.findRequiredViewAsType(source, R.id.txt_buy_vb_price, "field 'txtBuyVbPrice'", TextView.class);
    target.txtSsYunfei = Utils.findRequiredViewAsType(source, R.id.txt_ss_yunfei, "field 'txtSsYunfei'", TextView.class);
    // The type check requires the layout widget to be, or extend, this library SwitchButton.
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
    target.txtSsDikouPrice = Utils.findRequiredViewAsType(source, R.id.txt_ss_dikou_price, "field 'txtSsDikouPrice'", TextView.class);
    target.txtKySsPrice = Utils.findRequiredViewAsType(source, R.id.txt_ky_ss_price, "field 'txtKySsPrice'", TextView.class);
    target.txtVbPayPrice = Utils.findRequiredViewAsType(source, R.id.txt_vb_pay_price, "field 'txtVbPayPrice'", TextView.class);
    target.layoutBuyNum = Utils.findRequiredView(source, R.id.layout_buy_num, "field 'layoutBuyNum'");
    target.layoutMenDian = Utils.findRequiredView(source, R.id.layout_men_dian, "field 'layoutMenDian'");
    // A method-only binding: the description names just onViewClicked, nothing is assigned on the
    // activity, and viewVbAddAddress is the only handle unbind can use.
    view = Utils.findRequiredView(source, R.id.vb_add_address, "method 'onViewClicked'");
    viewVbAddAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_add_address, "method 'onViewClicked'");
    viewBuyAddAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_barter, "method 'onViewClicked'");
    viewBtnBarter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The paired less/add and less/more views share the one handler like every other button, so
    // any counting logic they drive lives in onViewClicked, keyed by id.
    view = Utils.findRequiredView(source, R.id.txt_vb_less, "method 'onViewClicked'");
    viewTxtVbLess = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_vb_add, "method 'onViewClicked'");
    viewTxtVbAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_vp_less, "method 'onViewClicked'");
    viewTxtVpLess = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_vp_more, "method 'onViewClicked'");
    viewTxtVpMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_vp_min, "method 'onViewClicked'");
    viewTxtVpMin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_vp, "method 'onViewClicked'");
    viewBtnVp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_jine, "method 'onViewClicked'");
    viewBtnJine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy_less, "method 'onViewClicked'");
    viewBtnBuyLess = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy_more, "method 'onViewClicked'");
    viewBtnBuyMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Last clicked view bound; unbind clears all 21 listeners in the same order they were
    // attached.
    view = Utils.findRequiredView(source, R.id.buy_type_btn, "method 'onViewClicked'");
    viewBuyTypeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears this binding in two passes: the activity's view fields first, then the listeners and
   * the views held here.
   */
  @Override
  @CallSuper
  public void unbind() {
    BarterDetailActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before any other work, so even if a later step throws, the binding
    // already counts as unbound.
    this.target = null;

    // Nulling these lets the activity drop its hold on the old view tree once the binding ends.
    target.viewTopTitle = null;
    target.btnBack = null;
    target.txtBarTitle = null;
    target.imgVbAgreement = null;
    target.viewPayRoot = null;
    target.viewBarterRoot = null;
    target.imgFavorite = null;
    target.scrollDetail = null;
    target.txtShopName = null;
    target.banner = null;
    target.yxyMbOrgPrice = null;
    target.txtBannerIndicate = null;
    target.txtGoodsTitle = null;
    target.btnBarterShop = null;
    target.mRvListImgDetail = null;
    target.mRvListImgDetailMenDian = null;
    target.btnBuy = null;
    target.noScrollListView = null;
    target.btnFavorite = null;
    target.btnShare = null;
    target.btnService = null;
    target.edVbSwap = null;
    target.edVbMsg = null;
    target.txtDetails = null;
    target.txtVbPirce = null;
    target.txtVbNum = null;
    target.txtVbAddress = null;
    target.vbTitle = null;
    target.txtVpPrice = null;
    target.vbImg = null;
    target.viewAddrShow = null;
    target.viewAddrHide = null;
    target.buyViewAddrShow = null;
    target.buyViewAddrHide = null;
    target.editSSCount = null;
    target.txtBuyState = null;
    target.mLogo = null;
    target.btnYhd = null;
    target.btBili = null;
    target.viewYhdBarter = null;
    target.imgBuyVb = null;
    target.txtBuyVbTitle = null;
    target.txtBuyVbPrice = null;
    target.txtSsYunfei = null;
    target.switchButton = null;
    target.txtSsDikouPrice = null;
    target.txtKySsPrice = null;
    target.txtVbPayPrice = null;
    target.layoutBuyNum = null;
    target.layoutMenDian = null;

    // Each anonymous listener captured the final target parameter, so a listener left on a view
    // would keep the activity reachable; removing it, then dropping the view, breaks that link.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewImgVbAgreement.setOnClickListener(null);
    viewImgVbAgreement = null;
    viewBtnBarterShop.setOnClickListener(null);
    viewBtnBarterShop = null;
    viewBtnBuy.setOnClickListener(null);
    viewBtnBuy = null;
    viewBtnFavorite.setOnClickListener(null);
    viewBtnFavorite = null;
    viewBtnShare.setOnClickListener(null);
    viewBtnShare = null;
    viewBtnService.setOnClickListener(null);
    viewBtnService = null;
    viewBtnYhd.setOnClickListener(null);
    viewBtnYhd = null;
    viewVbAddAddress.setOnClickListener(null);
    viewVbAddAddress = null;
    viewBuyAddAddress.setOnClickListener(null);
    viewBuyAddAddress = null;
    viewBtnBarter.setOnClickListener(null);
    viewBtnBarter = null;
    viewTxtVbLess.setOnClickListener(null);
    viewTxtVbLess = null;
    viewTxtVbAdd.setOnClickListener(null);
    viewTxtVbAdd = null;
    viewTxtVpLess.setOnClickListener(null);
    viewTxtVpLess = null;
    viewTxtVpMore.setOnClickListener(null);
    viewTxtVpMore = null;
    viewTxtVpMin.setOnClickListener(null);
    viewTxtVpMin = null;
    viewBtnVp.setOnClickListener(null);
    viewBtnVp = null;
    viewBtnJine.setOnClickListener(null);
    viewBtnJine = null;
    viewBtnBuyLess.setOnClickListener(null);
    viewBtnBuyLess = null;
    viewBtnBuyMore.setOnClickListener(null);
    viewBtnBuyMore = null;
    viewBuyTypeBtn.setOnClickListener(null);
    viewBuyTypeBtn = null;
  }
}
