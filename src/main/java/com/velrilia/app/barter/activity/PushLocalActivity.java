/*
 * Builds the form for a local barter listing and sends it with zone_id 5, adding when id is empty
 * and editing otherwise. bindViews sets up three picture grids over placeholder-ended path lists.
 * The door, indoor and lobby photos each fill one slot of localInfo. Request codes route each
 * gallery result in onActivityResult to its list or slot. The class comes from one server list,
 * and the area from a chain of levels that pickArea walks until a level is empty. publish sends
 * the collected state, mapping the last three area ids to county, city and province.
 */
package com.velrilia.app.barter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.barter.adapter.ImageGridAdapter;
import com.google.gson.Gson;
import com.velrilia.app.activites.TTWebViewActivity;
import com.velrilia.app.barter.entity.CityEntity;
import com.velrilia.app.barter.entity.ClassEntity;
import com.velrilia.app.barter.entity.PushLocalDataEntity;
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
import app.util.ImageLoaderHelper;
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
 * Publishing a local barter listing (zone 5); id names the listing to edit, empty for a new one.
 * The goods pictures, detail pictures and licence pictures are grids of uploads; the door, indoor
 * and lobby photos are one upload each; the class and the area (level by level) are picked from
 * the server's lists.
 */
public class PushLocalActivity extends BaseActivity {
    @BindView(R.id.txt_basic_bar_title)
    public TextView txtBarTitle;
    @BindView(R.id.txt_name)
    public TextView txtName;
    @BindView(R.id.txt_price)
    public TextView txtPrice;
    @BindView(R.id.gv_picture)
    public NoScrollGridView gvPicture;
    @BindView(R.id.img_vb_agreement)
    public ImageView imgVbAgreement;
    @BindView(R.id.gv_detail_pic)
    public NoScrollGridView gvDetailPic;
    @BindView(R.id.txt_local_class)
    public TextView txtClass;
    @BindView(R.id.txt_address)
    public TextView txtAddress;
    @BindView(R.id.txt_detail_address)
    public TextView txtDetailAddress;
    @BindView(R.id.img_hread)
    public ImageView imgHread;
    @BindView(R.id.img_shi_nei)
    public ImageView imgShiNei;
    @BindView(R.id.img_da_tang)
    public ImageView imgDaTang;
    @BindView(R.id.gv_zz_pic)
    public NoScrollGridView gvZzPic;
    @BindView(R.id.txt_bohui)
    public TextView txtBohui;
    public String id;
    public boolean agreed;
    /**
     * Set by pickClass or loadGoods; it stays "" when neither has run.
     */
    public String categoryId = "";
    /**
     * Area ids from the top level down, one per pick; publish reads them from the end.
     */
    public List<String> areaIds = new ArrayList<>();
    /**
     * Each of the three lists starts with a "" placeholder that stays last, because uploads go in
     * at size-1 and loaded pictures at 0.
     */
    public List<String> picPaths = new ArrayList<>(Arrays.asList(""));
    public List<String> detailPaths = new ArrayList<>(Arrays.asList(""));
    /**
     * Sent as local_intro.
     */
    public List<String> zzPaths = new ArrayList<>(Arrays.asList(""));
    /** The door, indoor and lobby photos, in that order. */
    public String[] localInfo = {"", "", ""};

