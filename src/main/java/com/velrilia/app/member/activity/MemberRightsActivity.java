/*
 * Lists the member's rights as tabs over a ViewPager, one tab per article group. bindViews creates
 * an empty MemberTabVPAdapter and ties the tabs to the pager. initData requests the groups and
 * parses a status-OK reply into RightsTabEntity. It builds one RightsFragment per group id, titled
 * with the group's article text, and gives both lists to the adapter in one call.
 */
package com.velrilia.app.member.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velrilia.app.BaseActivity;
import com.velrilia.app.R;
import com.velrilia.app.member.adapter.MemberTabVPAdapter;
import com.velrilia.app.member.entity.RightsTabEntity;
import com.velrilia.app.member.fragment.RightsFragment;

import app.config.json.JsonUtil;
import app.net.ApiClient;
import app.net.ResponseCallback;
import app.util.JsonUtils;

import java.util.ArrayList;

/**
 * The member's rights: one tab per article group, each page a RightsFragment listing that group's
 * articles.
 */
public class MemberRightsActivity extends BaseActivity {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public MemberTabVPAdapter pagerAdapter;

    public static void start(Context context) {
        if (context == null) return;
        context.startActivity(new Intent(context, MemberRightsActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_member_rights;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        findViewById(R.id.img_basic_bar_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.txt_basic_bar_title)).setText(R.string.member_rights_title);
        tabLayout = findViewById(R.id.tab_member_rights);
        viewPager = findViewById(R.id.vp_member_rights);
        pagerAdapter = new MemberTabVPAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void initData() {
        super.initData();
        ApiClient.getInstance().apiService.getWechatArticles().enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String result) {
                // A reply that JsonUtils does not judge OK leaves the pager empty, and parsing is
                // skipped.
                if (!JsonUtils.isStatusOk(result)) return;
                RightsTabEntity entity = JsonUtil.fromJson(result, RightsTabEntity.class);
                ArrayList<Fragment> fragments = new ArrayList<>();
                ArrayList<String> titles = new ArrayList<>();
                // getData is iterated with no null check, so a status-OK reply must carry a data
                // list.
                for (RightsTabEntity.DataBean tab : entity.getData()) {
                    // Fragments and titles are added in the same loop, keeping index i of both on
                    // the same group. For example, groups (3, "X") and (7, "Y") give fragments for
                    // ids 3 and 7 titled "X" and "Y".
                    fragments.add(new RightsFragment(tab.getId()));
                    titles.add(tab.getArticleText());
                }
                // Passing both lists in one call keeps pages and titles in step, and the tabs take
                // their labels from the adapter.
                pagerAdapter.setFragmentsAndTitles(fragments, titles);
            }

            @Override
            public void OnFailed(int code, String message) {
            }
        });
    }
}
