/*
 * Builds a centered tip dialog on a transparent window from a caller-chosen layout, filling the
 * known view ids that the layout contains. The main text supports a small markup turned into HTML:
 * "${f" and "f}" wrap yellow text and "^" breaks the line. Both full constructors store the
 * context and layout before initViews, which reads both. A price view, if present, closes the
 * dialog and opens the member pack screen.
 */
package com.velrilia.app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velrilia.app.R;
import com.velrilia.app.member.activity.MemberPackActivity;

import app.util.StringUtils;

public class TiShiDiglog extends Dialog {

    private TextView hreadTitle;
    private TextView contentText;


    private int mLayout;

    /**
     * Example: "Pay ${f5f} now^Thanks" becomes Pay <font color="yellow">5</font> now<br/>Thanks;
     * any other "f}" in the text is replaced too.
     */
    private static final String RED_HINT = "${f";
    private static final String RED_END = "f}";
    private static final String NEXT_LINE = "^";

    private Context context;


    /**
     * Sets no content view and leaves context null and mLayout zero.
     */
    public TiShiDiglog(@NonNull Context context) {
        super(context);
    }




    public TiShiDiglog(Context context,String title,String content,int mLayout) {
        super(context,R.style.Dialog_Fullscreen);
        this.context =context;
        this.mLayout = mLayout;
        initViews(title,content,"","");
    }


    private void initViews(String title,String content,String content2,String content3) {
        setContentView(mLayout);

        String contentHead = null;

        // With empty content, contentHead stays null and the content view keeps its layout text.
        if (!StringUtils.isEmpty(content)) {
            contentHead = content.replace(RED_HINT, "<font color=\"yellow\">").replace(RED_END, "</font>");
            contentHead = contentHead.replace(NEXT_LINE, "<br/>");
        }
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setGravity(Gravity.CENTER);

        //头部
        hreadTitle = findViewById(R.id.title);
        if (hreadTitle != null && !StringUtils.isEmpty(title)) {
            hreadTitle.setText(title);
        }

        //中间
        contentText = findViewById(R.id.text);
        if (contentText != null) {
            contentText.setMovementMethod(ScrollingMovementMethod.getInstance());
            contentText.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(contentHead)) {
                contentText.setText(Html.fromHtml(contentHead));
            }
        }
        // Used without a null check, so every layout passed in needs a close_button view.
        findViewById(R.id.close_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        //底部
        TextView text = findViewById(R.id.text1);
        TextView text2 = findViewById(R.id.text2);
        if (text != null) {
            // text1 receives the raw content string, not the HTML-converted one.
            text.setText(content);
        }
        if (text2 != null) {
            // An empty content2, as the four-argument constructor passes, hides text2.
            if (StringUtils.isEmpty(content2)) {
                text2.setVisibility(View.GONE);
            }
            text2.setText(content2);
        }

        TextView price = findViewById(R.id.price);
        if (price != null && !StringUtils.isEmpty(content3)){
            price.setText(content3);
        }
        if (price != null){
            price.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    // The cast needs an Activity context; any other Context throws
                    // ClassCastException here.
                    MemberPackActivity.launch((Activity) context);
                }
            });
        }

    }

    public TiShiDiglog(Context context,String title,String content,String content2,String content3,int layout) {
        super(context,R.style.Dialog_Fullscreen);
        this.context =context;
        this.mLayout = layout;
        initViews(title,content,content2,content3);

    }
}
