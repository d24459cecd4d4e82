/*
 * Lets a user publish a new barter listing or edit an existing one, depending on whether an item
 * id arrives in the launching Intent. Edit mode fetches the item and fills the form. Both modes
 * collect text fields through edit dialogs, a category from a server-loaded picker, an address
 * from a bottom picker, and two image lists. Each image goes from the camera or gallery through
 * onActivityResult, is uploaded, and the server path returned is added to picPaths or detailPaths.
 * Submitting gathers the form into one parameter map and sends it to the publish or update
 * endpoint, then finishes after a success dialog.
 */
package com.velrilia.app.barter.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.velrilia.app.R;
import com.velrilia.app.activites.PictureViewerActivity;
import com.velrilia.app.activites.TTWebViewActivity;
import app.barter.adapter.ImageGridAdapter;
import com.velrilia.app.barter.entity.PushDataEntity;
import com.velrilia.app.barter.entity.TypeEntity;
import app.config.json.JsonUtil;
import com.velrilia.app.dialog.TypeSelectionDialog;
import app.net.ApiClient;
import app.net.ResponseCallback;
import com.velrilia.app.ui.BottomSelectStringDialog;
import com.velrilia.app.ui.EditDialog;
import com.velrilia.app.ui.NoScrollGridView;
import com.velrilia.app.ui.addresspickerlib.AddressPickerView2;
import app.util.ActivityUtils2;
import app.util.DialogUtils;
import app.util.ImageFileUtils;
import app.util.JsonUtils;
import app.util.LocationUtils;
import app.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class PushShopActivity extends AppCompatActivity {

  @BindView (R.id.txt_basic_bar_title)
  public TextView txtBarTitle;

  @BindView (R.id.txt_shop_brand)
  public TextView txtShopBrand;

  @BindView (R.id.txt_shop_vender)
  public TextView txtShopVender;

  @BindView (R.id.txt_shop_standard)
  public TextView txtShopStandard;

  @BindView (R.id.txt_detail_address)
  public EditText txtDetailAddress;

  @BindView (R.id.txt_goods_address)
  public TextView txtGoodsAddress;

  @BindView (R.id.txt_ps_num)
  public TextView txtPsNum;

  @BindView (R.id.gv_picture)
  public NoScrollGridView gvPicture;

  @BindView (R.id.gv_detail_pic)
  public NoScrollGridView gvDetailPic;

  @BindView (R.id.img_vb_agreement)
  public ImageView imgVbAgreement;

  @BindView (R.id.bt_num)
  public View btNum;

  @BindView (R.id.txt_bohui)
  public TextView txtBohui;

  @BindView (R.id.txt_company)
  public TextView txtCompany;

  @BindView (R.id.txt_name)
  public TextView txtName;

  @BindView (R.id.txt_price)
  public TextView txtPrice;

  @BindView (R.id.txt_class)
  public TextView txtClass;

  @BindView (R.id.txt_await)
  public TextView txtAwait;

  @BindView (R.id.txt_unit)
  public TextView txtUnit;

  /**
   * Server paths of uploaded main images; after every refresh an empty string sits as the last
   * element, and submit methods strip it before sending.
   */
  public List<String> picPaths = new ArrayList<>();
  /**
   * Same layout as picPaths, for the detail images; both lists are shared by reference with their
   * grid adapters.
   */
  public List<String> detailPaths = new ArrayList<>();
  /**
   * Starts true, but onCreate calls toggleAgreement once, so the screen opens with this false and
   * the unchecked icon; publishing is refused until the user taps the checkbox.
   */
  public boolean agreed = true;
  /**
   * Sent as category_id; stays 0 unless loadGoodsDetail or the category dialog sets it.
   */
  public int categoryId = 0;
  /**
   * Flipped only by the bt_num click, which swaps that button's background between checked and
   * unchecked drawables.
   */
  public boolean selected = false;
  public String itemId; //如果有值则是编辑，否则是发布
  /**
   * File path returned by openCamera; onActivityResult reads it back for camera results, because
   * the camera result Intent is not used for the path.
   */
  public String photoPath;

  /**
   * Passing a null or empty itemId opens publish mode; any other value opens edit mode for that
   * item.
   */
  public static void start (Context context, String itemId) {
    if (context == null) return;
    Intent starter = new Intent(context, PushShopActivity.class);
    starter.putExtra("item_id", itemId);
    context.startActivity(starter);
  }

  @Override
  public void onCreate (@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_push_shop);
    ButterKnife.bind(this);
    itemId = getIntent().getStringExtra("item_id");
    if (savedInstanceState != null) {
      // Restores the camera file path so a camera result still finds its file if the activity was
      // recreated while the camera was open.
      photoPath = savedInstanceState.getString("photo_path");
    }
    if (!StringUtils.isEmpty(itemId)) {//编辑
      txtBarTitle.setText("编辑易货");
      // Edit mode adds no empty entries here; loadGoodsDetail adds the server images and then its
      // refresh calls append the trailing empty entry.
      loadGoodsDetail();
    } else {//添加
      // Publish mode starts each list with only the trailing empty entry, matching the shape
      // refreshPicGrid produces.
      picPaths.add("");
      detailPaths.add("");
      txtBarTitle.setText("发布易货");
    }
    // Turns the initial true into false, so the agreement box always starts unchecked.
    toggleAgreement();
    ImageGridAdapter adapter = new ImageGridAdapter(this, picPaths);
    adapter.setListener(new ImageGridAdapter.ImageGridListener() {
      @Override
      public void onDeleteImage (int position) {
        // Removes the entry by grid position, then refreshPicGrid moves the empty entry back to
        // the end and hands the list to the adapter.
        picPaths.remove(position);
        refreshPicGrid();
      }

      @Override
      public void onAddImage (int position) {
        showMainPicPicker();
      }

      @Override
      public void onPreviewImage (int position) {
        PictureViewerActivity.launchWithImage(PushShopActivity.this, picPaths.get(position));
      }
    });
    gvPicture.setAdapter(adapter);
    ImageGridAdapter detailAdapter = new ImageGridAdapter(this, detailPaths);
    detailAdapter.setListener(new ImageGridAdapter.ImageGridListener() {
      @Override
      public void onDeleteImage (int position) {
        detailPaths.remove(position);
        refreshDetailGrid();
      }

      @Override
      public void onAddImage (int position) {
        showDetailPicPicker();
      }

      @Override
      public void onPreviewImage (int position) {
        PictureViewerActivity.launchWithImage(PushShopActivity.this, detailPaths.get(position));
      }
    });
    gvDetailPic.setAdapter(detailAdapter);
  }

  @Override
  protected void onSaveInstanceState (Bundle outState) {
    super.onSaveInstanceState(outState);
    // Pairs with the restore in onCreate.
    outState.putString("photo_path", photoPath);
  }

  /**
   * Removes empty entries, appends one empty entry at the end and pushes the list to the detail
   * adapter. For example ["a", "", "b"] becomes ["a", "b", ""].
   */
  public final void refreshDetailGrid () {
    for (int i = 0; i < detailPaths.size(); i++) {
      if (StringUtils.isEmpty(detailPaths.get(i))) {
        detailPaths.remove(i);
      }
    }
    detailPaths.add(detailPaths.size(), "");
    ((ImageGridAdapter)gvDetailPic.getAdapter()).setImageUrls(detailPaths);
  }

  /**
   * Same steps as refreshDetailGrid, applied to picPaths and the main-image grid.
   */
  public final void refreshPicGrid () {
    for (int i = 0; i < picPaths.size(); i++) {
      if (StringUtils.isEmpty(picPaths.get(i))) {
        picPaths.remove(i);
      }
    }
    picPaths.add(picPaths.size(), "");
    ((ImageGridAdapter)gvPicture.getAdapter()).setImageUrls(picPaths);
  }

  //更新商品
  public final void updateGoods () {
    // Edit path, differing from publishGoods only in requiring main images, guarding against empty
    // lists, and sending item_id.
    Map<String, Object> params = new HashMap<>();
    List<String> tempPicPaths = new ArrayList<>();
    tempPicPaths.addAll(picPaths);
    // Works on a copy so the trailing empty entry stays in picPaths for the grid; only that last
    // entry is dropped, and only if it is empty.
    if (!tempPicPaths.isEmpty() && StringUtils.isEmpty(tempPicPaths.get(tempPicPaths.size() - 1))) {
      tempPicPaths.remove(tempPicPaths.size() - 1);
    }
    // Main images are required here; with none, a toast is shown and nothing is sent.
    if (tempPicPaths.size() > 0) {
      params.put("pics", new Gson().toJson(tempPicPaths));
    } else {
      DialogUtils.showToastText(this, "请上传商品图片");
      return;
    }
    List<String> tempDetailPaths = new ArrayList<>();
    tempDetailPaths.addAll(detailPaths);
    if (!tempDetailPaths.isEmpty() && StringUtils.isEmpty(tempDetailPaths.get(tempDetailPaths.size() - 1))) {
      tempDetailPaths.remove(tempDetailPaths.size() - 1);
    }
    // Detail images are required as well; every other field is sent as typed, without further
    // checks.
    if (tempDetailPaths.size() > 0) {
      params.put("detail", new Gson().toJson(tempDetailPaths));
      params.put("price", txtPrice.getText().toString().trim());
      params.put("attr_spec", txtUnit.getText().toString().trim());
      params.put("attr_value", txtCompany.getText().toString().trim());
      params.put("item_name", txtName.getText().toString().trim());
      params.put("category_id", categoryId);
      params.put("brand", txtShopBrand.getText().toString());
      params.put("factory", txtShopVender.getText().toString());
      params.put("rule", txtShopStandard.getText().toString());
      params.put("expect_barter", txtAwait.getText().toString());
      params.put("item_id", itemId);
      params.put("intro", txtDetailAddress.getText().toString());
      String address = txtGoodsAddress.getText().toString();
      params.put("num", txtPsNum.getText().toString().trim());
      // Sent as this fixed string on both the update and publish paths.
      params.put("zone_id", "[2]");
      if (!StringUtils.isEmpty(address)) {
        // The limit of -1 keeps trailing empty parts, so a picker text with an empty last name, "A
        // B C ", still splits into four parts. The loaded text "P C" gives two parts, province P
        // and city C.
        String[] pars = address.split(" ", -1);
        if (pars.length == 4) {
          params.put("country", pars[0]);
          params.put("province", pars[1]);
          params.put("city", pars[2]);
          params.put("region", pars[3]);
        } else {
          params.put("province", pars[0]);
          params.put("city", pars[1]);
        }
      }
      ApiClient.getInstance().apiService.updateGoods(params).enqueue(new ResponseCallback() {
        @Override
        public void OnFailed (int errCode, String message) {
        }

        @Override
        public void OnSucceed (String json) {
          try {
            // A response that is not status OK shows the server message and leaves the form open
            // for another try.
            if (!JsonUtils.isStatusOk(json)) {
              DialogUtils.showToastText(PushShopActivity.this, JsonUtils.getMessage(json));
              return;
            }
            // Notifies other screens to refresh before the success dialog; the activity finishes
            // only when that dialog's action fires.
            ActivityUtils2.notifyRefresh(PushShopActivity.this);
            DialogUtils.showAutoDismissDialog(PushShopActivity.this, "", false, new DialogUtils.ActionListener() {
              @Override
              public void onAction () {
                finish();
              }
            });
          } catch (Exception e) {
          }
        }
      });
    } else {
      DialogUtils.showToastText(this, "请上传详情图片");
    }
  }

  //载入商品详情
  public final void loadGoodsDetail () {
    // Fills the form asynchronously; if the request fails or the status is not OK, the fields stay
    // blank and the grids are never refreshed.
    ApiClient.getInstance().apiService.getGoodsInfo(itemId).enqueue(new ResponseCallback() {
      @Override
      public void OnFailed (int errCode, String message) {

      }

      @Override
      public void OnSucceed (String json) {
        try {
          if (!JsonUtils.isStatusOk(json)) return;
          JSONObject jo = new JSONObject(json);
          String data = jo.getString("data");
          PushDataEntity info = JsonUtil.fromJson(data, PushDataEntity.class);
          // The value from the response is kept, so submitting unchanged keeps the same category;
          // it is assigned again a few lines below.
          categoryId = info.getCategory_id();
          txtCompany.setText(info.getAttr_value() + "");
          txtName.setText(info.getName());
          txtShopBrand.setText(info.getBrand());
          txtShopStandard.setText(info.getRule());
          txtShopVender.setText(info.getFactory());
          txtUnit.setText(info.getAttr_spec());
          // Writes only province and city, which the submit split maps back to province and city.
          txtGoodsAddress.setText(info.getProvince() + " " + info.getCity());
          txtClass.setText(info.getCategory());
          categoryId = info.getCategory_id();
          txtPsNum.setText(info.getNum());
          txtAwait.setText(info.getExpect_barter());
          txtDetailAddress.setText(info.getIntro());
          DialogUtils.setPriceText(txtPrice, StringUtils.formatPrice(info.getPrice()), 12, false, false);
          if (info.getPics() != null && info.getPics().size() > 0) {
            // picPaths starts empty in edit mode, so these become the only entries before the
            // refresh appends the empty slot.
            picPaths.addAll(info.getPics());
          }
          if (info.getDetail() != null && info.getDetail().size() > 0) {
            detailPaths.addAll(info.getDetail());
          }
          // Shows the rejection reason only when the server supplies one; otherwise txtBohui keeps
          // its layout visibility.
          if (!StringUtils.isEmpty(info.getReject_reson())) {
            txtBohui.setVisibility(View.VISIBLE);
            txtBohui.setText(info.getReject_reson());
          }
          // Both refreshes must run after the lists are filled so each ends with exactly one empty
          // entry and the adapters see the loaded images.
          refreshPicGrid();
          refreshDetailGrid();
        } catch (Exception e) {
        }
      }
    });
  }

  @OnClick ({R.id.img_basic_bar_back, R.id.img_vb_agreement, R.id.txt_name, R.id.txt_goods_address, R.id.txt_company,
             R.id.txt_class, R.id.txt_price, R.id.bt_confirm_publish, R.id.txt_await, R.id.txt_unit, R.id.bt_num, R.id.bt_yhx})
  public void onClick (View view) {
    // All clickable form rows route through here; each text row opens a dialog whose confirm
    // writes back into that same row.
    switch (view.getId()) {
      case R.id.img_basic_bar_back:
        finish();
        break;

      case R.id.img_vb_agreement:
        toggleAgreement();
        break;

      case R.id.txt_unit:
        showUnitDialog();
        break;

      case R.id.bt_num:
        // Chooses the drawable from the old value, then flips the flag, so the background always
        // shows the new state.
        if (selected) {
          btNum.setBackground(getDrawable(R.drawable.bg_num_unchecked));
        } else {
          btNum.setBackground(getDrawable(R.drawable.bg_num_checked));
        }
        selected = !selected;
        break;

      case R.id.txt_name:
        showNameDialog();
        break;

      case R.id.txt_price:
        showPriceDialog();
        break;

      case R.id.txt_class:
        showCategoryDialog();
        break;

      case R.id.txt_await:
        showAwaitDialog();
        break;

      case R.id.txt_company:
        showCountDialog();
        break;

      case R.id.txt_goods_address:
        showAddressPicker();
        break;

      case R.id.bt_confirm_publish:
        // The agreement check runs before either submit path, so neither request is sent while the
        // box is unchecked.
        if (!agreed) {
          DialogUtils.showToastText(this, "请先阅读并同意易货协议");
          return;
        }
        // The mode is chosen by the same itemId test used in onCreate.
        if (StringUtils.isEmpty(itemId)) {//发布
          publishGoods();
        } else {//编辑
          updateGoods();
        }
        break;

      case R.id.bt_yhx:
        TTWebViewActivity.start(PushShopActivity.this, "易货隐私政策", "https://barter.example/h5_app/yhfwxy.html");
        break;
    }
  }

  //发布商品
  public final void publishGoods () {
    // Publish path: a missing main image only leaves pics out, while missing detail images stop
    // the request with a toast.
    Map<String, Object> params = new HashMap<>();
    List<String> tempPicPaths = new ArrayList<>();
    tempPicPaths.addAll(picPaths);
    // Reads the last element without checking for an empty list; the lists always have at least
    // the placeholder from onCreate or a refresh.
    if (StringUtils.isEmpty(tempPicPaths.get(tempPicPaths.size() - 1))) {
      tempPicPaths.remove(tempPicPaths.size() - 1);
    }
    if (tempPicPaths.size() > 0) {
      params.put("pics", new Gson().toJson(tempPicPaths));
    }
    List<String> tempDetailPaths = new ArrayList<>();
    tempDetailPaths.addAll(detailPaths);
    if (StringUtils.isEmpty(tempDetailPaths.get(tempDetailPaths.size() - 1))) {
      tempDetailPaths.remove(tempDetailPaths.size() - 1);
    }
    if (tempDetailPaths.size() > 0) {
      params.put("detail", new Gson().toJson(tempDetailPaths));
      params.put("price", txtPrice.getText().toString().trim());
      params.put("attr_spec", txtUnit.getText().toString().trim());
      params.put("attr_value", txtCompany.getText().toString().trim());
      params.put("item_name", txtName.getText().toString().trim());
      params.put("category_id", categoryId);
      params.put("brand", txtShopBrand.getText().toString());
      params.put("factory", txtShopVender.getText().toString());
      params.put("rule", txtShopStandard.getText().toString());
      params.put("expect_barter", txtAwait.getText().toString());
      params.put("zone_id", "[2]");
      params.put("num", txtPsNum.getText().toString().trim());
      params.put("intro", txtDetailAddress.getText().toString());
      String address = txtGoodsAddress.getText().toString();
      if (!StringUtils.isEmpty(address)) {
        String[] pars = address.split(" ", -1);
        if (pars.length == 4) {
          params.put("country", pars[0]);
          params.put("province", pars[1]);
          params.put("city", pars[2]);
          params.put("region", pars[3]);
        } else {
          params.put("province", pars[0]);
          params.put("city", pars[1]);
        }
      }
      ApiClient.getInstance().apiService.publishGoods(params).enqueue(new ResponseCallback() {
        @Override
        public void OnFailed (int errCode, String message) {
        }

        @Override
        public void OnSucceed (String json) {
          try {
            if (!JsonUtils.isStatusOk(json)) {
              DialogUtils.showToastText(PushShopActivity.this, JsonUtils.getMessage(json));
              return;
            }
            ActivityUtils2.notifyRefresh(PushShopActivity.this);
            DialogUtils.showAutoDismissDialog(PushShopActivity.this, "", false, new DialogUtils.ActionListener() {
              @Override
              public void onAction () {
                finish();
              }
            });
          } catch (Exception e) {
          }
        }
      });
    } else {
      DialogUtils.showToastText(this, "请上传详情图片");
    }
  }

  public final void showCategoryDialog () {
    // Categories are fetched again on every tap, and the dialog opens only after a status-OK
    // response.
    ArrayList<TypeEntity> categories = new ArrayList<>();
    ApiClient.getInstance().apiService.getCategories().enqueue(new ResponseCallback() {
      @Override
      public void OnFailed (int errCode, String message) {

      }

      @Override
      public void OnSucceed (String json) {
        try {
          if (!JsonUtils.isStatusOk(json)) return;
          JSONObject jsonObject = null;

          jsonObject = new JSONObject(json);
          String data = jsonObject.getString("data");
          JSONObject jo = new JSONObject(data);
          String list = jo.getString("list");
          JSONArray array = new JSONArray(list);
          // Clears before filling so the list holds only entries from this response.
          categories.clear();
          for (int i = 0; i < array.length(); i++) {
            TypeEntity typeEntity = JsonUtil.fromJson(array.get(i).toString(), TypeEntity.class);
            categories.add(typeEntity);
          }
          TypeSelectionDialog dialog = new TypeSelectionDialog(PushShopActivity.this, categories);
          dialog.setOnCategorySure(new TypeSelectionDialog.OnCategorySureListener() {
            @Override
            public void onSureClick (String category, int code) {
              // The dialog returns both a label for display and a numeric code, which becomes
              // category_id.
              categoryId = code;
              txtClass.setText(category);
            }
          });
          dialog.show();
        } catch (Exception e) {
        }
      }
    });
  }

  /**
   * Each call flips agreed and sets the matching checkbox icon; onCreate relies on this to set the
   * initial state.
   */
  public final void toggleAgreement () {
    agreed = !agreed;
    if (agreed) {
      imgVbAgreement.setImageResource(R.mipmap.chk_checked);
    } else {
      imgVbAgreement.setImageResource(R.mipmap.chk_uncheck);
    }
  }

  public final void showAwaitDialog () {
    // Prefilled with the row's current trimmed text; confirm overwrites the row and cancel leaves
    // it untouched.
    EditDialog editDialog = new EditDialog(this, "期望易货", txtAwait.getText().toString().trim(), "你想换什么", 1, 100);
    editDialog.setBtnClickListener(new EditDialog.BtnClickListener() {
      @Override
      public void OnConfirmClick (String text) {
        txtAwait.setText(text);
      }

      @Override
      public void OnCancelClick () {
      }
    });
    editDialog.show();
  }

  public final void showCountDialog () {
    // Edits txtCompany, whose text is sent as attr_value.
    EditDialog editDialog = new EditDialog(this, "货物数量", txtCompany.getText().toString().trim(), "数量", 1, 100);
    editDialog.setBtnClickListener(new EditDialog.BtnClickListener() {
      @Override
      public void OnConfirmClick (String text) {
        txtCompany.setText(text);
      }

      @Override
      public void OnCancelClick () {
      }
    });
    editDialog.show();
  }

  public final void showAddressPicker () {
    // Builds a fresh bottom dialog on each tap; confirming joins the four picked names with
    // spaces, which the submit methods split back into country, province, city and region.
    final Dialog dialog = new Dialog(this, R.style.BottomPickerDialog);
    View cv = LayoutInflater.from(this).inflate(R.layout.dialog_push_shop_address, null);
    AddressPickerView2 apvLocation = cv.findViewById(R.id.apv_user_location);
    apvLocation.setOnAddressPickerSure(new AddressPickerView2.OnAddressPickerSureListener() {
      @Override
      public void onSureClick (String name1, String name2, String name3, String name4, String code1, String code2, String code3) {
        txtGoodsAddress.setText(name1 + " " + name2 + " " + name3 + " " + name4);
        dialog.dismiss();
      }
    });
    dialog.setContentView(cv);
    ViewGroup.LayoutParams clp = cv.getLayoutParams();
    // Sets the content to full screen width; this must come after setContentView, because before
    // that getLayoutParams has nothing to return.
    clp.width = getResources().getDisplayMetrics().widthPixels;
    cv.setLayoutParams(clp);
    dialog.getWindow().setGravity(Gravity.BOTTOM);
    dialog.show();
  }

  public final void showNameDialog () {
    EditDialog editDialog = new EditDialog(this, "商品名称", txtName.getText().toString().trim(), "", 1, 50);
    editDialog.setBtnClickListener(new EditDialog.BtnClickListener() {
      @Override
      public void OnConfirmClick (String text) {
        txtName.setText(text);
      }

      @Override
      public void OnCancelClick () {
      }
    });
    editDialog.show();
  }

  public final void showPriceDialog () {
    EditDialog editDialog = new EditDialog(this, "金额", txtPrice.getText().toString().trim(), "", 1, 100);
    editDialog.setBtnClickListener(new EditDialog.BtnClickListener() {
      @Override
      public void OnConfirmClick (String text) {
        txtPrice.setText(text);
      }

      @Override
      public void OnCancelClick () {
      }
    });
    editDialog.show();
  }

  public final void showUnitDialog () {
    EditDialog editDialog = new EditDialog(this, "计量单位", txtUnit.getText().toString().trim(), "", 1, 100);
    editDialog.setBtnClickListener(new EditDialog.BtnClickListener() {
      @Override
      public void OnConfirmClick (String text) {
        txtUnit.setText(text);
      }

      @Override
      public void OnCancelClick () {
      }
    });
    editDialog.show();
  }

  public final void showMainPicPicker () {
    // Without the permission reported by LocationUtils, this only requests it and returns; the
    // user must tap add again once it is granted.
    if (!LocationUtils.hasPermission(this)) {
      LocationUtils.requestPermission(this);
      return;
    }
    String[] items = new String[]{"拍照", "图库"};
    BottomSelectStringDialog dialog = new BottomSelectStringDialog(this, "选择", items);
    dialog.setStringItemClickListener(new BottomSelectStringDialog.StringItemClickListener() {
      @Override
      public void OnItemClick (int position) {
        if (position == 0) {
          // Request code 2000 (camera) and 3000 (gallery) route the result to uploadMainPic in
          // onActivityResult; photoPath is stored before the camera opens.
          photoPath = ImageFileUtils.openCamera(PushShopActivity.this, 2000);
        } else if (position == 1) {
          ImageFileUtils.openGallery(PushShopActivity.this, 3000);
        }
      }
    });
    dialog.show();
  }

  public final void showDetailPicPicker () {
    if (!LocationUtils.hasPermission(this)) {
      LocationUtils.requestPermission(this);
      return;
    }
    String[] items = new String[]{"拍照", "图库"};
    BottomSelectStringDialog dialog = new BottomSelectStringDialog(this, "选择", items);
    dialog.setStringItemClickListener(new BottomSelectStringDialog.StringItemClickListener() {
      @Override
      public void OnItemClick (int position) {
        if (position == 0) {
          // Codes 4000 and 5000 mirror the main-image codes but route to uploadDetailPic; both
          // pickers share photoPath.
          photoPath = ImageFileUtils.openCamera(PushShopActivity.this, 4000);
        } else if (position == 1) {
          ImageFileUtils.openGallery(PushShopActivity.this, 5000);
        }
      }
    });
    dialog.show();
  }

  public final String compressImage (String sourcePath) {
    // Returns the absolute path of the file that decodeScaledFile produces; the source file itself
    // is not overwritten by this method.
    return ImageFileUtils.decodeScaledFile(sourcePath, 0.5f).getAbsolutePath();
  }

  //上传主图图片
  public final void uploadMainPic (String localPath) {
    // Sends a single multipart form part named image, holding the file's bytes.
    final File file = new File(localPath);
    MultipartBody.Builder builder = new MultipartBody.Builder();
    builder.setType(MultipartBody.FORM);

    RequestBody imgBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
    builder.addFormDataPart("image", file.getName(), imgBody);
    List<MultipartBody.Part> parts = builder.build().parts();
    ApiClient.getInstance().apiService.uploadImages(parts).enqueue(new ResponseCallback() {
      @Override
      public void OnFailed (int errCode, String message) {
        DialogUtils.showToastText(PushShopActivity.this, "图片上传失败");
      }

      @Override
      public void OnSucceed (String json) {
        try {
          if (!JsonUtils.isStatusOk(json)) return;
          JSONObject jsonObject = new JSONObject(json);
          String data = jsonObject.getString("data");
          // Appends the returned server path after the empty entry, and the refresh then moves
          // that entry back to the end. For example ["u1", ""] becomes ["u1", "", "u2"] and then
          // ["u1", "u2", ""].
          picPaths.add(data);
          refreshPicGrid();
        } catch (Exception e) {
        }
      }
    });
  }

  //上传详情图片
  public final void uploadDetailPic (String localPath) {
    final File file = new File(localPath);
    MultipartBody.Builder builder = new MultipartBody.Builder();
    builder.setType(MultipartBody.FORM);

    RequestBody imgBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
    builder.addFormDataPart("image", file.getName(), imgBody);
    List<MultipartBody.Part> parts = builder.build().parts();
    ApiClient.getInstance().apiService.uploadImages(parts).enqueue(new ResponseCallback() {
      @Override
      public void OnFailed (int errCode, String message) {
        DialogUtils.showToastText(PushShopActivity.this, "图片上传失败");
      }

      @Override
      public void OnSucceed (String json) {
        try {
          if (!JsonUtils.isStatusOk(json)) return;
          JSONObject jsonObject = new JSONObject(json);
          String data = jsonObject.getString("data");
          // Same append-then-refresh sequence as uploadMainPic, applied to detailPaths.
          detailPaths.add(data);
          refreshDetailGrid();
        } catch (Exception e) {
        }
      }
    });
  }

  /**
   * 拍照或相册选择完成后，上传所选图片
   */
  @Override
  public void onActivityResult (int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Cancelled picks do nothing; each request code picks its source and target list.
    if (resultCode == Activity.RESULT_OK) {
      if (requestCode == 2000) {
        // Camera results take the path saved in photoPath and compress it before upload, while
        // gallery results (3000, 5000) take the path from the Intent and upload it as is.
        String path = compressImage(photoPath);
        uploadMainPic(path);
      }
      if (requestCode == 3000) {
        String path = ImageFileUtils.getPathFromIntent(data, this);
        uploadMainPic(path);
      }
      if (requestCode == 4000) {
        String path = compressImage(photoPath);
        uploadDetailPic(path);
      }
      if (requestCode == 5000) {
        String path = ImageFileUtils.getPathFromIntent(data, this);
        uploadDetailPic(path);
      }
    }
  }
}
