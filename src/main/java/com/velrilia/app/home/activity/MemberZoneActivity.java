/*
 * Shows the member zones as tabs over a ViewPager. bindViews builds an empty pager adapter and
 * links the tabs to the pager. initData asks for the zone list on an IO thread. On the main thread
 * it turns each zone into a title and a MemberZoneFragment for that zone's id, and hands both
 * lists to the adapter in one call. Until a successful reply arrives, the pager has no pages.
 */
package com.velrilia.app.home.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velrilia.app.BaseActivity;
import com.velrilia.app.R;
import com.velrilia.app.home.adapter.MemberZoneFragmentApader;
import com.velrilia.app.home.entity.MemberZongTabEntity;
import com.velrilia.app.home.fragment.MemberZoneFragment;

import app.config.AppConfig;
import app.net.ApiClient;
import app.net.RxObserver;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

/**
 * The member zone: one tab per zone, each page a MemberZoneFragment with the zone's goods.
 */
public class MemberZoneActivity extends BaseActivity {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * Created empty in bindViews and filled by initData's reply, so it has to exist before that
     * reply is handled.
     */
    public MemberZoneFragmentApader pagerAdapter;

    public static void launch(Context context) {
        if (context == null) return;
        context.startActivity(new Intent(context, MemberZoneActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_member_zone;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        findViewById(R.id.img_basic_bar_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.txt_basic_bar_title)).setText(R.string.member_zone_title);
        tabLayout = findViewById(R.id.tab_member_zone);
        viewPager = findViewById(R.id.vp_member_zone);
        pagerAdapter = new MemberZoneFragmentApader(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Ties the tabs to the pager, so tab labels follow the adapter's page titles and no tab is
        // added by hand.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void initData() {
        super.initData();
        // The request runs on an IO thread and the reply is delivered on the main thread, because
        // handling it touches the pager adapter.
        ApiClient.getInstance().apiService.getMemberZongTab("get.member.zone.tab")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<Response<MemberZongTabEntity>>() {
                    @Override
                    public void onSucceed(Response<MemberZongTabEntity> response) {
                        // A non-2xx reply, a status other than AppConfig.successCode, or a missing
                        // list each leave the pager unchanged. body() is read only after
                        // isSuccessful passes, because Retrofit gives a null body for error
                        // replies.
                        if (!response.isSuccessful() || response.body().getStatus() != AppConfig.successCode
                                || response.body().getData() == null) return;
                        ArrayList<String> titles = new ArrayList<>();
                        ArrayList<Fragment> fragments = new ArrayList<>();
                        // Titles and fragments are added in the same loop, so index i of each
                        // belongs to the same zone. For example, zones (5, "A") and (9, "B") give
                        // titles "A", "B" and fragments for ids 5 and 9.
                        for (MemberZongTabEntity.DataBean zone : response.body().getData()) {
                            titles.add(zone.getTitle());
                            fragments.add(new MemberZoneFragment(zone.getId()));
                        }
                        pagerAdapter.setData(titles, fragments);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                    }
                });
    }
}
