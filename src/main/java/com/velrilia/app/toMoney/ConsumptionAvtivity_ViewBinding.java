/*
 * Fills ConsumptionAvtivity's annotated view fields from a root view and sends back-button clicks
 * to onClicked through a debouncing listener. unbind nulls those fields, detaches the listener and
 * may run only once; a second call throws.
 */
package com.velrilia.app.toMoney;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.velrilia.app.R;

public class ConsumptionAvtivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; the null is what makes a repeat unbind throw.
     */
    public ConsumptionAvtivity target;

    /**
     * Held so unbind can detach the click listener after the target's field is cleared.
     */
    public View backButtonView;

    @UiThread
    public ConsumptionAvtivity_ViewBinding(final ConsumptionAvtivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with this field-and-method description if the id is missing under
        // source.
        view = Utils.findRequiredView(source, R.id.img_basic_bar_back, "field 'mGoBackGo' and method 'onClicked'");
        target.mGoBackGo = Utils.castView(view, R.id.img_basic_bar_back, "field 'mGoBackGo'", ImageView.class);
        backButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });

        target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_basic_bar_title, "field 'mTxtTitle'", TextView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_consumption, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_consumption, "field 'mViewPager'", ViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ConsumptionAvtivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mGoBackGo = null;
        target.mTxtTitle = null;
        target.mTabLayout = null;
        target.mViewPager = null;

        backButtonView.setOnClickListener(null);
        backButtonView = null;
    }
}
