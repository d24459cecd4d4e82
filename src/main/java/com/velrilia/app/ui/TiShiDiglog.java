/*
 * Builds a centered popup from a caller-supplied layout, filling whichever title, content,
 * extra-text and action-button views that layout contains. Content marked with ${f…f} is turned
 * into yellow HTML text and ^ into line breaks before it reaches the content view. The close
 * button only dismisses, while the action button dismisses and opens MemberPackActivity from the
 * stored context.
 */
package com.velrilia.app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velrilia.app.R;

import com.velrilia.app.member.activity.MemberPackActivity;

import app.util.StringUtils;

public class TiShiDiglog  extends Dialog {
    private Context context;
    private int mLayout;
    private TextView hreadTitle;
    private TextView contentText;
    public TiShiDiglog(@NonNull Context context) {
        super(context);
    }

    /**
     * Passes empty strings for content2 and content3, so text2 is hidden and the action button
     * keeps its layout label.
     */
    public TiShiDiglog(Context context, String title, String content,int iLayout) {
        super(context, 2131755261);
        this.context=context;
        mLayout=iLayout;
        initViews(title,content,"","");
    }
    public TiShiDiglog(Context context, String title, String content,String content2,String content3,int iLayout) {
        super(context, 2131755261);
        this.context=context;
        mLayout=iLayout;
        initViews(title,content,content2,content3);
    }


    /**
     * setContentView must run first because every findViewById below depends on it; optional views
     * are skipped when absent, but btt_x must exist in the layout.
     */
    private void initViews(final String title, final String content,final String content2,final String content3){
        //设置布局
        setContentView(mLayout);
        // 将内容中的 ${f...f} 标记转为黄色字体，^ 转为换行
        String temr=null;
        if(!StringUtils.isEmpty(content)) {
            // Example: "Pay ${f10f}^now" becomes "Pay <font color="yellow">10</font><br/>now".
            temr = content.replace("${f", "<font color=\"yellow\">");
            temr = temr.replace("f}", "</font>");
            temr=temr.replace("^","<br/>");
        }
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        DisplayMetrics d = new DisplayMetrics();
        // Example: a 1080-pixel-wide screen gives 1080*3/4 = 810 pixels, multiplying before
        // dividing so integer truncation happens only once.
        lp.width = getContext().getResources().getDisplayMetrics().widthPixels  * 3/4; // 宽度为屏幕宽度的75%
        dialogWindow.setAttributes(lp);
        hreadTitle=findViewById(R.id.title);
        if(hreadTitle!=null&&!StringUtils.isEmpty(title)){
            hreadTitle.setText(title);
        }
        contentText=findViewById(R.id.content);
        if(contentText!=null&&!StringUtils.isEmpty(temr)){
            contentText.setText(Html.fromHtml(temr));
        }
        findViewById(R.id.btt_x).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView txView=findViewById(R.id.text1);
        TextView txView2=findViewById(R.id.text2);
        if(txView!=null){
            // text1 gets the raw content, with markers unconverted.
            txView.setText(content);
        }
        if(txView2!=null){
            if(StringUtils.isEmpty(content2)){
                txView2.setVisibility(View.GONE);
            }
            txView2.setText(content2);

        }
        TextView btButton=findViewById(R.id.add_gwc);
        if(btButton!=null&&!StringUtils.isEmpty(content3)){
            btButton.setText(content3);
        }
        if(btButton!=null){
            btButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    // The cast needs the dialog to have been created with an Activity context.
                    MemberPackActivity.launch((Activity) context);
                }
            });
        }



    }
}
