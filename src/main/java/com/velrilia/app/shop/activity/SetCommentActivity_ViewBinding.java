/*
 * Wires SetCommentActivity's views for ButterKnife. The constructor finds each required view in
 * the source layout, casts it and stores it in the activity's fields. It then attaches debounced
 * click listeners that route the back and submit views to onViewClicked. unbind reverses this and
 * may run only once.
 */
package com.velrilia.app.shop.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrilia.app.R;
import com.velrilia.app.ui.NoScrollGridView;

public class SetCommentActivity_ViewBinding implements Unbinder {
    public SetCommentActivity target;

    /**
     * Kept so unbind can detach the click listeners set here.
     */
    public View backView;
    public View submitView;

    @UiThread
    public SetCommentActivity_ViewBinding(final SetCommentActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout, naming the field in its
        // message, so binding fails at once.
        view = Utils.findRequiredView(source, R.id.txt_basic_bar_title, "field 'txtTitle'");
        target.txtTitle = Utils.castView(view, R.id.txt_basic_bar_title, "field 'txtTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txt_count_down, "field 'txtCountDown'");
        target.txtCountDown = Utils.castView(view, R.id.txt_count_down, "field 'txtCountDown'", TextView.class);
        view = Utils.findRequiredView(source, R.id.edit_content, "field 'editContent'");
        target.editContent = Utils.castView(view, R.id.edit_content, "field 'editContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.gv_picture, "field 'gvPicture'");
        target.gvPicture = Utils.castView(view, R.id.gv_picture, "field 'gvPicture'", NoScrollGridView.class);
        view = Utils.findRequiredView(source, R.id.img_basic_bar_back, "method 'onViewClicked'");
        backView = view;
        // The debouncing listener collapses rapid repeat clicks into one, so a fast double tap on
        // submit reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit_view, "method 'onViewClicked'");
        submitView = view;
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
        SetCommentActivity target = this.target;
        // target is cleared before anything else, so a second call finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the bound fields so the activity no longer holds the views.
        target.txtTitle = null;
        target.txtCountDown = null;
        target.editContent = null;
        target.gvPicture = null;

        backView.setOnClickListener(null);
        backView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
