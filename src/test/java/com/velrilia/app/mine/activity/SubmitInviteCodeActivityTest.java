/*
 * Checks that a new user can look up and bind an inviter's code, and that a user who already has
 * one sees their inviter instead of the form. open() opens MainActivity's Me tab for a user, taps
 * its invite-code entry and starts whatever activity that tap asked for, so each test lands on the
 * screen the app itself launches. The MeTab helpers then tap views, wait on conditions, read
 * toasts and read the backend's user records, and MeTab.finish() closes the app between users.
 */
package com.velrilia.app.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.velrilia.app.MainActivity;
import com.velrilia.app.R;
import com.velrilia.app.frags.main.MeTab;
import com.velrilia.app.ui.InviteCodeFinishDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Invite code: the Me tab's entry; a new user looks up and binds an inviter's code. */
@RunWith(RobolectricTestRunner.class)
public class SubmitInviteCodeActivityTest {

    @After
    public void tearDown() {
        // Runs after each test; the second test also calls it itself before it opens the screen
        // for a second user.
        MeTab.finish();
    }

    @Test
    public void aNewUserBindsAnInvitersCode() throws Exception {
        SubmitInviteCodeActivity screen = open(10002, "tok-10002-5d1f08");
        // User 10002 has no inviter yet, so the submit form is the visible view.
        assertEquals(View.VISIBLE, screen.viewSubmit.getVisibility());

        // five characters look the inviter up
        screen.editInviteCode.setText("vx001");
        // The lookup fills in the inviter's nickname once the code has five characters; the submit
        // tap is only made after that.
        MeTab.waitFor(() -> "小薇".equals(screen.txtSubmitName.getText().toString()));
        MeTab.tap(screen.txtSubmit);
        // The confirmation dialog's confirm button does the bind. The backend stores the code
        // upper-cased: "vx001" was typed and "VX001" is held.
        MeTab.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        MeTab.waitFor(() -> ShadowDialog.getLatestDialog() instanceof InviteCodeFinishDialog);
        assertEquals("VX001", MeTab.user(10002).get("pinviteCode").getAsString());

        // the dialog counts down and then closes the screen
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // The screen only finishes after the countdown, not when the bind succeeds.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aShortCodeIsRefusedAndABoundUserSeesTheirInviter() throws Exception {
        SubmitInviteCodeActivity screen = open(10002, "tok-10002-5d1f08");
        screen.editInviteCode.setText("vx0");
        MeTab.tap(screen.txtSubmit);
        // A three-character code is refused on the client with a toast.
        assertEquals("请正确输入5位邀请码", MeTab.toast());
        // The refusal writes nothing, so the user's pinviteCode stays an empty string.
        assertEquals("", MeTab.user(10002).get("pinviteCode").getAsString());

        MeTab.finish();
        SubmitInviteCodeActivity bound = open(10003, "tok-10003-9b2e44");
        // User 10003 is already bound, so the screen shows the inviter view instead of the form.
        assertEquals(View.VISIBLE, bound.viewShow.getVisibility());
        MeTab.waitFor(() -> "小薇".equals(bound.txtShowName.getText().toString()));
    }

    /**
     * The shared entry for both tests. It opens MainActivity logged in as the given user, taps the
     * Me tab's invite-code text and builds the activity that tap started.
     */
    static SubmitInviteCodeActivity open(int userId, String token) throws Exception {
        MainActivity main = MeTab.open(userId, token);
        MeTab.tap(MeTab.fragment(main).getView().findViewById(R.id.submitInviteCodeText));
        return MeTab.startNext(main, SubmitInviteCodeActivity.class);
    }
}
