/*
 * Converts an amount the user types into a result using a rate handed in through the launching
 * Intent, shows that result live, and submits both values. start stores the rate text under bili,
 * onCreate parses its first element into rate, the text watcher divides each new input by rate and
 * writes the rounded value to txtHaveMyTtj, and submitExchange reads the input and that shown
 * value back, scales both by 100 and sends them.
 */
package com.velrilia.app.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hjq.shape.view.ShapeEditText;
import com.velrilia.app.R;

import app.net.ApiClient;
import app.net.ResponseCallback;
import app.util.DialogUtils;
import app.util.JsonUtils;
import app.util.StringUtils;
import app.util.UserManager;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class YihuoeActivity extends AppCompatActivity {
    @BindView(com.hyphenate.helpdesk.R.id.txt_basic_bar_title)
    public TextView txtTitle;

    @BindView(R.id.txt_my_ttj)
    public TextView txtMyTtj;
    @BindView(R.id.layout_have)
    public View layoutHave;
    @BindView(R.id.txt_have_my_ttj)
    public TextView txtHaveMyTtj;
    @BindView(R.id.et_input_money)
    public ShapeEditText shapeEditText;
    /**
     * 换算比例，取自 bili 的第一项
     */
    public float rate;
    public String biliText;

    private void onConfirmClick(View view) {//点击了确认按钮提交请求
        submitExchange();
    }

    /**
     * The bili extra is the only source of rate, so callers must launch through this method or set
     * the same key themselves.
     */
    public static void start(Activity activity, String biliText) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, YihuoeActivity.class);
        intent.putExtra("bili",biliText);
        activity.startActivity(intent);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yihuoe);
        // Fills the @BindView fields; every use of them below depends on this call coming first.
        ButterKnife.bind(this);
       biliText = getIntent().getStringExtra("bili");
        findViewById(R.id.btn_confirm_exchange).setOnClickListener(this::onConfirmClick);
       // Strips the brackets and keeps the first comma-separated item: "[0.5,1]" gives a rate of
       // 0.5. A first item that is not a number makes Float.valueOf throw here.
       rate  = Float.valueOf(biliText.replace("[","").replace("]","").split(",")[0]);
       Log.e("======","onCreate: "+rate);
        txtTitle.setText("饕餮金转易货额");
        // The stored amount text is parsed as an int before formatting, so it must hold a whole
        // number.
        txtMyTtj.setText(StringUtils.formatAmount(Integer.parseInt(UserManager.getInstance().getUserModel().getUserDetail().getTtj_amount())));
        findViewById(com.hyphenate.helpdesk.R.id.img_basic_bar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        shapeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field hides the result row; text that does not parse as a float
                // also hides it.
                if(StringUtils.isEmpty(shapeEditText.getText().toString())){
                    layoutHave.setVisibility(View.GONE);
                }else{
                    layoutHave.setVisibility(View.VISIBLE);
                    float haveMyTtj;
                    try {
                        haveMyTtj  =Float.valueOf(shapeEditText.getText().toString())/rate;
                    } catch (NumberFormatException e) {
                        layoutHave.setVisibility(View.GONE);
                        return;
                    }
                    // Rounds to at most two decimals with a root-locale pattern so the dot always
                    // parses back: input 10 at rate 3 gives 3.3333 and shows 3.33, while a whole
                    // result such as 4 comes back from the float as 4.0.
                    DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT));
                    float aFloat = Float.parseFloat(df.format(haveMyTtj));
                    txtHaveMyTtj.setText(aFloat+"");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    public final void submitExchange() {
       float money;
       float exchangeAmount;
       try {
       // Both values are multiplied by 100 and sent as float strings, so an input of 12.5 goes out
       // as "1250.0".
       money = Float.parseFloat(shapeEditText.getText().toString())*100;
        // Uses the value shown in the result row; if the field was never edited that text may not
        // be a number, and then nothing is submitted.
        exchangeAmount = Float.parseFloat(txtHaveMyTtj.getText().toString())*100;
       } catch (NumberFormatException e) {
           return;
       }


        ApiClient.getInstance().apiService.submitYihuoExchange(money + "",exchangeAmount+"").enqueue(new ResponseCallback() {
            @Override
            public void OnFailed(int code, String msg) {
            }

            @Override
            public void OnSucceed(String result) {
                try {
                    boolean isSucceed = JsonUtils.isStatusOk(result);

                    // The server's message is shown as a toast either way; only a success closes
                    // the screen.
                    if (isSucceed) {
                        DialogUtils.showToastText(YihuoeActivity.this, JsonUtils.getMessage(result));
                        finish();//兑换成功，自动关闭页面
                    } else {
                        DialogUtils.showToastText(YihuoeActivity.this, JsonUtils.getMessage(result));
                    }
                } catch (Exception e) {
                }
            }
        });
    }
}
