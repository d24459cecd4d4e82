/*
 * Collects and submits a refund-only or return-and-refund request for the order item placed in the
 * static fields by start. initView builds the form for the chosen mode, a live character countdown
 * for the explanation, and a photo grid backed by pictureList with a trailing empty placeholder.
 * Picking a photo goes through the camera or gallery; onActivityResult compresses it and
 * uploadPicture sends it and swaps the returned URL into pictureList. Submit validates reason,
 * explanation and phone, posts all fields as JSON, and on success opens a customer service chat
 * carrying the order before closing.
 */
package com.velrilia.app.shop.activity;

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
import com.velrilia.app.mine.entity.OrderItemEntity;
import app.net.ApiClient;
import app.net.ResponseCallback;
import app.shop.adapter.PhotoPickAdapter;
import com.velrilia.app.ui.BottomSelectStringDialog;
import com.velrilia.app.ui.NoScrollGridView;
import com.velrilia.app.ui.SolveEditTextScrollClash;
import app.util.ActivityUtils2;
import app.util.CustomerServiceHelper;
import app.util.DialogUtils;
import app.util.ImageFileUtils;
import app.util.JsonUtils;
import app.util.LocationUtils;
import app.util.StringUtils;
import app.util.UserManager;

import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

/** 申请退款或退货退款页面 */
public class ApplyRefundActivity extends AppCompatActivity {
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
    @BindView(R.id.edit_phone)
    public EditText editPhone;
    @BindView(R.id.txt_refund_desc)
    public TextView txtRefundDesc;
    @BindView(R.id.gv_picture)
    public NoScrollGridView gvPicture;

    /**
     * Set by start before launch and read in onCreate, initView, submitRefund and
     * openRefundResult; both stay set after the screen closes.
     */
    public static OrderItemEntity orderItem;
    public static boolean onlyRefund;// 是否只是退款

    // 图片地址
    public String[] picturePaths;

    // 图片列表
    public List<String> pictureList;

    /**
     * Reused for the chat page in openRefundResult, where each key is put again on every call.
     */
    public Bundle extras;

    public Gson gson;

    // 是否正在提交申请
    public boolean submitting;

    /** 收货状态选项 */
    public static final String[] deliveryStatusOptions = {"未收到货", "已收到货"};

    /** 原因选项 */
    public static final String[] reasonOptions = {"不喜欢，效果不好", "多拍、错拍、不想要", "货物与描述不符", "质量问题",
            "收到的商品少件、破损或污渍", "商家发错货", "假冒品牌", "其他",};

    public ApplyRefundActivity() {
        // One slot per grid position 0 to 2, holding the path the camera was told to write to,
        // read back in onActivityResult.
        picturePaths = new String[]{"", "", ""};

        // Holds one entry per grid cell: uploaded image URLs and, while fewer than three are
        // filled, a trailing empty string that acts as the add-photo cell.
        pictureList = new ArrayList<>();

        extras = new Bundle();
        gson = new Gson();
        submitting = false;
    }

    /** 打开页面 */
    public static void start(Context context, OrderItemEntity orderItemEntity, boolean onlyRefund) {
        // Unlike AfterSaleActivity.start, a null item is still stored; onCreate then closes the
        // screen at once.
        if (context == null) {
            return;
        }

        ApplyRefundActivity.orderItem = orderItemEntity;
        // This flag drives the title, the visibility of the delivery-status row, and the ret_type
        // and is_receive values sent on submit.
        ApplyRefundActivity.onlyRefund = onlyRefund;

        Intent intent = new Intent(context, ApplyRefundActivity.class);
        context.startActivity(intent);
    }

