/*
 * Shows a screen with a list of gift pack groups and, for users that UserManager reports as new, a
 * list of coupons. onCreate inflates the layout, binds the views and installs both RecyclerView
 * adapters in initView. Only then does it start the network loads in initData. Their callbacks
 * parse the JSON data array into giftPackGroups or coupons and hand that list to the matching
 * adapter. Tapping a coupon's button claims that coupon and reloads the coupon list, and tapping a
 * group opens MemberSelectGiftPackActivity for that group.
 */
package com.velrilia.app.member.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrilia.app.R;
import com.velrilia.app.member.adapter.MemberGiftPackGroupAdapter;
import com.velrilia.app.member.entity.MemberGiftPackGroupEntity;
import com.velrilia.app.mine.adapter.MyCouponAdapter;
import com.velrilia.app.shop.entity.KaquanListBean;

import app.util.UserManager;
import app.util.JsonUtils;
import app.util.DialogUtils;
import app.net.ApiClient;
import app.net.ResponseCallback;
import app.config.json.JsonUtil;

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
 * 会员礼包页面
 */
public class MemberGiftPackActivity extends AppCompatActivity {

    @BindView(R.id.txt_basic_bar_title)
    public TextView txtTitle;
    @BindView(R.id.rv_coupon)
    public RecyclerView rvCoupon;
    @BindView(R.id.view_coupon)
    public View viewCoupon;    //优惠券区域，无可领取优惠券时隐藏
    @BindView(R.id.rv_gift_pack_group)
    public RecyclerView rvGiftPackGroup;

    /**
     * Both lists are cleared and refilled on each load and passed to the adapters through setData.
     * Click positions are looked up in these lists.
     */
    public List<MemberGiftPackGroupEntity> giftPackGroups = new ArrayList<>();
    public List<KaquanListBean> coupons = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_gift_pack);
        // This must follow setContentView, because binding looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);
        // initView runs before initData so that the adapters the load callbacks cast and fill are
        // already attached.
        initView();
        initData();
    }

    public final void initData() {
        loadGiftPackGroups();
        // Coupons are requested only for new users. For everyone else, viewCoupon keeps whatever
        // visibility the layout gives it.
        if (UserManager.getInstance().isNewUser()) {
            loadCoupons();
        }
    }

    public final void initView() {
        txtTitle.setText("会员礼包");
        rvCoupon.setLayoutManager(new LinearLayoutManager(this));
        MyCouponAdapter adapter = new MyCouponAdapter(this);
        adapter.setItemListener(new MyCouponAdapter.ItemListener() {
            @Override
            public void OnItemClick(int position) {
            }

            @Override
            public void onButtonClick(int position) {
                // The position is used as an index into coupons, which is the list handed to this
                // adapter in loadCoupons, so the two must stay in the same order.
                claimCoupon(coupons.get(position).getCard_id());
            }
        });
        rvCoupon.setAdapter(adapter);

        rvGiftPackGroup.setLayoutManager(new LinearLayoutManager(this));
        MemberGiftPackGroupAdapter adapter1 = new MemberGiftPackGroupAdapter(this);
        adapter1.setItemClickListener(new MemberGiftPackGroupAdapter.GiftPackGroupItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // This passes the group at the tapped position in giftPackGroups, the list given
                // to this adapter in loadGiftPackGroups.
                MemberSelectGiftPackActivity.start(MemberGiftPackActivity.this, giftPackGroups.get(position));
            }
        });
        rvGiftPackGroup.setAdapter(adapter1);
    }

    public final void loadCoupons() {
        // It asks for the coupon list for the current user's uid under the method name shown. The
        // callback then replaces coupons with the result.
        ApiClient.getInstance().apiService.getCouponList("get.new.customer.kaquan.list",
                UserManager.getInstance().getUserModel().getUid()).enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String response) {
                try {
                    // If the status check fails, the method returns early and leaves the current
                    // coupons and section visibility unchanged.
                    if (!JsonUtils.isStatusOk(response)) return;
                    JSONObject obj = new JSONObject(response);
                    // The data field is read as a string and then parsed again as an array. For
                    // example, data holding two objects yields two KaquanListBean entries.
                    String data = obj.getString("data");
                    JSONArray array = new JSONArray(data);

                    // The list is cleared only after the array parses, so a malformed data field
                    // leaves the previous list in place. If converting an element fails, control
                    // lands in the catch with coupons holding only the entries before it, and the
                    // adapter is not updated.
                    coupons.clear();
                    for (int i = 0; i < array.length(); i++) {
                        KaquanListBean model = JsonUtil.fromJson(array.get(i).toString(), KaquanListBean.class);
                        coupons.add(model);
                    }
                    // An empty array hides the whole coupon section without passing the empty list
                    // to the adapter, so the adapter keeps its previous rows while hidden.
                    if (coupons.size() == 0) {
                        viewCoupon.setVisibility(View.GONE);
                    } else {
                        ((MyCouponAdapter) rvCoupon.getAdapter()).setData(coupons);
                        viewCoupon.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {

                }

            }

            @Override
            public void OnFailed(int code, String errorMsg) {

            }
        });
    }

    public final void claimCoupon(int cardId) {
        Map<String, Object> param = new HashMap<>();
        param.put("uid", UserManager.getInstance().getUserModel().getUid());
        param.put("card_id", cardId);

        // The request runs on the io scheduler and its result is observed on the main thread,
        // because onNext shows a toast and reloads the list.
        ApiClient.getInstance().apiService.claimCoupon(JsonUtils.mapToJsonBody(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<ResponseBody>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Response<ResponseBody> response) {
                        // Success needs both an HTTP 2xx status and a passing
                        // JsonUtils.isResponseOk body check. Any other result, and any error, is
                        // ignored without feedback.
                        if (response.isSuccessful() && JsonUtils.isResponseOk(response)) {
                            DialogUtils.showToastText(MemberGiftPackActivity.this, "领取成功");
                            // After a claim, the coupon list is fetched again from the server and
                            // redrawn.
                            loadCoupons();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public final void loadGiftPackGroups() {
        // Unlike loadCoupons, this runs for every user and passes the list to the adapter even
        // when it is empty.
        ApiClient.getInstance().apiService.requestDataList("data.list.big_group").enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String response) {
                try {
                    // If the status check fails, the method returns early and leaves
                    // giftPackGroups and the adapter as they were.
                    if (!JsonUtils.isStatusOk(response)) return;
                    JSONObject obj = new JSONObject(response);
                    String data = obj.getString("data");

                    JSONArray array = new JSONArray(data);
                    giftPackGroups.clear();
                    for (int i = 0; i < array.length(); i++) {
                        MemberGiftPackGroupEntity model = JsonUtil.fromJson(array.get(i).toString(), MemberGiftPackGroupEntity.class);
                        giftPackGroups.add(model);
                    }
                    ((MemberGiftPackGroupAdapter) rvGiftPackGroup.getAdapter()).setData(giftPackGroups);
                } catch (Exception e) {

                }
            }

            @Override
            public void OnFailed(int code, String errorMsg) {

            }
        });
    }

    @OnClick(R.id.img_basic_bar_back)
    public void onViewClicked(View view) {
        int id = view.getId();
        // ButterKnife wires only the back image to this method. finish then closes the page.
        if (id == R.id.img_basic_bar_back) {
            finish();
        }
    }
}
