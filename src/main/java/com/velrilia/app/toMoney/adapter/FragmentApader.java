package com.velrilia.app.toMoney.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager over a fixed list of fragments, with titles taken from a parallel list at the same index.
 */
public class FragmentApader extends FragmentPagerAdapter {
    /* 页面标题集合 */
    public List<String> titles;
    /* fragment集合 */
    public List<Fragment> fragments;
    /**
     * 构造方法（有参数）
     * @param fm FragmentManager
     * @param titles 页面标题集合
     * @param fragments fragment集合
     */
    public FragmentApader(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }
    /**
     * 获取页面数量
     * @return 页面数量
     */
    @Override
    public int getCount() {
        // A null or empty fragment list yields zero pages instead of throwing.
        if (fragments!=null&&fragments.size()>0){
            return fragments.size();
        }
        return 0;
    }
    /**
     * 设置显示的Fragment
     * @param i 位置
     * @return 当前选中的Fragment
     */
    @Override
    public Fragment getItem(int i) {
        // Position i indexes fragments directly, so the list must have at least getCount()
        // entries.
        if (fragments!=null&&fragments.size()>0){
            return fragments.get(i);
        }
        return null;
    }
    /**
     * 设置选中的界面是标题
     * @param position 位置
     * @return 当前选中界面的标题
     */
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are looked up by the same position as fragments, so the two lists should line up;
        // null or empty titles give a null title.
        if (titles!=null&&titles.size()>0){
            return titles.get(position);
        }

        return null;
    }
}
