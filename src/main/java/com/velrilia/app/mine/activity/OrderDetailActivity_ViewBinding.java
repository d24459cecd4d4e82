/*
 * Connects an OrderDetailActivity to the views of its inflated layout and later releases them. The
 * constructor looks up each view by resource id inside the given source view and stores it in the
 * matching field of the activity. Sixteen of those views also get a debouncing click listener that
 * passes the clicked view to the activity's single onViewClicked handler. Each clickable view is
 * kept in a field of this binding so that unbind can detach its listener. unbind clears the
 * activity's fields first and then the listeners, and may succeed only once per binding.
 */
package com.velrilia.app.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrilia.app.R;
import com.velrilia.app.ui.NoScrollListView;

public class OrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, and that null is how a second unbind call
     * is detected.
     */
    public OrderDetailActivity target;

    /**
     * Within this class, each View field below is read only by unbind, which uses it to remove
     * that view's click listener.
     */
    public View deliveryInfoView;

    public View afterSaleView;

    public View delOrderView;

    public View cancelOrderView;

    public View refundView;

    public View contactServiceView;

    public View askDeliveryView;

    public View payNowView;

    public View takeGoodsView;

    public View commentNowView;

    public View checkCommentView;

    public View buyAgainView;

    public View redOpenView;

    public View giftView;

    public View backView;

    public View extraView;

    /**
     * Must run on the main thread. Every lookup is required: if an id is missing from source or a
     * view has the wrong type, the ButterKnife Utils helper throws. The quoted description in each
     * call names the field or method in that error, so the layout must contain every id used here.
     */
    @UiThread
    public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
        this.target = target;

        // Reused for each clickable view, from its lookup until its listener is set.
        View view;
        // findRequiredViewAsType does the lookup and the TextView cast in one step, for views that
        // are only stored and never clicked.
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_basic_bar_title, "field 'txtTitle'",
                TextView.class);
        target.txtOrderStatus = Utils.findRequiredViewAsType(source, R.id.txt_order_detail_order_status, "field 'txtOrderStatus'",
                TextView.class);
        // This view is both stored on the activity as a plain View and made clickable, which is
        // why its description names both the field and the method.
        view = Utils.findRequiredView(source, R.id.view_order_detail_delivery_info, "field 'viewDeliveryInfo' and method 'onViewClicked'");
        target.viewDeliveryInfo = view;
        deliveryInfoView = view;
        // The anonymous listener captures the constructor parameter target, not this.target. It
        // therefore keeps calling the activity even after unbind nulls the field, which is why
        // unbind must also clear every listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener forwards the clicked view itself, so onViewClicked has to tell
                // the sixteen sources apart by the view it receives.
                target.onViewClicked(v);
            }
        });
        target.txtDeliveryInfo = Utils.findRequiredViewAsType(source, R.id.txt_order_detail_delivery_info, "field 'txtDeliveryInfo'",
                TextView.class);
        target.txtDeliveryTime = Utils.findRequiredViewAsType(source, R.id.txt_order_detail_delivery_time, "field 'txtDeliveryTime'",
                TextView.class);
        target.txtNamePhone = Utils.findRequiredViewAsType(source, R.id.txt_order_detail_name_phone, "field 'txtNamePhone'",
                TextView.class);
        target.txtAddr = Utils.findRequiredViewAsType(source, R.id.txt_order_detail_addr, "field 'txtAddr'", TextView.class);
        target.listviewGoods = Utils.findRequiredViewAsType(source, R.id.lv_order_detail_goods_items, "field 'listviewGoods'", NoScrollListView.class);
        target.txtMsg = Utils.findRequiredViewAsType(source, R.id.txt_order_detail_msg, "field 'txtMsg'", TextView.class);
        target.txtOrderId = Utils.findRequiredViewAsType(source, R.id.txt_order_detail_order_id, "field 'txtOrderId'", TextView.class);
        target.txtOrderTime = Utils.findRequiredViewAsType(source, R.id.txt_order_detail_order_time, "field 'txtOrderTime'", TextView.class);
        target.txtOrderReceipt = Utils.findRequiredViewAsType(source, R.id.txt_order_detail_receipt, "field 'txtOrderReceipt'", TextView.class);
        target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_order_detail_price, "field 'txtPrice'", TextView.class);
        target.txtDeliveryCost = Utils.findRequiredViewAsType(source, R.id.txt_order_detail_delivery_cost, "field 'txtDeliveryCost'", TextView.class);
        target.txtCoupon = Utils.findRequiredViewAsType(source, R.id.txt_order_detail_coupon, "field 'txtCoupon'", TextView.class);
        target.txtPayStatus = Utils.findRequiredViewAsType(source, R.id.txt_order_detail_pay_status, "field 'txtPayStatus'", TextView.class);
        target.txtFinalPrice = Utils.findRequiredViewAsType(source, R.id.txt_order_detail_final_price, "field 'txtFinalPrice'", TextView.class);
        // viewMsg, viewCoupon and viewDecrease are fetched without a cast, so any view type at
        // those ids is accepted.
        target.viewMsg = Utils.findRequiredView(source, R.id.view_order_detail_msg, "field 'viewMsg'");
        target.viewCoupon = Utils.findRequiredView(source, R.id.view_order_detail_coupon, "field 'viewCoupon'");
        target.viewDecrease = Utils.findRequiredView(source, R.id.view_order_detail_decrease, "field 'viewDecrease'");
        target.txtDecrease = Utils.findRequiredViewAsType(source, R.id.txt_order_detail_decrease, "field 'txtDecrease'", TextView.class);
        // For each button, the raw view is found first so the listener can be set on it. castView
        // then checks that it is a TextView before it is stored on the activity, while the binding
        // field keeps the uncast view.
        view = Utils.findRequiredView(source, R.id.btn_order_detail_after_sale, "field 'btnAfterSale' and method 'onViewClicked'");
        target.btnAfterSale = Utils.castView(view, R.id.btn_order_detail_after_sale, "field 'btnAfterSale'", TextView.class);
        afterSaleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_order_detail_del_order, "field 'btnDelOrder' and method 'onViewClicked'");
        target.btnDelOrder = Utils.castView(view, R.id.btn_order_detail_del_order, "field 'btnDelOrder'", TextView.class);
        delOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_order_detail_cancel_order, "field 'btnCancelOrder' and method 'onViewClicked'");
        target.btnCancelOrder = Utils.castView(view, R.id.btn_order_detail_cancel_order, "field 'btnCancelOrder'", TextView.class);
        cancelOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_order_detail_refund, "field 'btnRefund' and method 'onViewClicked'");
        target.btnRefund = Utils.castView(view, R.id.btn_order_detail_refund, "field 'btnRefund'", TextView.class);
        refundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_order_detail_contact_service, "field 'btnContactService' and method 'onViewClicked'");
        target.btnContactService = Utils.castView(view, R.id.btn_order_detail_contact_service, "field 'btnContactService'", TextView.class);
        contactServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_order_detail_ask_delivery, "field 'btnAskDelivery' and method 'onViewClicked'");
        target.btnAskDelivery = Utils.castView(view, R.id.btn_order_detail_ask_delivery, "field 'btnAskDelivery'", TextView.class);
        askDeliveryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_order_detail_pay_now, "field 'btnPayNow' and method 'onViewClicked'");
        target.btnPayNow = Utils.castView(view, R.id.btn_order_detail_pay_now, "field 'btnPayNow'", TextView.class);
        payNowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_order_detail_take_goods, "field 'btnTakeGoods' and method 'onViewClicked'");
        target.btnTakeGoods = Utils.castView(view, R.id.btn_order_detail_take_goods, "field 'btnTakeGoods'", TextView.class);
        takeGoodsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_order_detail_comment_now, "field 'btnCommentNow' and method 'onViewClicked'");
        target.btnCommentNow = Utils.castView(view, R.id.btn_order_detail_comment_now, "field 'btnCommentNow'", TextView.class);
        commentNowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_order_detail_check_comment, "field 'btnCheckComment' and method 'onViewClicked'");
        target.btnCheckComment = Utils.castView(view, R.id.btn_order_detail_check_comment, "field 'btnCheckComment'", TextView.class);
        checkCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_order_detail_buy_again, "field 'btnBuyAgain' and method 'onViewClicked'");
        target.btnBuyAgain = Utils.castView(view, R.id.btn_order_detail_buy_again, "field 'btnBuyAgain'", TextView.class);
        buyAgainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These three views are only stored, with no click handling, in the same way as the
        // message, coupon and decrease rows above.
        target.OrderAddressLayout = Utils.findRequiredView(source, R.id.lay_order_detail_delivery_address_layout, "field 'OrderAddressLayout'");
        target.mLayoutOwnTag = Utils.findRequiredView(source, R.id.img_order_detail_owned_tag, "field 'mLayoutOwnTag'");
        target.deliveryImg = Utils.findRequiredView(source, R.id.img_order_detail_delivery, "field 'deliveryImg'");
        // The red-open view is stored on the activity as a plain View, while the gift view below
        // is cast to ImageView; both report clicks to the same handler.
        view = Utils.findRequiredView(source, R.id.img_red_open_share, "field 'mRedOpenButton' and method 'onViewClicked'");
        target.mRedOpenButton = view;
        redOpenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_gift_container, "field 'mGiftImg' and method 'onViewClicked'");
        target.mGiftImg = Utils.castView(view, R.id.img_gift_container, "field 'mGiftImg'", ImageView.class);
        giftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mPrivacyLl = Utils.findRequiredView(source, R.id.ll_order_privacy, "field 'mPrivacyLl'");
        target.layoutGroup = Utils.findRequiredView(source, R.id.lay_group_buy_container, "field 'layoutGroup'");
        // The back and extra views have no activity field because they exist only to deliver
        // clicks, so the binding fields are this class's only reference to them.
        view = Utils.findRequiredView(source, R.id.img_basic_bar_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_order_detail_extra, "method 'onViewClicked'");
        extraView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Overriders must call this. Copying this.target to a local and then nulling the field makes a
     * second call throw IllegalStateException instead of touching views again. Any call after a
     * completed constructor finds every view field set, because the constructor either sets them
     * all or throws.
     */
    @Override
    @CallSuper
    public void unbind() {
        OrderDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields drops its references to the view tree, so the activity no
        // longer holds those views after unbind.
        target.txtTitle = null;
        target.txtOrderStatus = null;
        target.viewDeliveryInfo = null;
        target.txtDeliveryInfo = null;
        target.txtDeliveryTime = null;
        target.txtNamePhone = null;
        target.txtAddr = null;
        target.listviewGoods = null;
        target.txtMsg = null;
        target.txtOrderId = null;
        target.txtOrderTime = null;
        target.txtOrderReceipt = null;
        target.txtPrice = null;
        target.txtDeliveryCost = null;
        target.txtCoupon = null;
        target.txtPayStatus = null;
        target.txtFinalPrice = null;
        target.viewMsg = null;
        target.viewCoupon = null;
        target.viewDecrease = null;
        target.txtDecrease = null;
        target.btnAfterSale = null;
        target.btnDelOrder = null;
        target.btnCancelOrder = null;
        target.btnRefund = null;
        target.btnContactService = null;
        target.btnAskDelivery = null;
        target.btnPayNow = null;
        target.btnTakeGoods = null;
        target.btnCommentNow = null;
        target.btnCheckComment = null;
        target.btnBuyAgain = null;
        target.OrderAddressLayout = null;
        target.mLayoutOwnTag = null;
        target.deliveryImg = null;
        target.mRedOpenButton = null;
        target.mGiftImg = null;
        target.mPrivacyLl = null;
        target.layoutGroup = null;

        // Removing each listener breaks the listener's captured reference to the activity. Nulling
        // the binding field then releases the view from this binding.
        deliveryInfoView.setOnClickListener(null);
        deliveryInfoView = null;
        afterSaleView.setOnClickListener(null);
        afterSaleView = null;
        delOrderView.setOnClickListener(null);
        delOrderView = null;
        cancelOrderView.setOnClickListener(null);
        cancelOrderView = null;
        refundView.setOnClickListener(null);
        refundView = null;
        contactServiceView.setOnClickListener(null);
        contactServiceView = null;
        askDeliveryView.setOnClickListener(null);
        askDeliveryView = null;
        payNowView.setOnClickListener(null);
        payNowView = null;
        takeGoodsView.setOnClickListener(null);
        takeGoodsView = null;
        commentNowView.setOnClickListener(null);
        commentNowView = null;
        checkCommentView.setOnClickListener(null);
        checkCommentView = null;
        buyAgainView.setOnClickListener(null);
        buyAgainView = null;
        redOpenView.setOnClickListener(null);
        redOpenView = null;
        giftView.setOnClickListener(null);
        giftView = null;
        backView.setOnClickListener(null);
        backView = null;
        extraView.setOnClickListener(null);
        extraView = null;
    }
}
