/*
 * Builds the form for an international barter listing and sends it with zone_id 4, publishing when
 * id is empty and updating when id names a listing. bindViews reads id, sets the title and gives
 * each picture grid an adapter over its path list; initData then loads the listing when editing.
 * Text fields are filled through edit dialogs and pictures through the gallery and the upload in
 * onActivityResult. The region is picked in two steps by pickArea. publish reads all of this state
 * back, and only once the agreement box is ticked.
 */
package com.velrilia.app.barter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.barter.adapter.ImageGridAdapter;
import com.google.gson.Gson;
import com.velrilia.app.activites.TTWebViewActivity;
import com.velrilia.app.barter.entity.GuojiAddressEntity;
import com.velrilia.app.barter.entity.PushDataEntity;
import com.velrilia.app.ui.BottomSelectStringDialog;
import com.velrilia.app.ui.EditDialog;
import com.velrilia.app.ui.NoScrollGridView;

import butterknife.BindView;

import com.velrilia.app.BaseActivity;
import com.velrilia.app.R;

import app.config.json.JsonUtil;
import app.net.ApiClient;
import app.net.ResponseCallback;
import app.util.DialogUtils;
import app.util.ImageFileUtils;
import app.util.JsonUtils;
import app.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Publishing an international barter listing (zone 4); id names the listing to edit, empty for a
 * new one. The text fields are typed in edit dialogs, the pictures are grids of uploads and the
 * region (continent, then country) is picked from the server's lists.
 */
public class PuahGuoJiActivity extends BaseActivity {
    @BindView(R.id.txt_basic_bar_title)
    public TextView txtBarTitle;
    @BindView(R.id.txt_name)
    public TextView txtName;
    @BindView(R.id.txt_goods_address)
    public TextView txtGoodsAddress;
    @BindView(R.id.txt_company)
    public TextView txtCompany;
    @BindView(R.id.txt_unit)
    public TextView txtUnit;
    @BindView(R.id.txt_price)
    public TextView txtPrice;
    @BindView(R.id.txt_shop_standard)
    public TextView txtShopStandard;
    @BindView(R.id.txt_shop_vender)
    public TextView txtShopVender;
    @BindView(R.id.txt_shop_brand)
    public TextView txtShopBrand;
    @BindView(R.id.txt_await)
    public TextView txtAwait;
    @BindView(R.id.txt_ps_num)
    public TextView txtPsNum;
    @BindView(R.id.gv_picture)
    public NoScrollGridView gvPicture;
    @BindView(R.id.img_vb_agreement)
    public ImageView imgVbAgreement;
    @BindView(R.id.gv_detail_pic)
    public NoScrollGridView gvDetailPic;
    @BindView(R.id.ps_detail_address)
    public EditText psDetailAddress;
    @BindView(R.id.txt_bohui)
    public TextView txtBohui;
    /**
     * Null or empty for a new listing; otherwise it selects loading, the edit title, item_id and
     * the update endpoint.
     */
    public String id;
    /**
     * Flipped by the agreement checkbox; publish is refused while it is false.
     */
    public boolean agreed;
    /**
     * Only loadGoods assigns it, so a new listing sends 0.
     */
    public int categoryId;
    /**
     * Ids in pick order, continent first and then country; publish sends only the last one.
     */
    public List<String> areaIds = new ArrayList<>();
    /**
     * Starts with one "" placeholder that stays last: uploads are inserted at size-1 and loaded
     * pictures at 0. Example: ["a",""] plus upload "b" becomes ["a","b",""]. uploaded() drops the
     * placeholder when sending.
     */
    public List<String> picPaths = new ArrayList<>(Arrays.asList(""));
    /**
     * Same placeholder rule as picPaths, for the detail pictures.
     */
    public List<String> detailPaths = new ArrayList<>(Arrays.asList(""));