    /** 初始化界面 */
    public final void initView() {
        // 基本工具栏工具相关
        if (onlyRefund) {
            txtTitle.setText("申请退款");
            txtRefundType.setText("我要退款（无需退货）");

            viewDeliveryStatus.setVisibility(View.VISIBLE);
            lineDeliveryStatus.setVisibility(View.VISIBLE);

            // Refund-only starts on the first option, not received, which submitRefund sends as
            // is_receive 0 until the user picks the other.
            txtDeliveryStatus.setText(deliveryStatusOptions[0]);
        } else {
            txtTitle.setText("申请退货退款");
            txtRefundType.setText("我要退货退款");

            // With the row hidden, submitRefund always sends is_receive 1 for return and refund.
            viewDeliveryStatus.setVisibility(View.GONE);
            lineDeliveryStatus.setVisibility(View.GONE);
        }

        // The amount shown is the item's pay fee passed through formatMoney into the
        // refund_amount_format string.
        txtAmount.setText(String.format(getResources().getString(R.string.refund_amount_format),
                StringUtils.formatMoney(orderItem.getPay_fee())));

        // 申请说明字数提示
        txtCountDown.setText(Html.fromHtml("<font color=\"#999999\">你还可以输入</font><font " +
                "color=\"#317AF7\">" + 200 + "</font><font " +
                "color=\"#999999\">个字</font>"));

        editExplain.setOnTouchListener(new SolveEditTextScrollClash(editExplain));

        editExplain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Remaining count is 200 minus the current length, recomputed from the whole text
                // on each change; for example 35 typed characters show 165.
                String tips = "<font " + "color=\"#999999\">你还可以输入</font>" + "<font color=\"#317AF7\">" + (200 - editExplain.getText().length()) + "</font>" + "<font " + "color=\"#999999\">个字</font>";

                txtCountDown.setText(Html.fromHtml(tips));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // 凭证相关
        // 添加一个空内容占位
        pictureList.add("");
        // The adapter gets pictureList itself, and updatePictureGrid later hands the same list to
        // setPhotos after each change.
        PhotoPickAdapter myPickAdapter = new PhotoPickAdapter(this, pictureList);
        myPickAdapter.setListener(new PhotoPickAdapter.OnPhotoActionListener() {
            @Override
            public void onDeletePhoto(int index) {
                // After the removal, updatePictureGrid restores a placeholder if needed; for
                // example removing index 0 from three URLs leaves two URLs plus an empty cell.
                pictureList.remove(index);

                updatePictureGrid();
            }

            @Override
            public void onAddPhoto(int index) {
                // The tapped cell's index rides in the request code so the result lands back in
                // the same slot.
                showPictureChooser(index);
            }

            @Override
            public void onPreviewPhoto(int index) {
                // The viewer opens on the whole list, starting at the tapped index.
                PictureViewerActivity.launchWithImages(ApplyRefundActivity.this,
                        pictureList, index);
            }

        });
        gvPicture.setAdapter(myPickAdapter);
    }

    /** 检查输入是否合法 */
    public final boolean checkInput() {
        // Checks run in form order and stop at the first gap with one toast: reason, then trimmed
        // explanation, then trimmed phone.
        String reason = txtReason.getText().toString();
        if (StringUtils.isEmpty(reason)) {
            DialogUtils.showToastText(this, "请选择申请原因");
            return false;
        }

        String explain = editExplain.getText().toString().trim();
        if (StringUtils.isEmpty(explain)) {
            DialogUtils.showToastText(this, "请详细填写申请说明");
            return false;
        }

        String phone = editPhone.getText().toString().trim();
        if (StringUtils.isEmpty(phone)) {
            DialogUtils.showToastText(this, "请填写手机号码");
            return false;
        }

        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed pick leaves pictureList unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 2000:
            case 2001:
            case 2002:
                // Camera codes are 2000 plus the cell index, so 2001 gives index 1; the photo path
                // comes from picturePaths, because this branch does not read data.
                int cameraIndex = requestCode - 2000;
                String cameraPath = compressPicture(picturePaths[cameraIndex]);
                uploadPicture(cameraIndex, cameraPath);
                break;
            case 3000:
            case 3001:
            case 3002:
                // Gallery codes are 3000 plus the cell index, so 3002 gives index 2, and the path
                // is read from the returned Intent.
                int galleryIndex = requestCode - 3000;
                // 获取图片路径
                String galleryPath = ImageFileUtils.getPathFromIntent(data, this);
                // 压缩图片
                String comPath = compressPicture(galleryPath);
                uploadPicture(galleryIndex, comPath);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_refund);
        ButterKnife.bind(this);

        // Binding comes first so initView can use the fields; with no order item the screen closes
        // before anything reads orderItem.
        if (orderItem == null) {
            finish();
            return;
        }

