/*
 * One end-to-end test runs the reviews of goods 1001 against the Backend. It shows the review
 * list, likes the newest review, opens the second review's detail and reply screen, posts a reply,
 * and then writes a review with a photo for an order. Each screen is built from the intent the
 * previous one started. Checks read back both the views and Backend.snapshot tables. setUp starts
 * the Backend and logs user 10001 in; tearDown clears the user and stops the Backend so the next
 * test starts fresh.
 */
package com.velrilia.app.shop.activity;

import static com.velrilia.app.shop.activity.GoodsFlow.logIn;
import static com.velrilia.app.shop.activity.GoodsFlow.next;
import static com.velrilia.app.shop.activity.GoodsFlow.openGoods;
import static com.velrilia.app.shop.activity.GoodsFlow.row;
import static com.velrilia.app.shop.activity.GoodsFlow.tap;
import static com.velrilia.app.shop.activity.GoodsFlow.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.inputmethod.EditorInfo;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velrilia.app.shop.adapter.CommentDetailAdapter;
import com.velrilia.app.shop.fragment.CommentListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.backend.Backend;
import app.util.UserManager;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The reviews of a goods item: the list from the goods page, a like, the review's detail with its
 * replies, a reply, and writing a review with a photo for a received order.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsReviewTest {

    @Before
    public void setUp() throws Exception {
        GoodsFlow.startBackend();
        logIn(10001, "tok-10001-a7c3e9");
    }

    @After
    public void tearDown() {
        UserManager.getInstance().clearUser();
        Backend.stop();
    }

    @Test
    public void reviewsAreReadLikedRepliedToAndWrittenWithAPhoto() throws Exception {
        GoodsDetailActivity page = openGoods(1001);
        // The tap makes the page show commentFragment. The wait below covers the list's network
        // load, which must end with both seed reviews.
        tap(page.viewComment);
        CommentListFragment list = page.commentFragment;
        waitFor(() -> list.goodsComments.size() == 2);
        CommentDetailAdapter rows = (CommentDetailAdapter) list.recyclerView.getAdapter();
        assertEquals(2, rows.getItemCount());

        // Newest first: 口味不错 (not liked yet), then 坚果很新鲜 (liked, with one reply).
        rows.listener.onPraiseClick(0);
        // The backend keeps the like, then its answer marks the row.
        waitFor(() -> row("reviews", "rate_id", 2).getAsJsonArray("praise").size() == 1 && list.goodsComments.get(0).isPraise());

        // Position 1 is the older review, the one with a reply. Its detail must show that review's
        // text and exactly one sub-comment.
        rows.listener.OnItemClick(1);
        // The intent is looked up on page, because the adapter's click started the activity from
        // the goods page.
        CommentDetailActivity detail = Robolectric.buildActivity(CommentDetailActivity.class, next(page, CommentDetailActivity.class)).setup().get();
        waitFor(() -> "坚果很新鲜，包装也精致，送人很有面子。".equals(detail.txtContent.getText().toString()) && detail.subComments.size() == 1);

        // Opens the reply screen for the same review. The seed reply must load first, so that the
        // count after sending reads 2 and not 1.
        rows.listener.onCommentClick(1);
        SubCommentActivity replies = Robolectric.buildActivity(SubCommentActivity.class, next(page, SubCommentActivity.class)).setup().get();
        waitFor(() -> replies.comments.size() == 1);
        replies.editSetComment.setText("我也买了，确实不错");
        // Sending goes through the editor's send action, as the keyboard would do it, not through
        // a button.
        replies.editSetComment.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor(() -> replies.comments.size() == 2);
        // Exactly one Backend row with this text under parent 1 shows that the reply was stored
        // once.
        assertEquals(1, replyCount("我也买了，确实不错", 1));

        // A received order's "comment" button opens the review writer for that order.
        SetCommentActivity.start(page, 202406050004L);
        // SetCommentActivity.start was given page as its context, so the started intent is queued
        // on page.
        SetCommentActivity writer = Robolectric.buildActivity(SetCommentActivity.class, next(page, SetCommentActivity.class)).setup().get();
        // Storage must read as mounted before the photo is picked, because the compressed copy is
        // written there.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);   // the compressed copy goes to storage
        // photo writes a real PNG file, so the picker result points to a file that exists.
        Intent picked = new Intent().setData(Uri.fromFile(photo(writer)));
        writer.onActivityResult(3000, Activity.RESULT_OK, picked);   // 图库 for the first slot
        // Waits until the first picture slot holds a value containing /uploads/. That value is
        // kept to compare with the stored review.
        waitFor(() -> writer.pictureList.get(0).contains("/uploads/"));
        String photoUrl = writer.pictureList.get(0);
        writer.editContent.setText("面膜很好用，还会回购");
        // Taps the submit view by its raw id. The activity finishing marks that the submission
        // went through.
        writer.findViewById(2131363779).performClick();
        waitFor(writer::isFinishing);

        JsonObject written = null;
        // Reviews are scanned to the end, so the last row with this order id is the one kept.
        for (JsonElement e : Backend.snapshot("reviews")) {
            if (e.getAsJsonObject().get("order_id").getAsLong() == 202406050004L) {
                written = e.getAsJsonObject();
            }
        }
        assertEquals("面膜很好用，还会回购", written.get("content").getAsString());
        assertEquals(photoUrl, written.get("rate_pic").getAsString());
        // Writing the review must also have moved the order to DONE.
        assertEquals("DONE", row("orders", "order_id", 202406050004L).get("state").getAsString());
    }

    /**
     * Counts Backend reviews that have this parent and this exact text. For example, one reply
     * sent once under parent 1 gives 1.
     */
    private static int replyCount(String content, long parent) {
        int n = 0;
        for (JsonElement e : Backend.snapshot("reviews")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("parent_id").getAsLong() == parent && content.equals(r.get("content").getAsString())) {
                n++;
            }
        }
        return n;
    }

    /**
     * Writes a 64x48 ARGB bitmap as PNG into the activity's cache directory. PNG ignores the
     * quality value of 100. The stream is closed before the file is returned.
     */
    private static File photo(Activity activity) throws Exception {
        File file = new File(activity.getCacheDir(), "review-photo.png");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