    public static void start(Context context, String id) {
        if (context == null) return;
        Intent intent = new Intent(context, PuahGuoJiActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_push_guoji;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // Read once here, before initData, which decides on loading from it.
        id = getIntent().getStringExtra("id");
        txtBarTitle.setText(StringUtils.isEmpty(id) ? "发布国际商品" : "编辑国际商品");
        imgVbAgreement.setImageResource(R.mipmap.chk_uncheck);
        // The request codes 1000 and 2000 are how onActivityResult tells which grid a picked photo
        // belongs to.
        gvPicture.setAdapter(grid(picPaths, 1000));
        gvDetailPic.setAdapter(grid(detailPaths, 2000));
    }

    @Override
    public void initData() {
        super.initData();
        // A new listing starts blank; only an edit fetches the saved values.
        if (!StringUtils.isEmpty(id)) loadGoods();
    }

    /** A photo grid whose add tile opens the gallery with the given request code. */
    public final ImageGridAdapter grid(List<String> paths, int requestCode) {
        // The adapter and this method share the same list object, so changing paths and then
        // notifying is enough to redraw the grid.
        ImageGridAdapter adapter = new ImageGridAdapter(this, paths);
        adapter.setListener(new ImageGridAdapter.ImageGridListener() {
            @Override
            public void onDeleteImage(int position) {
                paths.remove(position);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onAddImage(int position) {
                // The request code chosen for this grid comes back in onActivityResult when the
                // gallery returns.
                ImageFileUtils.openGallery(PuahGuoJiActivity.this, requestCode);
            }

            @Override
            public void onPreviewImage(int position) {
            }
        });
        return adapter;
    }

    /** An edit dialog for one text field. */
    public final void edit(TextView field, String title) {
        // The dialog opens pre-filled with the field's current trimmed text; confirming writes the
        // new text back into the same field, and cancelling changes nothing.
        EditDialog dialog = new EditDialog(this, title, field.getText().toString().trim(), "", 1, 100);
        dialog.setBtnClickListener(new EditDialog.BtnClickListener() {
            @Override
            public void OnConfirmClick(String text) {
                field.setText(text);
            }

            @Override
            public void OnCancelClick() {
            }
        });
        dialog.show();
    }

    /**
     * Handles the bar, agreement, text-field, region, policy and publish taps; any other view id
     * is ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_basic_bar_back:
                finish();
                break;
            case R.id.img_vb_agreement:
                agreed = !agreed;
                imgVbAgreement.setImageResource(agreed ? R.mipmap.chk_checked : R.mipmap.chk_uncheck);
                break;
            case R.id.txt_name:
                edit(txtName, "商品名称");
                break;
            case R.id.txt_company:
                edit(txtCompany, "货物数量");
                break;
            case R.id.txt_unit:
                edit(txtUnit, "计量单位");
                break;
            case R.id.txt_price:
                edit(txtPrice, "金额");
                break;
            case R.id.txt_await:
                edit(txtAwait, "期望易货");
                break;
            case R.id.txt_goods_address:
                // Tapping the region restarts the choice: ids and text are cleared before the
                // continents are asked for, so a new pick never appends to an old one.
                areaIds.clear();
                txtGoodsAddress.setText("");
                pickArea("");
                break;
            case R.id.bt_yhx:
                TTWebViewActivity.start(this, "易货隐私政策", "https://barter.example/h5_app/yhfwxy.html");
                break;
            case R.id.bt_confirm_publish:
                // Without the ticked agreement only a toast is shown and nothing is sent.
                if (!agreed) {
                    DialogUtils.showToastText(this, "请先阅读并同意易货协议");
                    return;
                }
                publish();
                break;
        }
    }

    /** The continents (pid empty), then the countries of the one picked. */
    public final void pickArea(String pid) {
        // One callback serves both the continent and the country request; pid, captured from the
        // enclosing call, tells them apart.
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void OnSucceed(String result) {
                try {
                    if (!JsonUtils.isStatusOk(result)) return;
                    JSONArray array = new JSONArray(new JSONObject(result).getString("data"));
                    // An empty list opens no dialog, which also ends the chain at that level.
                    if (array.length() == 0) return;
                    List<GuojiAddressEntity> areas = new ArrayList<>();
                    String[] titles = new String[array.length()];
                    for (int i = 0; i < array.length(); i++) {
                        areas.add(JsonUtil.fromJson(array.getString(i), GuojiAddressEntity.class));
                        titles[i] = areas.get(i).getTitle();
                    }
                    BottomSelectStringDialog dialog = new BottomSelectStringDialog(PuahGuoJiActivity.this, "所在地区", titles);
                    dialog.setStringItemClickListener(position -> {
                        // Example: picking continent "A" with id 3 gives areaIds [3] and text "A",
                        // then lists its countries. Picking "B" with id 7 gives [3,7] and "A B".
                        // Since pid is now non-empty, the chain stops.
                        areaIds.add(areas.get(position).getId());
                        txtGoodsAddress.setText((txtGoodsAddress.getText() + " " + areas.get(position).getTitle()).trim());
                        if (StringUtils.isEmpty(pid)) pickArea(areas.get(position).getId());
                    });
                    dialog.show();
                } catch (Exception e) {
                }
            }

            @Override
            public void OnFailed(int code, String message) {
            }
        };
        // An empty pid means the top level and uses the continent endpoint; any other pid asks for
        // that continent's countries.
        if (StringUtils.isEmpty(pid)) {
            ApiClient.getInstance().apiService.getGuojiAddresses().enqueue(callback);
        } else {
            ApiClient.getInstance().apiService.getGuojiCities(pid).enqueue(callback);
        }
    }

    /**
     * Gathers every field into one parameter map; the same map serves both the publish and the
     * update endpoint.
     */
    public final void publish() {
        Map<String, Object> params = new HashMap<>();
        params.put("item_name", txtName.getText().toString().trim());
        params.put("price", txtPrice.getText().toString().trim());
        params.put("attr_value", txtCompany.getText().toString().trim());
        params.put("attr_spec", txtUnit.getText().toString().trim());
        params.put("rule", txtShopStandard.getText().toString());
        params.put("factory", txtShopVender.getText().toString());
        params.put("brand", txtShopBrand.getText().toString());
        params.put("expect_barter", txtAwait.getText().toString());
        params.put("num", txtPsNum.getText().toString().trim());
        params.put("intro", psDetailAddress.getText().toString());
        // Sent even when it is 0, that is, when nothing was loaded.
        params.put("category_id", categoryId);
        params.put("zone_id", "4");
        // pics is left out entirely when no picture was uploaded.
        if (!PushLocalActivity.uploaded(picPaths).isEmpty()) params.put("pics", new Gson().toJson(PushLocalActivity.uploaded(picPaths)));
        // detail is always sent, as "[]" when no detail picture was uploaded.
        params.put("detail", new Gson().toJson(PushLocalActivity.uploaded(detailPaths)));
        // The last id is the country when both levels were picked, and the continent when only one
        // was.
        if (!areaIds.isEmpty()) params.put("state_id", areaIds.get(areaIds.size() - 1));
        // item_id is present only when editing, matching the endpoint choice below.
        if (!StringUtils.isEmpty(id)) params.put("item_id", id);
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void OnSucceed(String result) {
                // On a non-ok status the server's message is toasted and the form stays open for
                // correction.
                if (!JsonUtils.isStatusOk(result)) {
                    DialogUtils.showToastText(PuahGuoJiActivity.this, JsonUtils.getMessage(result));
                    return;
                }
                // On success a self-dismissing dialog is shown and the screen closes through
                // finish.
                DialogUtils.showAutoDismissDialog(PuahGuoJiActivity.this, "", false, () -> finish());
            }

            @Override
            public void OnFailed(int code, String message) {
            }
        };
        if (StringUtils.isEmpty(id)) {
            ApiClient.getInstance().apiService.publishGoods(params).enqueue(callback);
        } else {
            ApiClient.getInstance().apiService.updateGoods(params).enqueue(callback);
        }
    }

