/*
 * Subclasses SmartRefreshLayout with only the code and XML-inflation constructors and adds no
 * behaviour, so all refresh handling belongs to the library.
 */
package com.velrilia.app.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The app's pull-to-refresh container, used in layouts under its own name.
 */
public class MySmartRefreshLayout extends SmartRefreshLayout {
    public MySmartRefreshLayout(Context context) {
        super(context);
    }

    public MySmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
