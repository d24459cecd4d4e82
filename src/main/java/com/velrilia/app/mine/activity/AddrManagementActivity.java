/*
 * Shows the signed-in user's saved delivery addresses and lets them add, edit, delete or mark one
 * as default, or, in pick mode, return one to the caller. onCreate binds the views, wires the list
 * adapter's callbacks and then loads the list from the server. Each successful save or delete
 * reloads the list through loadAddresses, which refills addrList and the adapter. One edit panel
 * serves both adding and editing: fillEditPanel fills it and sets editing, the area picker fills
 * areaParts, and validateAndSave checks the fields before saveAddress sends them. selectedIndex
 * and editing carry state from the list callbacks to the later delete or save, so they must be set
 * before those run.
 */
package com.velrilia.app.mine.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrilia.app.R;
import com.velrilia.app.mine.entity.AddrItemEntity;
import com.velrilia.app.ui.addresspickerlib.AddressPickerView2;

import app.config.json.JsonUtil;
import app.net.ApiClient;
import app.net.ResponseCallback;
import app.mine.adapter.AddressListAdapter;
import app.util.AesCrypto;
import app.util.DialogUtils;
import app.util.JsonUtils;
import app.util.StringUtils;
import app.util.UserManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddrManagementActivity extends AppCompatActivity {
    /**
     * Rows from the last successful load. After a non-empty load the same list object is handed to
     * the adapter, so list positions index straight into it.
     */
    public ArrayList<AddrItemEntity> addrList = new ArrayList<>();
    /**
     * Filled from an existing entry by fillEditPanel or from the picker's first four values, and
     * sent as the four area fields by validateAndSave. Each slot stays null until one of those
     * runs.
     */
    public String[] areaParts = new String[4];    // { 省, 市, 县, 街道 }
    public boolean          editing = false;    // 标志当前是否处于编辑模式（true = 编辑已有地址，false = 新增地址）
    /**
     * Because it is static, every instance shares it, and it keeps whatever value the last launch
     * method set.
     */
    public static boolean   pickMode;           // 是否为选择地址模式（点击条目后返回所选地址）
    /**
     * Read later by deleteAddress, and by validateAndSave in edit mode, so it must point at the
     * row the pending action is for.
     */
    public int              selectedIndex;      // 当前选中列表条目的序号
    @BindView(R.id.img_basic_bar_back)
    public ImageView btnBack;
    @BindView(R.id.txt_basic_bar_title)
    public TextView  txtTitle;
    @BindView(R.id.listview_addr)
    public ListView  listviewAddr;
    @BindView(R.id.view_edit_addr)
    public View      viewEditAddr;
    @BindView(R.id.txt_area)
    public TextView  txtArea;
    @BindView(R.id.edit_name)
    public EditText  editName;
    @BindView(R.id.edit_phone)
    public EditText  editPhone;
    @BindView(R.id.edit_addr)
    public EditText  editAddr;
    @BindView(R.id.chk_default)
    public CheckBox  chkDefault;
    @BindView(R.id.txt_edit_view_title)
    public TextView  txtEditViewTitle;
    @BindView(R.id.view_empty)
    public View      viewEmpty;

    // region Other Listeners

    @Override
    public void onBackPressed() {
        // With the edit panel open, back closes the form instead of leaving the screen.
        if (viewEditAddr.getVisibility() == View.VISIBLE) {
            hideEditPanel();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Views must be bound before initView touches them, and initView installs the adapter that the
     * load's success handler later casts and fills.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_management);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * Handles clicks on the six views the generated binding attaches listeners to. The toolbar
     * back button returns RESULT_CANCELED, so a caller waiting for a picked address gets no data.
     */
    @OnClick({R.id.btn_new_addr, R.id.btn_save, R.id.txt_area, R.id.img_basic_bar_back, R.id.btn_cancel, R.id.view_other})
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_basic_bar_back:
                setResult(Activity.RESULT_CANCELED);
                finish();
                break;
            case R.id.btn_new_addr:
                fillEditPanel(false, -1);
                break;
            // Clicks on this view are accepted and ignored.
            case R.id.view_other:
                break;
            case R.id.txt_area:
                showAreaPicker();
                break;
            case R.id.btn_save:
                validateAndSave();
                break;
            case R.id.btn_cancel:
                hideEditPanel();
                break;
        }
    }
    // endregion

    // region Permanent Methods

    public final void initData() {
        loadAddresses();
    }

    /**
     * Sets the title, starts with the edit panel hidden and attaches an adapter whose edit and
     * delete callbacks store the row in selectedIndex before acting.
     */
    public final void initView() {
        txtTitle.setText("地址管理");
        hideEditPanel();
        AddressListAdapter adapter = new AddressListAdapter(this);
        adapter.setListener(new AddressListAdapter.AddressActionListener() {
            @Override
            public void onEditClick(int position) {
                selectedIndex = position;
                fillEditPanel(true, position);
            }

            @Override
            public void onDeleteClick(int position) {
                selectedIndex = position;
                // Deletion runs only on confirm. selectedIndex was stored first so that
                // deleteAddress knows which row to remove.
                DialogUtils.showTwoButtonDialogText(AddrManagementActivity.this, "确认删除？", "", "", "取消",
                        "确定", true, new DialogUtils.ConfirmListener() {
                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onConfirm() {
                                deleteAddress();
                            }
                        });
            }

            @Override
            public void onDefaultChanged(int position, boolean isDefault) {
                // Clears the default flag on every loaded row so that at most one is marked, then
                // sets the tapped row from isDefault. For example, unchecking the current default
                // leaves all rows at 0.
                for (int i = 0; i < addrList.size(); i++) {
                    addrList.get(i).setIs_def(0);
                }
                addrList.get(position).setIs_def(isDefault ? 1 : 0);
                // Only the tapped row is sent to the server. The flags changed on the other rows
                // stay local until the reload after a successful save replaces them.
                saveAddress(addrList.get(position).getAddress_id(), addrList.get(position).getUsername(), addrList.get(position).getTelephone(), addrList.get(position).getProvince(),
                        addrList.get(position).getCity(), addrList.get(position).getCounty(), addrList.get(position).getStreet(), addrList.get(position).getAdrdetail(),addrList.get(position).getIs_def());
            }
        });
        listviewAddr.setAdapter(adapter);
        listviewAddr.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Outside pick mode a row tap does nothing. In pick mode the tapped entry is
                // returned under extra_addr_info and the screen closes.
                if (pickMode) {
                    Intent result = new Intent();
                    result.putExtra("extra_addr_info", (Serializable) addrList.get(position));
                    setResult(RESULT_OK, result);
                    finish();
                }
            }
        });
    }
    // endregion

    // region Permanent Actions

    public final void showEmptyView(boolean isEmpty) {
        // Exactly one of the placeholder and the list is visible after each call.
        if (isEmpty) {
            viewEmpty.setVisibility(View.VISIBLE);
            listviewAddr.setVisibility(View.GONE);
        } else {
            viewEmpty.setVisibility(View.GONE);
            listviewAddr.setVisibility(View.VISIBLE);
        }
    }

    public final void showDeleteFailedToast() {
        DialogUtils.showToastRes(this, R.string.txt_delete_failed);
    }

    public final void showSaveFailedToast() {
        DialogUtils.showToastRes(this, R.string.txt_save_failed);
    }

    public final void showLoadFailedToast() {
        DialogUtils.showToastRes(this, R.string.txt_address_get_failed);
    }

    public final void hideEditPanel() {
        viewEditAddr.setVisibility(View.GONE);
        // Also hides the soft keyboard, which may still be up from the form's text fields.
        DialogUtils.hideKeyboard(this);
    }
    // endregion


    // region Area Picker

    public final void showAreaPicker() {
        // Builds a new bottom dialog with the picker on each open. On confirm only the first four
        // of the picker's seven values are kept: they go into areaParts and are shown joined by
        // single spaces, so a, b, c, d shows "a b c d".
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_choose_address, null);
        AddressPickerView2 picker = contentView.findViewById(R.id.address_picker);
        picker.setOnAddressPickerSure(new AddressPickerView2.OnAddressPickerSureListener() {
            @Override
            public void onSureClick(String ind0, String ind1, String ind2, String ind3, String ind4, String ind5, String ind6) {
                areaParts[0] = ind0;
                areaParts[1] = ind1;
                areaParts[2] = ind2;
                areaParts[3] = ind3;
                txtArea.setText(ind0 + " " + ind1 + " " + ind2 + " " + ind3);
                dialog.dismiss();
            }
        });
        dialog.setContentView(contentView);
        // The content view's layout params are read after it has been set on the dialog, then its
        // width is set to the full screen width in pixels.
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(params);
        // 设置Dialog从屏幕底部弹起
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        // 显示Dialog
        dialog.show();
    }
    // endregion

    // region Net Requests

    public final void loadAddresses() {
        // Requests the list for the current user's uid. A response whose status check fails is
        // dropped without any message, while a network failure or any parsing exception shows the
        // load-failed toast.
        final Map<String, Object> map = new HashMap<>();
        map.put("uid", UserManager.getInstance().getUserModel().getUid());
        ApiClient.getInstance().apiService.getAddressList(JsonUtils.mapToJsonBody(map)).enqueue(new ResponseCallback() {
            @Override
            public void OnFailed(int errorCode, String msg) {
                showLoadFailed(AddrManagementActivity.this);
            }

            @Override
            public void OnSucceed(String response) {
                try {

                    if (!JsonUtils.isStatusOk(response)) {
                        return;
                    }

                    JSONObject jsonResult = new JSONObject(response);
                    String dataString = jsonResult.getString("data");
                    JSONArray jsonArrayList = new JSONArray(dataString);
                    // The old rows are cleared only after the body has parsed as far as the data
                    // array, so a malformed body leaves the previous list in place. A failure
                    // partway through the loop leaves the list partly filled.
                    getAddrList(AddrManagementActivity.this).clear();
                    for (int i = 0; i < jsonArrayList.length(); i++) {
                        AddrItemEntity entity = JsonUtil.fromJson(jsonArrayList.get(i).toString(), AddrItemEntity.class);
                        getAddrList(AddrManagementActivity.this).add(entity);
                    }

                    // When no rows came back, the empty view is shown and the method returns
                    // before handing the list to the adapter.
                    if (getAddrList(AddrManagementActivity.this) == null || getAddrList(AddrManagementActivity.this).size() == 0) {
                        setEmptyStateFromHelper(AddrManagementActivity.this,true);
                        return;
                    }
                    ((AddressListAdapter) listviewAddr.getAdapter()).setAddresses(getAddrList(AddrManagementActivity.this));
                    setEmptyStateFromHelper(AddrManagementActivity.this,false);
                } catch (Exception e) {
                    showLoadFailed(AddrManagementActivity.this);
                }
            }
        });
    }

    /**
     * Sends the uid and the address_id of the row at selectedIndex. Success reloads the whole list
     * rather than removing the row locally; a non-OK status or a network failure shows the
     * delete-failed toast.
     */
    public final void deleteAddress() {
        final Map<String, Object> map = new HashMap<>();
        map.put("uid", UserManager.getInstance().getUserModel().getUid());
        map.put("address_id", addrList.get(selectedIndex).getAddress_id());

        ApiClient.getInstance().apiService.deleteAddress(JsonUtils.mapToJsonBody(map)).enqueue(new ResponseCallback() {
            @Override
            public void OnFailed(int errorCode, String msg) {
                showDeleteFailed(AddrManagementActivity.this);
            }

            @Override
            public void OnSucceed(String response) {
                if (JsonUtils.isStatusOk(response)) {
                    reloadAddresses(AddrManagementActivity.this);
                } else {
                    showDeleteFailedToast();
                }
            }
        });
    }

    /**
     * Serves both new and existing addresses; addressId is the only difference, and
     * validateAndSave passes 0 when adding. The phone number is encrypted by AesCrypto before it
     * goes into the request, and if encryption throws, the request is sent with no telephone key.
     * Success closes the edit panel and reloads the list; any other outcome shows the save-failed
     * toast.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public final void saveAddress(final int addressId, final String username, final String telephone, final String province, final String city, final String county, final String street, final String adrdetail, final int isDef) {
        final Map<String, Object> map = new HashMap<>();
        map.put("uid", UserManager.getInstance().getUserModel().getUid());
        map.put("address_id", addressId);
        map.put("username", username);
        try {
           map.put("telephone", AesCrypto.encryptAes(telephone,"YOUR_AES_KEY_16B"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.put("province", province);
        map.put("city", city);
        map.put("county", county);
        map.put("street", street);
        map.put("adrdetail", adrdetail);
        map.put("is_def", isDef);
        ApiClient.getInstance().apiService.saveAddress(JsonUtils.mapToJsonBody(map)).enqueue(new ResponseCallback() {
            @Override
            public void OnFailed(int errorCode, String msg) {
                showSaveFailed(AddrManagementActivity.this);
            }

            @Override
            public void OnSucceed(String response) {
                if (JsonUtils.isStatusOk(response)) {
                    hideEditPanelFromHelper(AddrManagementActivity.this);
                    reloadAddresses(AddrManagementActivity.this);
                } else {
                    showSaveFailedToast();
                }
            }
        });
    }
    // endregion

    // region Launch Methods

    public final void fillEditPanel(boolean isEdit, int position) {
        // editing is set first because validateAndSave later reads it to choose between the
        // selected row's id and 0. In edit mode position must be a valid index into addrList; the
        // new-address path passes -1 and never reads it.
        editing = isEdit;
        if (editing) {
            txtEditViewTitle.setText(R.string.txt_edit_address);
            editName.setText(addrList.get(position).getUsername());
            editPhone.setText(addrList.get(position).getTelephone());
            editAddr.setText(addrList.get(position).getAdrdetail());
            // Joins province, city, county and street with single spaces, the same format the
            // picker writes.
            txtArea.setText(addrList.get(position).getProvince() + " " + addrList.get(position).getCity() + " " + addrList.get(position).getCounty() + " " + addrList.get(position).getStreet());
            areaParts[0] = addrList.get(position).getProvince(); // 省
            areaParts[1] = addrList.get(position).getCity(); // 市
            areaParts[2] = addrList.get(position).getCounty(); // 县
            areaParts[3] = addrList.get(position).getStreet(); // 街道
            // An is_def of 1 checks the box; any other value leaves it unchecked.
            chkDefault.setChecked(addrList.get(position).getIs_def() == 1 ? true : false);
        } else {
            txtEditViewTitle.setText(R.string.txt_add_address);
            editName.setText("");
            editPhone.setText("");
            editAddr.setText("");
            // Clearing the area text means validateAndSave refuses to save a new address until the
            // picker has been used.
            txtArea.setText("");
            areaParts[0] = ""; // 省
            areaParts[1] = ""; // 市
            areaParts[2] = ""; // 县
            areaParts[3] = ""; // 街道
            chkDefault.setChecked(false);
        }
        viewEditAddr.setVisibility(View.VISIBLE);
    }

    /**
     * Sets pickMode so a row tap returns the address, and the result goes to the fragment under
     * requstCode. A null fragment is ignored.
     */
    public static void startForResultFromFragment(Fragment fragment, int requstCode) {
        if (fragment == null) {
            return;
        }
        pickMode = true;
        Activity activity = fragment.getActivity();
        Intent intent = new Intent(activity, AddrManagementActivity.class);
        fragment.startActivityForResult(intent, requstCode);
    }

    public static void launchForPick(Activity activity) {
        if (activity == null) {
            return;
        }
        // Clears pickMode and waits for no result, so row taps on the opened screen do nothing.
        pickMode = false;
        Intent intent = new Intent(activity, com.velrilia.app.mine.activity.AddrManagementActivity.class);
        activity.startActivity(intent);
    }

    public static void launchForPickResult(Activity activity, int requstCode) {
        if (activity == null) {
            return;
        }
        // Works like the fragment variant, but the result goes back to the activity.
        pickMode = true;
        Intent intent = new Intent(activity, com.velrilia.app.mine.activity.AddrManagementActivity.class);
        activity.startActivityForResult(intent, requstCode);
    }
    // endregion

    // region Auxiliary Methods

    @RequiresApi(api = Build.VERSION_CODES.O)
    public final void validateAndSave() {
        // Checks run in form order and stop at the first failure, each with its own toast. The
        // trimmed name must be 2 to 15 characters, so "a" fails and "ab" passes. Then the phone
        // must pass StringUtils.isPhoneNumber, and the area text and the detail address must not
        // be empty.
        String name = editName.getEditableText().toString().trim();
        if (StringUtils.isEmpty(name) || name.length() < 2 || name.length() > 15) {
            DialogUtils.showToastText(this, "收货人姓名应为2~15个有效字符");
            return;
        }
        if (!StringUtils.isPhoneNumber(editPhone.getEditableText().toString())) {
            DialogUtils.showToastText(this, "请输入有效手机号");
            return;
        }
        if (StringUtils.isEmpty(txtArea.getText().toString())) {
            DialogUtils.showToastText(this, "所在地区不能为空");
            return;
        }
        if (StringUtils.isEmpty(editAddr.getEditableText().toString())) {
            DialogUtils.showToastText(this, "详细地址不能为空");
            return;
        }
        // In edit mode the id comes from the row at selectedIndex. The default checkbox is sent as
        // is_def 1 or 0.
        int addrId = editing ? addrList.get(selectedIndex).getAddress_id() : 0;
        saveAddress(addrId, editName.getEditableText().toString(), editPhone.getEditableText().toString(), areaParts[0],
                areaParts[1], areaParts[2], areaParts[3], editAddr.getEditableText().toString(), chkDefault.isChecked() ? 1 : 0);
    }
    // endregion

    // region Static Helpers

    public static ArrayList getAddrList(AddrManagementActivity activity) {
        // Returns the live list, not a copy, so a caller's changes alter the screen's rows.
        return activity.addrList;
    }

    /**
     * Each static helper in this region only forwards to the matching instance member of the given
     * activity. The network callbacks call them with AddrManagementActivity.this.
     */
    public static void saveAddressFromHelper(AddrManagementActivity activity, int addrId, String username, String telephone, String province, String city, String county, String street, String adrdetail, int isDef) {
        activity.saveAddress(addrId, username, telephone, province, city, county, street, adrdetail, isDef);
    }

    public static boolean isPickMode() {
        return pickMode;
    }

    public static int setSelectedIndex(AddrManagementActivity activity, int index) {
        // Assigns the index and returns the new value.
        return activity.selectedIndex = index;
    }

    public static void deleteSelected(AddrManagementActivity activity) {
        activity.deleteAddress();
    }

    public static void showDeleteFailed(AddrManagementActivity activity) {
        activity.showDeleteFailedToast();
    }

    public static void hideEditPanelFromHelper(AddrManagementActivity activity) {
        activity.hideEditPanel();
    }

    public static void showSaveFailed(AddrManagementActivity activity) {
        activity.showSaveFailedToast();
    }

    public static void openEditPanel(AddrManagementActivity activity, boolean isEdit, int position) {
        activity.fillEditPanel(isEdit, position);
    }

    public static String[] getAreaParts(AddrManagementActivity activity) {
        return activity.areaParts;
    }

    public static void setEmptyStateFromHelper(AddrManagementActivity activity, boolean isEmpty) {
        activity.showEmptyView(isEmpty);
    }

    public static void showLoadFailed(AddrManagementActivity activity) {
        activity.showLoadFailedToast();
    }

    public static void reloadAddresses(AddrManagementActivity activity) {
        activity.loadAddresses();
    }
    // endregion
}
