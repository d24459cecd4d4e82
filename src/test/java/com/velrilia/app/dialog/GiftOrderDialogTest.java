/*
 * Follows the gift-order flow from app start. The main screen pops up the gift dialog for the
 * seeded order, and its button opens the order detail. There the member dialog leads to the member
 * rights screen, and the gift dialog's blessing words are edited and saved. Success is read from
 * order 202406010008 on the backend: first its bless_word, then its bless_status.
 */
package com.velrilia.app.dialog;

import static com.velrilia.app.mine.OrderTestSupport.*;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.velrilia.app.MainActivity;
import com.velrilia.app.R;
import com.velrilia.app.member.activity.MemberRightsActivity;
import com.velrilia.app.mine.activity.OrderDetailActivity;
import com.velrilia.app.ui.EditDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 4: at start the app shows the user's new gift order; it opens the order's detail, where the
 * member promotion opens the member rights and the gift dialog saves new blessing words.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftOrderDialogTest {

    @After
    public void tearDown() {
        // Shared teardown after the test.
        finish();
    }

    @Test
    public void theGiftPopupOpensTheOrderWhoseBlessingWordsAreSaved() throws Exception {
        MainActivity main = startOnMeTab();
        // The popup appears only after the app's start-up work has run, so the test waits for the
        // dialog instead of looking for it straight after start.
        waitFor(() -> shown(MainIsGiftDialog.class) != null);
        Dialog popup = shown(MainIsGiftDialog.class);
        assertEquals("蓝V会员礼包 · 尊享版", ((TextView) popup.findViewById(2131362355)).getText().toString());
        popup.findViewById(2131363405).performClick();
        // The detail screen is the one the popup's button click started.
        OrderDetailActivity detail = startNext(main, OrderDetailActivity.class);

        waitFor(() -> shown(MemberDialog.class) != null);
        shown(MemberDialog.class).findViewById(2131362964).performClick();
        // The member dialog's click must have started the member rights screen from the detail
        // screen.
        started(detail, MemberRightsActivity.class);

        detail.findViewById(R.id.img_gift_container).performClick();
        Dialog gift = shown(IsGiftDialog.class);
        TextView words = gift.findViewById(R.id.message);
        assertEquals("生日快乐，天天开心！", words.getText().toString());
        // Tapping the words opens the edit dialog, and the confirm button writes the new words
        // back into the gift dialog.
        words.performClick();
        Dialog edit = shown(EditDialog.class);
        ((EditText) edit.findViewById(R.id.et_edit_dialog)).setText("新婚快乐");
        edit.findViewById(R.id.tv_edit_dialog_confirm).performClick();
        // The 4 matches the four characters of the new words, so the count must have been
        // refreshed after the edit was confirmed.
        assertEquals("4/30", ((TextView) gift.findViewById(2131362986)).getText().toString());
        gift.findViewById(2131363405).performClick();
        // Polls the backend's order row until the new words are stored, because the save goes over
        // the network and is not finished when the click returns.
        waitFor(() -> "新婚快乐".equals(order(202406010008L).get("bless_word").getAsString()));
        // then shared as a mini-program card, which the app reports
        waitFor(() -> "SHARED".equals(order(202406010008L).get("bless_status").getAsString()));
    }
}
