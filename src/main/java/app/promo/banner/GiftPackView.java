/*
 * Shows a gift-pack promo card: an image, a money ticker, a participant-count ticker and a
 * countdown. The tickers and countdown are fed by the gift-pack endpoint for packId. The
 * constructor styles the views and sends the first request. Each reply that passes the status
 * check and parses goes to bindModel, which fills the tickers, starts 11-second polling when the
 * end time is positive, and starts the countdown only on the first reply. Replies that fail or
 * don't parse leave the card as it was.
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
import android.widget.TextView;

import com.velrilia.app.R;
import com.velrilia.app.home.entity.GiftPackComponentModel;
import com.velrilia.app.member.activity.MemberPackActivity;
import com.robinhood.ticker.TickerView;

import app.config.json.JsonUtil;
import app.net.ApiClient;
import app.net.ResponseCallback;
import app.util.AppUtils;
import app.util.ImageLoaderHelper;
import app.util.JsonUtils;
import app.util.UserManager;
import com.robinhood.ticker.TickerUtils;

import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class GiftPackView implements View.OnClickListener {

    private View rootView;

    private Activity activity;

    private String packId;
    private String imageUrl;


    private TickerView moneyTicker;
    private TickerView countTicker;

    /**
     * Fallback value used when no positive end time arrives. 1900000 * 499 = 948,100,000 still
     * fits in an int, so the field is 1,000,000,000 - 948,100,000 = 51,900,000, which showMoney
     * pads to "0051900000".
     */
    private int defaultMoneyAmount = 1000000000 - (int) (1900000 * 499);
    private int defaultParticipantCount = 1900000;

    public GiftPackView(Activity activity, String packId, String imageUrl
    ) {
        this.activity = activity;
        this.packId = packId;
        this.imageUrl = imageUrl;
        // Inflated without a parent, so nothing shows until the host adds getRootView() to a
        // container.
        this.rootView = activity.getLayoutInflater().inflate(R.layout.view_pack_component, null);

        // initViews must come first because it assigns moneyTicker and countTicker, which
        // bindModel writes to once a reply arrives.
        initViews();
        loadData();
    }

    public View getRootView() {
        return rootView;
    }

    private void loadData() {
        fetchGiftPack();
    }

    private void initViews() {
        // Init refs
        View guestView = rootView.findViewById(R.id.guest_pack_view);
        ImageView promoImageView = (ImageView) rootView.findViewById(R.id.image_promo_pack);
        FrameLayout tickerLayout = (FrameLayout) rootView.findViewById(R.id.ticker_layout);
        moneyTicker = (TickerView) rootView.findViewById(R.id.ticker_money);
        ImageView tickerBackground = (ImageView) rootView.findViewById(R.id.bg_money_ticker);
        View memberView = rootView.findViewById(R.id.member_pack_view);
        countTicker = (TickerView) rootView.findViewById(R.id.ticker_count);
        Typeface mediumTf = Typeface.createFromAsset(activity.getAssets(), "fonts/arialhb.ttc");

        moneyTicker.setTextColor(activity.getResources().getColor(R.color.red_D0021B));
        moneyTicker.setTextSize(AppUtils.dp2px(activity, 40)); //参数1：字体大小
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

        // 显示礼包广告
        {
            ImageLoaderHelper.loadImage(promoImageView, imageUrl, R.drawable.empty_photo_344x150);
        }

        //设置礼包数据
        {
            // If the logged-in user's display flag is set, both the guest and member sections are
            // hidden. Guests and users whose flag is 0 see both.
            if (isDisplayEnabled()) {
                guestView.setVisibility(View.GONE);
                memberView.setVisibility(View.GONE);
            } else {
                guestView.setVisibility(View.VISIBLE);
                memberView.setVisibility(View.VISIBLE);
            }
        }


        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MemberPackActivity.launch(activity);
            }
        });
    }

    /**
     * Returns false for a guest without reading the user model. For a logged-in user it is true
     * whenever is_display is nonzero.
     */
    private boolean isDisplayEnabled() {
        if (UserManager.getInstance().isLoggedIn()) {
            return UserManager.getInstance().getUserModel().getUserDetail().getIs_display() == 0 ? false : true;
        } else {
            return false;
        }
    }

    private void fetchGiftPack() {
        // The "data" field is read as a string holding a JSON array, and only its first element is
        // mapped. An empty array or any parse error throws inside the try and the reply is
        // ignored. Failed calls are ignored as well.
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

    @Override
    public void onClick(View v) {

    }

    CountDownTimer countDownTimer = null;

    private void startCountdown(long endTime) {
        final TextView timeView = (TextView) rootView.findViewById(R.id.countdown_time);
        if (endTime > 0) {
            // endTime is taken as seconds left and converted to milliseconds, with one tick per
            // second. Example: at 90,061,000 ms, day = 1, hour = 25 % 24 = 1, minute = 1501 % 60 =
            // 1 and second = 90061 % 60 = 1, which shows "01天01:01:01".
            countDownTimer = new CountDownTimer(endTime * 1000, 1000) {
                @Override
                public void onTick(long millis) {
                    DecimalFormat decimalFormat = new DecimalFormat("00");
                    long day = millis / (24 * 60 * 60 * 1000);
                    long hour = (millis / (60 * 60 * 1000) % 24);
                    long minute = ((millis / (60 * 1000)) % 60);
                    long second = ((millis / 1000) % 60);

                    timeView.setText(decimalFormat.format(day) + "天" + decimalFormat.format(hour) + ":" +
                            decimalFormat.format(minute) + ":" + decimalFormat.format(second));
                }

                @Override
                public void onFinish() {
                    timeView.setText("00天00:00:00");
                }
            };
            countDownTimer.start();
        } else {
            // Reached only for a non-positive end time: polling is cancelled, and the zeroed clock
            // and fallback figures are shown.
            stopRefreshTimer();

            timeView.setText("00 天 00 : 00 : 00");
            showMoney(defaultMoneyAmount);
            showParticipants(defaultParticipantCount);
        }
    }

    private void showMoney(int moneyAmount) {
        // Pads to ten digits with leading zeros, e.g. 12345 becomes "0000012345". A non-negative
        // int never has more than ten digits.
        String moneyText = new DecimalFormat("0000000000").format(moneyAmount);

        moneyTicker.setText(moneyText);

        // The background image is resized to the ticker's size from its most recent measure pass.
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
        // The null check keeps a single Timer even though every positive reply calls this.
        // java.util.Timer runs the task on its own thread, first after 11 s and then every 11 s.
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

    public void stopRefreshTimer() {
        // The field is cleared so that startRefreshTimer can build a new Timer, because a
        // cancelled Timer cannot be scheduled again.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    private void bindModel(GiftPackComponentModel componentModel) {
        // 使用活动倒计时
        long endTime = componentModel.getEnd_time();
        // For a positive end time, server figures reach the tickers only when isDisplayEnabled is
        // false, but polling starts in every case. Otherwise the fallback figures are shown and no
        // polling starts.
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


        // Only the first reply creates the countdown. Later polls refresh the figures and leave
        // the running clock alone.
        if (countDownTimer == null) {
            startCountdown(endTime);
        }
    }
}
