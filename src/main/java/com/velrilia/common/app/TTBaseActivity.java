/*
 * Adds an initView hook to BaseActivity. Because super.bindViews runs first, bound fields are
 * already set when initView reads them.
 */
package com.velrilia.common.app;

import com.velrilia.app.BaseActivity;

/**
 * BaseActivity whose screens set up their views in initView, which runs right after the views are
 * bound and before initData.
 */
public abstract class TTBaseActivity extends BaseActivity {
    @Override
    public void bindViews() {
        super.bindViews();
        initView();
    }

    public void initView() {
    }
}
