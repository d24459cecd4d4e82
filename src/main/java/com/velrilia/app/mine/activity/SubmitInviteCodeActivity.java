/*
 * Lets the user bind an inviter's code once, and shows the inviter afterwards. onCreate binds the
 * views, then initView reads the stored user's pinviteCode. When it is empty the input panel
 * opens, and each five-character entry looks the inviter up and fills in the avatar and name.
 * Otherwise the display panel opens and the stored code is looked up once. Tapping submit checks
 * the text, asks for confirmation, checks it again and posts it; success shows a finish dialog
 * that closes the screen. Network results come back through callbacks that go through the static
 * handle methods, which forward to instance methods.
 */
package com.velrilia.app.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrilia.app.R;
import com.velrilia.app.mine.entity.InviteUserModel;
import com.velrilia.app.ui.CircleImageView;
import com.velrilia.app.ui.InviteCodeFinishDialog;

import app.config.json.JsonUtil;
import app.net.ResponseCallback;
import app.net.ApiClient;
import app.util.UserManager;
import app.util.StringUtils;
import app.util.ImageLoaderHelper;
import app.util.DialogUtils;
import app.util.JsonUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SubmitInviteCodeActivity extends AppCompatActivity {

    @BindView(R.id.txt_basic_bar_title)
    public TextView txtTitle;

    @BindView(R.id.view_submit)
    public View viewSubmit;

    @BindView(R.id.view_show)
    public View viewShow;

    @BindView(R.id.edit_invite_code)
    public EditText editInviteCode;

    /**
     * Static forwarder that the text watcher uses to recolor the submit button.
     */
    public static void applySubmitEnabled(SubmitInviteCodeActivity activity, boolean enabled) {
        activity.setSubmitBackground(enabled);
    }

    @BindView(R.id.txt_submit)
    public TextView txtSubmit;

    @BindView(R.id.img_submit_avatar)
    public CircleImageView imgSubmitAvatar;

    @BindView(R.id.img_show_avatar)
    public CircleImageView imgShowAvatar;

    @BindView(R.id.txt_submit_name)
    public TextView txtSubmitName;

    @BindView(R.id.txt_show_name)
    public TextView txtShowName;

    public static void start(Context context) {
        if (context == null) return;
        Intent starter = new Intent(context, SubmitInviteCodeActivity.class);
        context.startActivity(starter);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_invite_code);
        // Binding has to happen before initView, which writes to the bound views straight away.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    public final void initView() {
        txtTitle.setText(R.string.submit_invite_code_title);

        // 尚未填写邀请码时进入输入模式，否则展示已填写的邀请人
        if(StringUtils.isEmpty(UserManager.getInstance().getUserModel().getUserDetail().getPinviteCode())){
            setInputMode(true);
        }else {
            setInputMode(false);
        }

    }

    public final void initData() {

    }

    @OnClick({R.id.img_basic_bar_back, R.id.txt_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_basic_bar_back:
                finish();
                break;
            case R.id.txt_submit:
                // When the code is too short, readInviteCodeInput shows its own toast and returns
                // "", so a short entry never reaches the confirmation dialog.
                if (StringUtils.isNotEmpty(readInviteCodeInput())) {
                    confirmSubmit();
                }
                break;

            default:
                break;
        }

    }

    /**
     * Called from the confirmation dialog. submitInviteCode reads the field again instead of
     * taking the value that was already checked.
     */
    public static void doSubmitInviteCode(SubmitInviteCodeActivity activity) {
        activity.submitInviteCode();
    }

    /**
     * Clears the inviter views in both panels, so a failed lookup leaves neither panel showing a
     * stale user. The toast appears only when the server sent a message, so a silent failure just
     * blanks the views.
     */
    public final void resetInviteUserView(String errorText) {
        imgSubmitAvatar.setImageResource(0);
        imgShowAvatar.setImageResource(0);
        txtSubmitName.setText("");
        txtShowName.setText("");
        if (StringUtils.isNotEmpty(errorText)) {
            DialogUtils.showToastText(this, errorText);
        }
    }

    /**
     * A server message is shown as it is. An empty one, as passed for transport failures, falls
     * back to the fixed text.
     */
    public final void showSubmitError(String errorText) {
        if (StringUtils.isNotEmpty(errorText)) {
            DialogUtils.showToastText(this, errorText);
        } else {
            DialogUtils.showToastText(this, "提交邀请码失败");
        }
    }

    /**
     * Trims the text and rejects it, with a toast and an empty result, when it is empty or shorter
     * than five characters; anything else is upper-cased, and longer codes pass. For example "
     * ab12c " becomes "AB12C", while "ab1" gives "" after the toast.
     */
    public final String readInviteCodeInput() {
        String inviteCode = editInviteCode.getEditableText().toString().trim();
        if (StringUtils.isEmpty(inviteCode) || inviteCode.length() < 5) {
            DialogUtils.showToastText(SubmitInviteCodeActivity.this, "请正确输入5位邀请码");
            return "";
        }
        return inviteCode.toUpperCase();
    }

    /**
     * Posts the code as the pInviteCode field of a JSON body. A non-ok status shows the server's
     * message. A transport failure passes "", so showSubmitError falls back to its fixed text.
     */
    public final void submitInviteCode() {
        String inviteCode = readInviteCodeInput();
        Map<String, Object> params = new HashMap<>();
        params.put("pInviteCode", inviteCode);
        ApiClient.getInstance().apiService
                .bindInviteCode(JsonUtils.mapToJsonBody(params))
                .enqueue(new ResponseCallback() {
                    @Override
                    public void OnSucceed(String jsonStr) {
                        if (JsonUtils.isStatusOk(jsonStr)) {
                            // 提交成功

                            handleSubmitSuccess(SubmitInviteCodeActivity.this);
                        } else {
                            handleSubmitError(SubmitInviteCodeActivity.this, JsonUtils.getMessage(jsonStr));
                        }
                    }

                    @Override
                    public void OnFailed(int code, String errorMsg) {
                        handleSubmitError(SubmitInviteCodeActivity.this, "");
                    }
                });
    }

    public static void handleSubmitSuccess(SubmitInviteCodeActivity activity) {
        activity.showFinishDialog();
    }

    public static void handleSubmitError(SubmitInviteCodeActivity activity, String errorText) {
        activity.showSubmitError(errorText);
    }

    /**
     * Looks up the inviter for a code and puts the same avatar and nickname in both panels, so
     * whichever panel is visible gets filled. A null model, a non-ok status, a parse error or a
     * transport failure all end in handleLoadUserError. Only the non-ok case carries a message to
     * toast.
     */
    public final void loadInviteUser(String inviteCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("pInviteCode", inviteCode);
        ApiClient.getInstance().apiService
                .getInviteUser(JsonUtils.mapToJsonBody(params))
                .enqueue(new ResponseCallback() {
                    @Override
                    public void OnSucceed(String jsonStr) {
                        try {
                            if (JsonUtils.isStatusOk(jsonStr)) {
                                JSONObject jsonObject = new JSONObject(jsonStr);
                                // The inviter sits under the top-level data key. getString throws
                                // if that key is missing, and the catch below handles it.
                                String data = jsonObject.getString("data");
                                InviteUserModel inviteUserModel = JsonUtil.fromJson(data, InviteUserModel.class);
                                if (inviteUserModel != null) {
                                    ImageLoaderHelper.loadImage(imgSubmitAvatar, inviteUserModel.getAvatar(), R.mipmap.avatar);
                                    ImageLoaderHelper.loadImage(imgShowAvatar, inviteUserModel.getAvatar(), R.mipmap.avatar);
                                    txtSubmitName.setText(inviteUserModel.getNickname());
                                    txtShowName.setText(inviteUserModel.getNickname());
                                } else {
                                    handleLoadUserError(SubmitInviteCodeActivity.this, "");
                                }
                            } else {
                                handleLoadUserError(SubmitInviteCodeActivity.this, JsonUtils.getMessage(jsonStr));
                            }
                        } catch (Exception e) {
                            handleLoadUserError(SubmitInviteCodeActivity.this, "");
                        }
                    }

                    @Override
                    public void OnFailed(int code, String errorMsg) {
                        handleLoadUserError(SubmitInviteCodeActivity.this, "");
                    }
                });
    }

    public static void handleLoadUserError(SubmitInviteCodeActivity activity, String errorText) {
        activity.resetInviteUserView(errorText);
    }

    /**
     * Only changes the background. The button stays clickable either way; the length check in
     * readInviteCodeInput is what stops a short code.
     */
    public final void setSubmitBackground(boolean actionEnable) {
        if (actionEnable) {
            txtSubmit.setBackgroundResource(R.drawable.bg_btn_red);
        } else {
            txtSubmit.setBackgroundResource(R.drawable.bg_btn_gray);
        }
    }

    /**
     * In edit mode, a text watcher drives the lookup and the button color. In display mode, the
     * stored code is looked up once. Each call with true adds one more watcher to the field;
     * initView calls it once.
     */
    public final void setInputMode(boolean isEdit) {
        if (isEdit) {
            editInviteCode.requestFocus();
            editInviteCode.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String inputText = s.toString().trim();
                    // Only exactly five trimmed characters trigger a lookup and the red
                    // background; "ab12c" looks up "AB12C". Typing a sixth character turns the
                    // button gray again but does not clear the inviter already shown.
                    if (inputText.length() == 5) {
                        // 网络请求查询用户
                        loadInviteUser(inputText.toUpperCase());
                        applySubmitEnabled(SubmitInviteCodeActivity.this, true);
                    } else {
                        applySubmitEnabled(SubmitInviteCodeActivity.this, false);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            viewSubmit.setVisibility(View.VISIBLE);
            viewShow.setVisibility(View.GONE);
        } else {
            // The stored code is sent as it is, without the upper-casing that the input path
            // applies.
            loadInviteUser(UserManager.getInstance().getUserModel().getUserDetail().getPinviteCode());
            viewSubmit.setVisibility(View.GONE);
            viewShow.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Only the confirm button leads on to the submit. Cancel does nothing and keeps the entered
     * text.
     */
    public final void confirmSubmit() {
        DialogUtils.showTwoButtonDialogText(
                this,
                "是否确定提交该邀请码？",
                "",
                "",
                "取消",
                "确认",
                true,
                new DialogUtils.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // 确定提交
                        doSubmitInviteCode(SubmitInviteCodeActivity.this);
                    }

                    @Override
                    public void onCancel() {

                    }
                }
        );

    }

    /**
     * The dialog's OnTimeOut callback finishes this activity, so a successful submit ends by
     * closing the screen.
     */
    public final void showFinishDialog() {
        InviteCodeFinishDialog dialog = new InviteCodeFinishDialog(this, new InviteCodeFinishDialog.CountDownOverListener() {
            @Override
            public void OnTimeOut() {
                finish();
            }
        });
        dialog.show();
    }
}
