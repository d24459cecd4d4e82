/*
 * Runs a feedback screen with a required content box and its live remaining-character counter, a
 * required phone field, an optional extra text field, and a grid of up to three picture slots.
 * Tapping an empty slot opens a camera-or-gallery dialog. If the permission is missing, a privacy
 * dialog and a permission request come first, and onPermissionsGranted then resumes the same
 * action for the slot stored in pendingIndex. Images come back through onActivityResult, where
 * they are scaled down and uploaded, and the returned URL replaces that slot in pictures.
 * Submitting checks the two required fields, then posts the text together with the comma-joined
 * picture list.
 */
package com.velrilia.app.setting.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrilia.app.R;
import com.velrilia.app.activites.PictureViewerActivity;
import com.velrilia.app.ui.BottomSelectStringDialog;
import com.velrilia.app.ui.NoScrollGridView;
import com.velrilia.app.ui.SolveEditTextScrollClash;

import app.config.PermissionCode;
import app.net.ResponseCallback;
import app.net.ApiClient;
import app.shop.adapter.PhotoPickAdapter;
import app.util.UserManager;
import app.util.PrivacyDialogManager;
import app.util.StringUtils;
import app.util.DialogUtils;
import app.util.PermissionUtils;
import app.util.ImageFileUtils;
import app.util.JsonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the EasyPermissions callbacks so that a granted permission can resume the camera or
 * gallery action that was waiting for it.
 */
public class FeedbackActivity extends Activity implements EasyPermissions.PermissionCallbacks{

    @BindView(R.id.txt_basic_bar_title)
    public TextView txtTitle;
    @BindView(R.id.txt_countDown)
    public TextView txtCountDown;
    @BindView(R.id.edit_content)
    public EditText editContent;
    @BindView(R.id.gv_picture)
    public NoScrollGridView gvPicture;
    @BindView(R.id.edit_phone)
    public EditText editPhone;
    @BindView(R.id.edit_text)
    public EditText editText;
    /**
     * Holds uploaded image URLs in slot order. While fewer than three are present, it also ends
     * with one empty string, which the adapter shows as the add slot. It starts as a single empty
     * entry from initView.
     */
    public List<String> pictures = new ArrayList<>();
    /**
     * Stores the file path returned by openCamera for each of the three slots. onActivityResult
     * reads it back at index requestCode minus 2000.
     */
    public String[] photoPaths = {"", "", ""};
    /**
     * Records which slot asked for a permission, because the grant arrives in a separate callback
     * that has no position argument.
     */
    public int pendingIndex;

