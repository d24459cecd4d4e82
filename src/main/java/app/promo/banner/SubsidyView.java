/*
 * Shows a subsidy promo block: sections scaled to the screen width, money and participant tickers,
 * the latest winner's name, a countdown and a rules dialog. The constructor scales the layout,
 * picks the guest or member section, styles the tickers, then sends two independent requests. The
 * gift-pack data for packId goes to bindModel, and the rules text is stored in rulesText for the
 * rules button. bindModel starts 11-second polling when the end time is positive, and starts the
 * countdown only on the first reply. When the countdown finishes, polling stops and default
 * figures are shown.
 */
package app.promo.banner;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrilia.app.R;
import com.velrilia.app.home.entity.GiftPackComponentModel;
import com.robinhood.ticker.TickerView;

import app.config.json.JsonUtil;
import app.net.ApiClient;
import app.net.ResponseCallback;
import app.util.AppUtils;
import app.util.DensityUtils;
import app.util.DialogUtils;
import app.util.JsonUtils;
import app.util.StringUtils;
import app.util.UserManager;
import com.robinhood.ticker.TickerUtils;

import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class SubsidyView implements View.OnClickListener {

    private View rootView;

    private Activity activity;

    private String packId;
    /**
     * Stays null until fetchRules succeeds, and is read by onClick when the rules button is
     * tapped.
     */
    private String rulesText;

    private TickerView moneyTicker;
    private TickerView countTicker;
    private TextView winnerText;

    /**
     * Fallback shown on expiry or when no positive end time arrives: 1,000,000,000 - 1900000 * 499
     * = 51,900,000, displayed as "0051900000".
     */
    private int defaultMoneyAmount = 1000000000 - (int) (1900000 * 499);
    private int defaultParticipantCount = 1900000;

    public SubsidyView(Activity activity, String packId
    ) {
        this.activity = activity;
        this.packId = packId;
        this.rootView = activity.getLayoutInflater().inflate(R.layout.component_subsidy, null);

        // initViews must come first so that the tickers and winnerText are assigned before any
        // reply reaches bindModel.
        initViews();
        loadData();
    }

    public View getRootView() {
        return rootView;
    }

    private void loadData() {
        fetchGiftPack();
        fetchRules();
    }

    private void initViews() {
        adjustLayout();

        // Logged-in users with a nonzero display flag see the member footer instead of the guest
        // body. Everyone else gets the reverse.
        if (isDisplayEnabled()) {
            showMemberView();
        } else {
            showGuestView();
        }
        // Init refs
        winnerText = (TextView) rootView.findViewById(R.id.user_name);
        moneyTicker = (TickerView) rootView.findViewById(R.id.ticker_money);
        countTicker = (TickerView) rootView.findViewById(R.id.ticker_count);

        Typeface mediumTf = Typeface.createFromAsset(activity.getAssets(), "fonts/arialhb.ttc");

        moneyTicker.setTextColor(activity.getResources().getColor(R.color.red_D0021B));
        moneyTicker.setTextSize(AppUtils.dp2px(activity, 50)); //参数1：字体大小
        moneyTicker.setCharacterLists(TickerUtils.provideNumberList());
        moneyTicker.setAnimationDuration(500);
        moneyTicker.setAnimationInterpolator(new OvershootInterpolator());
        moneyTicker.setGravity(Gravity.CENTER);
        moneyTicker.setPreferredScrollingDirection(TickerView.ScrollingDirection.UP);
        moneyTicker.setTypeface(mediumTf);

        countTicker.setTextColor(activity.getResources().getColor(R.color.gray_4A4A4A));
        countTicker.setTextSize(AppUtils.dp2px(activity, 20)); //参数1：字体大小
        countTicker.setCharacterLists(TickerUtils.provideNumberList());
        countTicker.setAnimationDuration(500);
        countTicker.setAnimationInterpolator(new OvershootInterpolator());
        countTicker.setGravity(Gravity.CENTER);
        countTicker.setPreferredScrollingDirection(TickerView.ScrollingDirection.UP);
        countTicker.setTypeface(mediumTf);

        // The rules button reports to this class's onClick, which opens the dialog once the rules
        // text has loaded.
        rootView.findViewById(R.id.show_rules).setOnClickListener(this);
    }

    private boolean isDisplayEnabled() {
        if (UserManager.getInstance().isLoggedIn()) {
            return UserManager.getInstance().getUserModel().getUserDetail().getIs_display() == 0 ? false : true;
        } else {
            return false;
        }
    }

    /**
     * The reply's "data" string holds a JSON array, and the first object's "text" becomes
     * rulesText. An error, an empty array or a failed call leaves rulesText unset, so the rules
     * button does nothing.
     */
    private void fetchRules() {
        // 补贴赠送规则
        ApiClient.getInstance().apiService.getContentConfig("get.withdrawal_assistanc", 5).enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String result) {
                try {
                    if (!JsonUtils.isStatusOk(result)) {
                        return;
                    }

                    JSONObject jsonObject = new JSONObject(result);
                    String data = jsonObject.getString("data");
                    JSONArray jsonArray = new JSONArray(data);
                    JSONObject object = new JSONObject(jsonArray.get(0).toString());
                    rulesText = object.getString("text");
                    // String.replace is literal rather than a regex and removes every "^", e.g.
                    // "a^b^c" becomes "abc".
                    rulesText = rulesText.replace("^", "");

                } catch (Exception e) {
                }
            }

            @Override
            public void OnFailed(int code, String message) {

            }
        });
    }

    /**
     * Also called from the refresh Timer's thread every 11 s. Only the first element of the "data"
     * array is used, and any exception drops the reply.
     */
    private void fetchGiftPack() {
        ApiClient.getInstance().apiService.getGiftPackComponent(packId).enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String result) {
                try {
                    if (!JsonUtils.isStatusOk(result)) {
                        return;
                    }

                    JSONObject jsonObject = new JSONObject(result);
                    String data = jsonObject.getString("data");
                    JSONArray jsonArray = new JSONArray(data);
                    GiftPackComponentModel model = JsonUtil.fromJson(jsonArray.get(0).toString(), GiftPackComponentModel.class);
                    bindModel(model);
                } catch (Exception e) {
                }

            }

            @Override
            public void OnFailed(int code, String message) {

            }
        });
    }

    /**
     * Each height is screenWidth times a constant over 1500, truncated by integer division, so all
     * sections scale together. For a width of 1080 the heights are: header 751, members 155, body
     * 426, countdown 109, footer 786 and member footer 1097. The member footer is the only section
     * taller than it is wide.
     */
    private void adjustLayout() {

        final View headerView = rootView.findViewById(R.id.layout_header);
        final View membersView = rootView.findViewById(R.id.layout_body_members);
        final View bodyView = rootView.findViewById(R.id.layout_body);
        final TextView timeView = (TextView) rootView.findViewById(R.id.countdown_time);
        final View footerView = rootView.findViewById(R.id.layout_footer);
        final View memberFooterView = rootView.findViewById(R.id.layout_footer_members);

        int screenWidth = DensityUtils.getScreenWidth(activity);

        int headerHeight = screenWidth * 1044 / 1500;
        int membersDefaultHeight = screenWidth * 216 / 1500;
        int bodyDefaultHeight = screenWidth * 592 / 1500;
        int adjHeight = screenWidth * 152 / 1500;
        int footerHeight = screenWidth * 1092 / 1500;
        int memberFooterHeight = screenWidth * 1524 / 1500;


        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(screenWidth, headerHeight);
        // Three views reuse and cast their current params, so each must sit in a LinearLayout or
        // the cast throws. The header and both footers get new params instead, which carry none of
        // the margins or weights set in XML.
        LinearLayout.LayoutParams membersParams = (LinearLayout.LayoutParams) membersView.getLayoutParams();
        membersParams.width = screenWidth;
        membersParams.height = membersDefaultHeight;

        LinearLayout.LayoutParams bodyParams = (LinearLayout.LayoutParams) bodyView.getLayoutParams();
        bodyParams.width = screenWidth;
        bodyParams.height = bodyDefaultHeight;

        LinearLayout.LayoutParams timeParams = (LinearLayout.LayoutParams) timeView.getLayoutParams();
        timeParams.width = screenWidth;
        timeParams.height = adjHeight;

        LinearLayout.LayoutParams footerParams = new LinearLayout.LayoutParams(screenWidth, footerHeight);
        RelativeLayout.LayoutParams memberFooterParams = new RelativeLayout.LayoutParams(screenWidth, memberFooterHeight);

        // Some params were changed in place, but setLayoutParams is still called on every view so
        // that each one requests a new layout.
        headerView.setLayoutParams(headerParams);
        membersView.setLayoutParams(membersParams);
        bodyView.setLayoutParams(bodyParams);
        timeView.setLayoutParams(timeParams);
        footerView.setLayoutParams(footerParams);
        memberFooterView.setLayoutParams(memberFooterParams);
    }

    @Override
    public void onClick(View v) {
        // The dialog opens only when StringUtils.isNotEmpty accepts rulesText, so a tap before
        // fetchRules succeeds does nothing.
        if (v.getId() == R.id.show_rules) {
            if (StringUtils.isNotEmpty(rulesText)) {
                DialogUtils.showSimpleDialog(activity, "活动规则", rulesText, "我知道了", true, false);
            }
        }

    }

    private void showMemberView() {
        // hide guest view & show member view
        View guestView = rootView.findViewById(R.id.layout_body_guest);
        View memberView = rootView.findViewById(R.id.layout_footer_members);
        guestView.setVisibility(View.GONE);
        memberView.setVisibility(View.VISIBLE);
    }

    private void showGuestView() {
        // show guest view & hide member view
        View guestView = rootView.findViewById(R.id.layout_body_guest);
        View memberView = rootView.findViewById(R.id.layout_footer_members);
        guestView.setVisibility(View.VISIBLE);
        memberView.setVisibility(View.GONE);
    }

    CountDownTimer countDownTimer = null;

    private void startCountdown(long endTime) {
        final TextView timeView = (TextView) rootView.findViewById(R.id.countdown_time);
        if (endTime > 0) {
            // endTime is taken as seconds left, with one tick per second. Example: at 3,725,000
            // ms, day = 0, hour = 1, minute = 62 % 60 = 2 and second = 3725 % 60 = 5, which shows
            // "00 天 01 : 02 : 05".
            countDownTimer = new CountDownTimer(endTime * 1000, 1000) {
                @Override
                public void onTick(long millis) {
                    DecimalFormat decimalFormat = new DecimalFormat("00");
                    long day = millis / (24 * 60 * 60 * 1000);
                    long hour = (millis / (60 * 60 * 1000) % 24);
                    long minute = ((millis / (60 * 1000)) % 60);
                    long second = ((millis / 1000) % 60);

                    timeView.setText(decimalFormat.format(day) + " 天 " + decimalFormat.format(hour) + " : " +
                            decimalFormat.format(minute) + " : " + decimalFormat.format(second));
                }

                @Override
                public void onFinish() {
                    // On expiry polling stops first, so no new polls are issued, then the zeroed
                    // clock and fallback figures are shown.
                    stopRefreshTimer();
                    timeView.setText("00 天 00 : 00 : 00");

                    showMoney(defaultMoneyAmount);
                    showParticipants(defaultParticipantCount);
                }
            };
            countDownTimer.start();
        } else {
            // For a non-positive end time only the clock is zeroed here. bindModel has already
            // shown the fallback figures and did not start polling.
            timeView.setText("00 天 00 : 00 : 00");
        }
    }

    private void showWinner(String name) {
        // String concatenation turns a null nickname into the text "null".
        String cashInfo = "用户 " + name + " 领取了补贴资格";
        winnerText.setText(cashInfo);
    }

    private void showMoney(int moneyAmount) {
        // The number is padded to ten digits, then the background image takes the ticker's last
        // measured width and height.
        String moneyText = new DecimalFormat("0000000000").format(moneyAmount);

        moneyTicker.setText(moneyText);

        int right = moneyTicker.getMeasuredWidth();
        int bottom = moneyTicker.getMeasuredHeight();

        FrameLayout.LayoutParams tickerLP = new FrameLayout.LayoutParams(right, bottom);
        ImageView tickerBackground = (ImageView) rootView.findViewById(R.id.bg_money_ticker);
        tickerBackground.setLayoutParams(tickerLP);
    }

    private void showParticipants(int participantCount) {
        String countText = participantCount + "";
        countTicker.setText(countText);
    }

    Timer refreshTimer = null;

    public void startRefreshTimer() {
        // Guarded so that repeated positive replies keep a single Timer. Its task first runs after
        // 11 s and then every 11 s, on the Timer's own thread.
        if (refreshTimer == null) {
            refreshTimer = new Timer();
            refreshTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    fetchGiftPack();
                }
            }, 11000, 11000);//延时11s 每隔11s执行一次；
        }
    }

    /**
     * Stops the countdown, which may run for days; the host calls it when it is destroyed.
     */
    public void stopCountdown() {
        // The field keeps the cancelled timer, so bindModel will not start another countdown after
        // this call.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public void stopRefreshTimer() {
        // The field is nulled so startRefreshTimer can create a new Timer, because a cancelled one
        // cannot be rescheduled.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    private void bindModel(GiftPackComponentModel componentModel) {
        // 使用活动倒计时
        long endTime = componentModel.getEnd_time();
        // For a positive end time, server figures reach the tickers only for users without the
        // display flag, but polling starts for everyone. Otherwise the fallback figures are shown
        // without polling.
        if (endTime > 0) {
            if (!isDisplayEnabled()) {
                showMoney(componentModel.getMoney());
                showParticipants(componentModel.getParticipate_num());
            }
            startRefreshTimer();
        } else {
            //endTime <= 0
            showMoney(defaultMoneyAmount);
            showParticipants(defaultParticipantCount);
        }

        // The winner text is refreshed on every reply, whatever the end time.
        showWinner(componentModel.getNickname());

        // Only the first reply creates the countdown. Later polls leave the running clock alone.
        if (countDownTimer == null) {
            startCountdown(endTime);
        }
    }
}
