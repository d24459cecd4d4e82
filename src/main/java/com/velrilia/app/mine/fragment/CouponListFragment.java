/*
 * Shows the user's coupons in one RecyclerView and recommended coupons in a second, both fetched
 * for the uid from UserManager. bindViews wires the views, two adapters and a broadcast receiver;
 * initData then starts both loads, and the receiver repeats them whenever an
 * "action_update_coupon_list" broadcast arrives. Adapter taps route back here: onUse claims a
 * coupon through an RxJava request, and a successful claim sends that same broadcast, so every
 * registered instance refreshes. couponType chooses which coupon set loadCoupons requests.
 */
package com.velrilia.app.mine.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrilia.app.R;
import com.velrilia.app.mine.activity.CouponGoodsActivity;
import com.velrilia.app.mine.adapter.MyCouponAdapter;
import com.velrilia.app.shop.entity.KaquanListBean;
import com.velrilia.common.app.Fragment;

import app.net.ApiClient;
import app.net.ResponseCallback;
import app.config.json.JsonUtil;
import app.util.DialogUtils;
import app.util.ImageLoaderHelper;
import app.util.JsonUtils;
import app.util.StringUtils;
import app.util.UserManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * 卡券列表Fragment
 */
public class CouponListFragment extends Fragment implements View.OnClickListener {

    /**
     * couponType values 1, 2 and 3 select the unused, used and expired actions in loadCoupons.
     * Only the one-argument constructor sets it; the no-argument constructor, which Android uses
     * when re-creating a fragment, leaves it 0, and 0 matches no case there.
     */
    public int couponType;
    /**
     * This list object is reused: a successful load clears and refills it, and the same object is
     * handed to the adapter.
     */
    public List<KaquanListBean> coupons=new ArrayList<>();
    public RecyclerView couponRecyclerView;
    public View couponEmptyView;
    public View loadingView;
    public List<KaquanListBean> recommendCoupons=new ArrayList<>();
    public RecyclerView recommendRecyclerView;
    public View recommendEmptyView;
    /**
     * The receiver is created in bindViews and unregistered in onDestroy.
     */
    public CouponUpdateReceiver receiver;

    public CouponListFragment() {}

    public CouponListFragment(int couponType) {
        this.couponType=couponType;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_coupon_list;
    }

    @Override
    public void bindViews(View view) {
        // Registering before the views are found is fine: onReceive runs on the main thread and
        // can't interleave with the rest of this method.
        super.bindViews(view);
        registerUpdateReceiver();
        loadingView = view.findViewById(R.id.loading_view);
        ImageView loadingImageView = view.findViewById(R.id.loading_img);
        ImageLoaderHelper.loadResource(loadingImageView, R.drawable.loading);

        couponRecyclerView = view.findViewById(R.id.coupon_recycler_view);
        couponRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Each list gets its own MyCouponAdapter, but both share adapterListener, so a tap in
        // either list claims or opens a coupon by cardId in the same way.
        MyCouponAdapter couponAdapter = new MyCouponAdapter(getActivity());
        couponAdapter.setActionListener(adapterListener);
        couponRecyclerView.setAdapter(couponAdapter);

        recommendRecyclerView = view.findViewById(R.id.recommend_recycler_view);
        recommendRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        MyCouponAdapter recommendAdapter = new MyCouponAdapter(getActivity());
        recommendAdapter.setActionListener(adapterListener);
        recommendRecyclerView.setAdapter(recommendAdapter);

        couponEmptyView = view.findViewById(R.id.coupon_empty_view);
        recommendEmptyView = view.findViewById(R.id.coupon_recommend_empty_view);
    }

    /**
     * Call this once per view creation. Each call replaces receiver, and onDestroy unregisters
     * only the receiver currently held.
     */
    public final void registerUpdateReceiver() {

        receiver = new CouponUpdateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_update_coupon_list");
        getContext().registerReceiver(receiver, filter);
    }

    @Override
    public void initData() {
        // Both requests run in parallel. Their callbacks may arrive in either order, and each
        // touches only its own list and views.
        loadCoupons();
        loadRecommendedCoupons();
    }

    public class CouponUpdateReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads the same pair of lists that initData loads.
            if (StringUtils.isEqual(intent.getAction(),"action_update_coupon_list")) {
                loadCoupons();
                loadRecommendedCoupons();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // receiver stays null if bindViews never ran, so the check avoids unregistering a receiver
        // that was never registered.
        if (receiver != null) {
            getContext().unregisterReceiver(receiver);
        }

    }

