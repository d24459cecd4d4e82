/*
 * Runs a profile screen that shows the logged-in user's details from UserManager and lets the user
 * edit them one field at a time. Nickname, signature, sex, area, birthday and avatar edits each
 * post a one-entry map to "edit.my.info" for the current uid. On an OK status the method asks
 * UserManager to fetch the detail again and writes the new value straight into its own view. The
 * avatar path runs through a picker, a permission check, the camera or gallery (request codes 100
 * and 101), then onActivityResult, compression, upload and updateIcon. A receiver registered in
 * onCreate refills or clears the views on login and logout.
 */
package com.velrilia.app.setting.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrilia.app.R;
import com.velrilia.app.mine.activity.MyShareCodeActivity;
import com.velrilia.app.mine.activity.ReceiptManagementActivity;
import com.velrilia.app.toMoney.AuthenticationAvtivity;
import com.velrilia.app.ui.BottomSelectStringDialog;
import com.velrilia.app.ui.CircleImageView;
import com.velrilia.app.ui.EditDialog;
import com.velrilia.app.ui.addresspickerlib.AddressPickerView;
import com.velrilia.app.ui.datepicker.CustomDatePicker;
import com.velrilia.app.ui.datepicker.DateFormatUtils;

import app.config.PermissionCode;
import app.net.ApiClient;
import app.net.ResponseCallback;
import app.util.AppUtils;
import app.util.DialogUtils;
import app.util.ImageFileUtils;
import app.util.ImageLoaderHelper;
import app.util.JsonUtils;
import app.util.PermissionUtils;
import app.util.PrefsHelper;
import app.util.StringUtils;
import app.util.UserManager;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

