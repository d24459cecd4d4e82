/*
 * Screen where a user applies for a refund on a barter order, either refund only or return and
 * refund. The caller sets the order and the mode through start, which stores them in static fields
 * and then launches the screen. onCreate finishes at once when no order is stored; otherwise it
 * binds the views and builds the form in initView. Up to three evidence photos come from the
 * camera or the gallery, are compressed and uploaded one at a time, and each server-returned
 * string replaces its slot in pictures. submitRefund then posts the form, guarded by submitting so
 * that further submits are ignored while a request is in flight.
 */
package com.velrilia.app.barter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrilia.app.R;
import com.velrilia.app.activites.PictureViewerActivity;
import com.velrilia.app.barter.entity.OrderEntity;
import com.velrilia.app.ui.BottomSelectStringDialog;
import com.velrilia.app.ui.NoScrollGridView;
import com.velrilia.app.ui.SolveEditTextScrollClash;

import com.google.gson.Gson;
import app.net.ApiClient;
import app.net.ResponseCallback;
import app.shop.adapter.PhotoPickAdapter;
import app.util.ActivityUtils2;
import app.util.DialogUtils;
import app.util.ImageFileUtils;
import app.util.JsonUtils;
import app.util.LocationUtils;
import app.util.StringUtils;
import app.util.UserManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class BarterRefundActivity extends AppCompatActivity {
    /**
     * picturePaths has three slots, one per photo position, matching the offsets of the 2000–2002
     * and 3000–3002 request codes.
     */
    public BarterRefundActivity() {
        this.picturePaths = new String[] { "", "", "" };
        this.pictures = new ArrayList<String>();
        new Bundle();
        new Gson();
        this.submitting = false;
    }

    /**
     * Both fields are static, so they are shared by all instances and keep their values after the
     * screen closes, until start overwrites them.
     */
    public static OrderEntity order;
    public static boolean onlyRefund;

    /**
     * Index 0 means the goods were not received; submitRefund compares the displayed text with
     * this entry to derive is_receive.
     */
    public static final String[] deliveryStatusOptions = new String[]{
            "未收到货",
            "已收到货"
    };

    /**
     * Offered in the reason picker; the chosen string itself is sent as cancel_reason.
     */
    public static final String[] refundReasons = new String[]{
            "不喜欢，效果不好",
            "多拍、错拍、不想要",
            "货物与描述不符",
            "质量问题",
            "收到的商品少件、破损或污渍",
            "商家发错货",
            "假冒品牌",
            "其他"
    };

    /**
     * Set at the start of submitRefund; showRefundError resets it, while on success the screen
     * finishes instead.
     */
    public boolean submitting;

    /**
     * Does nothing when context is null; otherwise it overwrites the static order and mode before
     * launching, so the new screen reads whatever the latest call stored.
     */
    public static void start(Context context, OrderEntity orderEntity, boolean onlyRefund) {
        if (context == null) return;
        BarterRefundActivity.order = orderEntity;
        BarterRefundActivity.onlyRefund = onlyRefund;
        context.startActivity(new Intent(context, BarterRefundActivity.class));
    }

    /**
     * Needs order to be non-null, which onCreate checks first. Refund-only mode shows the
     * delivery-status row and defaults it to the not-received option; return-and-refund mode hides
     * the row.
     */
    public final void initView() {
        if (onlyRefund) {
            txtTitle.setText("申请退款");
            txtRefundType.setText("我要退款（无需退货）");
            viewDeliveryStatus.setVisibility(View.VISIBLE);
            lineDeliveryStatus.setVisibility(View.VISIBLE);
            txtDeliveryStatus.setText(deliveryStatusOptions[0]);
        } else {
            txtTitle.setText("申请退货退款");
            txtRefundType.setText("我要退货退款");
            viewDeliveryStatus.setVisibility(View.GONE);
            lineDeliveryStatus.setVisibility(View.GONE);
        }
        int yuan = order.getPay_fee();
        txtAmount.setText(String.format(getResources().getString(R.string.shopping_amout), StringUtils.formatAmount(yuan)));
        // The counter starts at 200 remaining characters before anything is typed.
        txtCountDown.setText(Html.fromHtml("<font color=\"#999999\">你还可以输入</font><font color=\"#317AF7\">200</font><font color=\"#999999\">个字</font>"));

        editExplain.setOnTouchListener(new SolveEditTextScrollClash(editExplain));
        editExplain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recomputes the counter from the field's current length on each change; for
                // example, 35 typed characters displays 165.
                String countDown = "<font color=\"#999999\">你还可以输入</font><font color=\"#317AF7\">" + (200 - editExplain.getText().length()) +"</font><font color=\"#999999\">个字</font>";
                txtCountDown.setText(Html.fromHtml(countDown));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // An empty string marks the next free photo slot; refreshPictures appends another one
        // after a slot is filled, up to three entries.
        pictures.add("");
        PhotoPickAdapter pictureAdapter = new PhotoPickAdapter(this, pictures);
        pictureAdapter.setListener(new PhotoPickAdapter.OnPhotoActionListener() {
            @Override
            public void onDeletePhoto(int position) {
                // Example: deleting index 1 from ["a","b","c"] leaves ["a","c"]; the size is now 2
                // and the last entry is non-empty, so refreshPictures gives ["a","c",""].
                pictures.remove(position);
                refreshPictures();
            }

            @Override
            public void onAddPhoto(int position) {
                // position becomes the offset in the request code that pickPicture uses to launch
                // the picker.
                pickPicture(position);
            }

            @Override
            public void onPreviewPhoto(int position) {
                PictureViewerActivity.launchWithImages(BarterRefundActivity.this, pictures, position);
            }
        });
        gvPicture.setAdapter(pictureAdapter);
    }

    /**
     * Checks the reason, then the explanation, then the phone, and the first failure shows a toast
     * and returns false. The explanation and phone are trimmed, so whitespace alone counts as
     * empty. The phone's format is not checked, and photos are not required.
     */
    public final boolean validateForm() {
        if (StringUtils.isEmpty(txtReason.getText().toString())) {
            DialogUtils.showToast(this, "请选择申请原因");
            return false;
        }
        if (StringUtils.isEmpty(editExplain.getText().toString().trim())) {
            DialogUtils.showToast(this, "请详细填写申请说明");
            return false;
        }
        if (StringUtils.isEmpty(editPhone.getText().toString().trim())) {
            DialogUtils.showToast(this, "请填写手机号码");
            return false;
        }

        return true;
    }

    @OnClick({R.id.img_basic_bar_back, R.id.txt_delivery_status, R.id.txt_reason, R.id.submit_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_basic_bar_back:
                finish();
                break;
            // The picker replaces the displayed status text, which submitRefund later reads back
            // to derive is_receive.
            case R.id.txt_delivery_status: {
                BottomSelectStringDialog dialog = new BottomSelectStringDialog(this, "选择收货状态", deliveryStatusOptions);
                dialog.setStringItemClickListener(new BottomSelectStringDialog.StringItemClickListener() {
                    @Override
                    public void OnItemClick(int position) {
                        txtDeliveryStatus.setText(deliveryStatusOptions[position]);
                    }
                });
                dialog.show();
            }
            break;
            case R.id.txt_reason: {
                BottomSelectStringDialog dialog = new BottomSelectStringDialog(this, "选择申请原因", refundReasons);
                dialog.setStringItemClickListener(new BottomSelectStringDialog.StringItemClickListener() {
                    @Override
                    public void OnItemClick(int position) {
                        txtReason.setText(refundReasons[position]);
                    }
                });
                dialog.show();
            }
            break;
            // This case has no break and falls into default, which only breaks.
            case R.id.submit_view:
                if (validateForm()) {
                    submitRefund();
                }
            default:
                break;
        }
    }

    /**
     * Passes the path and a factor of 0.5 to ImageFileUtils.decodeScaledFile and returns the
     * absolute path of the file it returns.
     */
    public final String compressImage(String path) {
        File file = ImageFileUtils.decodeScaledFile(path, 0.5f);
        return file.getAbsolutePath();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks leave the photo slots unchanged.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            // Camera results: slot = requestCode − 2000 (2001 gives slot 1). The image path was
            // stored in picturePaths by pickPicture when the camera was opened.
            case 2000:
            case 2001:
            case 2002: {
                int i = requestCode - 2000;
                String path = compressImage(picturePaths[i]);
                uploadImage(i, path);
            }
            break;
            // Gallery results: slot = requestCode − 3000 (3002 gives slot 2). The image path is
            // read from the returned intent.
            case 3000:
            case 3001:
            case 3002: {
                int i = requestCode - 3000;
                String path = compressImage(ImageFileUtils.getPathFromIntent(data, this));
                uploadImage(i, path);
            }
            break;
        }
    }

    /**
     * An empty message falls back to the refund_error string resource. Clearing submitting lets
     * the user retry.
     */
    public final void showRefundError(String err) {
        if (StringUtils.isEmpty(err)) {
            DialogUtils.showToastRes(this, R.string.refund_error);
        } else {
            DialogUtils.showToast(this, err);
        }
        submitting = false;
    }

    /**
     * Returns at once if a submission is already in flight.
     */
    public final void submitRefund() {
        if (submitting) return;
        submitting = true;
        // Serialises the whole list, so any trailing empty slot is included; for example, one
        // uploaded photo gives ["url",""].
        String image = new Gson().toJson(pictures);
        int cash = order.getDeposit_cash();
        int num = order.getNum();
        int count = order.getGoods_num();
        // total_fee = deposit_cash × goods_num × num, for example 500 × 2 × 1 = 1000. It is
        // computed independently of pay_fee, which txtAmount displays.
        int totalAmount = cash * count * num;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("uid", UserManager.getInstance().getUserModel().getUid());
        params.put("order_id", order.getOrder_id());
        params.put("image", image);
        params.put("cancel_reason", txtReason.getText().toString());
        params.put("total_fee", totalAmount);
        params.put("ret_type", onlyRefund ? "ONLY_REFUND" : "REFUND_GOODS");
        params.put("cancel_remark", editExplain.getText().toString().trim());
        params.put("phone", editPhone.getText().toString().trim());
        // 0 when the goods have not been received, otherwise 1
        params.put("is_receive", onlyRefund ? (StringUtils.isEqual(txtDeliveryStatus.getText().toString(), deliveryStatusOptions[0]) ? 0 : 1) : 1);
        // A network failure, a non-OK status and an exception while reading the response all end
        // in showRefundError, so submitting is reset in each failure case.
        ApiClient.getInstance().apiService.applyBarterRefund(JsonUtils.mapToJsonBody(params)).enqueue(new ResponseCallback() {
            @Override
            public void OnFailed(int code, String msg) {
                showRefundError("");
            }

            @Override
            public void OnSucceed(String json) {
                try {
                    if (JsonUtils.isStatusOk(json)) {
                        finishAfterRefund();
                    } else {
                        String msg = JsonUtils.getMessage(json);
                        showRefundError(msg);
                    }
                } catch (Exception e) {
                    showRefundError("");
                }
            }
        });
    }

    /**
     * Leaves submitting set, since the screen closes right after the toast and the notification.
     */
    public final void finishAfterRefund() {
        DialogUtils.showToastRes(BarterRefundActivity.this, R.string.refund_succeess);
        ActivityUtils2.notifyRefundApplied(BarterRefundActivity.this);

        finish();
    }

    /**
     * Without the permission it only requests it and returns, so the user has to tap the slot
     * again after granting it.
     */
    public final void pickPicture(final int position) {
        if (!LocationUtils.hasPermission(this)) {
            LocationUtils.requestPermission(this);
            return;
        }
        String[] options = new String[]{"拍照", "图库"};
        BottomSelectStringDialog dialog = new BottomSelectStringDialog(this, "选择图片", options);
        dialog.setStringItemClickListener(new BottomSelectStringDialog.StringItemClickListener() {
            @Override
            public void OnItemClick(int i) {
                if (i == 0) {
                    // Camera uses request code 2000 + position and records the output path for
                    // onActivityResult; the gallery uses 3000 + position.
                    picturePaths[position] = ImageFileUtils.openCamera(BarterRefundActivity.this, position + 2000);
                } else {
                    ImageFileUtils.openGallery(BarterRefundActivity.this, position + 3000);
                }
            }
        });
        dialog.show();
    }

    /**
     * Sends the file as a single multipart part named image. On an OK status, the response's data
     * string replaces pictures[position]. A failed request shows a toast, while a non-OK status or
     * a malformed response leaves the slot unchanged without any message.
     */
    public final void uploadImage(final int position, String imgPath) {
        File file = new File(imgPath);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("image", file.getName(), body);
        List<MultipartBody.Part> parts = builder.build().parts();
        ApiClient.getInstance().apiService.uploadImages(parts).enqueue(new ResponseCallback() {
            @Override
            public void OnFailed(int code, String msg) {
                DialogUtils.showToast(BarterRefundActivity.this, "图片上传失败");
            }

            @Override
            public void OnSucceed(String json) {
                try {
                    if (JsonUtils.isStatusOk(json)) {
                        JSONObject jsn = new JSONObject(json);
                        String data = jsn.getString("data");
                        pictures.set(position, data);
                        refreshPictures();
                    }
                } catch (Exception e) {
                    // malformed upload response is ignored
                }
            }
        });
    }

    @BindView(R.id.txt_basic_bar_title)
    public TextView txtTitle;
    @BindView(R.id.txt_refund_type)
    public TextView txtRefundType;
    @BindView(R.id.view_delivery_status)
    public View viewDeliveryStatus;
    @BindView(R.id.line_delivery_status)
    public View lineDeliveryStatus;
    @BindView(R.id.txt_delivery_status)
    public TextView txtDeliveryStatus;
    @BindView(R.id.txt_reason)
    public TextView txtReason;
    @BindView(R.id.edit_explain)
    public EditText editExplain;
    @BindView(R.id.txt_countDown)
    public TextView txtCountDown;
    @BindView(R.id.txt_amount)
    public TextView txtAmount;
    @BindView((R.id.edit_phone))
    public EditText editPhone;
    @BindView(R.id.txt_refund_desc)
    public TextView txtRefundDesc;
    @BindView(R.id.gv_picture)
    public NoScrollGridView gvPicture;

    /**
     * picturePaths holds the camera output path per slot. pictures holds the uploaded results (""
     * for a free slot) and is the list shared by the adapter, the preview and the submission.
     */
    public String[] picturePaths;
    public List<String> pictures;

    /**
     * Requires pictures to be non-empty, because of get(size − 1). Example: after an upload, [""]
     * becomes ["x"]; the size is 1 and the last entry is non-empty, so it grows to ["x",""]. At
     * three entries nothing is appended. The list is then pushed to the adapter.
     */
    public final void refreshPictures() {
        if (pictures.size() < 3 && StringUtils.isNotEmpty(pictures.get(pictures.size() - 1))) {
            pictures.add("");
        }
        ((PhotoPickAdapter) gvPicture.getAdapter()).setPhotos(pictures);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finishes before setContentView when no order was stored, so initView and submitRefund
        // never read a null order.
        if (order == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_barter_refund);
        // Binding must come before initView, which uses the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void onResume() {
        gvPicture.setFocusable(false);
        super.onResume();
    }
}
