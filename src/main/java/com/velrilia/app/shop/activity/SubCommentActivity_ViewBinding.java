/*
 * Binds SubCommentActivity's title, reply list and input box for ButterKnife and routes debounced
 * clicks on the back view to onViewClicked. unbind clears the fields and the listener and throws
 * if called twice.
 */
package com.velrilia.app.shop.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.velrilia.app.R;

public class SubCommentActivity_ViewBinding implements Unbinder {
    public SubCommentActivity target;

    /**
     * Kept so unbind can remove its click listener.
     */
    public View backView;

    @UiThread
    public SubCommentActivity_ViewBinding(final SubCommentActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws when the id is absent from the layout, naming the field in the
        // message.
        view = Utils.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
        target.txtTitle = Utils.castView(view, R.id.txt_title, "field 'txtTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rv_sub_comment, "field 'rvSubComment'");
        target.rvSubComment = Utils.castView(view, R.id.rv_sub_comment, "field 'rvSubComment'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.edit_set_comment, "field 'editSetComment'");
        target.editSetComment = Utils.castView(view, R.id.edit_set_comment, "field 'editSetComment'", EditText.class);
        view = Utils.findRequiredView(source, R.id.back_view, "method 'onViewClicked'");
        backView = view;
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
        SubCommentActivity target = this.target;
        // target is nulled before the fields are cleared, so a repeated call hits this check and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTitle = null;
        target.rvSubComment = null;
        target.editSetComment = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
