/*
 * Shows one product review (author, text, pictures and like count) and the replies under it, and
 * lets a logged-in user like or unlike the review. The review id travels from start() through the
 * Intent into mCommentId, and every request and the reply page use that id. onCreate binds the
 * views, installs empty adapters and fetches the review. onResume fetches the replies again each
 * time the page comes to the front. Each network callback parses the JSON "data" array into
 * detailModel or subComments and then pushes it to the views through updateDetailViews or
 * updateSubCommentViews. A tap on the like count picks like or unlike from detailModel and, on
 * success, patches the count locally.
 */
package com.velrilia.app.shop.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrilia.app.R;
import app.shop.adapter.ImageGridAdapter;
import app.config.json.JsonUtil;
import app.net.ApiClient;
import app.net.ResponseCallback;
import com.velrilia.app.shop.adapter.SubCommentAdapter;
import com.velrilia.app.shop.entity.GoodsDetailCommentModel;
import com.velrilia.app.shop.entity.SubCommentModel;
import com.velrilia.app.ui.NoScrollGridView;
import app.util.DialogUtils;
import app.util.ImageLoaderHelper;
import app.util.JsonUtils;
import app.util.StringUtils;
import app.util.UserManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Describe:评论详情页
 * 1.拉取评论详情接口
 * 2.获取指定评论内的回复列表
 * 3.对指定商品评价点赞
 * 4.对指定商品评价取消点赞
 */

public class CommentDetailActivity extends AppCompatActivity {

    @BindView(R.id.txt_basic_bar_title)
    public TextView txtTitle;          //标题
    @BindView(R.id.img_comment_logo)
    public ImageView imgAvatar;        //头像
    @BindView(R.id.txt_comment_name)
    public TextView txtUsername;       //用户名
    @BindView(R.id.txt_goods_birth)
    public TextView txtTime;           //时间
    @BindView(R.id.txt_goods_size)
    public TextView txtSpecs;          // 规格描述
    @BindView(R.id.txt_my_goods_comment)
    public TextView txtContent;        //评论内容
    @BindView(R.id.gv_picture)
    public NoScrollGridView gvPics;    //评论图片组
    @BindView(R.id.txt_like)
    public TextView txtSupportNum;     //点赞数
    @BindView(R.id.txt_comment)
    public TextView txtCommentNum;     //回复数
    @BindView(R.id.txt_all_comment)
    public TextView txtAllComment;     //全部回复的描述文字
    @BindView(R.id.rv_comment)
    public RecyclerView rvSubComment;  //该评价下的所有回复

    /**
     * Starts as an empty model, so a like tap before the detail request returns reads an object
     * rather than null. It is replaced as a whole by the first element of the detail response.
     */
    public GoodsDetailCommentModel detailModel = new GoodsDetailCommentModel();
    /**
     * The same list is reused across reloads: it is cleared and refilled on each successful reply
     * fetch, then handed to the adapter.
     */
    public List<SubCommentModel> subComments = new ArrayList<>();

    /**
     * The id of the most recent start() call; each page keeps its own copy from the Intent in
     * mCommentId for reloads and praise calls.
     */
    public static long commentId;

    /**
     * Key under which start() puts the id into the Intent and onCreate reads it back.
     */
    private static final String EXTRA_COMMENT_ID = "comment_id";

    /**
     * The id this page works with. It is set once in onCreate and sent with every request and to
     * the reply page.
     */
    private long mCommentId;

    /**
     * Returns without doing anything for a null context. Otherwise it writes the id both to the
     * static field and to the Intent, and opens the page.
     */
    public static void start(Context context, long commentId) {
        if (context == null) {
            return;
        }
        // The id also travels in the Intent so that each page keeps its own id, also after a
        // process restore.
        CommentDetailActivity.commentId = commentId;
        Intent intent = new Intent(context, CommentDetailActivity.class);
        intent.putExtra(EXTRA_COMMENT_ID, commentId);
        context.startActivity(intent);
    }

