/*
 * Checks the profile screen opened from the Me tab's account button. The nickname is changed
 * through an EditDialog and the gender through a bottom selection sheet. Each edit is checked on
 * the screen, in the backend user record and, for the nickname, on the Me tab's card. The final
 * checks show that the gender change left the new nickname in place, so each edit writes only its
 * own field.
 */
package com.velrilia.app.setting.activity;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.ListView;

import com.velrilia.app.MainActivity;
import com.velrilia.app.R;
import com.velrilia.app.frags.main.MeTab;
import com.velrilia.app.ui.BottomSelectStringDialog;
import com.velrilia.app.ui.EditDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Profile: the Me tab's account entry opens MyDataActivity; the nickname and gender are edited one call each. */
@RunWith(RobolectricTestRunner.class)
public class MyDataActivityTest {

    @After
    public void tearDown() {
        MeTab.finish();
    }

    @Test
    public void aMemberEditsTheirNicknameAndGender() throws Exception {
        MainActivity main = MeTab.open(10001, "tok-10001-a7c3e9");
        MeTab.tap(MeTab.fragment(main).getView().findViewById(R.id.btn_account_setting));
        MyDataActivity profile = MeTab.startNext(main, MyDataActivity.class);
        // User 10001's seeded profile fills the nickname and invite-code fields when the screen
        // opens.
        assertEquals("小薇", profile.txtNickName.getText().toString());
        assertEquals("VX001", profile.txtInviteCode.getText().toString());

        MeTab.tap(profile.txtNickName);
        // Tapping the nickname shows an EditDialog as the latest dialog; the cast fails if another
        // dialog shows instead.
        EditDialog nickname = (EditDialog) ShadowDialog.getLatestDialog();
        ((EditText) nickname.findViewById(R.id.et_edit_dialog)).setText("薇薇安");
        MeTab.tap(nickname.findViewById(R.id.tv_edit_dialog_confirm));
        MeTab.waitFor(() -> "薇薇安".equals(profile.txtNickName.getText().toString()));
        assertEquals("薇薇安", MeTab.user(10001).get("nickname").getAsString());
        // the refreshed detail reaches the Me tab's card
        MeTab.waitFor(() -> "薇薇安".equals(MeTab.fragment(main).nicknameText.getText().toString()));

        MeTab.tap(profile.txtSex);
        // All shown dialogs are scanned, and the last BottomSelectStringDialog wins. If none is
        // found, options stays null and the click below throws, which fails the test.
        ListView options = null;   // the gender sheet (a pop-up of the Me tab behind may show after it)
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof com.velrilia.app.ui.BottomSelectStringDialog) options = shown.findViewById(R.id.listview);
        }
        // Position 0 of the sheet is "男" (male).
        options.performItemClick(null, 0, 0);
        MeTab.waitFor(() -> "男".equals(profile.txtSex.getText().toString()));
        assertEquals("男", MeTab.user(10001).get("sex").getAsString());
        // The nickname set earlier survives the gender update.
        assertEquals("薇薇安", MeTab.user(10001).get("nickname").getAsString());
    }
}