public class MyDataActivity extends AppCompatActivity
        implements EasyPermissions.PermissionCallbacks {
    /**
     * Created in registerUserReceiver and unregistered in onDestroy; it stays null until
     * registration has run.
     */
    public UserInfoReceiver userReceiver;
    @BindView(R.id.txt_basic_bar_title)
    public TextView txtTitle;
    @BindView(R.id.img_user_avatar)
    public CircleImageView imgAvatar;
    @BindView(R.id.txt_user_nick_name)
    public TextView txtNickName;
    @BindView(R.id.txt_user_signature)
    public TextView txtSignature;
    @BindView(R.id.txt_user_sex)
    public TextView txtSex;
    @BindView(R.id.txt_user_bind_phone)
    public TextView txtBindPhone;
    /**
     * Built once in initDatePicker, so it must exist before the birthday row is tapped.
     */
    public CustomDatePicker datePicker;
    /**
     * Set when the camera is opened and read back in onActivityResult for request 100, because the
     * camera result is found by this path rather than by the returned intent.
     */
    public String photoPath;
    /**
     * Static, so the value is shared by every instance; launchWithHint sets it before starting the
     * screen, and fillUserInfo clears it once the bind-phone hint has been shown.
     */
    public static boolean showBindHint = true;
    /**
     * The chosen string itself is both sent as the "sex" value and displayed; the dialog's
     * position indexes this array.
     */
    public static final String[] GENDER_OPTIONS = {"男", "女"};
    @BindView(R.id.txt_user_area)
    public TextView txtArea;
    @BindView(R.id.txt_user_birthday)
    public TextView txtBirthday;

    @BindView(R.id.txt_user_invite_code)
    public TextView txtInviteCode;

    @BindView(R.id.txt_my_data_real_name)
    public TextView txtReal;

    /**
     * Opens the screen with the bind-phone hint allowed.
     */
    public static void launch(Activity activity) {
        launchWithHint(activity, true);
    }

    /**
     * A null activity is ignored. The flag is written before startActivity, so the new instance
     * reads it when onCreate calls fillUserInfo.
     */
    public static void launchWithHint(Activity activity, boolean showHint) {
        if (activity == null) {
            return;
        }
        showBindHint = showHint;
        Intent intent = new Intent(activity, MyDataActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_data);
        ButterKnife.bind(this);
        initView();
        initData();
        registerUserReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (userReceiver != null) {
            unregisterReceiver(userReceiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!UserManager.getInstance().isLoggedIn()) {
            return;
        }

        if (UserManager.getInstance().isRealnameVerified()) {
            txtReal.setText("已实名");
        } else {
            txtReal.setText("");
        }
    }

    @OnClick({R.id.img_basic_bar_back, R.id.txt_my_data_real_name, R.id.rl_my_receipt, R.id.txt_user_nick_name, R.id.txt_user_signature,
            R.id.txt_user_sex, R.id.txt_user_area, R.id.txt_user_birthday, R.id.img_user_avatar, R.id.txt_user_bind_phone, R.id.rl_my_share,R.id.copy_invite_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_basic_bar_back:
                finish();
                break;
            case R.id.txt_my_data_real_name:
                AuthenticationAvtivity.start(this, AuthenticationAvtivity.START_TYPE);
                break;
            case R.id.rl_my_receipt://我的收款
                ReceiptManagementActivity.start(this,"from_my");
                break;
            case R.id.rl_my_share: //我的的分享码
                MyShareCodeActivity.start(this);
                break;
            case R.id.txt_user_nick_name:
                showNicknameDialog();
                break;
            case R.id.txt_user_signature:
                showSignatureDialog();
                break;
            case R.id.copy_invite_code:
                copyToClipboard(txtInviteCode.getText().toString());
                break;
            case R.id.txt_user_sex:
                showGenderDialog();
                break;
            case R.id.txt_user_area:
                showAddressPicker();
                break;
            case R.id.img_user_avatar:
                // Until the notice has been confirmed once, show it instead of the picker
                if (StringUtils.isEmpty(PrefsHelper.getString(this, "file_config", "key_img_flag", ""))) {
                    // Confirming stores the flag, but this tap still does not open the picker;
                    // only a later tap does. Cancelling leaves the flag empty, so the notice
                    // appears again next time.
                    DialogUtils.showNoticeDialog(MyDataActivity.this, new DialogUtils.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            PrefsHelper.putString(MyDataActivity.this, "file_config", "key_img_flag", "OK");
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    break;
                }
                showAvatarPicker();
                break;
            case R.id.txt_user_bind_phone:
                // With no mobile on record, the bind screen is opened with the unionid; otherwise
                // it is opened with the current mobile.
                if (StringUtils.isEmpty(UserManager.getInstance().getUserModel().getUserDetail().getMobile())) {
                    BoundPhoneActivity.startWithUnionid(MyDataActivity.this, 4, UserManager.getInstance().getUserModel().getUserDetail().getUnionid());
                } else {
                    BoundPhoneActivity.startWithMobile(this, 4, UserManager.getInstance().getUserModel().getUserDetail().getMobile());
                }
                break;
            case R.id.txt_user_birthday:
                // The picker opens at today's date, not at the stored birthday.
                long date = System.currentTimeMillis();
                String date1 = DateFormatUtils.long2Str(date, false);
                datePicker.show(date1);
                break;
        }
    }

    /**
     * Returns the absolute path of the file that ImageFileUtils produces from the given image; the
     * caller uploads that file instead of the original.
     */
    public final String compressImage(String imagePath) {
        File processedImage = ImageFileUtils.decodeScaledFile(imagePath, 0.1f);

        return processedImage.getAbsolutePath();
    }

    public final void copyToClipboard(String code){
        AppUtils.copyToClipboard(this, "label", code);
        DialogUtils.showToast(this, "已复制到剪贴板");
    }

    /**
     * Asks UserManager to fetch the detail again for the current uid, so the cached model follows
     * the edit just saved.
     */
    public final void refreshUser() {
        int uid = UserManager.getInstance().getUserModel().getUid();
        UserManager.getInstance().fetchUserDetail(uid);
    }

    /**
     * Listens only for "action_user_info_update"; UserInfoReceiver then switches on the
     * login-state extra.
     */
    public final void registerUserReceiver() {
        userReceiver = new UserInfoReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_user_info_update");
        registerReceiver(userReceiver, filter);
    }

    public final void initData() {

    }

    /**
     * Fills the views from the cached user model before building the date picker.
     */
    public final void initView() {
        txtTitle.setText("我的资料");
        fillUserInfo(UserManager.getInstance().isLoggedIn());
        initDatePicker();
    }

    public final void initDatePicker() {
        // The selectable range runs from 1912-01-01 to the moment this method runs; the end is
        // fixed then and does not move while the screen stays open.
        long beginTime = DateFormatUtils.str2Long("1912-01-01", false);
        long endTime = System.currentTimeMillis();

        // The picker hands back a millisecond timestamp, which updateBirthday sends and formats.
        datePicker = new CustomDatePicker(this, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                updateBirthday(timestamp);
            }
        }, beginTime, endTime);

        datePicker.setCancelable(true);
        // Date only: no time-of-day columns are shown.
        datePicker.setCanShowPreciseTime(false);
        datePicker.setScrollLoop(false);
        datePicker.setCanShowAnim(false);
    }

    /**
     * Pre-fills the dialog with the nickname currently on screen; confirming sends whatever text
     * the dialog returns.
     */
    public final void showNicknameDialog() {
        final String name = txtNickName.getText().toString();
        String hint = getResources().getString(R.string.nickname_hint);
        EditDialog dialog = new EditDialog(this, "修改昵称", name, hint, 2, 10);
        dialog.setBtnClickListener(new EditDialog.BtnClickListener() {
            @Override
            public void OnConfirmClick(String s) {
                updateNickname(s);
            }

            @Override
            public void OnCancelClick() {

            }
        });
        dialog.show();
    }

    /**
     * The update methods share one pattern: build a one-field map, post it with the method name
     * and uid, and on an OK status refresh the cached user and set the view from the local value
     * without waiting for the refetch. A status that is not OK returns without touching the view.
     */
    public final void updateNickname(final String nickname) {
        Map<String, String> param = new HashMap<>();
        param.put("nickname", nickname);
        ApiClient.getInstance().apiService.callUserMethod("edit.my.info",
                UserManager.getInstance().getUserModel().getUid(), param).enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String strResult) {
                try {
                    if (!JsonUtils.isStatusOk(strResult)) {
                        return;
                    }
                    refreshUser();
                    txtNickName.setText(nickname);
                } catch (Exception e) {
                }
            }

            @Override
            public void OnFailed(int code, String msg) {
            }
        });
    }

    /**
     * Same flow as the nickname dialog, with the text currently shown as the signature as the
     * starting value.
     */
    public final void showSignatureDialog() {
        String name = txtSignature.getText().toString();
        String hint = getResources().getString(R.string.signature_hint);
        EditDialog dialog = new EditDialog(this, "个性签名", name, hint, 1, 20);
        dialog.setBtnClickListener(new EditDialog.BtnClickListener() {
            @Override
            public void OnConfirmClick(String s) {
                updateSignature(s);
            }

            @Override
            public void OnCancelClick() {

            }
        });
        dialog.show();
    }

    public final void updateSignature(final String signature) {
        Map<String, String> param = new HashMap<>();
        param.put("sign_name", signature);
        ApiClient.getInstance().apiService.callUserMethod("edit.my.info",
                UserManager.getInstance().getUserModel().getUid(), param).enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String strResult) {
                try {
                    if (!JsonUtils.isStatusOk(strResult)) {
                        return;
                    }
                    refreshUser();
                    txtSignature.setText(signature);
                } catch (Exception e) {
                }
            }

            @Override
            public void OnFailed(int code, String msg) {
            }
        });
    }

    /**
     * The value is the display string taken from GENDER_OPTIONS, so the view shows exactly what
     * was sent.
     */
    public final void updateSex(final String sex) {
        Map<String, String> param = new HashMap<>();
        param.put("sex", sex);
        ApiClient.getInstance().apiService.callUserMethod("edit.my.info",
                UserManager.getInstance().getUserModel().getUid(), param).enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String strResult) {
                try {
                    if (!JsonUtils.isStatusOk(strResult)) {
                        return;
                    }
                    refreshUser();
                    txtSex.setText(sex);
                } catch (Exception e) {
                }
            }

            @Override
            public void OnFailed(int code, String msg) {
            }
        });
    }

    /**
     * The icon is the URL returned by uploadAvatar; on success it is loaded into the avatar, with
     * the default avatar as placeholder.
     */
    public final void updateIcon(final String icon) {
        Map<String, String> param = new HashMap<>();
        param.put("icon", icon);
        ApiClient.getInstance().apiService.callUserMethod("edit.my.info",
                UserManager.getInstance().getUserModel().getUid(), param).enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String strResult) {
                try {
                    if (!JsonUtils.isStatusOk(strResult)) {
                        return;
                    }
                    refreshUser();
                    ImageLoaderHelper.loadImage(imgAvatar, icon, R.mipmap.avatar);
                } catch (Exception e) {
                }
            }

            @Override
            public void OnFailed(int code, String msg) {
            }
        });
    }

    /**
     * The three names are joined with single spaces, for example "A B C". The same string is sent
     * as "address" and shown in the view.
     */
    public final void updateArea(final String province, final String city, final String area) {

        Map<String, String> param = new HashMap<>();
        param.put("address", province + " " + city + " " + area);
        ApiClient.getInstance().apiService.callUserMethod("edit.my.info",
                UserManager.getInstance().getUserModel().getUid(), param).enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String strResult) {
                try {
                    if (!JsonUtils.isStatusOk(strResult)) {
                        return;
                    }
                    refreshUser();
                    txtArea.setText(province + " " + city + " " + area);
                } catch (Exception e) {
                }
            }

            @Override
            public void OnFailed(int code, String msg) {
            }
        });
    }

    public final void updateBirthday(final long timestamp) {
        final Map<String, String> param = new HashMap<>();
        // Milliseconds are turned into whole seconds before sending; for example 946684800123
        // becomes "946684800", since integer division drops the remainder. The view is still
        // formatted from the millisecond value.
        param.put("birthday", timestamp / 1000 + "");
        ApiClient.getInstance().apiService.callUserMethod("edit.my.info",
                UserManager.getInstance().getUserModel().getUid(), param).enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String strResult) {
                try {
                    if (!JsonUtils.isStatusOk(strResult)) {
                        return;
                    }
                    refreshUser();

                    String birthday = DateFormatUtils.long2Str(timestamp, false);
                    txtBirthday.setText(birthday);
                } catch (Exception e) {
                }
            }

            @Override
            public void OnFailed(int code, String msg) {
            }
        });
    }

    /**
     * A message-only dialog with one button and no listener, so dismissing it triggers nothing.
     */
    public final void showBindPhoneHint() {
        DialogUtils.showOptionalDialog(this, "提示", "为保障您的权益\n请绑定手机号", "", "",
                "我知道了", true, null);
    }

    public final void showGenderDialog() {
        BottomSelectStringDialog dialog = new BottomSelectStringDialog(this, "性别",
                GENDER_OPTIONS, 17);
        dialog.setStringItemClickListener(new BottomSelectStringDialog.StringItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // The position comes from the dialog and indexes GENDER_OPTIONS directly.
                updateSex(GENDER_OPTIONS[position]);
            }
        });
        dialog.show();

    }

    /**
     * Position 0 means camera and any other position means gallery. When a permission is missing,
     * only the request is made here. The camera or gallery is then opened by onPermissionsGranted,
     * once the granted request code matches.
     */
    public void showAvatarPicker() {
        String[] options = new String[]{"拍照", "图库"};
        BottomSelectStringDialog dialog = new BottomSelectStringDialog(this,
                "选择图片", options);
        dialog.setStringItemClickListener(new BottomSelectStringDialog.StringItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                if (position == 0) {
                    if (!PermissionUtils.hasCameraPermission(MyDataActivity.this)) {
                        PermissionUtils.requestCameraPermission(MyDataActivity.this);
                    } else {
                        // The returned path is stored for onActivityResult, which needs it to find
                        // the photo for request 100.
                        photoPath = ImageFileUtils.openCamera(MyDataActivity.this, 100);
                    }
                } else {
                    if (!PermissionUtils.hasStoragePermission(MyDataActivity.this)) {
                        PermissionUtils.requestStoragePermission(MyDataActivity.this);
                    } else {
                        ImageFileUtils.openGallery(MyDataActivity.this, 101);
                    }
                }
            }
        });
        dialog.show();
    }

    /**
     * Builds a multipart form with a single part named "image" that uses the file's own name, and
     * sends only the part list. On an OK status, the "data" string of the response is taken as the
     * image URL and passed to updateIcon, so one avatar change makes two requests in a row.
     */
    public final void uploadAvatar(String path) {
        File file = new File(path);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        MediaType mediaType= MediaType.parse("multipart/form-data");
        RequestBody body=RequestBody.create(mediaType,file);
        builder.addFormDataPart("image",file.getName(),body);
        List<MultipartBody.Part> parts=builder.build().parts();
        ApiClient.getInstance().apiService.uploadImages(parts).enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String strResult) {
                try {
                    if (!JsonUtils.isStatusOk(strResult)) {
                        return;
                    }
                    String url = new JSONObject(strResult).getString("data");
                    updateIcon(url);
                } catch (Exception e) {
                }
            }

            @Override
            public void OnFailed(int code, String msg) {
                DialogUtils.showToast(MyDataActivity.this, "图片上传失败");
            }
        });
    }

    /**
     * Shows an address picker as a full-width bottom sheet. Only the three displayed names go to
     * updateArea; the other three callback values are not used.
     */
    public final void showAddressPicker() {
        final Dialog addressDialog = new Dialog(this, R.style.BottomPickerDialog);
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_my_data_address, null);
        AddressPickerView addressPicker = (AddressPickerView) v.findViewById(R.id.address_picker);
        addressPicker.setOnAddressPickerSure(new AddressPickerView.OnAddressPickerSureListener() {
            @Override
            public void onSureClick(String tvProvince, String tvCity, String tvCounty, String province, String city, String county) {
                updateArea(tvProvince, tvCity, tvCounty);
                addressDialog.dismiss();
            }
        });

        // setContentView must come before getLayoutParams. A view inflated with a null parent has
        // no layout params until the dialog attaches it, so reading them earlier would fail.
        addressDialog.setContentView(v);
        ViewGroup.LayoutParams params = v.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels;
        v.setLayoutParams(params);
        addressDialog.getWindow().setGravity(Gravity.BOTTOM);
        addressDialog.show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    uploadAvatar(compressImage(photoPath));
                    break;
                case 101:
                    String path = ImageFileUtils.getPathFromIntent(data, this);
                    uploadAvatar(compressImage(path));
                    break;
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (requestCode == PermissionCode.PHOTO_CODE.ordinal()) {
            photoPath = ImageFileUtils.openCamera(this, 100);
        }
        if (requestCode == PermissionCode.PICTURE_CODE.ordinal()) {
            ImageFileUtils.openGallery(this, 101);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

    /**
     * When logged in, copies each detail field into its view. The bind-phone hint is shown only
     * while the static flag is set and the mobile is empty, and the flag is cleared first so the
     * hint appears once; in that branch the phone view is not written. When logged out, resets the
     * avatar and empties the text fields.
     */
    public final void fillUserInfo(boolean isLogin) {
        if (isLogin) {
            ImageLoaderHelper.loadImage(imgAvatar, UserManager.getInstance().getUserModel().getUserDetail().getIcon(), R.mipmap.avatar);
            txtNickName.setText(UserManager.getInstance().getUserModel().getUserDetail().getNickname());
            txtSex.setText(UserManager.getInstance().getUserModel().getUserDetail().getSex());
            txtArea.setText(UserManager.getInstance().getUserModel().getUserDetail().getAddress());
            txtBirthday.setText(UserManager.getInstance().getUserModel().getUserDetail().getBirthday());
            txtSignature.setText(UserManager.getInstance().getUserModel().getUserDetail().getSign_name());
            txtInviteCode.setText(UserManager.getInstance().getUserModel().getUserDetail().getInviteCode());

            if (showBindHint && StringUtils.isEmpty(UserManager.getInstance().getUserModel().getUserDetail().getMobile())) {
                showBindHint = false;
                showBindPhoneHint();
            } else {
                txtBindPhone.setText(StringUtils.formatPhone(UserManager.getInstance().getUserModel().getUserDetail().getMobile()));
            }

        } else {
            imgAvatar.setImageResource(R.mipmap.avatar);
            txtNickName.setText("");
            txtSex.setText("");
            txtArea.setText("");
            txtBirthday.setText("");
            txtSignature.setText("");
            txtBindPhone.setText("");
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Inner class, so it can reach the activity's views. The "login" extra refills the views from
     * the model, "logout" clears them, and any other value is ignored.
     */
    public class UserInfoReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (StringUtils.isEqual(intent.getAction(), "action_user_info_update")) {
                String type = intent.getStringExtra("user_login_state");
                if (StringUtils.isEqual(type, "login")) {
                    fillUserInfo(true);
                } else if (StringUtils.isEqual(type, "logout")) {
                    fillUserInfo(false);
                }
            }
        }
    }
}
