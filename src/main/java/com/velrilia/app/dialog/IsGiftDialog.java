/*
 * Gift dialog for one order: shows the first item's name, spec and picture with an editable
 * blessing message. On submit it saves the message to the server and, if the save succeeds, shares
 * a mini program page for the order to the WEIXIN target and reports the share. The message is
 * edited in a separate EditDialog whose result replaces the underlined text and updates its length
 * counter. mContext must be an Activity, because the edit dialog casts it.
 */
package com.velrilia.app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velrilia.app.mine.entity.ItemInfoBean;
import com.velrilia.app.mine.entity.OrderDetailRootModel;
import com.velrilia.app.ui.EditDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.velrilia.app.R;

import app.net.ApiClient;
import app.net.ResponseCallback;
import app.util.AppConfig;
import app.util.ImageLoaderHelper;
import app.util.JsonUtils;
import app.util.ShareUtil;
import app.util.StringUtils;

public class IsGiftDialog extends Dialog {
    private final OrderDetailRootModel mModel;
    private Context mContext;
    private TextView messageNum;
    private TextView message;

    public IsGiftDialog(@NonNull Context context, OrderDetailRootModel model) {
        super(context, R.style.CustomDialog);
        mContext = context;
        mModel=model;
        initViews();
    }
    private void onCloseClick(View view) {
        dismiss();
    }
    /**
     * Sends the message's plain text, since toString drops the underline markup. The dialog closes
     * whether the request fails or succeeds, and sharing follows only an ok status.
     */
    private void onSubmitClick(View view) {

        ApiClient.getInstance().apiService.saveGiftBlessWord(mModel.getOrderDetail().getOrder_id()+"", message.getText().toString()).enqueue(new ResponseCallback() {

            @Override
            public void OnFailed(int code, String msg) {
                dismiss();
            }
            @Override
            public void OnSucceed(String msg) {
                dismiss();
                try {
                    if (JsonUtils.isStatusOk(msg)) {//操作成功
                        share();
                    } else {//失败
                        JsonUtils.getMessage(msg);
                    }
                } catch (Exception e) {

                }
            }
        });

    }
    private void onMessageClick(View view) {
         showEditSignatureDialog();
    }
    /**
     * Builds the mini program page path with the order id as a query parameter. Any exception
     * while reading the order gives an empty string, which makes share return without sharing.
     */
    private String getPath() {
        try {
            return "pages/activitypages/givegifts/givegifts?order_id=" + mModel.getOrderDetail().getOrder_id();
        } catch (Exception e) {
            return "";
        }
    }
    private void initViews() {
        setContentView(R.layout.dialog_is_gift);

        Window window = getWindow();
        // Zero decor padding plus MATCH_PARENT width lets the layout span the screen width, and
        // the gravity centres it.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity= Gravity.CENTER;
        window.setAttributes(lp);

        findViewById(R.id.iv_close).setOnClickListener(view -> onCloseClick(view));
        findViewById(R.id.btn_gift_submit).setOnClickListener(view -> onSubmitClick(view));
        findViewById(R.id.message).setOnClickListener(view -> onMessageClick(view));

        message = findViewById(R.id.message);

        TextView title = findViewById(R.id.title);
        TextView desc = findViewById(R.id.desc);
        ImageView icon = findViewById(R.id.icon);
        messageNum = findViewById(R.id.message_num);
        // Assumes getItemInfo has at least one entry; only the first is displayed.
        title.setText(((ItemInfoBean) mModel.getItemInfo().get(0)).getItem_name());
        desc.setText(((ItemInfoBean) mModel.getItemInfo().get(0)).getSpec().getAttribute_values());
        ImageLoaderHelper.loadImage(icon, ((ItemInfoBean) mModel.getItemInfo().get(0)).getPic(), 0);

        if (StringUtils.isNotEmpty(mModel.getOrderDetail().getBless_word())){
            message.setText(Html.fromHtml("<u>"+mModel.getOrderDetail().getBless_word()+"</u>"));
        }
        // The counter shows the visible character count over 30. A stored blessing of hi gives
        // 2/30, and no blessing gives 0/30.
        messageNum.setText(message.getText().toString().length() + "/30");

    }
    private void requestShare() {
        ApiClient.getInstance().apiService.reportGiftShare(mModel.getOrderDetail().getOrder_id() + "").enqueue(new ResponseCallback() {

            @Override
            public void OnFailed(int code, String msg) {

            }

            @Override
            public void OnSucceed(String msg) {

            }
        });
    }

    private void share() {
        // Sharing needs both the configured mini program id and a path. If either is empty,
        // nothing is shared and no share is reported.
        String aft = AppConfig.getInstance().getConfig().getMinipId();
        if (StringUtils.isEmpty(aft) || StringUtils.isEmpty(getPath())) {
            return;
        }
        ShareUtil.getInstance(mContext).shareMiniProgramGift(getPath(), aft, SHARE_MEDIA.WEIXIN);
        // Reported to the server right after the share call, without waiting for any share result.
        requestShare();
    }
    private void showEditSignatureDialog() {
        // Starts from the current message text. The confirmed string is wrapped in underline tags
        // again before display and recounted.
        EditDialog dialog = new EditDialog((Activity) mContext, "留言", message.getText().toString(), "", 0, 30);
        dialog.setBtnClickListener(new EditDialog.BtnClickListener() {
            @Override
            public void OnConfirmClick(String string) {
                message.setText(Html.fromHtml("<u>"+string+"</u>"));
                messageNum.setText(message.getText().toString().length() + "/30");
            }

            @Override
            public void OnCancelClick() {

            }
        });
        dialog.show();
    }

}
