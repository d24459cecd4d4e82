/*
 * Binds OrderSearchActivity's input field and its two click targets, back and search icon, routing
 * both clicks to the activity's onViewClicked, and undoes all of it in unbind.
 */
package com.velrilia.app.mine.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrilia.app.R;

public class OrderSearchActivity_ViewBinding implements Unbinder {
    public OrderSearchActivity target;

    public View backView;

    public View searchIconView;

    /**
     * Must run on the main thread. The constructor throws if any of the three ids is missing from
     * source or if the input view is not an EditText.
     */
    @UiThread
    public OrderSearchActivity_ViewBinding(OrderSearchActivity target, View source) {
        this.target = target;

        View view;
        target.editInput = Utils.findRequiredViewAsType(source, R.id.edit_order_search_input, "field 'editInput'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_basic_bar_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_order_search_icon, "method 'onViewClicked'");
        searchIconView = view;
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
        // Nulling this.target first makes a second call throw. The listeners are cleared because
        // they capture the constructor's target parameter and would otherwise keep calling the
        // activity.
        OrderSearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editInput = null;

        backView.setOnClickListener(null);
        backView = null;
        searchIconView.setOnClickListener(null);
        searchIconView = null;
    }
}