    public static void start(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, FeedbackActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Binding must come before initView, because initView uses every bound view.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls back onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode,
                permissions,
                grantResults,
                this /* PermissionCallbacks */);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Request codes are compared with the enum ordinals. The follow-up activity code encodes
        // the slot, so pendingIndex 1 gives camera code 2001.
        if (requestCode == PermissionCode.PHOTO_CODE.ordinal()) {
            photoPaths[pendingIndex] = ImageFileUtils.openCamera(this, 2000 + pendingIndex);
        }
        if (requestCode == PermissionCode.PICTURE_CODE.ordinal()) {
            ImageFileUtils.openGallery(this, 3000 + pendingIndex);
        }
    }

    /**
     * A denial leaves the slot untouched and shows nothing.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
    }


    @OnClick({R.id.img_basic_bar_back, R.id.txt_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_basic_bar_back:
                finish();
                break;
            case R.id.txt_submit:
                // validateInput has already shown a toast on failure, so no request is sent.
                if (!validateInput()) {
                    return;
                }
                submitFeedback();
                break;
            default:
                break;
        }
    }

    /**
     * 验证输入
     */
    public final boolean validateInput() {
        //1.内容不能为空
        String content = editContent.getText().toString().trim();
        // The value is trimmed, so content made only of whitespace counts as empty.
        if (StringUtils.isEmpty(content)) {
            DialogUtils.showToastText(this, "请详细填写反馈内容");
            return false;
        }

        //2.手机号码不能为空
        String phone = editPhone.getText().toString().trim();
        if (StringUtils.isEmpty(phone)) {
            DialogUtils.showToastText(this, "请填写手机号码");
            return false;
        }
        return true;
    }

    public final void initView() {
        txtTitle.setText("意见投诉");
        // The box starts empty, so the full limit of 200 is shown, the same constant onTextChanged
        // subtracts from.
        showCountDown(200);
        //滑动条冲突组件
        editContent.setOnTouchListener(new SolveEditTextScrollClash(editContent));
        editContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Uses the whole current text length rather than the size of the change, so 35
                // characters shows 165.
                int length = editContent.getText().length();
                int remain = 200 - length;
                showCountDown(remain);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Adds the placeholder for the first add slot. refreshPictureGrid relies on the list never
        // being empty.
        pictures.add("");
        PhotoPickAdapter adapter = new PhotoPickAdapter(this, pictures);
        adapter.setListener(new PhotoPickAdapter.OnPhotoActionListener() {
            @Override
            public void onDeletePhoto(int position) {
                // The refresh re-adds a placeholder when the list drops below three with a URL
                // last. For example, three URLs minus one gives two URLs plus an empty slot.
                pictures.remove(position);
                refreshPictureGrid();
            }

            @Override
            public void onAddPhoto(int position) {
                showImageSourceDialog(position);
            }

            @Override
            public void onPreviewPhoto(int position) {
                PictureViewerActivity.launchWithImages(FeedbackActivity.this, pictures, position);
            }
        });
        gvPicture.setAdapter(adapter);
    }

    /**
     * 更新显示适配器
     */
    public final void refreshPictureGrid() {
        // Appends an add slot only when there are under three entries and the last one is filled.
        // At three URLs no add slot appears. The call reads the last element, so the list must not
        // be empty.
        if (pictures.size() < 3 && StringUtils.isNotEmpty(pictures.get(pictures.size() - 1))) {
            pictures.add("");
        }
        PhotoPickAdapter adapter = (PhotoPickAdapter) gvPicture.getAdapter();
        adapter.setPhotos(pictures);
    }

    /**
     * 压缩图片
     */
    public final String compressImage(String path) {
        // Returns the path of the scaled file produced with factor 0.5, and that path is what gets
        // uploaded.
        return ImageFileUtils.decodeScaledFile(path, 0.5f).getAbsolutePath();
    }

    /**
     * 提交反馈
     */
    public final void submitFeedback() {
        // Requires a logged-in user model to exist.
        int uid = UserManager.getInstance().getUserModel().getUid();
        StringBuilder image_str = new StringBuilder();
        // Joins every entry with commas, including a trailing placeholder. For example,
        // ["u1","u2",""] gives "u1,u2," and pictures.size() sends 3.
        for (int i=0; i < pictures.size(); i++) {
            if (i != 0) {
                image_str.append(",");
            }
            image_str.append(pictures.get(i));
        }
        String content = editContent.getText().toString().trim();
        String contact = editPhone.getText().toString().trim();
        String mkon = editText.getText().toString().trim();
        // An empty extra field is replaced by the fixed value "2844".
        if (!StringUtils.isNotEmpty(mkon)) {
            mkon = "2844";
        }
        // The call runs asynchronously, and exactly one of the two callbacks reports the outcome
        // later.
        ApiClient.getInstance().apiService.postFeedback("set.user_feedback", uid, image_str.toString(), pictures.size(), content, contact, mkon).enqueue(new ResponseCallback() {
            @Override
            public void OnFailed(int code, String result) {
                showSubmitFailed();
            }

            @Override
            public void OnSucceed(String resp) {
                try {
                    // A reply whose status is not OK, or one that throws while being checked, is
                    // treated the same as a network failure.
                    if (!JsonUtils.isStatusOk(resp)) {
                        showSubmitFailed();
                        return;
                    }
                    showSubmitSucceeded();
                } catch (Exception e) {
                    showSubmitFailed();
                }
            }
        });
    }

    public final void showSubmitFailed() {
        DialogUtils.showToastText(this, "提交失败");
    }

    public final void showSubmitSucceeded() {
        DialogUtils.showToastText(this, "提交成功");
        // The screen closes only on success, so after a failure the user can submit again with the
        // input intact.
        finish();
    }

    /**
     * 显示剩余可输入字数
     */
    public final void showCountDown(int count) {
        // Builds HTML so the number appears in blue between grey text. Html.fromHtml turns it into
        // styled text.
        String text = "<font color=\"#999999\">您还可以输入</font><font color=\"#317AF7\">" + count + "</font><font color=\"#999999\">个字</font>";
        txtCountDown.setText(Html.fromHtml(text));
    }

    /**
     * 显示图片来源对话框
     */
    public final void showImageSourceDialog(int position) {
        String[] options = {"拍照", "图库"};
        BottomSelectStringDialog dialog = new BottomSelectStringDialog(this, "选择图片", options);
        dialog.setStringItemClickListener(new BottomSelectStringDialog.StringItemClickListener() {
            @Override
            public void OnItemClick(int index) {
                // Index 0 is the first option, the camera. Any other index opens the gallery.
                if (index == 0) {
                    if (!PermissionUtils.hasCameraPermission(FeedbackActivity.this)) {
                        // The slot is saved before the privacy dialog, because
                        // onPermissionsGranted later reads it to pick the request code and
                        // photoPaths entry.
                        pendingIndex = position;
                        PrivacyDialogManager.getInstance().showPrivacyDialog(FeedbackActivity.this, new PrivacyDialogManager.PrivacyListener() {
                            @Override
                            public void OnHasShow() {

                            }

                            @Override
                            public void OnSkipClick() {

                            }

                            @Override
                            public void OnAgreeClick() {
                                // The system permission is requested only after the user agrees.
                                // Skipping does nothing, so no picture is taken.
                                PermissionUtils.requestCameraPermission(FeedbackActivity.this);
                            }
                        });
                        return;
                    }
                    // openCamera returns the path the photo will be written to, and it is kept per
                    // slot until the result arrives.
                    photoPaths[position] = ImageFileUtils.openCamera(FeedbackActivity.this, 2000 + position);
                } else {
                    if (!PermissionUtils.hasStoragePermission(FeedbackActivity.this)) {
                        pendingIndex = position;
                        PrivacyDialogManager.getInstance().showPrivacyDialog(FeedbackActivity.this, new PrivacyDialogManager.PrivacyListener() {
                            @Override
                            public void OnHasShow() {

                            }

                            @Override
                            public void OnSkipClick() {

                            }

                            @Override
                            public void OnAgreeClick() {
                                PermissionUtils.requestStoragePermission(FeedbackActivity.this);
                            }
                        });
                        return;
                    }
                    ImageFileUtils.openGallery(FeedbackActivity.this, 3000 + position);
                }
            }
        });
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed capture or pick leaves the slot unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 2000:
            case 2001:
            case 2002:
                // The slot is the code minus 2000, so 2002 maps to slot 2.
                String compressedPath = compressImage(photoPaths[requestCode - 2000]);
                uploadImage(requestCode - 2000, compressedPath);
                break;
            case 3000:
            case 3001:
            case 3002:
                // A gallery result carries the image in the intent, which is resolved to a file
                // path before compression.
                String path = ImageFileUtils.getPathFromIntent(data, this);
                String compressedPath2 = compressImage(path);
                uploadImage(requestCode - 3000, compressedPath2);
                break;
            default:
                break;
        }
    }

    /**
     * Sends one file as the multipart part named "image". On success it writes the returned URL
     * into the slot given by index.
     */
    public final void uploadImage(final int index, String path) {
        File file = new File(path);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        // 添加文件
            builder.addFormDataPart("image", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
        List<MultipartBody.Part> parts = builder.build().parts();
        ApiClient.getInstance().apiService.uploadImages(parts).enqueue(new ResponseCallback() {
            @Override
            public void OnFailed(int code, String result) {
                DialogUtils.showToastText(FeedbackActivity.this, "图片上传失败");
            }

            @Override
            public void OnSucceed(String resp) {
                try {
                    if (!JsonUtils.isStatusOk(resp)) {
                        // A status that is not OK or a parse error is ignored silently, and the
                        // slot stays an add slot.
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(resp);
                    String url = jsonObject.getString("data");
                    // Overwrites the slot's entry. For example, [""] with index 0 becomes ["url"],
                    // and the refresh then appends a new empty slot.
                    pictures.set(index, url);
                    refreshPictureGrid();
                } catch (Exception e) {
                }
            }
        });
    }
}
