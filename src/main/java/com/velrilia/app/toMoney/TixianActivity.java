/*
 * Opens the withdraw page under this class name; all of its behaviour comes from GoTixianActivity.
 */
package com.velrilia.app.toMoney;

import android.content.Context;
import android.content.Intent;

/**
 * The withdraw screen that the Me tab and the money pages open: GoTixianActivity's page (amount
 * tiles, real-name check, WeChat / Alipay binding and withdrawal) under the name they call.
 * ButterKnife finds GoTixianActivity_ViewBinding through the superclass.
 */
public class TixianActivity extends GoTixianActivity {

    /**
     * A null context is ignored; the intent carries no extras.
     */
    public static void start(Context context) {
        if (context == null) return;
        Intent intent = new Intent(context, TixianActivity.class);
        context.startActivity(intent);
    }
}
