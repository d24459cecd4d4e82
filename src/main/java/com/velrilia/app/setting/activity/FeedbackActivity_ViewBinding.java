/*
 * Connects FeedbackActivity's six view fields and its two clickable views to the views found under
 * a given root. findRequiredViewAsType and findRequiredView fail when a view is missing or has the
 * wrong type. Both the back and submit views route clicks to onViewClicked through
 * DebouncingOnClickListener, which drops clicks that follow another too quickly. unbind reverses
 * all of this.
 */
package com.velrilia.app.setting.activity;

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

public class FeedbackActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    public FeedbackActivity target;

    /**
     * Kept so that unbind can remove the click listener from the back button.
     */
    public View backView;
    /**
     * Kept so that unbind can remove the click listener from the submit button.
     */
    public View submitView;

    @UiThread
    public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
        this.target = target;

        View view;
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_basic_bar_title, "field 'txtTitle'", TextView.class);
        target.txtCountDown = Utils.findRequiredViewAsType(source, R.id.txt_countDown, "field 'txtCountDown'", TextView.class);
        target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
        target.gvPicture = Utils.findRequiredViewAsType(source, R.id.gv_picture, "field 'gvPicture'", NoScrollGridView.class);
        target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
        target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
        view = Utils.findRequiredView(source, R.id.img_basic_bar_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_submit, "method 'onViewClicked'");
        submitView = view;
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
        FeedbackActivity target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields are released, so the binding no longer holds the
        // activity.
        this.target = null;

        target.txtTitle = null;
        target.txtCountDown = null;
        target.editContent = null;
        target.gvPicture = null;
        target.editPhone = null;
        target.editText = null;

        // Removing the listeners drops the anonymous classes that reference the activity.
        backView.setOnClickListener(null);
        backView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
