/*
 * Lists the user's saved invoice headers from the server and lets the user add, edit or delete
 * them, or pick one for an order. start() sets the mode through intent extras. In manage mode
 * (editMode true) the adapter's callbacks open the edit form or a delete confirmation. In order
 * mode (from "from_order") a row tap marks it selected, and a local "no invoice" entry is
 * appended. Add, update and delete all go through the API client and, on an ok status, call
 * loadReceipts, which rebuilds receiptItems and hands it to the list adapter. One overlay form
 * serves both adding and editing; the editing flag and editIndex, set when it opens, decide
 * whether submit creates or updates.
 */
package com.velrilia.app.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrilia.app.R;
import com.velrilia.app.mine.entity.ReceiptItemEntity;

import app.config.json.JsonUtil;
import app.mine.adapter.ReceiptInvoiceAdapter;
import app.net.ApiClient;
import app.net.ResponseCallback;
import app.util.DialogUtils;
import app.util.JsonUtils;
import app.util.StringUtils;
import app.util.UserManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReceiptManagementActivity extends AppCompatActivity {

    @BindView(R.id.txt_basic_bar_title)
    public TextView txtTitle;
    @BindView(R.id.txt_basic_bar_reserve)
    public TextView txtReserveEdit;
    @BindView(R.id.listview_receipt)
    public ListView listviewReceipt;
    @BindView(R.id.view_edit_receipt)
    public View viewEditReceipt;
    @BindView(R.id.rg_type)
    public RadioGroup rgType;
    @BindView(R.id.rb_personal)
    public RadioButton rbPersonal;
    @BindView(R.id.rb_company)
    public RadioButton rbCompany;
    @BindView(R.id.edit_title)
    public EditText editTitle;
    @BindView(R.id.edit_number)
    public EditText editNumber;
    @BindView(R.id.edit_bank)
    public EditText editBank;
    @BindView(R.id.edit_account)
    public EditText editAccount;
    @BindView(R.id.edit_address)
    public EditText editAddress;
    @BindView(R.id.edit_phone)
    public EditText editPhone;
    @BindView(R.id.txt_edit_view_title)
    public TextView txtEditViewTitle;
    @BindView(R.id.view_number)
    public View viewNumber;
    @BindView(R.id.view_bank)
    public View viewBank;
    @BindView(R.id.view_account)
    public View viewAccount;
    @BindView(R.id.view_address)
    public View viewAddress;
    @BindView(R.id.view_phone)
    public View viewPhone;
    @BindView(R.id.view_empty)
    public View viewEmpty;

    /**
     * true: 从个人中心进入，可对发票信息进行修改删除
     * false: 仅在提交订单时选择
     */
    public boolean editMode = false;
    /**
     * Entry source passed by start(). "from_order" turns on the order-mode steps in loadReceipts
     * and finish; it is read separately from editMode.
     */
    public String from = "";

    /**
     * Server entries in list order, plus the trailing "no invoice" entry in order mode. Adapter
     * positions, editIndex and selectedIndex all index into this list.
     */
    public ArrayList<ReceiptItemEntity> receiptItems = new ArrayList<>();
    /**
     * Set by showEditView. True when the form was opened on an existing entry, so submitReceipt
     * sends an update instead of an add.
     */
    public boolean editing = false;
    /**
     * Position of the entry whose edit or delete was last requested from the adapter.
     * submitReceipt reads that entry's server id from here when editing.
     */
    public int editIndex;
    /**
     * Position chosen in order mode. It is -1 until a row is tapped or a load appends the "no
     * invoice" entry.
     */
    public int selectedIndex = -1;

    /**
     * Maps the source to a request code and a mode. "from_self" gives 1001 and manage mode,
     * "from_order" gives 3001 and select mode, and any other value gives 2001 and manage mode.
     * This activity's onActivityResult acts only on 1001.
     */
    public static void start(Activity activity, String from) {
        if (activity == null) return;
        int requestCode = 2001;
        boolean editMode = true;
        if (StringUtils.isEqual(from, "from_self")) {
            requestCode = 1001;
            editMode = true;
        } else if (StringUtils.isEqual(from, "from_order")) {
            requestCode = 3001;
            editMode = false;
        }

        Intent intent = new Intent(activity, ReceiptManagementActivity.class);
        intent.putExtra("extra_edit_mode", editMode);
        intent.putExtra("extra_FROM", from);
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters here: views must be bound before initView touches them, and the extras
        // must be read before initView, which branches on editMode.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receipt_management);
        ButterKnife.bind(this);
        readIntentExtras();
        initView();
        initData();
    }

    public final void readIntentExtras() {
        Intent intent = getIntent();
        from = intent.getStringExtra("extra_FROM");
        editMode = intent.getBooleanExtra("extra_edit_mode", false);
    }

    public final void initData() {
        loadReceipts();
    }

    public final void initView() {
        // Select mode shows the title-bar button that opens a separate manage screen; manage mode
        // hides it.
        if (!editMode) {
            txtTitle.setText(R.string.receipt_select_title);
            txtReserveEdit.setText(R.string.receipt_manage);
            txtReserveEdit.setVisibility(View.VISIBLE);
        } else {
            txtTitle.setText(R.string.receipt_manage_title);
            txtReserveEdit.setVisibility(View.GONE);
        }

        // The form overlay starts hidden and is shown only through showEditView.
        hideEditView();

        ReceiptInvoiceAdapter adapter = new ReceiptInvoiceAdapter(this);
        adapter.setEditMode(editMode);
        adapter.setListener(new ReceiptInvoiceAdapter.InvoiceActionListener() {
            @Override
            public void onEdit(int index) {
                editIndex = index;
                showEditView(true, index);
            }

            // This callback opens a delete confirmation. Confirming deletes the entry at index;
            // cancelling does nothing.
            @Override
            public void onSelect(int index) {
                editIndex = index;
                DialogUtils.showTwoButtonDialogText(ReceiptManagementActivity.this,
                        "确认删除？",
                        "",
                        "",
                        "取消",
                        "确定",
                        true,
                        new DialogUtils.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                deleteReceipt(index);
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
            }
        });
        listviewReceipt.setAdapter(adapter);
        listviewReceipt.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row taps only select in order mode. In manage mode, rows are handled through the
                // adapter callbacks instead.
                if (!editMode) {
                    ((ReceiptInvoiceAdapter) listviewReceipt.getAdapter()).selectItem(position);
                    selectedIndex = position;
                }
            }
        });

        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A personal invoice needs only a title, so the tax number, bank, account, address
                // and phone rows are hidden. Any other checked button shows them with the company
                // hint.
                if (checkedId == rbPersonal.getId()) {
                    editTitle.setHint(R.string.receipt_personal_hint);
                    viewNumber.setVisibility(View.GONE);
                    viewBank.setVisibility(View.GONE);
                    viewAccount.setVisibility(View.GONE);
                    viewAddress.setVisibility(View.GONE);
                    viewPhone.setVisibility(View.GONE);
                } else {
                    editTitle.setHint(R.string.receipt_company_hint);
                    viewNumber.setVisibility(View.VISIBLE);
                    viewBank.setVisibility(View.VISIBLE);
                    viewAccount.setVisibility(View.VISIBLE);
                    viewAddress.setVisibility(View.VISIBLE);
                    viewPhone.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads after a manage screen started with request code 1001 returns, whatever its
        // result code, so entries changed there show up here.
        if (requestCode == 1001) {
            loadReceipts();
        }
    }

    @Override
    public void finish() {
        // In order mode, the entry at selectedIndex is returned as the result when it is valid.
        // loadReceipts sets selectedIndex to the appended "no invoice" entry, so the index is valid
        // once a load has succeeded. Before that it is -1, and no result is set here.
        if (StringUtils.isEqual(from, "from_order")
                && selectedIndex >= 0 && selectedIndex < receiptItems.size()) {
            Intent intent = new Intent();
            intent.putExtra("extra_receipt_info", receiptItems.get(selectedIndex));
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open form instead of leaving the screen.
        if (viewEditReceipt.getVisibility() == View.VISIBLE) {
            hideEditView();
        } else super.onBackPressed();
    }

    @OnClick({
            R.id.img_basic_bar_back,
            R.id.txt_basic_bar_reserve,
            R.id.view_add_receipt,
            R.id.view_cancel,
            R.id.view_submit,
            R.id.back_view
    })
    public void onViewClicked(View view) {
        // R.id.back_view is routed here but matches no case, so a click on it does nothing
        // further.
        switch (view.getId()) {
            case R.id.img_basic_bar_back:
                // finish() may replace this cancelled result with RESULT_OK in order mode when a
                // valid selection exists.
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.txt_basic_bar_reserve:
                // Opens another instance in manage mode with request code 1001; onActivityResult
                // reloads this list when it returns.
                ReceiptManagementActivity.start(this, "from_self");
                break;
            case R.id.view_add_receipt:
                // Opens a blank form with the company type preset; the -1 is not read on this
                // path.
                showEditView(false, -1);
                break;
            case R.id.view_cancel:
                hideEditView();
                break;
            case R.id.view_submit:
                submitReceipt();
                break;
        }
    }

    public final void submitReceipt() {
        // The title is always required, and for a company the tax number is required too; bank,
        // account, address and phone are optional. For a personal entry, the company fields are
        // sent as empty strings even if the hidden inputs still hold text.
        final String title = editTitle.getEditableText().toString();
        if (StringUtils.isEmpty(title)) {
            DialogUtils.showToastText(this, "发票抬头不能为空");
            return;
        }
        String number = "";
        String bank = "";
        String account = "";
        String address = "";
        String phone = "";
        if (rbCompany.isChecked()) {
            number = editNumber.getEditableText().toString();
            if (StringUtils.isEmpty(number)) {
                DialogUtils.showToastText(this, "单位税号不能为空");
                return;
            }
            bank = editBank.getEditableText().toString();
            account = editAccount.getEditableText().toString();
            address = editAddress.getEditableText().toString();
            phone = editPhone.getEditableText().toString();
        }

        // editing picks update over add. The update targets the server id of the entry at
        // editIndex; for example, editing row 2 sends receiptItems.get(2).getInvoices_id().
        if (!editing) {
            addReceipt(rbCompany.isChecked() ? "corporate" : "personal",
                    title,
                    phone,
                    number,
                    address,
                    bank,
                    account);
        } else {
            updateReceipt(receiptItems.get(editIndex).getInvoices_id(),
                    rbCompany.isChecked() ? "corporate" : "personal",
                    title,
                    phone,
                    number,
                    address,
                    bank,
                    account);
        }
    }

    /**
     * Posts a new entry for the current user. On an ok status the form closes and the list
     * reloads. A non-ok status, a parse exception or a request failure shows the save-failed toast
     * and leaves the form open with its input.
     */
    public final void addReceipt(String type, String title, String phone, String licenseOrId, String address, String bankName, String bankNo) {
        int uid = UserManager.getInstance().getUserModel().getUid();
        ApiClient.getInstance().apiService
                .addInvoice("add.my.info.invoices", uid, type, title, phone, licenseOrId, address, bankName, bankNo, 0)
                .enqueue(new ResponseCallback() {
                    @Override
                    public void OnSucceed(String result) {
                        try {
                            if (JsonUtils.isStatusOk(result)) {
                                hideEditView();
                                loadReceipts();
                            } else {
                                showSaveFailedToast();
                            }
                        } catch (Exception e) {
                            showSaveFailedToast();
                        }
                    }

                    @Override
                    public void OnFailed(int code, String error) {
                        showSaveFailedToast();
                    }
                });
    }

    /**
     * Same flow as addReceipt, but it sends infoId so the server changes that existing entry.
     */
    public final void updateReceipt(int infoId, String type, String title, String phone, String licenseOrId, String address, String bankName, String bankNo) {
        int uid = UserManager.getInstance().getUserModel().getUid();
        ApiClient.getInstance().apiService
                .editInvoice("edit.my.info.invoices", uid, infoId, type, title, phone, licenseOrId, address, bankName, bankNo, 0)
                .enqueue(new ResponseCallback() {
                    @Override
                    public void OnSucceed(String result) {
                        try {
                            if (JsonUtils.isStatusOk(result)) {
                                hideEditView();
                                loadReceipts();
                            } else {
                                showSaveFailedToast();
                            }
                        } catch (Exception e) {
                            showSaveFailedToast();
                        }
                    }

                    @Override
                    public void OnFailed(int code, String error) {
                        showSaveFailedToast();
                    }
                });
    }

    /**
     * The id is read from receiptItems before the request, so index must match the current list.
     * On success the list reloads; otherwise the delete-failed toast shows.
     */
    public final void deleteReceipt(int index) {
        int uid = UserManager.getInstance().getUserModel().getUid();
        int invoicesId = receiptItems.get(index).getInvoices_id();
        ApiClient.getInstance().apiService
                .deleteInvoice("del.my.info.invoices", uid, invoicesId)
                .enqueue(new ResponseCallback() {
                    @Override
                    public void OnSucceed(String result) {
                        try {
                            if (JsonUtils.isStatusOk(result)) {
                                loadReceipts();
                            } else {
                                showDeleteFailedToast();
                            }
                        } catch (Exception e) {
                            showDeleteFailedToast();
                        }
                    }

                    @Override
                    public void OnFailed(int code, String error) {
                        showDeleteFailedToast();
                    }
                });
    }

    /**
     * Fetches the user's entries and replaces receiptItems with them.
     */
    public final void loadReceipts() {
        int uid = UserManager.getInstance().getUserModel().getUid();
        ApiClient.getInstance().apiService
                .getInvoices("get.my.info.invoices", uid)
                .enqueue(new ResponseCallback() {
                    @Override
                    public void OnSucceed(String result) {
                        try {
                            if (JsonUtils.isStatusOk(result)) {
                                JSONObject object = new JSONObject(result);
                                String data = object.getString("data");
                                JSONArray array = new JSONArray(data);
                                // The list is cleared only after the status check passes and the
                                // data array parses, so an error response keeps the previous
                                // items.
                                receiptItems.clear();
                                for (int i = 0; i < array.length(); ++i) {
                                    ReceiptItemEntity item = JsonUtil.fromJson(array.get(i).toString(), ReceiptItemEntity.class);
                                    receiptItems.add(item);
                                }
                                // when choosing for an order, append a preselected "no invoice" entry
                                if (StringUtils.isEqual(from, "from_order")) {
                                    ReceiptItemEntity noReceipt = new ReceiptItemEntity();
                                    // Id 0 and type "none" mark this local entry. finish returns
                                    // it if the user picks nothing else.
                                    noReceipt.setInvoices_id(0);
                                    noReceipt.setInvoices_type("none");
                                    noReceipt.setName("不开发票");
                                    noReceipt.setSelected(true);
                                    receiptItems.add(noReceipt);
                                    // Points at the entry just appended; for example, with 3
                                    // server entries it sits at index 3.
                                    selectedIndex = receiptItems.size() -1;
                                }
                                // In order mode the appended entry keeps the list non-empty, so
                                // the empty view appears only in manage mode with no saved
                                // entries. On that path the adapter is not given the list.
                                if (receiptItems == null || receiptItems.size() == 0) {
                                    toggleEmptyView(true);
                                } else {
                                    ((ReceiptInvoiceAdapter) listviewReceipt.getAdapter()).setItems(receiptItems);
                                    toggleEmptyView(false);
                                }
                            } else {
                                showLoadFailedToast();
                            }
                        } catch (Exception e) {
                            showLoadFailedToast();
                        }
                    }

                    @Override
                    public void OnFailed(int code, String error) {
                        showLoadFailedToast();
                    }
                });
    }

    public final void showDeleteFailedToast() {
        DialogUtils.showToastRes(this, R.string.receipt_delete_failed);
    }

    public final void showLoadFailedToast() {
        DialogUtils.showToastRes(this, R.string.receipt_load_failed);
    }

    public final void showSaveFailedToast() {
        DialogUtils.showToastRes(this, R.string.receipt_save_failed);
    }

    /**
     * Shows exactly one of the empty placeholder and the list.
     */
    public final void toggleEmptyView(boolean isEmpty) {
        if (isEmpty) {
            viewEmpty.setVisibility(View.VISIBLE);
            listviewReceipt.setVisibility(View.GONE);
        } else {
            viewEmpty.setVisibility(View.GONE);
            listviewReceipt.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The editIndex parameter shadows the field, so callers set the field themselves, as onEdit
     * does. Editing fills the form from the entry and locks the type buttons so the type cannot
     * change. Adding clears every input, unlocks the buttons and presets company.
     */
    public final void showEditView(boolean isEditMode, int editIndex) {
        editing = isEditMode;
        if (isEditMode) {
            txtEditViewTitle.setText(R.string.receipt_edit_title);
            // Any type other than "personal" is shown as company.
            if (StringUtils.isEqual(receiptItems.get(editIndex).getInvoices_type(), "personal")) {
                rbPersonal.setChecked(true);
            } else {
                rbCompany.setChecked(true);
            }
            rbPersonal.setClickable(false);
            rbCompany.setClickable(false);
            editTitle.setText(receiptItems.get(editIndex).getName());
            editNumber.setText(receiptItems.get(editIndex).getTax_number());
            editBank.setText(receiptItems.get(editIndex).getBank());
            editAccount.setText(receiptItems.get(editIndex).getBank_account());
            editAddress.setText(receiptItems.get(editIndex).getBusiness_address());
            editPhone.setText(receiptItems.get(editIndex).getTelephone());
        } else {
            txtEditViewTitle.setText(R.string.receipt_add_title);
            rbPersonal.setClickable(true);
            rbCompany.setClickable(true);
            // When this changes the checked button, the group listener runs and shows the company
            // rows.
            rbCompany.setChecked(true);
            editTitle.setText("");
            editNumber.setText("");
            editBank.setText("");
            editAccount.setText("");
            editAddress.setText("");
            editPhone.setText("");
        }
        viewEditReceipt.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the overlay and the keyboard but leaves the inputs filled; showEditView resets them on
     * the next open.
     */
    public final void hideEditView() {
        viewEditReceipt.setVisibility(View.GONE);
        DialogUtils.hideKeyboard(this);
    }
}