    /**
     * Installs empty adapters once. The two update methods later fetch them back with getAdapter()
     * and cast them, so these exact adapter types must stay in place.
     */
    public final void initView() {
        txtTitle.setText("评论详情");
        ImageGridAdapter mImageGridAdapter = new ImageGridAdapter(this);
        gvPics.setAdapter(mImageGridAdapter);

        rvSubComment.setLayoutManager(new LinearLayoutManager(this));
        SubCommentAdapter mSubCommentAdapter = new SubCommentAdapter(this);
        rvSubComment.setAdapter(mSubCommentAdapter);

    }

    public final void initData() {
        loadProductReviews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before any request is sent, because initData and onResume both use mCommentId. The
        // static field is only the fallback for when the Intent lacks the extra.
        mCommentId = getIntent().getLongExtra(EXTRA_COMMENT_ID, commentId);
        setContentView(R.layout.activity_comment_detail);
        // Binding has to come before initView, which touches the bound fields.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This also runs right after onCreate on the first show, which is why initData does not
        // fetch replies. Returning from the reply page refreshes the reply count.
        loadSubComments();//重新加载评论的回复列表
    }

    /**
     * 检查是否已经登录
     */
    public final boolean checkLogin() {
        UserManager userManager = UserManager.getInstance();
        // Shows a toast and returns false when nobody is logged in; the like handler returns early
        // on false.
        if (!userManager.isLoggedIn()) {
            DialogUtils.showToastText(this, "请先登录");
            return false;
        }
        return true;
    }

    @OnClick({R.id.img_basic_bar_back, R.id.txt_like, R.id.txt_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_basic_bar_back:
                finish();
                break;
            case R.id.txt_like:
                if (!checkLogin()) {
                    return;
                }
                // 点赞或取消点赞
                if (detailModel.isPraise()) {
                    cancelPraise();
                } else {
                    setPraise();
                }
                break;
            case R.id.txt_comment:
                //跳转到当前评论下的回复列表
                SubCommentActivity.start(this, mCommentId);
                break;
            default:
                break;
        }
    }

    public final void showPraiseFailed() {
        DialogUtils.showToastText(this, "点赞失败");
    }

    public final void showCancelPraiseFailed() {
        DialogUtils.showToastText(this, "取消点赞失败");
    }

