/*
 * Shows a pop-up list of up to three new-customer coupons, from which the user can claim one or
 * move to the gift-pack page. onCreate binds the views and makes the status bar translucent. Then
 * initView attaches a CouponAdapter, and loadCouponList fills couponList and hands it to that
 * adapter. Item taps read couponList by position: a title entry opens the gift pack, while other
 * entries claim their coupon after a login check, and a successful claim reloads the list.
 * openGiftPack starts MemberPackActivity and then finishes this activity.
 */
package com.velrilia.app.member.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrilia.app.R;
import com.velrilia.app.shop.entity.KaquanListBean;

import app.config.json.JsonUtil;
import app.member.adapter.CouponAdapter;
import app.net.ApiClient;
import app.net.ResponseCallback;
import app.util.DialogUtils;
import app.util.JsonUtils;
import app.util.StatusBarUtils;
import app.util.StringUtils;
import app.util.UserManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * 领取优惠券的弹窗
 */
public class MemberPopWindowActivity extends AppCompatActivity {

    @BindView(R.id.listview_coupon)
    public ListView listviewCoupon;

    /**
     * loadCouponList clears and refills this list and gives it to the adapter, and the tap handler
     * indexes it by position, so both see the same entries.
     */
    public List<KaquanListBean> couponList = new ArrayList<>();


    public static void launch(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, MemberPopWindowActivity.class);
        activity.startActivity(intent);
    }

    /**
     * The confirm button and a title entry in the list both lead to openGiftPack.
     */
    @OnClick({R.id.btn_confirm, R.id.close_normal_pop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                openGiftPack();
                break;
            case R.id.close_normal_pop:
                finish();
                break;

            default:
                break;
        }
    }

    public final void initData() {
        loadCouponList();
    }

    public final void initView() {
        CouponAdapter adapter = new CouponAdapter(this);
        listviewCoupon.setAdapter(adapter);
        listviewCoupon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Entries whose card type is "title" act as a link to the gift page instead of a
                // coupon.
                if (StringUtils.equals(couponList.get(i).getCard_type(), "title")) {
                    //跳转到礼包专区
                    openGiftPack();
                } else {
                    //登录检测
                    if (checkLoginState()) {
                        // Reached only after the login check passes, and claims the card id of the
                        // tapped entry.
                        claimCoupon(couponList.get(i).getCard_id());
                    }
                }
            }
        });
    }


    /**
     * 登录状态检测
     */
    public final boolean checkLoginState() {
        // Returns true for a logged-in user; otherwise it shows a login toast and returns false.
        if (UserManager.getInstance().isLoggedIn()) {
            return true;
        }
        DialogUtils.showToastText(this, "请先登录");
        return false;
    }


    /**
     * 跳转到会员礼包页面，并关闭当前页面
     */
    public final void openGiftPack() {
        // Finishing after the launch removes this pop-up from the back stack, so returning from
        // the gift page skips it.
        MemberPackActivity.launch(this);
        finish();
    }

    /**
     * 加载优惠券列表
     */
    public final void loadCouponList() {
        // The current user model's uid is sent as cuid.
        int cuid = UserManager.getInstance().getUserModel().getUid();
        ApiClient.getInstance().apiService
                .getCouponList("get.new.customer.kaquan.list", cuid)
                .enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String result) {
                try {
                    // A non-OK status returns before the list is cleared, so the old entries stay.
                    if (!JsonUtils.isStatusOk(result)) {
                        return;
                    }
                    JSONObject dataObject = new JSONObject(result);
                    String data = dataObject.getString("data");
                    JSONArray dataArray = new JSONArray(data);
                    couponList.clear();
                    // Caps the list at three entries: five results give 3, two give 2.
                    int maxCount = 3;
                    if (dataArray.length() <= maxCount) {
                        maxCount = dataArray.length();
                    }
                    for (int i = 0; i < maxCount; i++) {
                        KaquanListBean bean = JsonUtil.fromJson(dataArray.get(i).toString(), KaquanListBean.class);
                        couponList.add(bean);
                    }
                    // The adapter attached in initView is fetched back and given the refreshed
                    // list.
                    CouponAdapter adapter1 = (CouponAdapter) listviewCoupon.getAdapter();
                    adapter1.setCoupons(couponList);
                } catch (Exception e) {

                }
            }

            @Override
            public void OnFailed(int code, String msg) {

            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_pop);
        ButterKnife.bind(this);

        // Makes the status bar translucent. If isDarkFontSupported returns false, the bar colour
        // becomes black with alpha 0x55 out of 0xFF.
        StatusBarUtils.setStatusBarDarkFont(this, false);
        StatusBarUtils.setTranslucent(this);
        if (!StatusBarUtils.isDarkFontSupported(this, true)) {
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }

        // initView must come first so that loadCouponList finds its adapter.
        initView();
        initData();


    }


    /**
     * Posts uid and card_id as a JSON body and handles the reply on the main thread.
     */
    public final void claimCoupon(int card_id) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserManager.getInstance().getUserModel().getUid());
        params.put("card_id", card_id);
        ApiClient.getInstance().apiService
                .claimCoupon(JsonUtils.mapToJsonBody(params))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<ResponseBody>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<ResponseBody> tResponse) {
                        try {

                            // An HTTP success with an OK status shows success and reloads the
                            // list, and a non-OK status shows the server's message. An HTTP
                            // failure or any exception shows a generic failure toast.
                            if (tResponse.isSuccessful()) {
                                String result = tResponse.body().string();
                                if (JsonUtils.isStatusOk(result)) {
                                    DialogUtils.showToastText(MemberPopWindowActivity.this, "领取成功");
                                    //领取成功，刷新列表
                                    loadCouponList();
                                } else {
                                    String errMsg = JsonUtils.getMessage(result);
                                    DialogUtils.showToastText(MemberPopWindowActivity.this, errMsg);
                                }
                            } else {
                                DialogUtils.showToastText(MemberPopWindowActivity.this, "领取失败");
                            }
                        } catch (Exception e) {
                            DialogUtils.showToastText(MemberPopWindowActivity.this, "领取失败");
                        }
                    }

                    // Network errors arrive here and show no toast.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