    /**
     * Fills the form from the saved listing; initData calls it only when id is set.
     */
    public final void loadGoods() {
        ApiClient.getInstance().apiService.getGoodsInfo(id).enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String result) {
                try {
                    if (!JsonUtils.isStatusOk(result)) return;
                    PushDataEntity info = JsonUtil.fromJson(new JSONObject(result).getString("data"), PushDataEntity.class);
                    categoryId = info.getCategory_id();
                    txtName.setText(info.getName());
                    // The price goes through formatPrice rather than being shown raw.
                    txtPrice.setText(StringUtils.formatPrice(info.getPrice()));
                    txtCompany.setText(info.getAttr_value());
                    txtUnit.setText(info.getAttr_spec());
                    txtShopBrand.setText(info.getBrand());
                    txtShopVender.setText(info.getFactory());
                    txtShopStandard.setText(info.getRule());
                    txtAwait.setText(info.getExpect_barter());
                    txtPsNum.setText(info.getNum());
                    psDetailAddress.setText(info.getIntro());
                    // Loaded pictures are inserted at 0, ahead of the placeholder, so the add tile
                    // stays last.
                    if (info.getPics() != null) picPaths.addAll(0, info.getPics());
                    if (info.getDetail() != null) detailPaths.addAll(0, info.getDetail());
                    ((ImageGridAdapter) gvPicture.getAdapter()).notifyDataSetChanged();
                    ((ImageGridAdapter) gvDetailPic.getAdapter()).notifyDataSetChanged();
                    // The reject reason row becomes visible only when the listing carries a
                    // reason.
                    if (!StringUtils.isEmpty(info.getReject_reson())) {
                        txtBohui.setVisibility(View.VISIBLE);
                        txtBohui.setText(info.getReject_reson());
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void OnFailed(int code, String message) {
            }
        });
    }

    /** The picked photo is uploaded and its address added to the grid the request names. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a path that cannot be resolved, ends here without uploading.
        if (resultCode != Activity.RESULT_OK) return;
        String path = ImageFileUtils.getPathFromIntent(data, this);
        if (path == null) return;
        File file = new File(path);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The file is sent as a single form part named "image".
        builder.addFormDataPart("image", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
        ApiClient.getInstance().apiService.uploadImages(builder.build().parts()).enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String result) {
                try {
                    if (!JsonUtils.isStatusOk(result)) return;
                    // Code 1000 targets the goods pictures; any other code goes to the detail
                    // pictures.
                    List<String> paths = requestCode == 1000 ? picPaths : detailPaths;
                    // Inserting at size-1 puts the new address just before the "" placeholder.
                    paths.add(paths.size() - 1, new JSONObject(result).getString("data"));
                    ((ImageGridAdapter) (requestCode == 1000 ? gvPicture : gvDetailPic).getAdapter()).notifyDataSetChanged();
                } catch (Exception e) {
                }
            }

            @Override
            public void OnFailed(int code, String message) {
                // A failed upload only shows a toast; the grid is left unchanged.
                DialogUtils.showToastText(PuahGuoJiActivity.this, "图片上传失败");
            }
        });
    }
}