    /**
     * Sends the comment id with the current user's uid. Only the first element of the "data" array
     * is used. An empty array keeps the old detailModel but still refreshes the views. A non-OK
     * status, a parse error or a network failure leaves the page unchanged and shows no message.
     */
    public final void loadProductReviews() {//查询评论详情
        ApiClient.getInstance().apiService.getProductPartReviews("get.product_part_reviews",
                mCommentId, UserManager.getInstance().getUserModel().getUid()).enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String result) {
                try {
                    if (!JsonUtils.isStatusOk(result)) {
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(result);
                    // The data value is turned into text and parsed again as an array. Anything
                    // that is not an array throws and ends in the catch without touching the
                    // views.
                    String dataString = jsonObject.getString("data");
                    JSONArray jsonArray = new JSONArray(dataString);
                    if (jsonArray.length() > 0) {
                        detailModel = JsonUtil.fromJson(jsonArray.get(0).toString(), GoodsDetailCommentModel.class);
                    }
                    updateDetailViews();
                } catch (Exception ex) {
                }
            }

            @Override
            public void OnFailed(int errorCode, String message) {
            }
        });
    }

    /**
     * The list is cleared only after the status check passes, so a failed reload keeps the old
     * replies on screen. If any element fails to parse, the catch stops the loop and the views are
     * not refreshed.
     */
    public final void loadSubComments() {// 获取指定评论内的回复列表
        ApiClient.getInstance().apiService.getSubReview("get.sub_review",
                mCommentId).enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String result) {
                try {
                    if (!JsonUtils.isStatusOk(result)) {
                        return;
                    }
                    subComments.clear();
                    JSONObject jsonObject = new JSONObject(result);
                    String dataString = jsonObject.getString("data");
                    JSONArray jsonArray = new JSONArray(dataString);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        SubCommentModel model = JsonUtil.fromJson(jsonArray.get(i).toString(), SubCommentModel.class);
                        subComments.add(model);
                    }
                    updateSubCommentViews();
                } catch (Exception ex) {
                }
            }

            @Override
            public void OnFailed(int errorCode, String message) {
            }
        });
    }

    /**
     * On an OK status it updates the count and icon locally rather than reloading the detail. A
     * non-OK status, an exception or a network failure shows the like-failed toast and leaves the
     * state as it was.
     */
    public final void setPraise() {//点赞
        ApiClient.getInstance().apiService.setTradePraise("set.trade_praise",
                UserManager.getInstance().getUserModel().getUid(), mCommentId).enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String result) {
                try {
                    if (!JsonUtils.isStatusOk(result)) {
                        showPraiseFailed();
                        return;
                    }
                    updatePraiseState(true);
                } catch (Exception ex) {
                    showPraiseFailed();
                }
            }

            @Override
            public void OnFailed(int errorCode, String message) {
                showPraiseFailed();
            }
        });
    }

    /**
     * Same shape as setPraise but removes the like, with its own failure toast.
     */
    public final void cancelPraise() {
        ApiClient.getInstance().apiService.cancelTradePraise("cancel.trade_praise",
                UserManager.getInstance().getUserModel().getUid(), mCommentId).enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String result) {
                try {
                    if (!JsonUtils.isStatusOk(result)) {
                        showCancelPraiseFailed();
                        return;
                    }
                    updatePraiseState(false);
                } catch (Exception e) {
                    showCancelPraiseFailed();
                }
            }

            @Override
            public void OnFailed(int errorCode, String message) {
                showCancelPraiseFailed();
            }
        });
    }

    /**
     * Moves the cached count by one instead of taking a count from the server; for example, 12
     * becomes 13 after a like and 12 again after an unlike. The flag is stored as 1 or 0, so the
     * next tap takes the other branch in onViewClicked.
     */
    public final void updatePraiseState(boolean isPraise) {
        int praiseNum = detailModel.getPraise_num();
        if (isPraise) {
            praiseNum = praiseNum + 1;
        } else {
            praiseNum = praiseNum - 1;
        }
        detailModel.setIs_praise(isPraise ? 1 : 0);
        detailModel.setPraise_num(praiseNum);
        txtSupportNum.setText(StringUtils.formatNumber(praiseNum));
        // The icon is the right-hand compound drawable of the count text. updateDetailViews picks
        // from the same pair of icons.
        int drawableId = isPraise ? R.mipmap.icon_support_selected : R.mipmap.icon_support_normal;
        txtSupportNum.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableId, 0);
    }

    public final void updateDetailViews() {
        ImageLoaderHelper.loadImage(imgAvatar, detailModel.getHeadimgurl(), R.mipmap.avatar);    //头像
        txtUsername.setText(StringUtils.nonNullText(detailModel.getNickname()));        //用户名
        txtTime.setText(detailModel.getCreated());      //时间
        txtSpecs.setText(detailModel.getItem_spec_desc());      //规格名
        txtContent.setText(detailModel.getContent());   //评论内容
        //评论图片
        if (StringUtils.isNotEmpty(detailModel.getRate_pic())) {
            String[] temp = detailModel.getRate_pic().split(",");
            // This cast holds because initView installed an ImageGridAdapter.
            ImageGridAdapter adapter = (ImageGridAdapter) gvPics.getAdapter();
            adapter.setPictures(Arrays.asList(temp));
        }
        txtSupportNum.setText(StringUtils.formatNumber(detailModel.getPraise_num()));
        int drawableId = detailModel.isPraise() ? R.mipmap.icon_support_selected : R.mipmap.icon_support_normal;
        txtSupportNum.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableId, 0);
    }

    public final void updateSubCommentViews() {
        // The count shown is the number of replies actually received, not a server total. The same
        // number fills the format string for the all-replies label.
        txtCommentNum.setText(StringUtils.formatNumber(subComments.size()));
        txtAllComment.setText(String.format(getResources().getString(R.string.comment_all_reply_format),
                StringUtils.formatNumber(subComments.size())));
        SubCommentAdapter adapter = (SubCommentAdapter) rvSubComment.getAdapter();
        adapter.setData(subComments);
    }
}
