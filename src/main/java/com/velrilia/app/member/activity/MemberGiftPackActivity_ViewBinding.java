/*
 * Connects MemberGiftPackActivity to its layout. The constructor looks up the four views the
 * activity marks with @BindView, stores them in the activity's fields, and attaches a debounced
 * click listener to the back image that calls onViewClicked. unbind reverses this by clearing
 * those fields and removing the listener. It may be called only once per binding.
 */
package com.velrilia.app.member.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrilia.app.R;

public class MemberGiftPackActivity_ViewBinding implements Unbinder {
    public MemberGiftPackActivity target;

    public View backView;

    @UiThread
    public MemberGiftPackActivity_ViewBinding(final MemberGiftPackActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the view is missing or has the wrong type, and the quoted text
        // names the member in that error.
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_basic_bar_title, "field 'txtTitle'", TextView.class);
        target.rvCoupon = Utils.findRequiredViewAsType(source, R.id.rv_coupon, "field 'rvCoupon'", RecyclerView.class);
        target.rvGiftPackGroup = Utils.findRequiredViewAsType(source, R.id.rv_gift_pack_group, "field 'rvGiftPackGroup'", RecyclerView.class);
        target.viewCoupon = Utils.findRequiredView(source, R.id.view_coupon, "field 'viewCoupon'");
        view = Utils.findRequiredView(source, R.id.img_basic_bar_back, "method 'onViewClicked'");
        // The view is kept so that unbind can remove its click listener later.
        this.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MemberGiftPackActivity target = this.target;
        // A second call finds target already null and throws, because the first call cleared it on
        // the next line.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTitle = null;
        target.rvCoupon = null;
        target.rvGiftPackGroup = null;
        target.viewCoupon = null;

        // Clearing the listener stops back clicks from reaching an activity whose fields have just
        // been set to null.
        this.backView.setOnClickListener(null);
        this.backView = null;
    }
}
