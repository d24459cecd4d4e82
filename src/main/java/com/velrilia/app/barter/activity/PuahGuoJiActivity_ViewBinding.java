/*
 * Binds PuahGuoJiActivity's form views from a root view and sends clicks from ten views to the
 * activity's single onClick(View) handler, which has to tell them apart by view. Seven of those
 * views are also stored on the target as typed fields; the back icon and two buttons are kept only
 * in this class. Each view that gets a listener is held in its own field here, so unbind can
 * detach the listener after the target's fields are nulled. Display views such as the standard,
 * vendor and brand texts and the picture grids are bound without listeners.
 */
package com.velrilia.app.barter.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrilia.app.R;
import com.velrilia.app.ui.NoScrollGridView;

public class PuahGuoJiActivity_ViewBinding implements Unbinder {
  public PuahGuoJiActivity target;

  /**
   * These View fields share names with the target's typed fields but are separate references.
   * target.txtName is the TextView, while this txtName exists only so its click listener can be
   * removed in unbind.
   */
  public View txtName;

  public View txtGoodsAddress;

  public View txtCompany;

  public View txtUnit;

  public View txtPrice;

  public View txtAwait;

  public View imgVbAgreement;

  public View imgBasicBarBack;

  /**
   * viewExtraOne holds bt_confirm_publish and viewExtraTwo holds bt_yhx, the reverse of the order
   * in PushLocalActivity_ViewBinding.
   */
  public View viewExtraOne;

  public View viewExtraTwo;

  @UiThread
  public PuahGuoJiActivity_ViewBinding(PuahGuoJiActivity target, View source) {
    this.target = target;

    target.txtBarTitle = Utils.findRequiredViewAsType(source, R.id.txt_basic_bar_title, "field 'txtBarTitle'", TextView.class);
    View view;
    // findRequiredView throws if the id is missing, with the description string in its message;
    // castView then checks the TextView type before the field is set.
    view = Utils.findRequiredView(source, R.id.txt_name, "field 'txtName' and method 'onClick'");
    target.txtName = Utils.castView(view, R.id.txt_name, "field 'txtName'", TextView.class);
    txtName = view;
    // Clicks pass through DebouncingOnClickListener, which drops rapid repeated clicks before
    // forwarding them to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_goods_address, "field 'txtGoodsAddress' and method 'onClick'");
    target.txtGoodsAddress = Utils.castView(view, R.id.txt_goods_address, "field 'txtGoodsAddress'", TextView.class);
    txtGoodsAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_company, "field 'txtCompany' and method 'onClick'");
    target.txtCompany = Utils.castView(view, R.id.txt_company, "field 'txtCompany'", TextView.class);
    txtCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_unit, "field 'txtUnit' and method 'onClick'");
    target.txtUnit = Utils.castView(view, R.id.txt_unit, "field 'txtUnit'", TextView.class);
    txtUnit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_price, "field 'txtPrice' and method 'onClick'");
    target.txtPrice = Utils.castView(view, R.id.txt_price, "field 'txtPrice'", TextView.class);
    txtPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Standard, vendor and brand are set as plain TextViews with no listener, so they only display
    // values.
    target.txtShopStandard = Utils.findRequiredViewAsType(source, R.id.txt_shop_standard, "field 'txtShopStandard'", TextView.class);
    target.txtShopVender = Utils.findRequiredViewAsType(source, R.id.txt_shop_vender, "field 'txtShopVender'", TextView.class);
    target.txtShopBrand = Utils.findRequiredViewAsType(source, R.id.txt_shop_brand, "field 'txtShopBrand'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_await, "field 'txtAwait' and method 'onClick'");
    target.txtAwait = Utils.castView(view, R.id.txt_await, "field 'txtAwait'", TextView.class);
    txtAwait = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // txtPsNum and the two grids gvPicture and gvDetailPic are bound only as fields; the grids are
    // NoScrollGridView instances.
    target.txtPsNum = Utils.findRequiredViewAsType(source, R.id.txt_ps_num, "field 'txtPsNum'", TextView.class);
    target.gvPicture = Utils.findRequiredViewAsType(source, R.id.gv_picture, "field 'gvPicture'", NoScrollGridView.class);
    view = Utils.findRequiredView(source, R.id.img_vb_agreement, "field 'imgVbAgreement' and method 'onClick'");
    target.imgVbAgreement = Utils.castView(view, R.id.img_vb_agreement, "field 'imgVbAgreement'", ImageView.class);
    imgVbAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.gvDetailPic = Utils.findRequiredViewAsType(source, R.id.gv_detail_pic, "field 'gvDetailPic'", NoScrollGridView.class);
    // psDetailAddress is the one EditText in this binding.
    target.psDetailAddress = Utils.findRequiredViewAsType(source, R.id.ps_detail_address, "field 'psDetailAddress'", EditText.class);
    target.txtBohui = Utils.findRequiredViewAsType(source, R.id.txt_bohui, "field 'txtBohui'", TextView.class);
    // The back icon has no target field; it exists only as a click source, kept in
    // imgBasicBarBack.
    view = Utils.findRequiredView(source, R.id.img_basic_bar_back, "method 'onClick'");
    imgBasicBarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // bt_confirm_publish and bt_yhx are also click-only, and both forward to the same onClick.
    view = Utils.findRequiredView(source, R.id.bt_confirm_publish, "method 'onClick'");
    viewExtraOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_yhx, "method 'onClick'");
    viewExtraTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PuahGuoJiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this.target first turns a second unbind call into the IllegalStateException above.
    this.target = null;

    target.txtBarTitle = null;
    target.txtName = null;
    target.txtGoodsAddress = null;
    target.txtCompany = null;
    target.txtUnit = null;
    target.txtPrice = null;
    target.txtShopStandard = null;
    target.txtShopVender = null;
    target.txtShopBrand = null;
    target.txtAwait = null;
    target.txtPsNum = null;
    target.gvPicture = null;
    target.imgVbAgreement = null;
    target.gvDetailPic = null;
    target.psDetailAddress = null;
    target.txtBohui = null;

    // Listeners are removed through the views held here, because the target's fields were nulled
    // just above; all ten listener views are detached and released.
    txtName.setOnClickListener(null);
    txtName = null;
    txtGoodsAddress.setOnClickListener(null);
    txtGoodsAddress = null;
    txtCompany.setOnClickListener(null);
    txtCompany = null;
    txtUnit.setOnClickListener(null);
    txtUnit = null;
    txtPrice.setOnClickListener(null);
    txtPrice = null;
    txtAwait.setOnClickListener(null);
    txtAwait = null;
    imgVbAgreement.setOnClickListener(null);
    imgVbAgreement = null;
    imgBasicBarBack.setOnClickListener(null);
    imgBasicBarBack = null;
    viewExtraOne.setOnClickListener(null);
    viewExtraOne = null;
    viewExtraTwo.setOnClickListener(null);
    viewExtraTwo = null;
  }
}