        initView();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Keeps the grid from taking focus each time the page resumes.
        gvPicture.setFocusable(false);

        super.onResume();
    }

    @OnClick({R.id.img_basic_bar_back, R.id.txt_reason, R.id.txt_delivery_status, R.id.btn_submit,})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_basic_bar_back:
                finish();
                break;
            case R.id.txt_reason:
                // The chosen option text goes into txtReason, which checkInput and submitRefund
                // read back.
                BottomSelectStringDialog dialog2 = new BottomSelectStringDialog(this,
                        "选择申请原因", reasonOptions);
                dialog2.setStringItemClickListener(new BottomSelectStringDialog.StringItemClickListener() {
                    @Override
                    public void OnItemClick(int position) {
                        txtReason.setText(reasonOptions[position]);
                    }
                });

                dialog2.show();

                break;
            case R.id.txt_delivery_status:
                BottomSelectStringDialog dialog = new BottomSelectStringDialog(this,
                        "选择收货状态", deliveryStatusOptions);
                dialog.setStringItemClickListener(new BottomSelectStringDialog.StringItemClickListener() {
                    @Override
                    public void OnItemClick(int position) {
                        txtDeliveryStatus.setText(deliveryStatusOptions[position]);
                    }
                });

                dialog.show();
                break;
            case R.id.btn_submit:
                // Invalid input only shows a toast and sends nothing.
                if (checkInput()) {
                    submitRefund();
                }

                break;
        }
    }

    /** 压缩图片 */
    public final String compressPicture(String path) {
        // Passes 0.5f to decodeScaledFile and returns the absolute path of the file it produces,
        // which uploadPicture then sends.
        File imgFile = ImageFileUtils.decodeScaledFile(path, 0.5f);
        return imgFile.getAbsolutePath();
    }

    public final void showRefundSuccess() {
        // submitting stays true on this path because the screen finishes, so no second submit can
        // start.
        DialogUtils.showToastRes(this, R.string.refund_apply_success);

        ActivityUtils2.closeActivities(this);

        openRefundResult();

        finish();
    }

    public final void showRefundFailure(String message) {
        // An empty message falls back to the generic failure string; clearing submitting lets the
        // user press submit again.
        if (StringUtils.isEmpty(message)) {
            DialogUtils.showToastRes(this, R.string.refund_apply_failed);
        } else {
            DialogUtils.showToastText(this, message);
        }

        submitting = false;
    }

    /** 打开退货/退款结果页面 */
    public final void openRefundResult() {
        // Keys carry the item's picture, name, whole order, an applying status string and the
        // order id as text; the chat page receives the item's customer id as a separate argument.
        extras.putInt("type", 2);
        extras.putString("image", orderItem.getPic());
        extras.putString("title", orderItem.getItem_name());
        // The whole order is serialised to JSON with Gson.toJson and sent under "order_details".
        extras.putString("order_details", gson.toJson(orderItem));
        extras.putString("status", getResources().getString(R.string.refund_status_applying));
        extras.putString("orderid", "" + orderItem.getOrder_id());

        CustomerServiceHelper.getInstance().openChatPage(this, extras,
                orderItem.getCustomerId());
    }

    /** 更新图片列表 */
    public final void updatePictureGrid() {
        // Adds the add-photo cell only while fewer than three entries exist and the last is
        // filled, so there is at most one placeholder and the grid caps at three; for example
        // [url] becomes [url, ""], while [u1, u2, u3] stays as is. pictureList must not be empty
        // here.
        if ((pictureList.size() < 3) && StringUtils.isNotEmpty(pictureList.get(pictureList.size() - 1))) {
            pictureList.add("");
        }

        PhotoPickAdapter myPickAdapter = (PhotoPickAdapter) gvPicture.getAdapter();
        myPickAdapter.setPhotos(pictureList);
    }

    /** 提交退款申请 */
    public final void submitRefund() {
        // Blocks a second request while one is in flight; only showRefundFailure clears the flag.
        if (submitting) {
            return;
        }

        submitting = true;

        // 图片字符串
        Gson gsonParser = new Gson();
        // The whole list is serialised with the placeholder included, so ["u1",""] is sent as that
        // JSON array string under image.
        String imgsString = gsonParser.toJson(pictureList);

        // 提交的参数
        Map<String, Object> map = new HashMap<>();
        // 用户id
        map.put("uid", UserManager.getInstance().getUserModel().getUid());
        // 订单id
        map.put("order_id", orderItem.getOrder_id());
        // 申请凭证
        map.put("image", imgsString);
        // 申请原因
        map.put("cancel_reason", txtReason.getText().toString());
        // 总金额
        map.put("total_fee", orderItem.getTotal_fee());
        // 退货类型
        map.put("ret_type", onlyRefund ? "ONLY_REFUND" : "REFUND_GOODS");
        // 申请说明
        map.put("cancel_remark", editExplain.getText().toString().trim());
        // 联系电话
        map.put("phone", editPhone.getText().toString().trim());
        // 是否到货 0-未收货
        map.put("is_receive", onlyRefund ? (StringUtils.isEqual(txtDeliveryStatus.getText().toString(), deliveryStatusOptions[0]) ? 0 : 1) : 1);

        // is_receive is 0 only for refund-only with the first option, not received, showing; any
        // other text, or return and refund, sends 1.
        RequestBody requestBody = JsonUtils.mapToJsonBody(map);

        // A network failure or an exception while reading the reply shows the generic failure; a
        // reply whose status is not OK shows the server's message.
        ApiClient.getInstance().apiService.applyRefund(requestBody).enqueue(new ResponseCallback() {
            @Override
            public void OnFailed(int errCode, String message) {
                showRefundFailure("");
            }

            @Override
            public void OnSucceed(String result) {
                try {
                    boolean status = JsonUtils.isStatusOk(result);
                    if (status) {
                        showRefundSuccess();
                    } else {
                        String message = JsonUtils.getMessage(result);

                        showRefundFailure(message);
                    }
                } catch (Exception ex) {
                    showRefundFailure("");
                }
            }
        });
    }

    /** 显示图片选择器 */
    public final void showPictureChooser(final int index) {
        // With location off, the chooser does not open; location is requested and the user has to
        // tap the cell again.
        if (!LocationUtils.isLocationEnabled(this)) {
            LocationUtils.requestLocation(this);
            return;
        }

        String[] options = {"拍照", "图库"};

        BottomSelectStringDialog dialog = new BottomSelectStringDialog(this, "选择图片", options);
        dialog.setStringItemClickListener(new BottomSelectStringDialog.StringItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                if (position == 0) {
                    // openCamera returns the path the photo will be written to, kept per index for
                    // onActivityResult; codes 2000 plus index for the camera and 3000 plus index
                    // for the gallery carry the cell index.
                    picturePaths[index] = ImageFileUtils.openCamera(ApplyRefundActivity.this,
                            2000 + index);
                } else {
                    // 打开图库
                    ImageFileUtils.openGallery(ApplyRefundActivity.this,
                            3000 + index);
                }
            }
        });

        dialog.show();
    }

    /** 上传图片 */
    public final void uploadPicture(final int index, String path) {
        File file = new File(path);
        // 创建MultipartBody.Builder，用于构建上传的表单
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);

        // The file goes out as one form part named image with its own file name, and the built
        // part list is passed to uploadImages.
        RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        //image 后台接收图片流的参数名
        builder.addFormDataPart("image", file.getName(), imageBody);
        List<MultipartBody.Part> parts = builder.build().parts();

        ApiClient.getInstance().apiService.uploadImages(parts).enqueue(new ResponseCallback() {
            @Override
            public void OnFailed(int errCode, String message) {
                DialogUtils.showToastText(ApplyRefundActivity.this, "图片上传失败");
            }

            @Override
            public void OnSucceed(String result) {
                try {
                    // A non-OK status or a parse error leaves the cell unchanged and shows no
                    // message.
                    if (!JsonUtils.isStatusOk(result)) return;

                    JSONObject jObject = new JSONObject(result);
                    String imgPath = jObject.getString("data");// 图片地址

                    // The server URL in data replaces the placeholder at index, and
                    // updatePictureGrid then appends a new placeholder if there is room.
                    pictureList.set(index, imgPath);
                    updatePictureGrid();

                } catch (Exception ex) {

                }
            }
        });
    }

}
