/*
 * Converts an amount the user types into a second amount by dividing it by a rate passed in by the
 * caller, previews the result and posts both values. start puts the rate text in the "bili" extra.
 * onCreate parses that text into ratio, shows the user's current balance and attaches a watcher
 * that recomputes the preview on every edit. The confirm button reads back the typed amount and
 * the preview text, scales both by 100 and sends them, so the value shown is the value submitted.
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

import app.net.ResponseCallback;
import app.net.ApiClient;
import app.util.UserManager;
import app.util.StringUtils;
import app.util.DialogUtils;
import app.util.JsonUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class TTjZhuanActivity extends AppCompatActivity {

    @BindView(R.id.txt_basic_bar_title)
    public TextView txtTitle;

    @BindView(R.id.txt_my_yhe)
    public TextView txtMyYhe;

    @BindView(R.id.layou_have)
    public View layoutHave;

    @BindView(R.id.txt_have_my_ttj)
    public TextView txtHaveMyTtj;

    @BindView(R.id.shape_edit_text)
    public ShapeEditText shapeEditText;

    public String biliText;

    public static void start(Activity activity, String ttj) {
        if (activity == null) return;

        Intent starter = new Intent(activity, TTjZhuanActivity.class);
        starter.putExtra("bili", ttj);
        activity.startActivity(starter);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ttj_zhuan);
        ButterKnife.bind(this);
        // The rate arrives as text such as "[10,20]". The lines below strip the brackets and parse
        // the first comma-separated item, giving a ratio of 10.0, before any edit can call
        // getRatio.
        biliText = getIntent().getStringExtra("bili");
        findViewById(R.id.bt_true).setOnClickListener(v -> onSubmitClick(v));
        // 取比例列表中的第一个值
        ratio = Float.valueOf(biliText.replace("[", "").replace("]", "").split(",")[0]);
        Log.e("======", "onCreate: "+ratio );
        txtTitle.setText("易货额转饕餮金");
        txtMyYhe.setText(StringUtils.formatAmount(UserManager.getInstance().getUserModel().getUserDetail().getLeft_exchange_amount()));
        findViewById(R.id.img_basic_bar_back).setOnClickListener(new View.OnClickListener() {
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
                // An empty field hides the preview row instead of parsing, since Float.valueOf
                // rejects empty text.
                if(StringUtils.isEmpty(shapeEditText.getText().toString())){
                    layoutHave.setVisibility(View.GONE);
                }else {
                    layoutHave.setVisibility(View.VISIBLE);
                    // With an input of 25 and a ratio of 10, ttjAmount is 2.5 and the text shows 2.5.
                    // "#.##" keeps at most two decimals.
                    float ttjAmount;
                    // Text that is not a number, such as a lone ".", hides the preview rather than
                    // leaving a stale value.
                    try {
                        ttjAmount=Float.valueOf(shapeEditText.getText().toString())/getRatio(TTjZhuanActivity.this);
                    } catch (NumberFormatException e) {
                        layoutHave.setVisibility(View.GONE);
                        return;
                    }
                    // Locale.US fixes the decimal separator to a dot, which Float.parseFloat on
                    // the next line needs. The round trip drops trailing zeros: 20 / 10 formats as
                    // "2", parses to 2.0 and is shown as "2.0".
                    DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                    float valueNew = Float.parseFloat(df.format(ttjAmount));
                    txtHaveMyTtj.setText(valueNew+"");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void onSubmitClick(View v) {
        submitExchange();
    }

    /**
     * Reads the typed amount and the preview text and multiplies both by 100. With 25 typed and a
     * preview of 2.5, it sends "250.0" first and "2500.0" second, as float strings. If either text
     * is not a number, such as an empty preview before any input, it returns without a request. A
     * non-ok status keeps the screen open and shows the server's message; a transport failure
     * shows nothing.
     */
    public final void submitExchange() {
        float exchangeAmount;
        float ttjAmount;
        try {
            exchangeAmount = Float.parseFloat(shapeEditText.getText().toString()) * 100;
            ttjAmount = Float.parseFloat(txtHaveMyTtj.getText().toString()) * 100;
        } catch (NumberFormatException e) {
            return;
        }
        ApiClient.getInstance().apiService.exchangeToTtj(ttjAmount+"",exchangeAmount+"").enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String jsonStr) {
                try {
                    if (JsonUtils.isStatusOk(jsonStr)){
                        DialogUtils.showToastText(TTjZhuanActivity.this,JsonUtils.getMessage(jsonStr));
                        finish();
                    }else {
                        DialogUtils.showToastText(TTjZhuanActivity.this,JsonUtils.getMessage(jsonStr));
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void OnFailed(int code, String errorMsg) {

            }
        });
    }

    /**
     * Set once in onCreate from the "bili" extra. Only the preview watcher reads it, through
     * getRatio.
     */
    public float ratio;

    public static float getRatio(TTjZhuanActivity activity) {
        return activity.ratio;
    }
}
