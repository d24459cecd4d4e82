/*
 * Lets the user convert part of an available balance, passed in as the "money" extra, into an
 * amount quoted by the server. Each edit of the amount field is clamped to the balance and sent to
 * refreshConfig. refreshConfig clears the stored quote and refills money and resultMoney only from
 * the answer for the latest input. exchange then submits that pair and closes the screen on
 * success. The rules text is preloaded at start and shown in a dialog on demand, fetched first if
 * it has not arrived. onCreate must read the balance before initView, which displays it and fills
 * the field.
 */
package com.velrilia.app.toMoney;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.hjq.shape.view.ShapeTextView;
import com.velrilia.app.R;
import com.velrilia.app.dialog.TiShiDiglog;
import com.velrilia.app.shop.entity.RuleBean;
import com.velrilia.app.toMoney.entity.BanlaceConfigBean;
import com.velrilia.app.toMoney.entity.CashBalanceOKBean;

import app.config.AppConfig;
import app.net.ApiClient;
import app.net.RxObserver;
import app.util.DecimalInputFilter;
import app.util.DialogUtils;
import app.util.KeyboardHeightWatcher;
import app.util.StatusBarUtils;
import app.util.StringUtils;
import app.util.UserManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

public class CashBalanceActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Amount echoed back by the config call; empty until the quote for the latest input arrives,
     * which blocks exchange().
     */
    public String money;
    /**
     * Text of the first rule entry; once set, showRules opens the dialog without another request.
     */
    public String ruleText;
    /**
     * Converted amount from the latest quote, shown in resultView and sent with money by exchange;
     * null while a quote is pending or after one failed.
     */
    public String resultMoney;
    /** The input that the last config request asked about; only its answer sets the quote. */
    public String quotedInput;
    /**
     * Available balance from the launching intent, parsed as a float on each comparison; it is the
     * upper bound for typed amounts.
     */
    public String balance;
    /**
     * True while an exchange request is in flight, so repeat taps return at once; both exchange
     * callbacks clear it.
     */
    public boolean exchanging = false;
    /** The rules request, let go when the screen is destroyed so its answer shows no dialog on it. */
    public final CompositeDisposable ruleDisposables = new CompositeDisposable();

    public TextView rulesButton, keyiMoneyView;
    public ShapeTextView cashAllButton;
    public EditText moneyInput;
    public ImageView backButton;
    public ShapeTextView scaleView;
    public ShapeTextView resultView;

    public CashBalanceActivity() {
    }

    /**
     * Opens the screen only with a context and a non-empty money string, which onCreate reads back
     * as balance.
     */
    public static void start(Context context, String money) {
        if (context != null && !StringUtils.isEmpty(money)) {
            Intent intent = new Intent(context, CashBalanceActivity.class);
            intent.putExtra("money", money);
            context.startActivity(intent);
        }
    }

    /**
     * Needs moneyInput already found; initView calls it after filling the field, so that fill
     * fires no watcher and no quote.
     */
    public final void initListeners() {
        moneyInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Hides the keyboard when Enter is released; returning false leaves the key to the
                // field's default handling.
                if (event != null && keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    DialogUtils.hideSoftInput(CashBalanceActivity.this, moneyInput);
                }
                return false;
            }
        });
        moneyInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e("TAG", "afterTextChanged: " + s.toString());
                // An emptied field is quoted as zero and gets the small prompt hint back.
                if (StringUtils.isEmpty(moneyInput.getText().toString())) {
                    refreshConfig("0");
                    setInputHintMode(true);
                } else {
                    setInputHintMode(false);
                    //输入超过可兑换余额时改为余额
                    if (moneyInput.getText().toString().endsWith(".")) {
                        // Points are stripped before parsing, so with balance 100 the text "150."
                        // compares 150 and is replaced by "100".
                        String amountText = moneyInput.getText().toString().replace(".", "");
                        // A lone point (left when the digits before it are deleted) is no amount.
                        if (!amountText.isEmpty() && Float.parseFloat(balance) < Float.parseFloat(amountText)) {
                            // setText runs this watcher again with the balance text before the
                            // request below is made.
                            moneyInput.setText(balance);
                        }
                    } else {
                        // Example: balance "100" and input "150" gives 100 < 150, so the field
                        // becomes "100"; "80" stays as typed.
                        if (Float.parseFloat(balance) < Float.parseFloat(moneyInput.getText().toString())) {
                            moneyInput.setText(balance);
                        }
                    }
                    // Called on every edit, so each keystroke issues a config request; responses
                    // may arrive out of order, and only the one for the latest input is kept.
                    refreshConfig(moneyInput.getText().toString());
                }
            }
        });
        // Hides the cursor while the keyboard is up and shows it again once the keyboard is
        // hidden.
        KeyboardHeightWatcher.attach(this, new KeyboardHeightWatcher.KeyboardListener() {
            @Override
            public void onKeyboardShown() {
                moneyInput.setCursorVisible(false);
            }

            @Override
            public void onKeyboardHidden() {
                moneyInput.setCursorVisible(true);
            }
        });
        // Typed text passes DecimalInputFilter before this watcher sees it.
        moneyInput.setFilters(new InputFilter[]{new DecimalInputFilter()});
    }

    /**
     * Quotes the full balance directly, because the field was filled before the watcher existed,
     * and preloads the rules without opening the dialog.
     */
    public final void initData() {
        refreshConfig(balance);
        loadRule(false);
    }

    public final void initView() {
        findViewById(R.id.keyong);
        moneyInput = findViewById(R.id.moneyInput);
        backButton = findViewById(R.id.img_basic_bar_back);
        backButton.setOnClickListener(this);
        cashAllButton = findViewById(R.id.cash_button);
        cashAllButton.setOnClickListener(this);
        rulesButton = findViewById(R.id.txt_ketixian);
        rulesButton.setOnClickListener(this);
        keyiMoneyView = findViewById(R.id.mkeyi_money);
        ShapeTextView exchangeButton = findViewById(R.id.exchangeButton);
        exchangeButton.setOnClickListener(this);

        scaleView = findViewById(R.id.scaleView);
        resultView = findViewById(R.id.resultView);

        // Shows the balance in the available-amount view using the two text sizes 36 and 28.
        DialogUtils.setTwoSizePrice(this, keyiMoneyView, balance, 36, 28);

        // Filled before initListeners adds the watcher, so this text triggers no request.
        moneyInput.setText(balance);
        initListeners();
        moneyInput.setFocusable(true);
        moneyInput.setFocusableInTouchMode(true);
        moneyInput.requestFocus();
        // Focuses the field and asks for the soft keyboard so the amount can be edited at once.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(moneyInput, 0);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_basic_bar_back:
                finish();
                break;
            case R.id.cash_button:
                // Copies the shown available amount into the field; the watcher then clamps and
                // quotes it, and the cursor moves to the end.
                moneyInput.setText(keyiMoneyView.getText().toString());
                moneyInput.setSelection(moneyInput.getText().length());
                break;
            case R.id.txt_ketixian:
                showRules();
                break;
            case R.id.exchangeButton:
                exchange();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_balance);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarMode(this, false);
        StatusBarUtils.initStatusBar(this);

        // Read before initView, which displays this value and puts it in the field.
        balance = getIntent().getStringExtra("money");
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ruleDisposables.clear();
    }

    /**
     * Submits only when no request is running, a quote for the current input is held, and the
     * typed amount is above zero and within balance; each failed check returns.
     */
    public final void exchange() {
        if (exchanging)
            return;
        // money or resultMoney is null while a quote is pending or after a failed one, so the tap
        // is ignored without a message.
        if (StringUtils.isEmpty(resultMoney) || StringUtils.isEmpty(money)) {
            return;
        }
        // Text of "" or "." leaves nothing once points are removed and is rejected.
        if (moneyInput.getText().toString().replace(".", "").isEmpty()) {
            DialogUtils.showToastText(CashBalanceActivity.this, "请输入正确的兑换金额");
            return;
        }
        float inputMoney;
        if (moneyInput.getText().toString().endsWith(".")) {
            String amountText = moneyInput.getText().toString().replace(".", "");
            inputMoney = Float.parseFloat(amountText);
        } else {
            inputMoney = Float.parseFloat(moneyInput.getText().toString());
        }
        // "0", "0." and "0.00" all parse to 0 and are rejected here.
        if (inputMoney == 0 || inputMoney == 0.0 || inputMoney == 0.00) {
            DialogUtils.showToastText(CashBalanceActivity.this, "请输入正确的兑换金额");
            return;
        }
        if (Float.parseFloat(balance) < inputMoney) {
            DialogUtils.showToastText(CashBalanceActivity.this, "兑换金额超出可兑换余额,请重新兑换");
            return;
        }

        // Set before subscribing so a second tap during the request returns at the top.
        exchanging = true;
        // Sends the quoted money and resultMoney, not the raw input text; refreshConfig keeps them
        // for the latest input only.
        ApiClient.getInstance().apiService.exchangeBalance(money, resultMoney)
                .subscribeOn(Schedulers.io())//被观察者在子线程执行
                .observeOn(AndroidSchedulers.mainThread())//观察者在主线程执行
                .subscribe(new RxObserver<Response<CashBalanceOKBean>>() {
                    @Override
                    public void onSucceed(Response<CashBalanceOKBean> response) {
                        // Cleared first so every outcome, including an HTTP error or an expired
                        // token, allows another try.
                        exchanging = false;
                        if (!response.isSuccessful()) {
                            return;
                        }
                        // Status 4001 logs the user out and shows the token message through the
                        // app-wide context.
                        if (response.body().getStatus() == 4001) {   //token失效 重新登录
                            UserManager.getInstance().logout();
                            DialogUtils.showToastRes(app.util.AppConfig.getInstance().getContext(), R.string.token_long_tips);
                            return;
                        }
                        if (response.body().getStatus() == AppConfig.successCode) {
                            DialogUtils.showToastText(CashBalanceActivity.this, response.body().getMsg());
                            // Success closes the screen after showing the server's message; any
                            // other status keeps it open with that message.
                            CashBalanceActivity.this.finish();
                        } else {
                            DialogUtils.showToastText(CashBalanceActivity.this, response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailed(Throwable t) {
                        // A network or parse failure resets the flag and shows a generic failure
                        // toast.
                        exchanging = false;
                        DialogUtils.showToastText(CashBalanceActivity.this, "兑换失败");
                    }
                });
    }

    /**
     * Drops the last quote until the answer for this input arrives, so exchange sends no pair for
     * another amount; a failure leaves none, and an answer for an earlier input is passed over.
     */
    public final void refreshConfig(String input) {
        Log.e("TAG", "getCashMoney: " + input);
        // Recorded before the request so the callback can tell whether its input is still the
        // latest.
        quotedInput = input;
        money = null;
        resultMoney = null;
        ApiClient.getInstance().apiService.getBalanceConfig(input)
                .subscribeOn(Schedulers.io())//被观察者在子线程执行
                .observeOn(AndroidSchedulers.mainThread())//观察者在主线程执行
                .subscribe(new RxObserver<Response<BanlaceConfigBean>>() {
                    @Override
                    public void onSucceed(Response<BanlaceConfigBean> response) {
                        if (!response.isSuccessful()) {
                            return;
                        }
                        if (response.body().getStatus() == 4001) {   //token失效 重新登录
                            UserManager.getInstance().logout();
                            DialogUtils.showToastRes(app.util.AppConfig.getInstance().getContext(), R.string.token_long_tips);
                            return;
                        }
                        // Example: typing "5" then "50" sets quotedInput to "50"; a late answer
                        // for "5" fails equals and is dropped, while a 4001 answer logs out
                        // whatever input it was for.
                        if (response.body().getStatus() == AppConfig.successCode && input.equals(quotedInput)) {
                            resultMoney = response.body().getData().getResultMoney();
                            money = response.body().getData().getMoney();
                            resultView.setText(resultMoney + "");
                            // Shows the server's conversionScale followed by 倍.
                            scaleView.setText("" + response.body().getData().getConversionScale() + "倍");
                        }
                    }

                    // A failed quote leaves money and resultMoney null, so exchange stays blocked
                    // until a later edit gets an answer.
                    @Override
                    public void onFailed(Throwable t) {

                    }
                });
    }

    /**
     * Shows cached rules at once; with none yet, loadRule(true) fetches them and opens the dialog
     * when they arrive.
     */
    public final void showRules() {
        if (StringUtils.isEmpty(ruleText)) {
            loadRule(true);
        } else {
            TiShiDiglog diglog = new TiShiDiglog(this, "兑换规则", ruleText, R.layout.dialog_exchange_rule);
            diglog.show();
        }
    }


    /**
     * auto decides whether the answer also opens the dialog; false is the silent preload from
     * initData.
     */
    public final void loadRule(boolean auto) {
        ApiClient.getInstance().apiService.getRule("get.withdrawal_assistanc", "4")
                .subscribeOn(Schedulers.io())//被观察者在子线程执行
                .observeOn(AndroidSchedulers.mainThread())//观察者在主线程执行
                .subscribe(new RxObserver<RuleBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDestroy can drop the pending answer.
                        ruleDisposables.add(d);
                    }

                    @Override
                    public void onSucceed(RuleBean ruleBean) {
                        if (ruleBean.getStatus() == AppConfig.successCode) {
                            // Only the first entry's text is used; a missing or empty list leaves
                            // ruleText unchanged.
                            if (ruleBean.getData() != null && ruleBean.getData().size() > 0) {
                                ruleText = ruleBean.getData().get(0).getText();
                                if (auto) {
                                    TiShiDiglog diglog = new TiShiDiglog(CashBalanceActivity.this, "兑换规则", ruleText, R.layout.dialog_exchange_rule);
                                    diglog.show();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailed(Throwable t) {

                    }
                });
    }


    /**
     * With big true the empty field shows the prompt hint and 14sp text; with false the hint is
     * removed and typed text grows to 24sp.
     */
    public final void setInputHintMode(boolean big) {
        if (big) {
            SpannableString ss = new SpannableString("请输入兑换金额");
            // The true flag makes the size 14 dip; the span keeps the hint at that size whatever
            // the field's text size.
            AbsoluteSizeSpan ass = new AbsoluteSizeSpan(14, true);
            ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            moneyInput.setHint(new SpannedString(ss));
            moneyInput.setTextSize(14);
        } else {
            moneyInput.setHint("");
            moneyInput.setTextSize(24);
        }
    }
}