    public static void start(Context context, String id) {
        if (context == null) return;
        Intent intent = new Intent(context, PushLocalActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_push_local;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        id = getIntent().getStringExtra("id");
        // The title shows whether the screen is adding or editing.
        txtBarTitle.setText(StringUtils.isEmpty(id) ? "发布本地商品" : "编辑本地商品");
        imgVbAgreement.setImageResource(R.mipmap.chk_uncheck);
        gvPicture.setAdapter(grid(picPaths, 1000));
        gvDetailPic.setAdapter(grid(detailPaths, 2000));
        // Codes 1000, 2000 and 3000 select a grid; the single photos use 4000 to 4002.
        gvZzPic.setAdapter(grid(zzPaths, 3000));
    }

    @Override
    public void initData() {
        super.initData();
        // Only an edit fetches the saved listing.
        if (!StringUtils.isEmpty(id)) loadGoods();
    }

    /** A photo grid whose add tile opens the gallery with the given request code. */
    public final ImageGridAdapter grid(List<String> paths, int requestCode) {
        // Adapter and listener share this paths list, so edits to it followed by a notify redraw
        // the grid.
        ImageGridAdapter adapter = new ImageGridAdapter(this, paths);
        adapter.setListener(new ImageGridAdapter.ImageGridListener() {
            @Override
            public void onDeleteImage(int position) {
                paths.remove(position);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onAddImage(int position) {
                ImageFileUtils.openGallery(PushLocalActivity.this, requestCode);
            }

            @Override
            public void onPreviewImage(int position) {
            }
        });
        return adapter;
    }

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
                // The dialog opens pre-filled with the current trimmed name, and confirming
                // replaces it.
                EditDialog dialog = new EditDialog(this, "商品名称", txtName.getText().toString().trim(), "", 1, 50);
                dialog.setBtnClickListener(new EditDialog.BtnClickListener() {
                    @Override
                    public void OnConfirmClick(String text) {
                        txtName.setText(text);
                    }

                    @Override
                    public void OnCancelClick() {
                    }
                });
                dialog.show();
                break;
            case R.id.txt_local_class:
                pickClass();
                break;
            case R.id.txt_address:
                // The area pick restarts from the top, with ids and text cleared so that new picks
                // do not append to old ones.
                areaIds.clear();
                txtAddress.setText("");
                // The top level is requested with pid "0".
                pickArea("0");
                break;
            case R.id.img_hread:
                // 4000 plus the slot index: onActivityResult subtracts 4000 to find the slot in
                // localInfo and the matching image view.
                ImageFileUtils.openGallery(this, 4000);
                break;
            case R.id.img_shi_nei:
                ImageFileUtils.openGallery(this, 4001);
                break;
            case R.id.img_da_tang:
                ImageFileUtils.openGallery(this, 4002);
                break;
            case R.id.bt_yhx:
                TTWebViewActivity.start(this, "易货隐私政策", "https://barter.example/h5_app/yhfwxy.html");
                break;
            case R.id.bt_confirm_publish:
                if (!agreed) {
                    DialogUtils.showToastText(this, "请先阅读并同意易货协议");
                    return;
                }
                publish();
                break;
        }
    }

    /**
     * Fetches the full class list on every tap; a pick sets both categoryId and the shown title.
     * Unlike pickArea, an empty list still opens the dialog, just with no rows.
     */
    public final void pickClass() {
        ApiClient.getInstance().apiService.getClassList().enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String result) {
                try {
                    if (!JsonUtils.isStatusOk(result)) return;
                    JSONArray array = new JSONArray(new JSONObject(result).getString("data"));
                    List<ClassEntity> classes = new ArrayList<>();
                    String[] titles = new String[array.length()];
                    for (int i = 0; i < array.length(); i++) {
                        classes.add(JsonUtil.fromJson(array.getString(i), ClassEntity.class));
                        titles[i] = classes.get(i).getTitle();
                    }
                    BottomSelectStringDialog dialog = new BottomSelectStringDialog(PushLocalActivity.this, "商品分类", titles);
                    dialog.setStringItemClickListener(position -> {
                        categoryId = classes.get(position).getId();
                        txtClass.setText(classes.get(position).getTitle());
                    });
                    dialog.show();
                } catch (Exception e) {
                }
            }

