/*
 * Shows the replies to one review and lets a logged-in user post a new one. The review id arrives
 * in the intent and is kept in reviewId. loadSubComments fetches the replies, parses them into
 * SubCommentModel objects, gives them to the list's adapter and puts their count in the title.
 * Sending from the keyboard checks login and input, posts the reply with submitSubComment and, on
 * success, clears the box and reloads the list.
 */
package com.velrilia.app.shop.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrilia.app.shop.adapter.SubCommentAdapter;
import com.velrilia.app.shop.entity.SubCommentModel;
import com.velrilia.app.R;

import app.config.json.JsonUtil;
import app.net.ApiClient;
import app.net.ResponseCallback;
import app.util.DialogUtils;
import app.util.JsonUtils;
import app.util.StatusBarUtils;
import app.util.StringUtils;
import app.util.UserManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SubCommentActivity extends AppCompatActivity {
    // 标题
    @BindView(R.id.txt_title)
    public TextView txtTitle;
    // 评论列表
    @BindView(R.id.rv_sub_comment)
    public RecyclerView rvSubComment;
    // 设置评论
    @BindView(R.id.edit_set_comment)
    public EditText editSetComment;
    /**
     * Reused across loads: cleared and refilled on each successful response, then passed to the
     * adapter.
     */
    public List<SubCommentModel> comments = new ArrayList<>();
    /**
     * The last parent review id passed to start(); each screen reads its own id from its intent.
     */
    public static long parentCommentId;
    private static final String EXTRA_PARENT_COMMENT_ID = "parent_comment_id";
    /**
     * Id used by both requests; read once in onCreate from the extra, falling back to the static
     * field when the extra is absent.
     */
    private long reviewId;

    /**
     * Stores the id in both the static field and the intent; a null activity does nothing.
     */
    public static void start(Activity context, long commentId) {
        if (context == null) return;
        parentCommentId = commentId;
        Intent intent = new Intent(context, SubCommentActivity.class);
        intent.putExtra(EXTRA_PARENT_COMMENT_ID, commentId);
        context.startActivity(intent);
    }


    public final void initData() {
        loadSubComments();
    }

    public final void initView() {
        rvSubComment.setLayoutManager(new LinearLayoutManager(this));
        SubCommentAdapter adapter = new SubCommentAdapter(this);
        rvSubComment.setAdapter(adapter);
        editSetComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the send action is handled, and false is returned in every case, leaving
                // the keyboard's own handling in place. Without a login a toast is shown and
                // nothing is sent.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (!UserManager.getInstance().isLoggedIn()) {
                        DialogUtils.showToast(SubCommentActivity.this, "请先登录");
                        return false;
                    }
                    if (checkInput())
                        submitSubComment();
                }
                return false;
            }
        });
    }


    public final boolean checkInput() {
        // Trimmed first, so whitespace alone counts as empty and shows the toast.
        if (StringUtils.isEmpty(editSetComment.getEditableText().toString().trim())) {
            DialogUtils.showToast(this, "评论内容不能为空");
            return false;
        }
        return true;
    }


    /**
     * 提交失败
     */
    public final void showSubmitFailed() {
        DialogUtils.showToast(this, "评论失败");
    }

    /**
     * 提交成功
     */
    public final void onSubmitSucceeded() {
        DialogUtils.showToast(this, "评论成功");
        // Clears the box so the sent text is not left there, then reloads so the new reply and the
        // updated count appear.
        editSetComment.setText("");
        loadSubComments();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_comment);
        ButterKnife.bind(this);
        reviewId = getIntent().getLongExtra(EXTRA_PARENT_COMMENT_ID, parentCommentId);
        StatusBarUtils.setRootViewFitsSystemWindows(this, false);
        StatusBarUtils.setTranslucentStatus(this);
        if (!StatusBarUtils.setStatusBarDarkTheme(this, true)) {
            //不支持深色状态栏时，改用半透明黑色状态栏
            StatusBarUtils.setStatusBarColor(this, 1426063360);
        }
        // initView must run before initData, because loadSubComments casts the adapter that
        // initView sets on the list.
        initView();
        initData();
    }

    @OnClick(R.id.back_view)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_view:
                finish();
                break;
        }
    }

    public final void submitSubComment() {
        String commentContent = editSetComment.getEditableText().toString().trim();
        // Posts the trimmed text with the current user's uid and reviewId; an unsuccessful
        // response or a thrown exception is reported like a network failure.
        ApiClient.getInstance()
                .apiService
                .setOrderSubReview("set.order_sub_review",
                        UserManager.getInstance().getUserModel().getUid(), reviewId, commentContent)
                .enqueue(new ResponseCallback() {
                    @Override
                    public void OnFailed(int i, String s) {
                        showSubmitFailed();
                    }

                    @Override
                    public void OnSucceed(String s) {
                        try {
                            if (!JsonUtils.isSuccess(s)) {
                                showSubmitFailed();
                                return;
                            }
                            onSubmitSucceeded();
                        } catch (Exception e) {
                            showSubmitFailed();
                        }
                    }
                });
    }

    public final void loadSubComments() {
        // Network failures are ignored, leaving the current list and title as they were.
        ApiClient.getInstance().apiService.getSubReview("get.sub_review", reviewId)
                .enqueue(new ResponseCallback() {
                    @Override
                    public void OnFailed(int i, String s) {
                    }

                    @Override
                    public void OnSucceed(String s) {
                        try {
                            // The list is cleared only after the success check, so a response not
                            // marked successful keeps the old replies on screen.
                            if (!JsonUtils.isSuccess(s)) {
                                return;
                            }
                            comments.clear();
                            JSONObject jsonObject = new JSONObject(s);
                            // The "data" field is read as a string and parsed again as a JSON
                            // array; each element is converted to a model on its own.
                            String data = jsonObject.getString("data");
                            JSONArray jsonArray = new JSONArray(data);
                            for (int idx = 0; idx < jsonArray.length(); ++idx) {
                                SubCommentModel commentModel = JsonUtil
                                        .fromJson(jsonArray.get(idx).toString(), SubCommentModel.class);
                                comments.add(commentModel);
                            }
                            SubCommentAdapter adapter = (SubCommentAdapter) rvSubComment.getAdapter();
                            adapter.setData(comments);
                            // The title format from resources receives the reply count as a
                            // string; e.g. 3 replies fills in "3".
                            txtTitle.setText(String.format(getResources().getString(R.string.sub_comment_title_format),
                                    StringUtils.intToString(comments.size())));
                        } catch (Exception e) {

                        }
                    }
                });
    }
}
