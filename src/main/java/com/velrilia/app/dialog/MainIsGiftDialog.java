/*
 * Gift prompt for an order item: shows the item's name, attribute value and picture at full width
 * and closes on the close icon. The submit button opens the order detail screen for that item and
 * then dismisses the dialog. The context must be an Activity, because onDetailClick casts it.
 */
package com.velrilia.app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velrilia.app.mine.activity.OrderDetailActivity;
import com.velrilia.app.mine.entity.OrderItemEntity;
import com.velrilia.app.R;

import app.util.ImageLoaderHelper;

public class MainIsGiftDialog extends Dialog {
    private final OrderItemEntity mModel;
    private Context mContext;
    private TextView messageNum;
    private TextView message;

    public MainIsGiftDialog(@NonNull Context context, OrderItemEntity model) {
        super(context, R.style.CustomDialog);
        mContext = context;
        mModel=model;
        initViews();
    }
    private void onCloseClick(View view) {
        dismiss();
    }

    private void initViews() {
        setContentView(R.layout.dialog_main_is_gift);

        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        findViewById(R.id.iv_close).setOnClickListener(view -> onCloseClick(view));
        // The submit button leads to OrderDetailActivity rather than to any request, passing false
        // to its start method unchanged.
        findViewById(R.id.btn_gift_submit).setOnClickListener(view -> onDetailClick(view));

        TextView title = findViewById(R.id.title);
        TextView desc = findViewById(R.id.desc);
        ImageView icon = findViewById(R.id.icon);
        messageNum = findViewById(R.id.message_num);
        title.setText(mModel.getItem_name());
        desc.setText(mModel.getAttribute_value());
        ImageLoaderHelper.loadImage(icon, mModel.getPic(), 0);

    }

    private void onDetailClick(View view) {
        OrderDetailActivity.start((Activity) mContext,mModel,false);
        // Dismissed only after the start call, which uses mContext as the launching Activity.
        MainIsGiftDialog.this.dismiss();
    }

}
