/*
 * Fills GoTixianActivity's view fields from a root view. Three clickable views, the back button,
 * txt_ketixian and cash_button, all call the target's onViewClicked through debouncing listeners;
 * the rest are looked up by id and type only. unbind nulls every bound field and detaches the
 * three listeners, and a second call throws.
 */
package com.velrilia.app.toMoney;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrilia.app.R;

public class GoTixianActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which the guard in unbind uses to reject a repeat call.
     */
    public GoTixianActivity target;

    /**
     * This and the next two fields hold the three clickable views so unbind can remove their
     * listeners after the target's fields are nulled.
     */
    public View backButtonView;

    public View tixianJiLuView;

    public View cashAllButtonView;

    @UiThread
    public GoTixianActivity_ViewBinding(final GoTixianActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with the quoted field description when the id is absent or
        // the view has another type.
        target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.commission_title, "field 'mRelativeLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.img_basic_bar_back, "field 'mGoBackGo' and method 'onViewClicked'");
        target.mGoBackGo = Utils.castView(view, R.id.img_basic_bar_back, "field 'mGoBackGo'", ImageView.class);
        backButtonView = view;
        // DebouncingOnClickListener drops clicks that follow one another too closely.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // All three clickable views share onViewClicked, which receives the clicked view to tell
        // them apart.
        view = Utils.findRequiredView(source, R.id.txt_ketixian, "field 'mTixianJiLuGo' and method 'onViewClicked'");
        target.mTixianJiLuGo = Utils.castView(view, R.id.txt_ketixian, "field 'mTixianJiLuGo'", TextView.class);
        tixianJiLuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.mKeyiMoney = Utils.findRequiredViewAsType(source, R.id.mkeyi_money, "field 'mKeyiMoney'", TextView.class);
        target.mWxRecyclerview = Utils.findRequiredViewAsType(source, R.id.wx_recyclerview, "field 'mWxRecyclerview'", RecyclerView.class);
        target.mCashFrist = Utils.findRequiredViewAsType(source, R.id.cash_frist, "field 'mCashFrist'", TextView.class);
        target.mIsFirst = Utils.findRequiredViewAsType(source, R.id.is_first, "field 'mIsFirst'", LinearLayout.class);
        target.mIsFirstImg = Utils.findRequiredViewAsType(source, R.id.is_first_img, "field 'mIsFirstImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.cash_button, "field 'mCashAllButton' and method 'onViewClicked'");
        target.mCashAllButton = Utils.castView(view, R.id.cash_button, "field 'mCashAllButton'", RelativeLayout.class);
        cashAllButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.mZfbRecyclerview = Utils.findRequiredViewAsType(source, R.id.zfb_recyclerview, "field 'mZfbRecyclerview'", RecyclerView.class);
        target.MIsFirstBottom = Utils.findRequiredViewAsType(source, R.id.is_first_bottom, "field 'MIsFirstBottom'", TextView.class);
        target.mCashAliButton = Utils.findRequiredViewAsType(source, R.id.cash_ali_button, "field 'mCashAliButton'", RelativeLayout.class);
        target.mIsAliImage = Utils.findRequiredViewAsType(source, R.id.is_ali_image, "field 'mIsAliImage'", ImageView.class);
        target.mIsAliTxt = Utils.findRequiredViewAsType(source, R.id.is_ali_txt, "field 'mIsAliTxt'", TextView.class);
        target.mCashAliFrist = Utils.findRequiredViewAsType(source, R.id.cash_ali_frist, "field 'mCashAliFrist'", TextView.class);
        target.mEarnTxt = Utils.findRequiredViewAsType(source, R.id.earn_txt, "field 'mEarnTxt'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        GoTixianActivity target = this.target;
        // A repeat call finds target null and throws before touching any cleared view.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRelativeLayout = null;
        target.mGoBackGo = null;
        target.mTixianJiLuGo = null;
        target.mKeyiMoney = null;
        target.mWxRecyclerview = null;
        target.mCashFrist = null;
        target.mIsFirst = null;
        target.mIsFirstImg = null;
        target.mCashAllButton = null;
        target.mZfbRecyclerview = null;
        target.MIsFirstBottom = null;
        target.mCashAliButton = null;
        target.mIsAliImage = null;
        target.mIsAliTxt = null;
        target.mCashAliFrist = null;
        target.mEarnTxt = null;

        // Listeners are removed through the held views, since the target's own fields are already
        // null.
        backButtonView.setOnClickListener(null);
        backButtonView = null;
        tixianJiLuView.setOnClickListener(null);
        tixianJiLuView = null;
        cashAllButtonView.setOnClickListener(null);
        cashAllButtonView = null;
    }
}
