/*
 * These tests exercise the address screen through MeTab helpers against the test Backend. One test
 * adds, edits and deletes an address through the list and its edit panel, checking each step
 * against the server's address rows for user 10001. The other checks that an address with no phone
 * is refused, and that pick mode returns the tapped address to its caller. pickArea, row, indexOf
 * and find bridge the screen's list and the server's rows, and tearDown resets login and server
 * through MeTab.finish.
 */
package com.velrilia.app.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.velrilia.app.MainActivity;
import com.velrilia.app.R;
import com.velrilia.app.frags.main.MeTab;
import com.velrilia.app.mine.entity.AddrItemEntity;
import com.velrilia.app.ui.addresspickerlib.AddressPickerView2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Addresses: the Me tab's address entry; add, edit and delete; picking one for a caller. */
@RunWith(RobolectricTestRunner.class)
public class AddrManagementActivityTest {

    @After
    public void tearDown() {
        MeTab.finish();
    }

    @Test
    public void aMemberAddsEditsAndDeletesAnAddress() throws Exception {
        MainActivity main = MeTab.open(10001, "tok-10001-a7c3e9");
        MeTab.tap(MeTab.fragment(main).getView().findViewById(R.id.addressText));
        AddrManagementActivity screen = MeTab.startNext(main, AddrManagementActivity.class);
        // The seeded account starts with two addresses, so the later counts of 3 and then 2 follow
        // from one add and one delete.
        MeTab.waitFor(() -> screen.listviewAddr.getAdapter().getCount() == 2);

        MeTab.tap(screen.findViewById(R.id.btn_new_addr));
        screen.editName.setText("赵小明");
        screen.editPhone.setText("13912345678");
        pickArea(screen, "江苏省", "苏州市", "姑苏区", "平江街道");
        screen.editAddr.setText("人民路 1 号");
        MeTab.tap(screen.findViewById(R.id.btn_save));
        // Waits for the list to reload after the save, which means the server has accepted the new
        // address.
        MeTab.waitFor(() -> screen.listviewAddr.getAdapter().getCount() == 3);
        JsonObject added = find("赵小明");
        // the phone went over the wire AES-encrypted; the stand-in keeps it decrypted
        assertEquals("13912345678", added.get("telephone").getAsString());
        assertEquals("苏州市", added.get("city").getAsString());
        // A successful save closes the edit panel.
        assertEquals(View.GONE, screen.viewEditAddr.getVisibility());

        int row = indexOf(screen, "赵小明");
        MeTab.tap(row(screen, row).findViewById(R.id.txt_edit));
        // The edit panel is filled from the saved address, so the phone decrypted on the server
        // comes back intact.
        assertEquals("13912345678", screen.editPhone.getText().toString());
        screen.editName.setText("赵大明");
        MeTab.tap(screen.findViewById(R.id.btn_save));
        MeTab.waitFor(() -> indexOf(screen, "赵大明") >= 0);
        // An unchanged address_id and a row count still at 3 show that the edit updated the row
        // and did not insert a new one.
        assertEquals(added.get("address_id"), find("赵大明").get("address_id"));
        assertEquals(3, MeTab.rows("addresses", 10001).size());

        MeTab.tap(row(screen, indexOf(screen, "赵大明")).findViewById(R.id.txt_delete));
        // Deleting asks for confirmation first; the row goes only after R.id.tv_confirm on the
        // latest dialog is tapped.
        MeTab.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        MeTab.waitFor(() -> screen.listviewAddr.getAdapter().getCount() == 2);
        assertEquals(2, MeTab.rows("addresses", 10001).size());
        // The renamed address is gone from the screen's own list as well as from the server.
        assertEquals(-1, indexOf(screen, "赵大明"));
    }

    @Test
    public void anAddressWithoutAPhoneIsRefusedAndAPickReturnsTheTappedAddress() throws Exception {
        MeTab.open(10001, "tok-10001-a7c3e9");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Starts the address screen in pick mode from a plain caller activity, whose next started
        // intent the test then builds.
        AddrManagementActivity.launchForPickResult(caller, 7);
        AddrManagementActivity screen = MeTab.startNext(caller, AddrManagementActivity.class);
        MeTab.waitFor(() -> screen.listviewAddr.getAdapter().getCount() == 2);

        MeTab.tap(screen.findViewById(R.id.btn_new_addr));
        screen.editName.setText("赵小明");
        pickArea(screen, "江苏省", "苏州市", "姑苏区", "平江街道");
        screen.editAddr.setText("人民路 1 号");
        MeTab.tap(screen.findViewById(R.id.btn_save));
        // Idles once so the save click's validation and toast run; no network wait is needed
        // because nothing should be sent.
        MeTab.waitFor(() -> true);
        assertEquals("请输入有效手机号", MeTab.toast());
        // The refused form stays open and the server still holds only the two seeded addresses.
        assertEquals(View.VISIBLE, screen.viewEditAddr.getVisibility());
        assertEquals(2, MeTab.rows("addresses", 10001).size());

        screen.onBackPressed();
        ListView list = screen.listviewAddr;
        // An item click at position 1 with id 1 and no view picks the second address in the list.
        list.performItemClick(null, 1, 1);
        assertTrue(screen.isFinishing());
        // In pick mode, the tap finishes the screen with RESULT_OK and an intent carrying the
        // picked address.
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        AddrItemEntity picked = (AddrItemEntity) result.getSerializableExtra("extra_addr_info");
        // The returned entity is the serialized copy of addrList at position 1, compared by
        // address_id.
        assertEquals(screen.addrList.get(1).getAddress_id(), picked.getAddress_id());
    }

    /** Fills the area sheet the area row opens and confirms it. */
    static void pickArea(AddrManagementActivity screen, String... names) {
        // Tapping the area row opens a dialog that holds the AddressPickerView2.
        MeTab.tap(screen.txtArea);
        AddressPickerView2 picker = ShadowDialog.getLatestDialog().findViewById(R.id.address_picker);
        // Child i of the picker is the text field for level i, and the child right after the last
        // filled one is tapped to confirm. For example, four names fill children 0 to 3 and then
        // child 4 is tapped.
        for (int i = 0; i < names.length; i++) {
            ((EditText) picker.getChildAt(i)).setText(names[i]);
        }
        MeTab.tap(picker.getChildAt(names.length));
    }

    static View row(AddrManagementActivity screen, int position) {
        // Builds a freshly bound row for the position, so its buttons carry that row's listeners.
        return screen.listviewAddr.getAdapter().getView(position, null, screen.listviewAddr);
    }

    /**
     * Searches the screen's addrList by username; returns -1 when the name is absent.
     */
    static int indexOf(AddrManagementActivity screen, String name) {
        for (int i = 0; i < screen.addrList.size(); i++) {
            if (name.equals(screen.addrList.get(i).getUsername())) {
                return i;
            }
        }
        return -1;
    }

    static JsonObject find(String name) {
        // Reads the server's address rows for user 10001 and fails the test if no row has the
        // name.
        List<JsonObject> rows = MeTab.rows("addresses", 10001);
        for (JsonObject a : rows) {
            if (name.equals(a.get("username").getAsString())) {
                return a;
            }
        }
        throw new AssertionError("no address of " + name);
    }
}
