/*
 * Binds PushLocalActivity's form views from a root view and routes clicks from ten views to the
 * activity's single onClick(View) handler. Seven clickable views are also set on the target as
 * typed fields. The back icon and the two buttons bt_yhx and bt_confirm_publish exist only in this
 * class. Each view with a listener is kept in its own field so unbind can detach it after the
 * target's fields are cleared; unbind may run only once.
 */
package com.velrilia.app.barter.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrilia.app.R;
import com.velrilia.app.ui.NoScrollGridView;

public class PushLocalActivity_ViewBinding implements Unbinder {
  public PushLocalActivity target;

  public View txtName;

  public View imgVbAgreement;

  /**
   * Holds the view for R.id.txt_local_class; the id differs from the field name, so search the
   * layout by the id.
   */
  public View txtClass;

  public View txtAddress;

  public View imgHread;

  public View imgShiNei;

  public View imgDaTang;

  public View imgBasicBarBack;

  /**
   * Here viewExtraOne is bt_yhx and viewExtraTwo is bt_confirm_publish, the reverse of the order
   * in PuahGuoJiActivity_ViewBinding.
   */
  public View viewExtraOne;

  public View viewExtraTwo;

  @UiThread
  public PushLocalActivity_ViewBinding(PushLocalActivity target, View source) {
    this.target = target;

    // Every lookup is required, so any id absent from source stops construction with an exception
    // naming the field or method.
    target.txtBarTitle = Utils.findRequiredViewAsType(source, R.id.txt_basic_bar_title, "field 'txtBarTitle'", TextView.class);
    View view;
    // Each clickable view is found once as a plain View, cast for the target field and stored
    // here. It then gets a debouncing listener that forwards to onClick.
    view = Utils.findRequiredView(source, R.id.txt_name, "field 'txtName' and method 'onClick'");
    target.txtName = Utils.castView(view, R.id.txt_name, "field 'txtName'", TextView.class);
    txtName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // txtPrice only displays here, unlike in PuahGuoJiActivity_ViewBinding, where it is clickable.
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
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
    // txtClass and txtAddress both forward to onClick; txtDetailAddress below only displays.
    view = Utils.findRequiredView(source, R.id.txt_local_class, "field 'txtClass' and method 'onClick'");
    target.txtClass = Utils.castView(view, R.id.txt_local_class, "field 'txtClass'", TextView.class);
    txtClass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_address, "field 'txtAddress' and method 'onClick'");
    target.txtAddress = Utils.castView(view, R.id.txt_address, "field 'txtAddress'", TextView.class);
    txtAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.txtDetailAddress = Utils.findRequiredViewAsType(source, R.id.txt_detail_address, "field 'txtDetailAddress'", TextView.class);
    // The three images imgHread, imgShiNei and imgDaTang each forward to onClick, which must tell
    // them apart by view.
    view = Utils.findRequiredView(source, R.id.img_hread, "field 'imgHread' and method 'onClick'");
    target.imgHread = Utils.castView(view, R.id.img_hread, "field 'imgHread'", ImageView.class);
    imgHread = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_shi_nei, "field 'imgShiNei' and method 'onClick'");
    target.imgShiNei = Utils.castView(view, R.id.img_shi_nei, "field 'imgShiNei'", ImageView.class);
    imgShiNei = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_da_tang, "field 'imgDaTang' and method 'onClick'");
    target.imgDaTang = Utils.castView(view, R.id.img_da_tang, "field 'imgDaTang'", ImageView.class);
    imgDaTang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // gvZzPic is a third NoScrollGridView alongside gvPicture and gvDetailPic, bound without a
    // listener.
    target.gvZzPic = Utils.findRequiredViewAsType(source, R.id.gv_zz_pic, "field 'gvZzPic'", NoScrollGridView.class);
    target.txtBohui = Utils.findRequiredViewAsType(source, R.id.txt_bohui, "field 'txtBohui'", TextView.class);
    // The back icon is click-only, so in unbind it appears only as a listener removal.
    view = Utils.findRequiredView(source, R.id.img_basic_bar_back, "method 'onClick'");
    imgBasicBarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_yhx, "method 'onClick'");
    viewExtraOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_confirm_publish, "method 'onClick'");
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
    PushLocalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target first means a second unbind fails at the null check above, instead of
    // failing on listener fields already set to null.
    this.target = null;

    target.txtBarTitle = null;
    target.txtName = null;
    target.txtPrice = null;
    target.gvPicture = null;
    target.imgVbAgreement = null;
    target.gvDetailPic = null;
    target.txtClass = null;
    target.txtAddress = null;
    target.txtDetailAddress = null;
    target.imgHread = null;
    target.imgShiNei = null;
    target.imgDaTang = null;
    target.gvZzPic = null;
    target.txtBohui = null;

    // The listener views are reached through this class's fields, because the target's copies were
    // nulled just above.
    txtName.setOnClickListener(null);
    txtName = null;
    imgVbAgreement.setOnClickListener(null);
    imgVbAgreement = null;
    txtClass.setOnClickListener(null);
    txtClass = null;
    txtAddress.setOnClickListener(null);
    txtAddress = null;
    imgHread.setOnClickListener(null);
    imgHread = null;
    imgShiNei.setOnClickListener(null);
    imgShiNei = null;
    imgDaTang.setOnClickListener(null);
    imgDaTang = null;
    imgBasicBarBack.setOnClickListener(null);
    imgBasicBarBack = null;
    viewExtraOne.setOnClickListener(null);
    viewExtraOne = null;
    viewExtraTwo.setOnClickListener(null);
    viewExtraTwo = null;
  }
}
