/*
 * Connects MyDataActivity to its inflated layout. The constructor looks up each view by id, stores
 * the typed view in the activity's field, and for clickable ids sets a listener that forwards to
 * onViewClicked. A reference to each clickable view is kept here so that unbind can detach its
 * listener later. unbind clears the activity's fields and this object's references, and throws if
 * the bindings were already cleared.
 */
package com.velrilia.app.setting.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrilia.app.R;
import com.velrilia.app.ui.CircleImageView;

public class MyDataActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; a null value marks the bindings as cleared.
     */
    public MyDataActivity target;

    /**
     * One field per clickable view, kept only so that unbind can remove its listener.
     */
    public View viewAvatar;
    public View viewNickName;
    public View viewBindPhone;
    public View viewArea;
    public View viewBirthday;
    public View viewReal;
    public View viewSignature;
    public View viewSex;
    public View viewCopyInviteCode;
    public View viewShare;

    public View viewReceipt;
    public View viewBack;
    @UiThread
    public MyDataActivity_ViewBinding(MyDataActivity target, View source) {
        this.target = target;

        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_basic_bar_title, "field 'txtTitle'", TextView.class);
        // One lookup serves both the field and the listener; castView checks that the view has the
        // declared type before it is assigned.
        View view = Utils.findRequiredView(source, R.id.img_user_avatar, "field 'imgAvatar' and method 'onViewClicked'");
        target.imgAvatar = Utils.castView(view, R.id.img_user_avatar, "field 'imgAvatar'", CircleImageView.class);
        viewAvatar = view;
        // The debouncing listener drops a click that arrives before an earlier click has been
        // handled, so a double tap does not run the action twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_user_nick_name, "field 'txtNickName' and method 'onViewClicked'");
        target.txtNickName = Utils.castView(view, R.id.txt_user_nick_name, "field 'txtNickName'", TextView.class);
        viewNickName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_user_signature, "field 'txtSignature' and method 'onViewClicked'");
        target.txtSignature = Utils.castView(view, R.id.txt_user_signature, "field 'txtSignature'", TextView.class);
        viewSignature = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_user_sex, "field 'txtSex' and method 'onViewClicked'");
        target.txtSex = Utils.castView(view, R.id.txt_user_sex, "field 'txtSex'", TextView.class);
        viewSex = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_user_bind_phone, "field 'txtBindPhone' and method 'onViewClicked'");
        target.txtBindPhone = Utils.castView(view, R.id.txt_user_bind_phone, "field 'txtBindPhone'", TextView.class);
        viewBindPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_user_area, "field 'txtArea' and method 'onViewClicked'");
        target.txtArea = Utils.castView(view, R.id.txt_user_area, "field 'txtArea'", TextView.class);
        viewArea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_user_birthday, "field 'txtBirthday' and method 'onViewClicked'");
        target.txtBirthday = Utils.castView(view, R.id.txt_user_birthday, "field 'txtBirthday'", TextView.class);
        viewBirthday = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Only a field is assigned here; copying is handled by the separate copy_invite_code view,
        // which is bound further down.
        target.txtInviteCode = Utils.findRequiredViewAsType(source, R.id.txt_user_invite_code, "field 'txtInviteCode'", TextView.class);

        view = Utils.findRequiredView(source, R.id.txt_my_data_real_name, "field 'txtReal' and method 'onViewClicked'");
        target.txtReal = Utils.castView(view, R.id.txt_my_data_real_name, "field 'txtReal'", TextView.class);
        viewReal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The back, receipt, share and copy views get listeners but no activity field, so only
        // this object holds them.
        view = Utils.findRequiredView(source, R.id.img_basic_bar_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view=Utils.findRequiredView(source, R.id.rl_my_receipt, "method 'onViewClicked'");
        viewReceipt=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view=Utils.findRequiredView(source, R.id.rl_my_share, "method 'onViewClicked'");
        viewShare=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view=Utils.findRequiredView(source,R.id.copy_invite_code,"method 'onViewClicked'");
        viewCopyInviteCode=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        MyDataActivity activity = this.target;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        
        // Nulling the activity's fields releases the views so they do not outlive the layout.
        activity.txtTitle = null;
        activity.imgAvatar = null;
        activity.txtNickName = null;
        activity.txtSignature = null;
        activity.txtSex = null;
        activity.txtBindPhone = null;
        activity.txtArea = null;
        activity.txtBirthday = null;
        activity.txtInviteCode=null;
        activity.txtReal = null;

        // Removing each listener drops the anonymous listener objects, which hold a reference to
        // the activity through target.
        this.viewAvatar.setOnClickListener(null);
        this.viewAvatar = null;

        this.viewNickName.setOnClickListener(null);
        this.viewNickName = null;

        this.viewSignature.setOnClickListener(null);
        this.viewSignature = null;

        this.viewSex.setOnClickListener(null);
        this.viewSex = null;

        this.viewBindPhone.setOnClickListener(null);
        this.viewBindPhone = null;

        this.viewArea.setOnClickListener(null);
        this.viewArea = null;

        this.viewBirthday.setOnClickListener(null);
        this.viewBirthday = null;

        this.viewReal.setOnClickListener(null);
        this.viewReal = null;
        this.viewBack.setOnClickListener(null);
        this.viewBack=null;
        this.viewReceipt.setOnClickListener(null);
        this.viewReceipt=null;
        this.viewShare.setOnClickListener(null);
        this.viewShare=null;
        this.viewCopyInviteCode.setOnClickListener(null);
        this.viewCopyInviteCode=null;
    }
}
