/*
 * Lets the user write a review for one order, attach photos and at most one video, and post it.
 * Each attachment is uploaded as soon as it is picked. Photos come back from the camera or gallery
 * through onActivityResult, are scaled down by compressImage and sent by uploadImage. A recorded
 * video goes through getRealPathFromUri to uploadVideo. The returned URLs are kept in pictureList,
 * which also feeds the photo grid's adapter and ends with an empty add slot while there is room.
 * Submitting joins those URLs with commas and posts them with the text and the static orderId.
 */
package com.velrilia.app.shop.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.loader.content.CursorLoader;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrilia.app.R;
import com.velrilia.app.activites.PictureViewerActivity;
import com.velrilia.app.activites.TTWebViewActivity;
import com.velrilia.app.ui.BottomSelectStringDialog;
import com.velrilia.app.ui.NoScrollGridView;
import com.velrilia.app.ui.SolveEditTextScrollClash;

import app.net.ApiClient;
import app.net.ResponseCallback;
import app.shop.adapter.PhotoPickAdapter;
import app.util.ActivityUtils;
import app.util.DialogUtils;
import app.util.ImageFileUtils;
import app.util.JsonUtils;
import app.util.PermissionUtils;
import app.util.StringUtils;
import app.util.UserManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class SetCommentActivity extends Activity {
    @BindView(R.id.txt_basic_bar_title)
    public TextView txtTitle;
    @BindView(R.id.txt_count_down)
    public TextView txtCountDown;
    @BindView(R.id.edit_content)
    public EditText editContent;
    @BindView(R.id.gv_picture)
    public NoScrollGridView gvPicture;
    /**
     * Uploaded URLs shown in the grid, with a video URL, if any, kept at index 0 and an empty
     * string as the trailing add slot; refreshPictureGrid puts that slot back after changes.
     */
    public List<String> pictureList = new ArrayList<>();
    /**
     * Camera output paths indexed by grid position 0 to 5, written when the camera is opened and
     * read back in onActivityResult for request codes 2000 to 2005.
     */
    public String[] pictureArray = new String[6];
    /**
     * Static, so start writes it before the screen exists and every instance reads the same value.
     */
    public static long orderId;
    /**
     * Set only by showLoading, which only uploadVideo calls; dismissLoading does nothing while
     * this is null.
     */
    public AlertDialog loadingDialog;

    /**
     * Stores the id in both the static field and the intent extra, so onCreate can read it back
     * from either; a null context does nothing.
     */
    public static void start(Context context, long commentOrderId) {
        if (context == null) return;
        orderId = commentOrderId;
        Intent intent = new Intent(context, SetCommentActivity.class);
        intent.putExtra("order_id", commentOrderId);
        context.startActivity(intent);
    }

    /**
     * The text is trimmed first, so whitespace alone counts as empty; on empty it shows a toast
     * and returns false, and no request is sent.
     */
    public final boolean checkContent() {
        if (StringUtils.isEmpty(editContent.getText().toString().trim())) {
            DialogUtils.showToast(this, "请填写评论内容");
            return false;
        }
        return true;
    }

    /**
     * Scales the image by 0.5 through ImageFileUtils and returns the new file's path, which is
     * then uploaded in place of the original.
     */
    public final String compressImage(String path) {
        File compressedFile = ImageFileUtils.decodeScaledFile(path, 0.5f);
        return compressedFile.getAbsolutePath();
    }

    /**
     * 评论失败
     */
    public final void showCommentFailed() {
        DialogUtils.showToast(this, "评论失败");
    }

    /**
     * 评论成功
     */
    public final void onCommentSucceeded() {
        // Closes the screen, then refreshes the user's details, passing 0, and shows the success
        // toast.
        ActivityUtils.finishActivity(this);
        UserManager.getInstance().fetchUserDetail(0);
        DialogUtils.showToast(this, "评论成功");
    }

    /**
     * Resolves a content URI to a file path by reading the media DATA column; loadInBackground
     * runs the query on the calling thread. If no cursor comes back or reading the row throws, the
     * exception is caught and the URI's own path is returned instead.
     */
    public String getRealPathFromUri(Activity activity, Uri contentUri) {
        System.out.println(contentUri);
        String[] proj = {MediaStore.Images.Media.DATA};
        CursorLoader loader = new CursorLoader(activity, contentUri, proj, null, null, null);
        Cursor cursor = loader.loadInBackground();
        try {
            int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            String result = cursor.getString(columnIndex);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closed in finally so the cursor is released on both the success return and the
            // failure path.
            if (cursor != null) {
                cursor.close();
            }
        }
        return contentUri.getPath();
    }

    public final void dismissLoading() {
        if (loadingDialog != null) {
            DialogUtils.dismissDialog(loadingDialog);
        }
    }


    /**
     * Must run after ButterKnife.bind because it uses the bound views, and before any photo result
     * arrives, because refreshPictureGrid reads back the adapter set here.
     */
    public final void initPictureAndEditor() {
        txtTitle.setText("发表评价");
        updateCountDown(200);
        editContent.setOnTouchListener(new SolveEditTextScrollClash(editContent));
        editContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int max = 200;
                // Remaining count is 200 minus the current length, recomputed from the whole text
                // on each change; e.g. 35 characters typed shows 165.
                int count_down = max - editContent.getText().length();
                updateCountDown(count_down);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Seeds the grid with the single empty add slot, so the first cell offers adding an
        // attachment.
        pictureList.add("");
        PhotoPickAdapter adapter = new PhotoPickAdapter(this, pictureList);
        adapter.setListener(new PhotoPickAdapter.OnPhotoActionListener() {
            @Override
            public void onDeletePhoto(int position) {
                // After a removal the last entry may be a real URL with fewer than six entries;
                // refreshPictureGrid then appends the add slot again.
                pictureList.remove(position);
                refreshPictureGrid();
            }

            @Override
            public void onAddPhoto(int position) {
                showPickDialog(position);
            }

            @Override
            public void onPreviewPhoto(int position) {
                // Entries ending in mp4 are treated as videos and open in the web view; any other
                // entry opens in the picture viewer.
                if (pictureList.get(position).endsWith("mp4")) {
                    TTWebViewActivity.start(SetCommentActivity.this, "评论", pictureList.get(position));
                } else
                    PictureViewerActivity.launchWithImage(SetCommentActivity.this, pictureList.get(position));
            }
        });
        gvPicture.setAdapter(adapter);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Request codes carry the grid position: 2000 plus position for the camera and 3000
            // plus position for the gallery. Subtracting the base gives 0 to 5; code 2003 means
            // position 3, whose camera path showPickDialog saved in pictureArray.
            if (requestCode >= 2000 && requestCode < 2006) {
                // 拍照返回
                int position = requestCode - 2000;
                String filePath = pictureArray[position];
                uploadImage(position, compressImage(filePath));
            } else if (requestCode >= 3000 && requestCode < 3006) {
                // 图库返回
                int position = requestCode - 3000;
                String filePath = ImageFileUtils.getPathFromIntent(data, this);
                uploadImage(position, compressImage(filePath));
            } else if (requestCode == 123) {
                // 录制视频返回
                Uri videoUri = data.getData();
                String filePath = getRealPathFromUri(SetCommentActivity.this, videoUri);
                File file = new File(filePath);
                // The recorded video is always passed with position 0, and uploadVideo places it
                // at the head of pictureList.
                uploadVideo(0, file);
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_comment);
        ButterKnife.bind(this);
        // The intent keeps the order id when Android recreates the screen after killing the process.
        orderId = getIntent().getLongExtra("order_id", orderId);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        initPictureAndEditor();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Back closes the screen; submit posts only when checkContent accepts the text.
     */
    @OnClick({R.id.img_basic_bar_back, R.id.submit_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_basic_bar_back:
                finish();
                break;
            case R.id.submit_view:
                if (checkContent())
                    submitComment();
                break;
        }
    }

    //录制视频的方法
    public void startVideoCapture() {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE); //拍摄视频意图
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);//视频质量 高
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);//限时长  10秒
        startActivityForResult(intent, 123); //跳转到系统录制视频的界面
    }

    /**
     * Appends the empty add slot only when there are fewer than six entries and the last one is a
     * real URL, so the slot is never doubled. It then hands the list to the grid's adapter.
     */
    public final void refreshPictureGrid() {
        if (pictureList.size() < 6) {
            if (StringUtils.isNotEmpty(pictureList.get(pictureList.size() - 1)))
                pictureList.add("");
        }
        PhotoPickAdapter adapter = (PhotoPickAdapter) gvPicture.getAdapter();
        adapter.setPhotos(pictureList);
    }

    /**
     * 提交评论
     */
    public final void submitComment() {
        // Drops the trailing add slot so it is neither sent nor counted; a copy is used so
        // pictureList keeps its add slot if the request fails.
        List<String> submitList = new ArrayList<>(pictureList);
        int nEmptyPos = submitList.size() - 1;
        if (nEmptyPos >= 0 && StringUtils.isEmpty(submitList.get(nEmptyPos))) {
            submitList.remove(nEmptyPos);
        }
        int uid = UserManager.getInstance().getUserModel().getUid();
        String pictures = "";
        // Joins the URLs with commas; e.g. [v.mp4, a.jpg] gives "v.mp4,a.jpg" and a count of 2.
        // With no attachments the string stays empty and the count is 0.
        for (int idx = 0; idx < submitList.size(); ++idx) {
            if (idx != 0) pictures += ",";
            pictures += submitList.get(idx);
        }
        String commentContent = editContent.getText().toString().trim();
        ApiClient.getInstance().apiService
                .setOrderReview("set.order_review", uid, orderId, pictures, submitList.size(), commentContent)
                .enqueue(new ResponseCallback() {
                    @Override
                    public void OnFailed(int errorCode, String errorInfo) {
                        showCommentFailed();
                    }

                    @Override
                    public void OnSucceed(String response) {
                        try {
                            // A response that arrives but is not marked successful, or that throws
                            // while being checked, is reported the same way as a network failure.
                            if (JsonUtils.isSuccess(response)) {
                                onCommentSucceeded();
                            } else {
                                showCommentFailed();
                            }
                        } catch (Exception e) {
                            showCommentFailed();
                        }
                    }
                });
    }

    public final void updateCountDown(int countDown) {
        // Wraps the number in grey and blue font tags and renders it through Html.fromHtml.
        String html = "<font color=\"#999999\">您还可以输入</font><font color=\"#317AF7\">" + countDown + "</font><font color=\"#999999\">个字</font>";
        txtCountDown.setText(Html.fromHtml(html));
    }

    public final void showLoading() {
        loadingDialog = DialogUtils.showImageDialog(this);
    }


    public final void showPickDialog(final int position) {
        // Without the needed permissions it only requests them and returns, so the user must tap
        // the add cell again after granting.
        if (!PermissionUtils.hasPermissions(this)) {
            PermissionUtils.requestPermissions(this);
            return;
        }

        final String items[] = new String[]{"拍照", "图库", "拍摄视频"};

        BottomSelectStringDialog dialog = new BottomSelectStringDialog(SetCommentActivity.this,
                "选择", items);
        dialog.setStringItemClickListener(new BottomSelectStringDialog.StringItemClickListener() {
            @Override
            public void OnItemClick(int item) {
                // Item 0 opens the camera and keeps the returned output path in pictureArray for
                // onActivityResult; item 1 opens the gallery. Any other item records a video,
                // which does not use position.
                if (item == 0) {
                    pictureArray[position] = ImageFileUtils.openCamera(SetCommentActivity.this,
                            position + 2000);
                } else if (item == 1) {
                    ImageFileUtils.openGallery(SetCommentActivity.this, position + 3000);
                } else {
                    startVideoCapture();
                }
            }
        });
        dialog.show();

    }


    /**
     * Sends the file as multipart form field "image"; on a successful response the "data" field
     * holds the uploaded URL.
     */
    public final void uploadImage(final int position, String filePath) {
        final File file = new File(filePath);
        MultipartBody.Builder multiPart = new MultipartBody.Builder();
        multiPart.setType(MultipartBody.FORM);
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        multiPart.addFormDataPart("image", file.getName(), fileBody);

        List<MultipartBody.Part> parts = multiPart.build().parts();
        ApiClient.getInstance().apiService.uploadImages(parts).enqueue(new ResponseCallback() {
            @Override
            public void OnFailed(int errorCode, String errorInfo) {
                DialogUtils.showToast(SetCommentActivity.this, "图片上传失败");
            }

            @Override
            public void OnSucceed(String response) {
                try {
                    // A response not marked successful is dropped, and parse errors are caught,
                    // leaving pictureList unchanged.
                    if (!JsonUtils.isSuccess(response))
                        return;
                    JSONObject jsonObject = new JSONObject(response);
                    String dataURL = jsonObject.getString("data");
                    // New images go right after a video at index 0, otherwise at the front, so the
                    // video stays first and the newest image leads the rest.
                    if (pictureList.get(0).endsWith("mp4"))
                        pictureList.add(1, dataURL);
                    else
                        pictureList.add(0, dataURL);
                    refreshPictureGrid();
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Shows the loading dialog for the whole upload and dismisses it on each outcome: failure,
     * unsuccessful response, success and parse error. The file is sent under form field "file".
     */
    public final void uploadVideo(final int position, File file) {
        showLoading();
        MultipartBody.Builder multiPart = new MultipartBody.Builder();
        multiPart.setType(MultipartBody.FORM);
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        multiPart.addFormDataPart("file", file.getName(), fileBody);

        List<MultipartBody.Part> parts = multiPart.build().parts();
        ApiClient.getInstance().apiService.uploadFile(parts).enqueue(new ResponseCallback() {
            @Override
            public void OnFailed(int errorCode, String errorInfo) {
                dismissLoading();
                DialogUtils.showToast(SetCommentActivity.this, "视频上传失败");
            }

            @Override
            public void OnSucceed(String response) {
                try {
                    if (!JsonUtils.isSuccess(response)) {
                        dismissLoading();
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(response);
                    String dataURL = jsonObject.getString("data");
                    // Only one video is kept: a video already at index 0 is replaced, otherwise
                    // the new one is inserted at the front.
                    if (pictureList.get(0).endsWith("mp4"))
                        pictureList.set(0, dataURL);
                    else
                        pictureList.add(0, dataURL);
                    refreshPictureGrid();
                    dismissLoading();
                } catch (Exception e) {
                    dismissLoading();
                }
            }
        });
    }
}
