/*
 * These tests cover invoice titles, reached from the Me tab through the profile's invoice row. One
 * adds a personal title, renames it and deletes it, checking the server's invoice rows for user
 * 10001. The other checks that a company title without a tax number is refused. open, index, row
 * and find are the shared lookups.
 */
package com.velrilia.app.mine.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.google.gson.JsonObject;
import com.velrilia.app.MainActivity;
import com.velrilia.app.R;
import com.velrilia.app.frags.main.MeTab;
import com.velrilia.app.setting.activity.MyDataActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Invoices: the profile's invoice entry; add, edit and delete an invoice title. */
@RunWith(RobolectricTestRunner.class)
public class ReceiptManagementActivityTest {

    @After
    public void tearDown() {
        MeTab.finish();
    }

    @Test
    public void aMemberAddsEditsAndDeletesAnInvoiceTitle() throws Exception {
        ReceiptManagementActivity screen = open();
        // Two invoice titles are seeded, so later counts of 3 and then 2 follow from one add and
        // one delete.
        MeTab.waitFor(() -> screen.listviewReceipt.getAdapter().getCount() == 2);

        MeTab.tap(screen.findViewById(R.id.view_add_receipt));
        // The add entry opens the edit panel.
        assertEquals(View.VISIBLE, screen.viewEditReceipt.getVisibility());
        MeTab.tap(screen.rbPersonal);
        screen.editTitle.setText("王小薇个人");
        MeTab.tap(screen.findViewById(R.id.view_submit));
        MeTab.waitFor(() -> screen.listviewReceipt.getAdapter().getCount() == 3);
        JsonObject added = find("王小薇个人");
        // The personal radio button is stored on the server as type "personal".
        assertEquals("personal", added.get("invoices_type").getAsString());
        assertEquals(View.GONE, screen.viewEditReceipt.getVisibility());

        MeTab.tap(row(screen, "王小薇个人").findViewById(R.id.editButton));
        // Editing fills the panel with the saved title.
        assertEquals("王小薇个人", screen.editTitle.getText().toString());
        screen.editTitle.setText("王小薇（个人）");
        MeTab.tap(screen.findViewById(R.id.view_submit));
        MeTab.waitFor(() -> index(screen, "王小薇（个人）") >= 0);
        // An unchanged invoices_id shows that the rename updated the row rather than adding one.
        assertEquals(added.get("invoices_id"), find("王小薇（个人）").get("invoices_id"));

        MeTab.tap(row(screen, "王小薇（个人）").findViewById(R.id.selectButton));
        // The row's selectButton leads to a confirmation dialog; confirming it removes the title,
        // so the list and the server drop back to two.
        MeTab.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        MeTab.waitFor(() -> screen.listviewReceipt.getAdapter().getCount() == 2);
        assertEquals(2, MeTab.rows("invoices", 10001).size());
    }

    @Test
    public void aCompanyTitleWithoutATaxNumberIsRefused() throws Exception {
        ReceiptManagementActivity screen = open();
        MeTab.waitFor(() -> screen.listviewReceipt.getAdapter().getCount() == 2);

        MeTab.tap(screen.findViewById(R.id.view_add_receipt));
        // a new title starts as a company one
        assertEquals(true, screen.rbCompany.isChecked());
        screen.editTitle.setText("杭州某某有限公司");
        MeTab.tap(screen.findViewById(R.id.view_submit));
        // The missing tax number is refused with a toast before anything reaches the server, which
        // still holds two rows.
        assertEquals("单位税号不能为空", MeTab.toast());
        assertEquals(2, MeTab.rows("invoices", 10001).size());
    }

    /** From the Me tab: the account entry, then the profile's invoice row. */
    static ReceiptManagementActivity open() throws Exception {
        // Each call logs the seed user in again, opens the profile from the Me tab, then taps the
        // invoice row.
        MainActivity main = MeTab.open(10001, "tok-10001-a7c3e9");
        MeTab.tap(MeTab.fragment(main).getView().findViewById(R.id.btn_account_setting));
        MyDataActivity profile = MeTab.startNext(main, MyDataActivity.class);
        MeTab.tap(profile.findViewById(R.id.rl_my_receipt));
        return MeTab.startNext(profile, ReceiptManagementActivity.class);
    }

    /**
     * Searches the screen's receiptItems by name; returns -1 when the name is absent.
     */
    static int index(ReceiptManagementActivity screen, String name) {
        for (int i = 0; i < screen.receiptItems.size(); i++) {
            if (name.equals(screen.receiptItems.get(i).getName())) {
                return i;
            }
        }
        return -1;
    }

    static View row(ReceiptManagementActivity screen, String name) {
        // Builds a freshly bound row for the named title, so its buttons carry that row's
        // listeners.
        return screen.listviewReceipt.getAdapter().getView(index(screen, name), null, screen.listviewReceipt);
    }

    static JsonObject find(String name) {
        // Reads the server's invoice rows for user 10001 and fails the test if no row has the
        // name.
        for (JsonObject x : MeTab.rows("invoices", 10001)) {
            if (name.equals(x.get("name").getAsString())) {
                return x;
            }
        }
        throw new AssertionError("no invoice title " + name);
    }
}
