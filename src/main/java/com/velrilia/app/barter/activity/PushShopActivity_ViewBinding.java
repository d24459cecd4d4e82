/*
 * Connects the push-shop screen's layout to its PushShopActivity. The constructor looks up each
 * view by resource id, stores typed views in the activity's fields, and sends clicks on twelve
 * views to the activity's one onClick method through debouncing listeners. It also keeps its own
 * reference to every clickable view so that unbind can later detach the listeners and release the
 * layout. Only one unbind call is allowed: it clears target, so a second call throws.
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

public class PushShopActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields this binding fills; set to null by unbind, which is how a repeated
   * unbind is detected.
   */
  public PushShopActivity target;

  /**
   * This field and the eleven like it keep the raw clicked views only so that unbind can remove
   * their listeners; the activity keeps its own typed copies where it has a field.
   */
  public View txtNameView;

  public View txtGoodsAddressView;

  public View txtCompanyView;

  public View txtUnitView;

  public View txtPriceView;

  public View txtAwaitView;

  public View txtClassView;

  public View imgVbAgreementView;

  public View btNumView;

  /**
   * The back image, the confirm-publish button and the bt_yhx view have no activity field, so
   * these last three fields are the only references to them.
   */
  public View backView;

  public View extraClickView;

  public View otherClickView;

  @UiThread
  public PushShopActivity_ViewBinding(final PushShopActivity target, View source) {
    this.target = target;

    View view;
    target.txtBarTitle = Utils.findRequiredViewAsType(source, R.id.txt_basic_bar_title, "field 'txtBarTitle'", TextView.class);
    // The view is fetched untyped first because the same object is needed both for the typed
    // activity field and for attaching the click listener.
    view = Utils.findRequiredView(source, R.id.txt_name, "field 'txtName' and method 'onClick'");
    target.txtName = Utils.castView(view, R.id.txt_name, "field 'txtName'", TextView.class);
    txtNameView = view;
    // The debouncing listener ignores further clicks that arrive in quick succession, so a double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_goods_address, "field 'txtGoodsAddress' and method 'onClick'");
    target.txtGoodsAddress = Utils.castView(view, R.id.txt_goods_address, "field 'txtGoodsAddress'", TextView.class);
    txtGoodsAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_company, "field 'txtCompany' and method 'onClick'");
    target.txtCompany = Utils.castView(view, R.id.txt_company, "field 'txtCompany'", TextView.class);
    txtCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_unit, "field 'txtUnit' and method 'onClick'");
    target.txtUnit = Utils.castView(view, R.id.txt_unit, "field 'txtUnit'", TextView.class);
    txtUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_price, "field 'txtPrice' and method 'onClick'");
    target.txtPrice = Utils.castView(view, R.id.txt_price, "field 'txtPrice'", TextView.class);
    txtPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_await, "field 'txtAwait' and method 'onClick'");
    target.txtAwait = Utils.castView(view, R.id.txt_await, "field 'txtAwait'", TextView.class);
    txtAwaitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_class, "field 'txtClass' and method 'onClick'");
    target.txtClass = Utils.castView(view, R.id.txt_class, "field 'txtClass'", TextView.class);
    txtClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The picture grid is only stored as a field; no click listener is attached to it here.
    target.gvPicture = Utils.findRequiredViewAsType(source, R.id.gv_picture, "field 'gvPicture'", NoScrollGridView.class);
    view = Utils.findRequiredView(source, R.id.img_vb_agreement, "field 'imgVbAgreement' and method 'onClick'");
    target.imgVbAgreement = Utils.castView(view, R.id.img_vb_agreement, "field 'imgVbAgreement'", ImageView.class);
    imgVbAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.gvDetailPic = Utils.findRequiredViewAsType(source, R.id.gv_detail_pic, "field 'gvDetailPic'", NoScrollGridView.class);
    view = Utils.findRequiredView(source, R.id.bt_num, "field 'btNum' and method 'onClick'");
    // btNum is stored as a plain View without a cast, so a view of any type at bt_num is accepted.
    target.btNum = view;
    btNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.txtShopStandard = Utils.findRequiredViewAsType(source, R.id.txt_shop_standard, "field 'txtShopStandard'", TextView.class);
    target.txtShopVender = Utils.findRequiredViewAsType(source, R.id.txt_shop_vender, "field 'txtShopVender'", TextView.class);
    target.txtShopBrand = Utils.findRequiredViewAsType(source, R.id.txt_shop_brand, "field 'txtShopBrand'", TextView.class);
    // The detail-address field is typed as EditText and looked up under the ps_detail_address id.
    target.txtDetailAddress = Utils.findRequiredViewAsType(source, R.id.ps_detail_address, "field 'txtDetailAddress'", EditText.class);
    target.txtPsNum = Utils.findRequiredViewAsType(source, R.id.txt_ps_num, "field 'txtPsNum'", TextView.class);
    target.txtBohui = Utils.findRequiredViewAsType(source, R.id.txt_bohui, "field 'txtBohui'", TextView.class);
    // The back image only gets a click listener; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.img_basic_bar_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_confirm_publish, "method 'onClick'");
    extraClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_yhx, "method 'onClick'");
    otherClickView = view;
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
    // A local copy is taken so the fields can still be cleared after this.target is set to null.
    PushShopActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first marks the bindings as released, so any later unbind call fails at the
    // null check.
    this.target = null;

    // Nulling every bound field means the activity no longer holds references into the layout
    // after unbinding.
    target.txtBarTitle = null;
    target.txtName = null;
    target.txtGoodsAddress = null;
    target.txtCompany = null;
    target.txtUnit = null;
    target.txtPrice = null;
    target.txtAwait = null;
    target.txtClass = null;
    target.gvPicture = null;
    target.imgVbAgreement = null;
    target.gvDetailPic = null;
    target.btNum = null;
    target.txtShopStandard = null;
    target.txtShopVender = null;
    target.txtShopBrand = null;
    target.txtDetailAddress = null;
    target.txtPsNum = null;
    target.txtBohui = null;

    // Each anonymous listener captures target, so removing the listeners breaks the link from the
    // views back to the activity.
    txtNameView.setOnClickListener(null);
    txtNameView = null;
    txtGoodsAddressView.setOnClickListener(null);
    txtGoodsAddressView = null;
    txtCompanyView.setOnClickListener(null);
    txtCompanyView = null;
    txtUnitView.setOnClickListener(null);
    txtUnitView = null;
    txtPriceView.setOnClickListener(null);
    txtPriceView = null;
    txtAwaitView.setOnClickListener(null);
    txtAwaitView = null;
    txtClassView.setOnClickListener(null);
    txtClassView = null;
    imgVbAgreementView.setOnClickListener(null);
    imgVbAgreementView = null;
    btNumView.setOnClickListener(null);
    btNumView = null;
    backView.setOnClickListener(null);
    backView = null;
    extraClickView.setOnClickListener(null);
    extraClickView = null;
    otherClickView.setOnClickListener(null);
    otherClickView = null;
  }
}
