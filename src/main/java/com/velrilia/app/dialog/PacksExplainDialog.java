/*
 * Explanation dialog with up to three text blocks. The first is turned into HTML with yellow
 * highlights and line breaks and can scroll; the other two are shown as plain text, and any empty
 * block is hidden. It closes on the close icon, on back, or on a touch outside it.
 */
package com.velrilia.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velrilia.app.R;

import app.util.StringUtils;

/**
 * 自定义Dialog
 *
 */

public class PacksExplainDialog extends Dialog {

    public PacksExplainDialog(@NonNull Context context, String text1, String text2 , String text3) {
        super(context, R.style.CustomDialog);
        this.initViews(text1,text2,text3);
    }
    /**
     * Applies only the style; unlike the three-text constructor, it binds no layout or text.
     */
    public PacksExplainDialog(@NonNull Context context) {
        super(context, R.style.CustomDialog);
    }


    private void initViews(String text1, String text2 , String text3) {
        setContentView(R.layout.dialog_packs_explain);

        setCanceledOnTouchOutside(true);
        setCancelable(true);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        getWindow().setGravity(Gravity.CENTER);

        TextView title = findViewById(R.id.title_2);
        TextView text2View = findViewById(R.id.text2);
        TextView text3View = findViewById(R.id.text3_view);

        View ivClose = findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        if (!StringUtils.isEmpty(text1)) {
            // ScrollingMovementMethod lets the title scroll when its text is taller than the view.
            title.setMovementMethod(ScrollingMovementMethod.getInstance());
            title.setVisibility(View.VISIBLE);
            // Markup for text1: a${fbf}^c becomes a<font color="yellow">b</font><br/>c. The start
            // and end markers are replaced before ^, and each replacement covers every occurrence.
            text1 = text1.replace("${f", "<font color=\"yellow\">").replace("f}", "</font>");
            String html = text1.replace("^", "<br/>");
            title.setText(Html.fromHtml(html));
        } else {
            title.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(text2)) {
            text2View.setVisibility(View.VISIBLE);
            text2View.setText(text2);
        } else {
            text2View.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(text3)) {
            text3View.setVisibility(View.VISIBLE);
            text3View.setText(text3);
        } else {
            text3View.setVisibility(View.GONE);
        }
    }
}