            @Override
            public void OnFailed(int code, String message) {
            }
        });
    }

    /** One level of the area tree under pid; picking an area goes on to its children, if any. */
    public final void pickArea(String pid) {
        ApiClient.getInstance().apiService.getLocalCities(pid).enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String result) {
                try {
                    if (!JsonUtils.isStatusOk(result)) return;
                    JSONArray array = new JSONArray(new JSONObject(result).getString("data"));
                    // An empty level means the previous pick was a leaf, which is what ends the
                    // chain started in onClick.
                    if (array.length() == 0) return;
                    List<CityEntity> areas = new ArrayList<>();
                    String[] labels = new String[array.length()];
                    for (int i = 0; i < array.length(); i++) {
                        areas.add(JsonUtil.fromJson(array.getString(i), CityEntity.class));
                        labels[i] = areas.get(i).getLabel();
                    }
                    BottomSelectStringDialog dialog = new BottomSelectStringDialog(PushLocalActivity.this, "所在地区", labels);
                    dialog.setStringItemClickListener(position -> {
                        areaIds.add(areas.get(position).getId());
                        // Each pick appends its label, so the text reads from the top level down,
                        // for example "P C D".
                        txtAddress.setText((txtAddress.getText() + " " + areas.get(position).getLabel()).trim());
                        // Asks for the picked area's children; this repeats until a level comes
                        // back empty or with a non-ok status.
                        pickArea(areas.get(position).getId());
                    });
                    dialog.show();
                } catch (Exception e) {
                }
            }

            @Override
            public void OnFailed(int code, String message) {
            }
        });
    }

    /**
     * Keeps the non-empty entries in order, dropping placeholders and untaken slots. Example:
     * ["a","","b",""] gives ["a","b"], and ["", "x", ""] gives ["x"], so slot positions are not
     * kept. PuahGuoJiActivity uses it too.
     */
    public static List<String> uploaded(List<String> paths) {
        List<String> out = new ArrayList<>();
        for (String p : paths) {
            if (!StringUtils.isEmpty(p)) out.add(p);
        }
        return out;
    }

    /**
     * Gathers the form into one map; the same map serves the add and the edit endpoint.
     */
    public final void publish() {
        Map<String, Object> params = new HashMap<>();
        params.put("item_name", txtName.getText().toString().trim());
        params.put("price", txtPrice.getText().toString().trim());
        params.put("category_id", categoryId);
        params.put("address", txtDetailAddress.getText().toString().trim());
        params.put("zone_id", "5");
        // pics is left out when no goods picture was uploaded, while detail, local_intro and
        // local_info are always sent, as "[]" when empty.
        if (!uploaded(picPaths).isEmpty()) params.put("pics", new Gson().toJson(uploaded(picPaths)));
        params.put("detail", new Gson().toJson(uploaded(detailPaths)));
        params.put("local_intro", new Gson().toJson(uploaded(zzPaths)));
        // Only the photos actually set go out, in door, indoor, lobby order with gaps closed up.
        params.put("local_info", new Gson().toJson(uploaded(Arrays.asList(localInfo))));
        // Filled from the end. With [p,c,d], county_id=d, city_id=c and province_id=p. With four
        // ids [a,b,c,d], a is dropped. With only [p,c], county_id=c and city_id=p, and no
        // province_id is sent.
        String[] keys = {"province_id", "city_id", "county_id"};
        for (int i = 0; i < areaIds.size() && i < keys.length; i++) {
            params.put(keys[keys.length - 1 - i], areaIds.get(areaIds.size() - 1 - i));
        }
        // item_id is added only for an edit, matching the endpoint chosen below.
        if (!StringUtils.isEmpty(id)) params.put("item_id", id);
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void OnSucceed(String result) {
                // On a non-ok status the server's message is toasted and the form stays open.
                if (!JsonUtils.isStatusOk(result)) {
                    DialogUtils.showToastText(PushLocalActivity.this, JsonUtils.getMessage(result));
                    return;
                }
                // On success a self-dismissing dialog is shown and the screen is closed.
                DialogUtils.showAutoDismissDialog(PushLocalActivity.this, "", false, () -> finish());
            }

            @Override
            public void OnFailed(int code, String message) {
            }
        };
        if (StringUtils.isEmpty(id)) {
            ApiClient.getInstance().apiService.addLocalGoods(params).enqueue(callback);
        } else {
            ApiClient.getInstance().apiService.editLocalGoods(params).enqueue(callback);
        }
    }

    /**
     * Fills the form from the saved local listing; initData calls it once, and only when id is
     * set.
     */
    public final void loadGoods() {
        ApiClient.getInstance().apiService.getLocalGoodsInfo(id).enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String result) {
                try {
                    if (!JsonUtils.isStatusOk(result)) return;
                    PushLocalDataEntity info = JsonUtil.fromJson(new JSONObject(result).getString("data"), PushLocalDataEntity.class);
                    txtName.setText(info.getName());
                    txtPrice.setText(StringUtils.formatPrice(info.getPrice()));
                    txtDetailAddress.setText(info.getAddress());
                    categoryId = info.getCategory_id();
                    // Loaded pictures are inserted at 0, ahead of each list's placeholder.
                    if (info.getPics() != null) picPaths.addAll(0, info.getPics());
                    if (info.getDetail() != null) detailPaths.addAll(0, info.getDetail());
                    if (info.getLocal_intro() != null) zzPaths.addAll(0, info.getLocal_intro());
                    // The door and inside photos and the area are kept, so an edit sends them again.
                    ImageView[] photos = {imgHread, imgShiNei, imgDaTang};
                    // Fills at most three slots; missing or extra entries are ignored, and the
                    // null check runs on every pass.
                    for (int i = 0; info.getLocal_info() != null && i < info.getLocal_info().size() && i < localInfo.length; i++) {
                        localInfo[i] = info.getLocal_info().get(i);
                        ImageLoaderHelper.loadImage(photos[i], localInfo[i], R.mipmap.ic_add_image);
                    }
                    // The area ids are restored only when a county id exists. Null province or
                    // city ids become "", so all three positions stay aligned with publish's
                    // mapping from the end.
                    if (!StringUtils.isEmpty(info.getCounty_id())) {
                        areaIds.clear();
                        areaIds.add(info.getProvince_id() == null ? "" : info.getProvince_id());
                        areaIds.add(info.getCity_id() == null ? "" : info.getCity_id());
                        areaIds.add(info.getCounty_id());
                    }
                    ((ImageGridAdapter) gvPicture.getAdapter()).notifyDataSetChanged();
                    ((ImageGridAdapter) gvDetailPic.getAdapter()).notifyDataSetChanged();
                    ((ImageGridAdapter) gvZzPic.getAdapter()).notifyDataSetChanged();
                    // The reject reason appears only when the listing has one.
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

    /** The picked photo is uploaded; its address goes into the grid or photo the request names. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or an unresolved path, ends here and nothing is uploaded.
        if (resultCode != Activity.RESULT_OK) return;
        String path = ImageFileUtils.getPathFromIntent(data, this);
        if (path == null) return;
        File file = new File(path);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The file goes up as one form part named "image".
        builder.addFormDataPart("image", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
        ApiClient.getInstance().apiService.uploadImages(builder.build().parts()).enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String result) {
                try {
                    if (!JsonUtils.isStatusOk(result)) return;
                    String url = new JSONObject(result).getString("data");
                    // Single-photo codes: 4000 maps to slot 0 (door), 4001 to 1 (indoor) and 4002
                    // to 2 (lobby); both the array and the view are updated.
                    if (requestCode >= 4000) {
                        localInfo[requestCode - 4000] = url;
                        ImageView[] photos = {imgHread, imgShiNei, imgDaTang};
                        ImageLoaderHelper.loadImage(photos[requestCode - 4000], url, R.mipmap.ic_add_image);
                        return;
                    }
                    // 1000 selects the goods grid, 2000 the detail grid, and any other code below
                    // 4000 the third grid.
                    NoScrollGridView grid = requestCode == 1000 ? gvPicture : requestCode == 2000 ? gvDetailPic : gvZzPic;
                    List<String> paths = requestCode == 1000 ? picPaths : requestCode == 2000 ? detailPaths : zzPaths;
                    // Inserted just before the "" placeholder, which keeps the add tile last.
                    paths.add(paths.size() - 1, url);
                    ((ImageGridAdapter) grid.getAdapter()).notifyDataSetChanged();
                } catch (Exception e) {
                }
            }

            @Override
            public void OnFailed(int code, String message) {
                // Only a toast is shown on failure; no list or photo is changed.
                DialogUtils.showToastText(PushLocalActivity.this, "图片上传失败");
            }
        });
    }
}
