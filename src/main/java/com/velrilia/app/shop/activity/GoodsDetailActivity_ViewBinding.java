/*
 * Finds every view the goods detail screen needs inside a root view, stores them in the activity's
 * fields and routes every click to the activity's single onViewClicked(View) method. The
 * constructor does all the lookups and listener setup in one pass on the UI thread, and unbind()
 * reverses it. Views that receive a click listener are also kept in fields of this object, so
 * unbind() can still detach their listeners after the activity's own fields have been cleared. The
 * object holds a reference to the activity from construction until unbind(), and unbind() may run
 * only once.
 */
package com.velrilia.app.shop.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.velrilia.app.ui.AutoSplitTextView;
import com.velrilia.app.ui.NoScrollGridView;
import com.velrilia.app.ui.NoScrollListView;
import com.suke.widget.SwitchButton;
import com.youth.banner.Banner;

/**
 * Implements ButterKnife's Unbinder for one GoodsDetailActivity. Each view that gets a listener is
 * held here as a plain View, whatever type the activity's field uses, because detaching a listener
 * needs nothing beyond View.setOnClickListener. There are 43 such fields. The first 25 mirror
 * activity fields, and the eighteen clickView fields exist only here.
 */
public class GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is non-null from the constructor until unbind(), and unbind()
   * uses a null value to detect a second call.
   */
  public GoodsDetailActivity target;

  /**
   * This and the View fields down to btnGroupList point at the same views the constructor also
   * stores on the activity. Keeping a second reference here lets unbind() reach each view after
   * the activity field is set to null.
   */
  public View viewTopTitle;

  public View btnBack;

  public View btnToTop;

  public View btnFavorite;

  public View btnShare;

  public View mLayoutVipShare;

  public View btnService;

  public View btnBuy;

  public View viewTag;

  public View viewSpecs;

  public View viewComment;

  public View imgSSPic;

  public View btnSSCountReduce;

  public View btnSSCountIncrease;

  public View txtSSDecrease;

  public View viewSSConfirm;

  public View txtGoodsTitle;

  public View mDetailLookMore;

  public View ssLayoutOwn;

  public View ssLayoutWait;

  public View ssOwnAddressLayout;

  public View mColumnAddr;

  public View mNoMemberImg;

  public View ssLayoutGiftConfirm;

  public View btnGroupList;

  /**
   * clickViewOne through clickViewEighteen have no matching activity field. Their description
   * strings name only the method. These eighteen references are the only handles this code keeps
   * for removing their listeners.
   */
  public View clickViewOne;

  public View clickViewTwo;

  public View clickViewThree;

  public View clickViewFour;

  public View clickViewFive;

  public View clickViewSix;

  public View clickViewSeven;

  public View clickViewEight;

  public View clickViewNine;

  public View clickViewTen;

  public View clickViewEleven;

  public View clickViewTwelve;

  public View clickViewThirteen;

  public View clickViewFourteen;

  public View clickViewFifteen;

  public View clickViewSixteen;

  public View clickViewSeventeen;

  public View clickViewEighteen;

  /**
   * Must be called on the main thread, because it touches views and sets listeners. source is the
   * root searched for each id. Every lookup is "required", so ButterKnife throws
   * IllegalStateException if an id is absent from the hierarchy or holds a view of another type.
   * Any layout used with this activity must therefore contain all of these ids.
   */
  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target, View source) {
    // Storing target in the field is for unbind() only. The anonymous listeners below capture the
    // constructor parameter target, not this field. They keep calling the activity even after
    // unbind() nulls the field, which is why unbind() has to remove them explicitly.
    this.target = target;

    // Reused for each clickable view, because such a view is needed three times: for the activity
    // field, for this object's field and for the listener.
    View view;
    // The quoted description is used only in the exception message. If R.id.viewTopTitle were
    // missing, the IllegalStateException would name "field 'viewTopTitle' and method
    // 'onViewClicked'" so the failing binding is easy to find.
    view = Utils.findRequiredView(source, R.id.viewTopTitle, "field 'viewTopTitle' and method 'onViewClicked'");
    // viewTopTitle is given to the activity as a plain View with no cast, so any view type under
    // that id is accepted.
    target.viewTopTitle = view;
    viewTopTitle = view;
    // ButterKnife's DebouncingOnClickListener passes one click to doClick. It then ignores further
    // clicks, on this and every other such listener, until a re-enable task posted to the main
    // thread has run. For example, two taps on btnBuy within the same frame produce a single
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor calls the same onViewClicked(v) with the tapped view.
        // The activity must tell the sources apart itself, for example by v.getId().
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    // castView checks the view found under R.id.btnBack. If it is not an ImageView, it throws
    // IllegalStateException naming "field 'btnBack'" instead of leaving a ClassCastException for
    // later.
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageView.class);
    btnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no listener go through findRequiredViewAsType, which looks up and casts in one
    // call. No local reference is kept for them, because unbind() only has to clear the activity
    // field.
    target.txtBarTitle = Utils.findRequiredViewAsType(source, R.id.txtBarTitle, "field 'txtBarTitle'", TextView.class);
    // viewLoading uses findRequiredView without a type, so the activity receives it as a plain
    // View.
    target.viewLoading = Utils.findRequiredView(source, R.id.viewLoading, "field 'viewLoading'");
    target.imgLoading = Utils.findRequiredViewAsType(source, R.id.imgLoading, "field 'imgLoading'", ImageView.class);
    target.scrollDetail = Utils.findRequiredViewAsType(source, R.id.scrollDetail, "field 'scrollDetail'", NestedScrollView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // btnToTop follows the same find, cast, keep and listen sequence as btnBack.
    view = Utils.findRequiredView(source, R.id.btnToTop, "field 'btnToTop' and method 'onViewClicked'");
    target.btnToTop = Utils.castView(view, R.id.btnToTop, "field 'btnToTop'", ImageView.class);
    btnToTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // btnFavorite is handed over uncast. The favourite icon is bound separately as imgFavorite,
    // further down.
    view = Utils.findRequiredView(source, R.id.btnFavorite, "field 'btnFavorite' and method 'onViewClicked'");
    target.btnFavorite = view;
    btnFavorite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShare, "field 'btnShare' and method 'onViewClicked'");
    target.btnShare = view;
    btnShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The layout id layout_vip_share differs from the field name mLayoutVipShare. The description
    // strings use the field name, while the lookup uses the id.
    view = Utils.findRequiredView(source, R.id.layout_vip_share, "field 'mLayoutVipShare' and method 'onViewClicked'");
    // The cast target is ShapeTextView from the com.hjq.shape library, so the view under
    // R.id.layout_vip_share must be that class or a subclass of it.
    target.mLayoutVipShare = Utils.castView(view, R.id.layout_vip_share, "field 'mLayoutVipShare'", ShapeTextView.class);
    mLayoutVipShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnService, "field 'btnService' and method 'onViewClicked'");
    // btnService is cast to LinearLayout, so the whole container receives the tap and must really
    // be a LinearLayout in the layout.
    target.btnService = Utils.castView(view, R.id.btnService, "field 'btnService'", LinearLayout.class);
    btnService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBuy, "field 'btnBuy' and method 'onViewClicked'");
    target.btnBuy = view;
    btnBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // txtBuyType, txtBuyPrice and txtBuyState are display-only TextViews, so they get no listener
    // and no local copy.
    target.txtBuyType = Utils.findRequiredViewAsType(source, R.id.txtBuyType, "field 'txtBuyType'", TextView.class);
    target.txtBuyPrice = Utils.findRequiredViewAsType(source, R.id.txtBuyPrice, "field 'txtBuyPrice'", TextView.class);
    target.txtBuyState = Utils.findRequiredViewAsType(source, R.id.txtBuyState, "field 'txtBuyState'", TextView.class);
    // viewTag, viewSpecs and viewComment are clickable rows stored as plain Views, each following
    // the viewTopTitle pattern.
    view = Utils.findRequiredView(source, R.id.viewTag, "field 'viewTag' and method 'onViewClicked'");
    target.viewTag = view;
    viewTag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgExpress = Utils.findRequiredViewAsType(source, R.id.imgExpress, "field 'imgExpress'", ImageView.class);
    target.btnGoodsTag = Utils.findRequiredViewAsType(source, R.id.btnGoodsTag, "field 'btnGoodsTag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.viewSpecs, "field 'viewSpecs' and method 'onViewClicked'");
    target.viewSpecs = view;
    viewSpecs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewComment, "field 'viewComment' and method 'onViewClicked'");
    target.viewComment = view;
    viewComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txtPrice, "field 'txtPrice'", TextView.class);
    target.txtSold = Utils.findRequiredViewAsType(source, R.id.txtSold, "field 'txtSold'", TextView.class);
    // viewSelectSpecs is bound as a plain View. The views with the SS prefix that follow are
    // looked up from the same root source as the rest of the screen.
    target.viewSelectSpecs = Utils.findRequiredView(source, R.id.viewSelectSpecs, "field 'viewSelectSpecs'");
    // imgSSPic must be an ImageView, and a tap on it also goes to onViewClicked.
    view = Utils.findRequiredView(source, R.id.imgSSPic, "field 'imgSSPic' and method 'onViewClicked'");
    target.imgSSPic = Utils.castView(view, R.id.imgSSPic, "field 'imgSSPic'", ImageView.class);
    imgSSPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtSSStore = Utils.findRequiredViewAsType(source, R.id.txtSSStore, "field 'txtSSStore'", TextView.class);
    // btnSSCountReduce and btnSSCountIncrease are both cast to ImageView and report to the same
    // onViewClicked. editSSCount, bound just after them, is the EditText beside them.
    view = Utils.findRequiredView(source, R.id.btnSSCountReduce, "field 'btnSSCountReduce' and method 'onViewClicked'");
    target.btnSSCountReduce = Utils.castView(view, R.id.btnSSCountReduce, "field 'btnSSCountReduce'", ImageView.class);
    btnSSCountReduce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSSCountIncrease, "field 'btnSSCountIncrease' and method 'onViewClicked'");
    target.btnSSCountIncrease = Utils.castView(view, R.id.btnSSCountIncrease, "field 'btnSSCountIncrease'", ImageView.class);
    btnSSCountIncrease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType accepts the declared class or any subclass. The cast fails only if
    // the view under editSSCount is not an EditText at all.
    target.editSSCount = Utils.findRequiredViewAsType(source, R.id.editSSCount, "field 'editSSCount'", EditText.class);
    // listviewCoupon must be the NoScrollListView class from the app's ui package, or a subclass
    // of it.
    target.listviewCoupon = Utils.findRequiredViewAsType(source, R.id.listviewCoupon, "field 'listviewCoupon'", NoScrollListView.class);
    target.mMemberOrPack = Utils.findRequiredViewAsType(source, R.id.tv_member_or_pack, "field 'mMemberOrPack'", TextView.class);
    target.mPackMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_pack_market_price, "field 'mPackMarketPrice'", TextView.class);
    target.mPackTag = Utils.findRequiredViewAsType(source, R.id.tv_pack_tag, "field 'mPackTag'", TextView.class);
    target.txtDiscountPrice = Utils.findRequiredViewAsType(source, R.id.txt_discount_price, "field 'txtDiscountPrice'", TextView.class);
    // viewSSNormalPrice and viewSSMemberPrice are plain Views, so any view type under those ids
    // satisfies the binding.
    target.viewSSNormalPrice = Utils.findRequiredView(source, R.id.viewSSNormalPrice, "field 'viewSSNormalPrice'");
    target.viewSSMemberPrice = Utils.findRequiredView(source, R.id.viewSSMemberPrice, "field 'viewSSMemberPrice'");
    target.txtSSPrice = Utils.findRequiredViewAsType(source, R.id.txtSSPrice, "field 'txtSSPrice'", TextView.class);
    target.txtSSMbOrgPrice = Utils.findRequiredViewAsType(source, R.id.txtSSMbOrgPrice, "field 'txtSSMbOrgPrice'", TextView.class);
    target.txtSSMbMemberPrice = Utils.findRequiredViewAsType(source, R.id.txtSSMbMemberPrice, "field 'txtSSMbMemberPrice'", TextView.class);
    target.viewAddrShow = Utils.findRequiredView(source, R.id.viewAddrShow, "field 'viewAddrShow'");
    target.viewAddrHide = Utils.findRequiredView(source, R.id.viewAddrHide, "field 'viewAddrHide'");
    target.txtDeliveryCost = Utils.findRequiredViewAsType(source, R.id.txtDeliveryCost, "field 'txtDeliveryCost'", TextView.class);
    target.txtSSFinalPrice = Utils.findRequiredViewAsType(source, R.id.txtSSFinalPrice, "field 'txtSSFinalPrice'", TextView.class);
    // txtSSDecrease is a TextView that also receives clicks.
    view = Utils.findRequiredView(source, R.id.txtSSDecrease, "field 'txtSSDecrease' and method 'onViewClicked'");
    target.txtSSDecrease = Utils.castView(view, R.id.txtSSDecrease, "field 'txtSSDecrease'", TextView.class);
    txtSSDecrease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // viewSSConfirm is stored uncast, like the other plain clickable rows.
    view = Utils.findRequiredView(source, R.id.viewSSConfirm, "field 'viewSSConfirm' and method 'onViewClicked'");
    target.viewSSConfirm = view;
    viewSSConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The next four bindings are plain Views or TextViews with no listener, so unbind() only nulls
    // their activity fields.
    target.txtSSBuyType = Utils.findRequiredViewAsType(source, R.id.txtSSBuyType, "field 'txtSSBuyType'", TextView.class);
    target.viewSelectDecrease = Utils.findRequiredView(source, R.id.viewSelectDecrease, "field 'viewSelectDecrease'");
    target.viewSSDecrease = Utils.findRequiredView(source, R.id.viewSSDecrease, "field 'viewSSDecrease'");
    target.viewRecommendGoods = Utils.findRequiredView(source, R.id.viewRecommendGoods, "field 'viewRecommendGoods'");
    target.viewGoodsParams = Utils.findRequiredView(source, R.id.viewGoodsParams, "field 'viewGoodsParams'");
    // txtGoodsTitle is cast to AutoSplitTextView and is also clickable. A plain TextView in the
    // layout under this id would make castView throw.
    view = Utils.findRequiredView(source, R.id.txtGoodsTitle, "field 'txtGoodsTitle' and method 'onViewClicked'");
    target.txtGoodsTitle = Utils.castView(view, R.id.txtGoodsTitle, "field 'txtGoodsTitle'", AutoSplitTextView.class);
    txtGoodsTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // listviewComment and listviewParams are NoScrollListView, while listviewPicDetail is cast to
    // RecyclerView. Each id must hold exactly its declared kind.
    target.listviewComment = Utils.findRequiredViewAsType(source, R.id.listviewComment, "field 'listviewComment'", NoScrollListView.class);
    target.listviewParams = Utils.findRequiredViewAsType(source, R.id.listviewParams, "field 'listviewParams'", NoScrollListView.class);
    target.listviewPicDetail = Utils.findRequiredViewAsType(source, R.id.listviewPicDetail, "field 'listviewPicDetail'", RecyclerView.class);
    // gridviewRecommend is the NoScrollGridView class from the app's ui package.
    target.gridviewRecommend = Utils.findRequiredViewAsType(source, R.id.gridviewRecommend, "field 'gridviewRecommend'", NoScrollGridView.class);
    target.imgFavorite = Utils.findRequiredViewAsType(source, R.id.imgFavorite, "field 'imgFavorite'", ImageView.class);
    target.txtCommentNum = Utils.findRequiredViewAsType(source, R.id.txtCommentNum, "field 'txtCommentNum'", TextView.class);
    // From here to viewMBDiscountPrice, every binding is display-only: a plain View or a TextView
    // with no listener.
    target.viewPrice = Utils.findRequiredView(source, R.id.viewPrice, "field 'viewPrice'");
    target.viewSeckillPrice = Utils.findRequiredView(source, R.id.viewSeckillPrice, "field 'viewSeckillPrice'");
    target.txtSeckillPrice = Utils.findRequiredViewAsType(source, R.id.txtSeckillPrice, "field 'txtSeckillPrice'", TextView.class);
    target.txtOrgPrice = Utils.findRequiredViewAsType(source, R.id.txtOrgPrice, "field 'txtOrgPrice'", TextView.class);
    target.txtSeckillSold = Utils.findRequiredViewAsType(source, R.id.txtSeckillSold, "field 'txtSeckillSold'", TextView.class);
    // txtSeckillDay, txtSeckillhour, txtSeckillMin and txtSeckillSecond are four separate
    // TextViews, bound in this order to the activity fields of the same names.
    target.txtSeckillDay = Utils.findRequiredViewAsType(source, R.id.txtSeckillDay, "field 'txtSeckillDay'", TextView.class);
    target.txtSeckillhour = Utils.findRequiredViewAsType(source, R.id.txtSeckillhour, "field 'txtSeckillhour'", TextView.class);
    target.txtSeckillMin = Utils.findRequiredViewAsType(source, R.id.txtSeckillMin, "field 'txtSeckillMin'", TextView.class);
    target.txtSeckillSecond = Utils.findRequiredViewAsType(source, R.id.txtSeckillSecond, "field 'txtSeckillSecond'", TextView.class);
    target.viewMemberPrice = Utils.findRequiredView(source, R.id.viewMemberPrice, "field 'viewMemberPrice'");
    target.txtMbOrgPrice = Utils.findRequiredViewAsType(source, R.id.txtMbOrgPrice, "field 'txtMbOrgPrice'", TextView.class);
    target.txtMbIconGiftPack = Utils.findRequiredViewAsType(source, R.id.txtMbIconGiftPack, "field 'txtMbIconGiftPack'", TextView.class);
    target.txtMbSold = Utils.findRequiredViewAsType(source, R.id.txtMbSold, "field 'txtMbSold'", TextView.class);
    target.txtMbMemberPrice = Utils.findRequiredViewAsType(source, R.id.txtMbMemberPrice, "field 'txtMbMemberPrice'", TextView.class);
    target.viewMBDiscountPrice = Utils.findRequiredView(source, R.id.viewMBDiscountPrice, "field 'viewMBDiscountPrice'");
    target.txtBannerIndicate = Utils.findRequiredViewAsType(source, R.id.txtBannerIndicate, "field 'txtBannerIndicate'", TextView.class);
    target.viewSharePoster = Utils.findRequiredView(source, R.id.viewSharePoster, "field 'viewSharePoster'");
    // Field names and ids differ here: mTxtMemberQi is bound to R.id.txtMemberQi, and the same
    // holds for the three fields after it.
    target.mTxtMemberQi = Utils.findRequiredViewAsType(source, R.id.txtMemberQi, "field 'mTxtMemberQi'", TextView.class);
    target.mTxtMemberDhQi = Utils.findRequiredViewAsType(source, R.id.txtMemberDhQi, "field 'mTxtMemberDhQi'", TextView.class);
    target.mTxtKillQi = Utils.findRequiredViewAsType(source, R.id.txtKillQi, "field 'mTxtKillQi'", TextView.class);
    target.mTxtNormalQi = Utils.findRequiredViewAsType(source, R.id.txtNormalQi, "field 'mTxtNormalQi'", TextView.class);
    target.viewDe = Utils.findRequiredView(source, R.id.viewDe, "field 'viewDe'");
    // Fields starting with m and ids starting with tv_ are paired explicitly. mLayoutDeLL, for
    // example, reads R.id.ll_layout_deduction and receives it as a plain View.
    target.mLayoutDeductionTxt = Utils.findRequiredViewAsType(source, R.id.tv_layout_deduction_txt, "field 'mLayoutDeductionTxt'", TextView.class);
    target.mLayoutDeLL = Utils.findRequiredView(source, R.id.ll_layout_deduction, "field 'mLayoutDeLL'");
    // mDeTypeZeroEd and mDeTypeOneEd must be EditTexts under tv_de_type_0_ed and tv_de_type_1_ed.
    target.mDeTypeZeroEd = Utils.findRequiredViewAsType(source, R.id.tv_de_type_0_ed, "field 'mDeTypeZeroEd'", EditText.class);
    target.mDeTypeOneEd = Utils.findRequiredViewAsType(source, R.id.tv_de_type_1_ed, "field 'mDeTypeOneEd'", EditText.class);
    target.mDeline = Utils.findRequiredView(source, R.id.tv_deline, "field 'mDeline'");
    // viewPayPwd and mPayPwdProfitLayout are plain Views, while the text fields after them are
    // cast to TextView or EditText.
    target.viewPayPwd = Utils.findRequiredView(source, R.id.viewPayPwd, "field 'viewPayPwd'");
    target.mPayPwdProfitLayout = Utils.findRequiredView(source, R.id.tv_pay_pwd_profit_layout, "field 'mPayPwdProfitLayout'");
    target.mPayPwdProfitTxt = Utils.findRequiredViewAsType(source, R.id.tv_pay_pwd_profit_txt, "field 'mPayPwdProfitTxt'", TextView.class);
    target.mDeRecommendProfitTxtl = Utils.findRequiredViewAsType(source, R.id.tv_de_re_profit_txt, "field 'mDeRecommendProfitTxtl'", TextView.class);
    target.mDeRecommendBalanceTxt = Utils.findRequiredViewAsType(source, R.id.tv_de_re_balance_txt, "field 'mDeRecommendBalanceTxt'", TextView.class);
    target.mPayInputEd = Utils.findRequiredViewAsType(source, R.id.tv_pay_input_ed, "field 'mPayInputEd'", EditText.class);
    // payText1 to payText6 are six independent TextView lookups, each assigned to its own activity
    // field. No array or list is built.
    target.payText1 = Utils.findRequiredViewAsType(source, R.id.payText1, "field 'payText1'", TextView.class);
    target.payText2 = Utils.findRequiredViewAsType(source, R.id.payText2, "field 'payText2'", TextView.class);
    target.payText3 = Utils.findRequiredViewAsType(source, R.id.payText3, "field 'payText3'", TextView.class);
    target.payText4 = Utils.findRequiredViewAsType(source, R.id.payText4, "field 'payText4'", TextView.class);
    target.payText5 = Utils.findRequiredViewAsType(source, R.id.payText5, "field 'payText5'", TextView.class);
    target.payText6 = Utils.findRequiredViewAsType(source, R.id.payText6, "field 'payText6'", TextView.class);
    // mDetailLookMore reads id tv_detail_look_more, is cast to TextView and also gets the shared
    // click handler.
    view = Utils.findRequiredView(source, R.id.tv_detail_look_more, "field 'mDetailLookMore' and method 'onViewClicked'");
    target.mDetailLookMore = Utils.castView(view, R.id.tv_detail_look_more, "field 'mDetailLookMore'", TextView.class);
    mDetailLookMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ssWaitOrOwnLayout is a plain View with no listener, while the two options inside it,
    // ssLayoutOwn and ssLayoutWait, are clickable.
    target.ssWaitOrOwnLayout = Utils.findRequiredView(source, R.id.ss_wait_own_layout, "field 'ssWaitOrOwnLayout'");
    // ssLayoutOwn and ssLayoutWait both send clicks to the same onViewClicked. Telling the two
    // apart is up to the activity.
    view = Utils.findRequiredView(source, R.id.ss_layout_own, "field 'ssLayoutOwn' and method 'onViewClicked'");
    target.ssLayoutOwn = view;
    ssLayoutOwn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ss_layout_wait, "field 'ssLayoutWait' and method 'onViewClicked'");
    target.ssLayoutWait = view;
    ssLayoutWait = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ssOwnImg, ssOwnTxt, ssWaitImg and ssWaitTxt are ImageView and TextView pairs with no
    // listeners.
    target.ssOwnImg = Utils.findRequiredViewAsType(source, R.id.ss_own_img, "field 'ssOwnImg'", ImageView.class);
    target.ssOwnTxt = Utils.findRequiredViewAsType(source, R.id.ss_own_txt, "field 'ssOwnTxt'", TextView.class);
    target.ssWaitImg = Utils.findRequiredViewAsType(source, R.id.ss_wait_img, "field 'ssWaitImg'", ImageView.class);
    target.ssWaitTxt = Utils.findRequiredViewAsType(source, R.id.ss_wait_txt, "field 'ssWaitTxt'", TextView.class);
    // ssOwnAddressLayout uses id ss_address_own_layout, whose word order differs from the field
    // name.
    view = Utils.findRequiredView(source, R.id.ss_address_own_layout, "field 'ssOwnAddressLayout' and method 'onViewClicked'");
    target.ssOwnAddressLayout = view;
    ssOwnAddressLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // layoutOwn is a plain View under R.id.layout_own, separate from the clickable ssLayoutOwn.
    target.layoutOwn = Utils.findRequiredView(source, R.id.layout_own, "field 'layoutOwn'");
    target.ssOwnAddressTxt = Utils.findRequiredViewAsType(source, R.id.ss_own_address_txt, "field 'ssOwnAddressTxt'", TextView.class);
    target.ssOwndetailsAddressTxt = Utils.findRequiredViewAsType(source, R.id.ss_own_details_address_txt, "field 'ssOwndetailsAddressTxt'", TextView.class);
    // mSwitchButton must be the SwitchButton class from the com.suke.widget library. No click
    // listener is attached here.
    target.mSwitchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'mSwitchButton'", SwitchButton.class);
    // mOwnAddressRv is a RecyclerView. This binding gives it no adapter or layout manager.
    target.mOwnAddressRv = Utils.findRequiredViewAsType(source, R.id.rv_own_address, "field 'mOwnAddressRv'", RecyclerView.class);
    // mColumnAddr is bound from R.id.column_addr as a plain View and is clickable.
    view = Utils.findRequiredView(source, R.id.column_addr, "field 'mColumnAddr' and method 'onViewClicked'");
    target.mColumnAddr = view;
    mColumnAddr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mNoMemberImg is bound from id tv_ss_address_wait_img as an uncast View and is clickable.
    view = Utils.findRequiredView(source, R.id.tv_ss_address_wait_img, "field 'mNoMemberImg' and method 'onViewClicked'");
    target.mNoMemberImg = view;
    mNoMemberImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ssGift is cast to ImageView from R.id.ss_address_gift and has no listener.
    target.ssGift = Utils.findRequiredViewAsType(source, R.id.ss_address_gift, "field 'ssGift'", ImageView.class);
    // ssLayoutGiftConfirm is stored as a plain View and is clickable.
    view = Utils.findRequiredView(source, R.id.ss_layout_gift_confirm, "field 'ssLayoutGiftConfirm' and method 'onViewClicked'");
    target.ssLayoutGiftConfirm = view;
    ssLayoutGiftConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtSSGiftFinalPrice = Utils.findRequiredViewAsType(source, R.id.txtSSGiftFinalPrice, "field 'txtSSGiftFinalPrice'", TextView.class);
    // ssSwitchUseBP is a second SwitchButton, bound from R.id.ss_switch_use_bounty_point.
    target.ssSwitchUseBP = Utils.findRequiredViewAsType(source, R.id.ss_switch_use_bounty_point, "field 'ssSwitchUseBP'", SwitchButton.class);
    target.txtTag = Utils.findRequiredViewAsType(source, R.id.txtTag, "field 'txtTag'", TextView.class);
    // linearLayout is cast to LinearLayout, so the id linearLayout must hold exactly that class or
    // a subclass.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.txtGroup = Utils.findRequiredViewAsType(source, R.id.txtGroup, "field 'txtGroup'", TextView.class);
    target.txtGroupNum = Utils.findRequiredViewAsType(source, R.id.txtGroupNum, "field 'txtGroupNum'", TextView.class);
    // layoutGroup and groupList have no listener. Of this group, only btnGroupList below is
    // clickable.
    target.layoutGroup = Utils.findRequiredView(source, R.id.layoutGroup, "field 'layoutGroup'");
    target.groupList = Utils.findRequiredViewAsType(source, R.id.groupList, "field 'groupList'", RecyclerView.class);
    // btnGroupList is stored uncast and sends clicks to the shared handler.
    view = Utils.findRequiredView(source, R.id.btnGroupList, "field 'btnGroupList' and method 'onViewClicked'");
    target.btnGroupList = view;
    btnGroupList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // layoutTtj and txtTtj are the last views with activity fields. Everything after this point is
    // listener-only.
    target.layoutTtj = Utils.findRequiredView(source, R.id.layoutTtj, "field 'layoutTtj'");
    target.txtTtj = Utils.findRequiredViewAsType(source, R.id.txtTtj, "field 'txtTtj'", TextView.class);
    // The description names only the method, because there is no activity field to fill. The view
    // is kept solely in this object's clickViewOne field.
    view = Utils.findRequiredView(source, R.id.clickViewOne, "method 'onViewClicked'");
    clickViewOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // clickViewTwo through clickViewEighteen repeat the clickViewOne pattern, one id each. A
    // missing id throws with the message "method 'onViewClicked'".
    view = Utils.findRequiredView(source, R.id.clickViewTwo, "method 'onViewClicked'");
    clickViewTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clickViewThree, "method 'onViewClicked'");
    clickViewThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clickViewFour, "method 'onViewClicked'");
    clickViewFour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clickViewFive, "method 'onViewClicked'");
    clickViewFive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clickViewSix, "method 'onViewClicked'");
    clickViewSix = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clickViewSeven, "method 'onViewClicked'");
    clickViewSeven = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clickViewEight, "method 'onViewClicked'");
    clickViewEight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clickViewNine, "method 'onViewClicked'");
    clickViewNine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clickViewTen, "method 'onViewClicked'");
    clickViewTen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clickViewEleven, "method 'onViewClicked'");
    clickViewEleven = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clickViewTwelve, "method 'onViewClicked'");
    clickViewTwelve = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clickViewThirteen, "method 'onViewClicked'");
    clickViewThirteen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clickViewFourteen, "method 'onViewClicked'");
    clickViewFourteen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clickViewFifteen, "method 'onViewClicked'");
    clickViewFifteen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clickViewSixteen, "method 'onViewClicked'");
    clickViewSixteen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clickViewSeventeen, "method 'onViewClicked'");
    clickViewSeventeen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // clickViewEighteen is the last lookup. If it fails, the throw happens after every earlier
    // view has already been assigned to the activity and given a listener.
    view = Utils.findRequiredView(source, R.id.clickViewEighteen, "method 'onViewClicked'");
    clickViewEighteen = view;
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
    // The activity is copied to a local before the check, so the null test and the field clearing
    // act on one consistent value.
    GoodsDetailActivity target = this.target;
    // This check comes before any change, so a repeated call leaves every field untouched and only
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first, so this object is marked unbound before any view reference is
    // dropped.
    this.target = null;

    // Nulls every activity field the constructor assigned, in the same order. Activity code that
    // reads any of these fields after unbind() will get null.
    target.viewTopTitle = null;
    target.btnBack = null;
    target.txtBarTitle = null;
    target.viewLoading = null;
    target.imgLoading = null;
    target.scrollDetail = null;
    target.banner = null;
    target.btnToTop = null;
    target.btnFavorite = null;
    target.btnShare = null;
    target.mLayoutVipShare = null;
    target.btnService = null;
    target.btnBuy = null;
    target.txtBuyType = null;
    target.txtBuyPrice = null;
    target.txtBuyState = null;
    target.viewTag = null;
    target.imgExpress = null;
    target.btnGoodsTag = null;
    target.viewSpecs = null;
    target.viewComment = null;
    target.txtPrice = null;
    target.txtSold = null;
    target.viewSelectSpecs = null;
    target.imgSSPic = null;
    target.txtSSStore = null;
    target.btnSSCountReduce = null;
    target.btnSSCountIncrease = null;
    target.editSSCount = null;
    target.listviewCoupon = null;
    target.mMemberOrPack = null;
    target.mPackMarketPrice = null;
    target.mPackTag = null;
    target.txtDiscountPrice = null;
    target.viewSSNormalPrice = null;
    target.viewSSMemberPrice = null;
    target.txtSSPrice = null;
    target.txtSSMbOrgPrice = null;
    target.txtSSMbMemberPrice = null;
    target.viewAddrShow = null;
    target.viewAddrHide = null;
    target.txtDeliveryCost = null;
    target.txtSSFinalPrice = null;
    target.txtSSDecrease = null;
    target.viewSSConfirm = null;
    target.txtSSBuyType = null;
    target.viewSelectDecrease = null;
    target.viewSSDecrease = null;
    target.viewRecommendGoods = null;
    target.viewGoodsParams = null;
    target.txtGoodsTitle = null;
    target.listviewComment = null;
    target.listviewParams = null;
    target.listviewPicDetail = null;
    target.gridviewRecommend = null;
    target.imgFavorite = null;
    target.txtCommentNum = null;
    target.viewPrice = null;
    target.viewSeckillPrice = null;
    target.txtSeckillPrice = null;
    target.txtOrgPrice = null;
    target.txtSeckillSold = null;
    target.txtSeckillDay = null;
    target.txtSeckillhour = null;
    target.txtSeckillMin = null;
    target.txtSeckillSecond = null;
    target.viewMemberPrice = null;
    target.txtMbOrgPrice = null;
    target.txtMbIconGiftPack = null;
    target.txtMbSold = null;
    target.txtMbMemberPrice = null;
    target.viewMBDiscountPrice = null;
    target.txtBannerIndicate = null;
    target.viewSharePoster = null;
    target.mTxtMemberQi = null;
    target.mTxtMemberDhQi = null;
    target.mTxtKillQi = null;
    target.mTxtNormalQi = null;
    target.viewDe = null;
    target.mLayoutDeductionTxt = null;
    target.mLayoutDeLL = null;
    target.mDeTypeZeroEd = null;
    target.mDeTypeOneEd = null;
    target.mDeline = null;
    target.viewPayPwd = null;
    target.mPayPwdProfitLayout = null;
    target.mPayPwdProfitTxt = null;
    target.mDeRecommendProfitTxtl = null;
    target.mDeRecommendBalanceTxt = null;
    target.mPayInputEd = null;
    target.payText1 = null;
    target.payText2 = null;
    target.payText3 = null;
    target.payText4 = null;
    target.payText5 = null;
    target.payText6 = null;
    target.mDetailLookMore = null;
    target.ssWaitOrOwnLayout = null;
    target.ssLayoutOwn = null;
    target.ssLayoutWait = null;
    target.ssOwnImg = null;
    target.ssOwnTxt = null;
    target.ssWaitImg = null;
    target.ssWaitTxt = null;
    target.ssOwnAddressLayout = null;
    target.layoutOwn = null;
    target.ssOwnAddressTxt = null;
    target.ssOwndetailsAddressTxt = null;
    target.mSwitchButton = null;
    target.mOwnAddressRv = null;
    target.mColumnAddr = null;
    target.mNoMemberImg = null;
    target.ssGift = null;
    target.ssLayoutGiftConfirm = null;
    target.txtSSGiftFinalPrice = null;
    target.ssSwitchUseBP = null;
    target.txtTag = null;
    target.linearLayout = null;
    target.txtGroup = null;
    target.txtGroupNum = null;
    target.layoutGroup = null;
    target.groupList = null;
    target.btnGroupList = null;
    target.layoutTtj = null;
    target.txtTtj = null;

    // Listeners are removed through this object's copies, because the activity fields are already
    // null. Each removal drops a listener that holds the activity, then clears the local
    // reference.
    viewTopTitle.setOnClickListener(null);
    viewTopTitle = null;
    btnBack.setOnClickListener(null);
    btnBack = null;
    btnToTop.setOnClickListener(null);
    btnToTop = null;
    btnFavorite.setOnClickListener(null);
    btnFavorite = null;
    btnShare.setOnClickListener(null);
    btnShare = null;
    // mLayoutVipShare is a ShapeTextView in the activity, but here it is handled only through
    // View.setOnClickListener(null).
    mLayoutVipShare.setOnClickListener(null);
    mLayoutVipShare = null;
    btnService.setOnClickListener(null);
    btnService = null;
    btnBuy.setOnClickListener(null);
    btnBuy = null;
    viewTag.setOnClickListener(null);
    viewTag = null;
    viewSpecs.setOnClickListener(null);
    viewSpecs = null;
    viewComment.setOnClickListener(null);
    viewComment = null;
    imgSSPic.setOnClickListener(null);
    imgSSPic = null;
    btnSSCountReduce.setOnClickListener(null);
    btnSSCountReduce = null;
    btnSSCountIncrease.setOnClickListener(null);
    btnSSCountIncrease = null;
    txtSSDecrease.setOnClickListener(null);
    txtSSDecrease = null;
    viewSSConfirm.setOnClickListener(null);
    viewSSConfirm = null;
    txtGoodsTitle.setOnClickListener(null);
    txtGoodsTitle = null;
    mDetailLookMore.setOnClickListener(null);
    mDetailLookMore = null;
    ssLayoutOwn.setOnClickListener(null);
    ssLayoutOwn = null;
    ssLayoutWait.setOnClickListener(null);
    ssLayoutWait = null;
    ssOwnAddressLayout.setOnClickListener(null);
    ssOwnAddressLayout = null;
    mColumnAddr.setOnClickListener(null);
    mColumnAddr = null;
    mNoMemberImg.setOnClickListener(null);
    mNoMemberImg = null;
    ssLayoutGiftConfirm.setOnClickListener(null);
    ssLayoutGiftConfirm = null;
    btnGroupList.setOnClickListener(null);
    btnGroupList = null;
    // The clickView views had no activity field. These eighteen removals are the only cleanup they
    // receive.
    clickViewOne.setOnClickListener(null);
    clickViewOne = null;
    clickViewTwo.setOnClickListener(null);
    clickViewTwo = null;
    clickViewThree.setOnClickListener(null);
    clickViewThree = null;
    clickViewFour.setOnClickListener(null);
    clickViewFour = null;
    clickViewFive.setOnClickListener(null);
    clickViewFive = null;
    clickViewSix.setOnClickListener(null);
    clickViewSix = null;
    clickViewSeven.setOnClickListener(null);
    clickViewSeven = null;
    clickViewEight.setOnClickListener(null);
    clickViewEight = null;
    clickViewNine.setOnClickListener(null);
    clickViewNine = null;
    clickViewTen.setOnClickListener(null);
    clickViewTen = null;
    clickViewEleven.setOnClickListener(null);
    clickViewEleven = null;
    clickViewTwelve.setOnClickListener(null);
    clickViewTwelve = null;
    clickViewThirteen.setOnClickListener(null);
    clickViewThirteen = null;
    clickViewFourteen.setOnClickListener(null);
    clickViewFourteen = null;
    clickViewFifteen.setOnClickListener(null);
    clickViewFifteen = null;
    clickViewSixteen.setOnClickListener(null);
    clickViewSixteen = null;
    clickViewSeventeen.setOnClickListener(null);
    clickViewSeventeen = null;
    // After this line, every View field in this object and every bound activity field is null.
    clickViewEighteen.setOnClickListener(null);
    clickViewEighteen = null;
  }
}
