/*
 * Shows the reviews for one product id and lets the user open, reply to or like each one.
 * bindViews sizes the status-bar spacer, sets the title and wires a CommentDetailAdapter whose
 * callbacks open the detail or reply screen or toggle a like. Each onResume reloads the reviews;
 * the flat JSON array is regrouped by buildCommentTree into top-level reviews carrying up to two
 * replies and given to the adapter, or the empty view is shown. goodsComments is shared: adapter
 * positions index into it, and like requests change the adapter only after the server reports
 * success.
 */
package com.velrilia.app.shop.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrilia.app.R;
import com.velrilia.app.shop.activity.CommentDetailActivity;
import com.velrilia.app.shop.activity.SubCommentActivity;
import com.velrilia.app.shop.adapter.CommentDetailAdapter;
import com.velrilia.app.shop.entity.GoodsDetailCommentModel;
import com.velrilia.app.shop.entity.SubCommentModel;
import com.velrilia.common.app.Fragment;

import app.config.json.JsonUtil;
import app.net.ResponseCallback;
import app.net.ApiClient;
import app.util.UserManager;
import app.util.StatusBarUtils;
import app.util.DialogUtils;
import app.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommentListFragment extends Fragment implements View.OnClickListener {


    /**
     * Stays 0 when the no-arg constructor is used, and is sent unchanged as the product id of the
     * review request.
     */
    public int goodsId = 0;
    public RecyclerView recyclerView;
    public View emptyView;
    /**
     * The same list object is handed to the adapter, and buildCommentTree clears and refills it in
     * place rather than replacing it.
     */
    public List<GoodsDetailCommentModel> goodsComments = new ArrayList<>();


    /**
     * A fragment built this way keeps goodsId at 0, because the id is held only in the field.
     */
    public CommentListFragment() {

    }

    public CommentListFragment(int goodsId) {
        this.goodsId = goodsId;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_comment_list;
    }

    @Override
    public void bindViews(View root) {
        super.bindViews(root);
        // onClick acts only on the back button's id, so taps on the title bar are taken by this
        // listener and do nothing.
        root.findViewById(R.id.title_layout).setOnClickListener(this);

        View statusBar = root.findViewById(R.id.status_bar);
        // The spacer is widened to full width and given the system status bar height, so the title
        // bar sits below the status bar.
        ViewGroup.LayoutParams statusBarLp = statusBar.getLayoutParams();
        statusBarLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        statusBarLp.height = StatusBarUtils.getStatusBarHeight(getActivity());
        statusBar.setLayoutParams(statusBarLp);

        TextView textView = root.findViewById(R.id.txt_basic_bar_title);
        textView.setText("商品评价");

        root.findViewById(R.id.img_basic_bar_back).setOnClickListener(this);

        recyclerView = root.findViewById(R.id.comment_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        CommentDetailAdapter adapter = new CommentDetailAdapter(getActivity());
        adapter.setListener(new CommentDetailAdapter.OnCommentClickListener() {
            @Override
            public void OnItemClick(int position) {
                // Adapter positions map directly onto goodsComments, because that list is what
                // loadComments gives the adapter.
                CommentDetailActivity.start(getActivity(), goodsComments.get(position).getRateId());
            }

            @Override
            public void onPraiseClick(int position) {
                // The like requests send the stored user's uid, so guests are stopped here with a
                // toast.
                if (!UserManager.getInstance().isLoggedIn()) {
                    DialogUtils.showToastText(getActivity(), "请先登录");
                    return;
                }

                // The current flag picks the request: an already liked review is unliked, any
                // other is liked.
                if (goodsComments.get(position).isPraise()) {
                    cancelPraise(position);
                } else {
                    sendPraise(position);
                }
            }

            @Override
            public void onCommentClick(int position) {
                SubCommentActivity.start(getActivity(), goodsComments.get(position).getRateId());
            }
        });
        recyclerView.setAdapter(adapter);

        emptyView = root.findViewById(R.id.fragment_empty_view);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list after the user returns from the detail or
        // reply screen.
        loadComments();
    }

    public final void loadComments() {
        ApiClient.getInstance().apiService.getProductReviews("get.product.reviews", goodsId, UserManager.getInstance().getUserModel().getUid()).enqueue(new ResponseCallback() {
            @Override
            public void OnFailed(int code, String msg) {

            }

            @Override
            public void OnSucceed(String data) {
                try {
                    // A response whose status is not ok leaves the list and the empty view as they
                    // were.
                    if (!JsonUtils.isStatusOk(data)) return;

                    // The data field is read as a string and parsed again as a JSON array of flat
                    // reviews, replies included.
                    String datastr = new JSONObject(data).getString("data");
                    List<GoodsDetailCommentModel> comments = new ArrayList<>();
                    JSONArray array = new JSONArray(datastr);
                    for (int index = 0; index < array.length(); index++) {
                        comments.add(JsonUtil.fromJson(array.get(index).toString(), GoodsDetailCommentModel.class));
                    }
                    // An empty array returns early without clearing, so reviews from an earlier
                    // load stay in goodsComments and stay on screen.
                    buildCommentTree(comments);
                    // On the first load with no top-level reviews goodsComments is still empty, so
                    // the empty view is shown.
                    if (goodsComments != null && goodsComments.size() > 0) {
                        CommentDetailAdapter adapter = (CommentDetailAdapter) recyclerView.getAdapter();
                        adapter.setData(goodsComments);

                        emptyView.setVisibility(View.GONE);
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception ignored) { }
            }
        });
    }

    public final void sendPraise(final int position) {
        // The like targets the rate id of the review at the tapped position.
        ApiClient.getInstance().apiService.setTradePraise("set.trade_praise", UserManager.getInstance().getUserModel().getUid(), goodsComments.get(position).getRateId()).enqueue(new ResponseCallback() {
            @Override
            public void OnFailed(int code, String msg) {
                showPraiseFailedToast();
            }

            @Override
            public void OnSucceed(String data) {
                try {
                    if (!JsonUtils.isStatusOk(data)) {
                        showPraiseFailedToast();
                        return;
                    }

                    // The adapter is updated locally instead of reloading, so the change shows
                    // only after the server accepts it.
                    setPraiseState(position, true);
                } catch (Exception ignored) { showPraiseFailedToast(); }
            }
        });
    }

    public final void cancelPraise(final int position) {
        // Mirrors sendPraise, clearing the like state only after a successful response.
        ApiClient.getInstance().apiService.cancelTradePraise("cancel.trade_praise", UserManager.getInstance().getUserModel().getUid(), goodsComments.get(position).getRateId()).enqueue(new ResponseCallback() {
            @Override
            public void OnFailed(int code, String msg) {
                showCancelPraiseFailedToast();
            }

            @Override
            public void OnSucceed(String data) {
                try {
                    if (!JsonUtils.isStatusOk(data)) {
                        showCancelPraiseFailedToast();
                        return;
                    }

                    setPraiseState(position, false);
                } catch (Exception ignored) { showCancelPraiseFailedToast(); }
            }
        });
    }

    public final void showPraiseFailedToast() {
        DialogUtils.showToastText(getActivity(), "点赞失败");
    }

    public final void showCancelPraiseFailedToast() {
        DialogUtils.showToastText(getActivity(), "取消点赞失败");
    }

    /**
     * Goes through the adapter so the row at the same position can be redrawn.
     */
    public final void setPraiseState(int position, boolean state) {
        CommentDetailAdapter adapter = (CommentDetailAdapter) recyclerView.getAdapter();
        adapter.updatePraise(position, state);
    }

    // Keeps the top-level comments and attaches at most two replies to each of them.
    public final void buildCommentTree(List<GoodsDetailCommentModel> comments) {
        // Returning before clear keeps the previously built list when the response has no reviews.
        if (comments.size() == 0) return;
        goodsComments.clear();
        for (int i = 0; i < comments.size(); i++) {
            // A parent id of 0 marks a top-level review; every other entry is treated as a reply.
            if (comments.get(i).getParentId() == 0)
                goodsComments.add(comments.get(i));
        }
        // Each top-level review scans the whole flat list, so replies keep the order of the
        // response.
        for (int i = 0; i < goodsComments.size(); i++) {
            List<SubCommentModel> subCommentModelList = new ArrayList<>();

            for (int j = 0; j < comments.size(); j++) {
                // For A (rate 5, parent 0), B (rate 8, parent 5), C (rate 9, parent 5) and D (rate
                // 11, parent 5), A gets B and C, and D is skipped by the break.
                if (goodsComments.get(i).getRateId() == comments.get(j).getParentId()) {
                    // Only the fields a reply row needs are copied from the review model into a
                    // SubCommentModel.
                    SubCommentModel model = new SubCommentModel();
                    model.setRate_id(comments.get(j).getRate_id());
                    model.setParent_id(comments.get(j).getParent_id());
                    model.setNickname(comments.get(j).getNickname());
                    model.setHeadimgurl(comments.get(j).getHeadimgurl());
                    model.setCreated(comments.get(j).getCreated());
                    model.setContent(comments.get(j).getContent());
                    subCommentModelList.add(model);

                    // Stops at two replies per review; the full thread is shown by the reply
                    // screen opened from onCommentClick.
                    if (subCommentModelList.size() == 2)
                        break;
                }
            }
            // Always sets a list, possibly empty, so no top-level review is left without one.
            goodsComments.get(i).setSubCommentList(subCommentModelList);
        }
    }

    /**
     * May stay null; the back button then does nothing.
     */
    public BackListener listener;

    public void setListener(BackListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_basic_bar_back:
                if (listener != null) {
                    listener.onBack();
                }
                break;
        }
    }

    /**
     * Lets the host decide how leaving this screen is handled.
     */
    public interface BackListener {
        void onBack();
    }
}
