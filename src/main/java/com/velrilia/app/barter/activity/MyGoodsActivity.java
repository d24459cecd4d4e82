/*
 * Shows the user's goods as six swipeable tabs, each page a MyGoodsFragment built for one type
 * value, with a title-bar search button and an issue button. start puts the wanted type into the
 * intent, and onCreate reads it into goodsType before initView uses it to pick the first visible
 * page. initView fills the tab titles, builds the fragments and adapter, and links the TabLayout
 * and ViewPager. The issue button first asks the server for the user's data and opens
 * SendTypeActivity only when the shop flag says the user is a merchant; otherwise it shows a toast
 * and opens MyDataActivity.
 */
package com.velrilia.app.barter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.velrilia.app.R;
import com.velrilia.app.barter.entity.MyDataEntity;
import com.velrilia.app.barter.frgs.MyGoodsFragment;
import app.config.json.JsonUtil;
import com.velrilia.app.mine.adapter.OrderFragmentAdapter;
import app.net.ApiClient;
import app.net.ResponseCallback;
import app.util.AppUtils;
import app.util.DialogUtils;
import app.util.JsonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class MyGoodsActivity
  extends AppCompatActivity
{
  @BindView(R.id.img_basic_bar_back)
  public View back;
  /**
   * Read from the intent in onCreate, defaulting to 0; values 0 to 5 choose the starting page, and
   * any other value leaves the pager on page 0.
   */
  public int goodsType;
  @BindView(R.id.img_basic_bar_reserve)
  public ImageView imgReserveSearch;
  @BindView(R.id.img_to_issue)
  public View imgToIssue;
  @BindView(R.id.tab_layout_order_type)
  public TabLayout tabLayoutOrderType;
  @BindView(R.id.txt_basic_bar_title)
  public TextView txtTitle;
  @BindView(R.id.view_pager)
  public ViewPager viewPager;
  /**
   * Filled from string resources in initView; its length must match tabTypes, because the loop
   * indexes both arrays with the same counter.
   */
  public String[] tabTitles = new String[6];
  /**
   * Each entry is passed to the fragment at the same index, so here page index and type value are
   * equal.
   */
  public int[] tabTypes = { 0, 1, 2, 3, 4, 5 };
  
  /**
   * A null context returns without doing anything; the extra key must match the one read in
   * onCreate.
   */
  public static void start(Context paramContext, int paramInt)
  {
    if (paramContext == null) {
      return;
    }
    Intent localIntent = new Intent(paramContext, MyGoodsActivity.class);
    localIntent.putExtra("extra_key_goods_type", paramInt);
    // setFlags replaces any flags already on the intent with this raw value.
    localIntent.setFlags(335544320);
    paramContext.startActivity(localIntent);
  }
  
  public final void initView()
  {
    txtTitle.setText("我的货物");
    // The 9 dp padding is converted to pixels for the screen density, which shrinks the search
    // icon inside its bounds.
    int padding = AppUtils.dp2px(this, 9.0F);
    imgReserveSearch.setPadding(padding, padding, padding, padding);
    imgReserveSearch.setImageResource(R.mipmap.icon_search_black);
    imgReserveSearch.setOnClickListener(view -> onSearchClicked(view));
    List<Fragment> localArrayList = new ArrayList<>();
    tabTitles[0] = getResources().getString(R.string.my_goods_tab_all);
    tabTitles[1] = getResources().getString(R.string.my_goods_tab_auditing);
    tabTitles[2] = getResources().getString(R.string.my_goods_tab_trading);
    tabTitles[3] = getResources().getString(R.string.my_goods_tab_done);
    tabTitles[4] = getResources().getString(R.string.my_goods_tab_instock);
    tabTitles[5] = getResources().getString(R.string.my_goods_tab_rejected);
    int i = 0;
    // Builds one tab and one fragment per title in the same order, so adapter position i gets
    // title i and type tabTypes[i].
    while (i < tabTitles.length)
    {
      TabLayout.Tab localg = tabLayoutOrderType.newTab();
      TabLayout localTabLayout = tabLayoutOrderType;
      localg.setText(tabTitles[i]);
      localTabLayout.addTab(localg);
      localArrayList.add(new MyGoodsFragment(tabTypes[i]));
      i += 1;
    }
    OrderFragmentAdapter localOrderFragmentAdapter = new OrderFragmentAdapter(getSupportFragmentManager(), Arrays.asList(tabTitles), localArrayList);
    // With six titles the limit is 5, which keeps every page alive beside the current one, so
    // switching tabs does not rebuild fragments.
    viewPager.setOffscreenPageLimit(tabTitles.length - 1);
    viewPager.setAdapter(localOrderFragmentAdapter);
    // Links tab taps and page swipes both ways; false means the tabs are not rebuilt when the
    // adapter later reports a data change.
    tabLayoutOrderType.setupWithViewPager(viewPager, false);
    tabLayoutOrderType.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
    {
      @Override
      public void onTabReselected(TabLayout.Tab g2) {}
      
      @Override
      public void onTabSelected(TabLayout.Tab g2)
      {
        // The custom view is created the first time a tab changes state; the tab_my_goods layout
        // must contain a TextView with android's text1 id, or the lookup below returns null.
        if (g2.getCustomView() == null) {
          g2.setCustomView(R.layout.tab_my_goods);
        }
        ((TextView)g2.getCustomView().findViewById(android.R.id.text1)).setTextAppearance(MyGoodsActivity.this, R.style.MyGoodsTabSelected);
      }
      
      @Override
      public void onTabUnselected(TabLayout.Tab g2)
      {
        if (g2.getCustomView() == null) {
          g2.setCustomView(R.layout.tab_my_goods);
        }
        ((TextView)g2.getCustomView().findViewById(android.R.id.text1)).setTextAppearance(MyGoodsActivity.this, R.style.MyGoodsTabUnselected);
      }
    });
    // Example: start(context, 4) stores 4, so this selects page 4; a type of 7 or -1 falls to
    // default and the first page stays shown.
    switch (goodsType)
    {
    default: 
      return;
    case 5: 
      viewPager.setCurrentItem(5);
      return;
    case 4: 
      viewPager.setCurrentItem(4);
      return;
    case 3: 
      viewPager.setCurrentItem(3);
      return;
    case 2: 
      viewPager.setCurrentItem(2);
      return;
    case 1: 
      viewPager.setCurrentItem(1);
      return;
    case 0: 
      viewPager.setCurrentItem(0);
    }
  }
  
  private void onBackClicked(View paramView)
  {
    finish();
  }
  
  private void onIssueClicked(View paramView)
  {
    checkShopAndIssue();
  }
  
  private void onSearchClicked(View paramView)
  {
    MyGoodsSearchActivity.start(this);
  }
  
  /**
   * Runs asynchronously; a failed call or a response that JsonUtils does not count as a success
   * leaves the screen unchanged.
   */
  public final void checkShopAndIssue()
  {
    ApiClient.getInstance().apiService.getMyData().enqueue(new ResponseCallback()
    {
      @Override
      public void OnFailed(int paramAnonymousInt, String paramAnonymousString) {}
      
      @Override
      public void OnSucceed(String paramAnonymousString)
      {
        try
        {
          if (JsonUtils.isSuccess(paramAnonymousString)) {
            // Only an is_shop value of 2 opens SendTypeActivity; any other value shows the toast
            // and sends the user to MyDataActivity.
            if (JsonUtil.fromJson(new JSONObject(paramAnonymousString).getString("data"), MyDataEntity.class).getShop_info().getIs_shop() == 2) {
              SendTypeActivity.start(MyGoodsActivity.this);
            } else {
              DialogUtils.showToast(MyGoodsActivity.this, "请先入驻商家");
              MyDataActivity.start(MyGoodsActivity.this);
            }
          }
          return;
        }
        catch (Exception e)
        {
          return;
        }
      }
    });
  }
  
  @Override
  public void onCreate(@Nullable Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    // ButterKnife.bind needs the content view set first, and initView needs both the bound views
    // and goodsType, so this order matters.
    setContentView(R.layout.activity_my_goods);
    ButterKnife.bind(this);
    goodsType = getIntent().getIntExtra("extra_key_goods_type", 0);
    initView();
    // The back and issue views are bound as plain fields without listeners, so their clicks are
    // wired here in code instead.
    back.setOnClickListener(view -> onBackClicked(view));
    imgToIssue.setOnClickListener(view -> onIssueClicked(view));
  }
}