    @Override
    public void onResume() {
        super.onResume();

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;
        }
    }

    public final void loadCoupons() {
        // Maps couponType to the action name the coupon-list endpoint expects.
        String action = "";
        switch (couponType) {
            case 1:
                action = "get.unused.kaquan";
                break;
            case 2:
                action = "get.used.kaquan";
                break;
            case 3:
                action = "get.expired.kaquan";
                break;
            default:
                break;
        }
        // The loading view is shown first. Every callback path below ends in showEmptyState or
        // hideEmptyState, and both of them hide it again.
        showLoadingView();
        ApiClient.getInstance().apiService.getCouponList(
                action,
                UserManager.getInstance().getUserModel().getUid()
        ).enqueue(new ResponseCallback() {
            @Override
            public void OnFailed(int errorCode, String message) {
                showEmptyState();
            }

            @Override
            public void OnSucceed(String response) {
                try {
                    String data = "";
                    if (JsonUtils.isStatusOk(response)) {
                        // The list is cleared only after the status check passes, so a non-OK
                        // response leaves the previous entries in coupons.
                        coupons.clear();
                        data = new JSONObject(response).getString("data");
                        JSONArray jsonArray = new JSONArray(data);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each array element is re-serialized to text and mapped onto
                            // KaquanListBean; an exception on any element skips to the catch and
                            // ends in showEmptyState.
                            KaquanListBean kaquanListBean = JsonUtil.fromJson(jsonArray.get(i).toString(), KaquanListBean.class);
                            coupons.add(kaquanListBean);
                        }
                        // For example, three parsed elements hand the list to the adapter and hide
                        // the empty view, while an empty array shows the empty view.
                        if (coupons.size() > 0) {
                            ((MyCouponAdapter) couponRecyclerView.getAdapter()).setData(coupons);
                            hideEmptyState();
                        }else{
                            showEmptyState();
                        }
                    }else{
                        showEmptyState();
                    }
                } catch (Exception e) {
                    showEmptyState();
                }

            }
        });
    }

    /**
     * No loading view is used here; recommendEmptyView's visibility is the only UI state this
     * callback changes. It becomes VISIBLE only when at least one recommendation parses, and GONE
     * on failure, on a non-OK status, on an exception or on an empty list.
     */
    public final void loadRecommendedCoupons() {
        ApiClient.getInstance().apiService.getRecommendedCoupons(
                "get.recommended.kaquan",
                UserManager.getInstance().getUserModel().getUid()
        ).enqueue(new ResponseCallback() {
            @Override
            public void OnFailed(int errorCode, String message) {
                recommendEmptyView.setVisibility(View.GONE);
            }

            @Override
            public void OnSucceed(String response) {
                try {
                    if (JsonUtils.isStatusOk(response)) {
                        recommendCoupons.clear();
                        String data = new JSONObject(response).getString("data");
                        JSONArray jsonArray = new JSONArray(data);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            KaquanListBean kaquanListBean = JsonUtil.fromJson(jsonArray.get(i).toString(), KaquanListBean.class);
                            recommendCoupons.add(kaquanListBean);
                        }

                        if (recommendCoupons.size() > 0) {
                            ((MyCouponAdapter) recommendRecyclerView.getAdapter()).setData(recommendCoupons);
                            recommendEmptyView.setVisibility(View.VISIBLE);
                        } else {
                            recommendEmptyView.setVisibility(View.GONE);
                        }
                        // Returning here skips the GONE fallback below, which would otherwise
                        // override the visibility just set.
                        return;
                    }
                } catch (Exception e) {
                }
                // Reached on a non-OK status or after any parse exception.
                recommendEmptyView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Both this and hideEmptyState hide the loading view first, so each coupon load ends with the
     * spinner gone.
     */
    public final void showEmptyState() {
        hideLoadingView();
        couponEmptyView.setVisibility(View.VISIBLE);
    }

    public final void hideEmptyState() {
        hideLoadingView();
        couponEmptyView.setVisibility(View.GONE);
    }

    /**
     * Posts uid and card_id as a JSON body. The request runs on the IO scheduler and delivers to
     * the main thread, so the toast and broadcast callbacks may touch the UI.
     */
    public final void claimCoupon(int cardId) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserManager.getInstance().getUserModel().getUid());
        map.put("card_id", cardId);
        ApiClient.getInstance().apiService.claimCoupon(
                JsonUtils.mapToJsonBody(map)
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<retrofit2.Response<ResponseBody>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(retrofit2.Response<ResponseBody> value) {
                // A claim counts as successful only when the HTTP call succeeded and
                // JsonUtils.isResponseOk accepts the body. Every other response shows the failure
                // toast, and onError covers transport exceptions.
                if (value.isSuccessful()) {
                    if (JsonUtils.isResponseOk(value)) {
                        //领取成功
                        showClaimSuccess();
                        return;
                    }
                }
                //领取失败
                showClaimFailure();
            }

            @Override
            public void onError(Throwable t) {
                showClaimFailure();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public final void openCouponGoods(int cardId) {
        CouponGoodsActivity.start(getActivity(), cardId);
    }

    /**
     * The activity may already be gone when the response arrives, and in that case both the toast
     * and the refresh broadcast are skipped.
     */
    public final void showClaimSuccess() {
        if (getActivity() == null) {
            return;
        }
        DialogUtils.showToast(getActivity(), "领取成功");
        sendUpdateBroadcast(getActivity());

    }

    /**
     * The broadcast goes out through the Activity with the same action the receiver filters on, so
     * it reaches this fragment's receiver and any other instance registered for that action.
     */
    public final void sendUpdateBroadcast(Activity activity) {
        Intent intent = new Intent();
        intent.setAction("action_update_coupon_list");
        activity.sendBroadcast(intent);
    }

    public final void showClaimFailure() {
        DialogUtils.showToast(getActivity(), "领取失败");
    }

    public final void showLoadingView() {
        loadingView.setVisibility(View.VISIBLE);
    }

    public final void hideLoadingView() {
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Shared by both adapters: onUse maps to claimCoupon and onView to openCouponGoods, each keyed
     * by the card id the adapter passes.
     */
    public MyCouponAdapter.ActionListener adapterListener = new MyCouponAdapter.ActionListener() {
        @Override
        public void onUse(int cardId) {
            claimCoupon(cardId);
        }

        @Override
        public void onView(int cardId) {
            openCouponGoods(cardId);
        }
    };
}
