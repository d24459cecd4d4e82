/*
 * Hosts the customer-service chat fragment and sends card messages into that conversation.
 * bindViews registers for event-bus Bundles and reads the service IM number from the launch
 * extras. It then adds the fragment with the same extras, sends visitor details for a logged-in
 * user, and handles the launch bundle. Bundles arriving from the launch intent or the event bus go
 * through the same type switch: 1 sends a visitor-track card and 2 sends an order card. The
 * subscription ends in onDestroy.
 */
package com.velrilia.app.message.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Message;
import com.velrilia.app.R;
import com.hyphenate.helpdesk.model.ContentFactory;
import com.hyphenate.helpdesk.model.OrderInfo;
import com.hyphenate.helpdesk.model.VisitorInfo;
import com.hyphenate.helpdesk.model.VisitorTrack;
import com.velrilia.app.BaseActivity;
import com.velrilia.app.message.fragment.CustomChatFragment;

import app.config.AppConfig;
import app.util.EventBusHelper;
import app.util.StringUtils;
import app.util.UserManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomChatActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.img_basic_bar_back)
    public ImageView mBackImageView;
    @BindView(R.id.txt_basic_bar_title)
    public TextView mBarTitler;
    @BindView(R.id.frameLayout)
    public FrameLayout mFrameLayout;

    public CustomChatFragment chatFragment;
    /**
     * 客服号码
     */
    public String serviceImNumber;

    /**
     * Runs on the main thread for every Bundle posted while the activity is registered, such as
     * the type-2 bundle from the order list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBundleOrderOrTrack(Bundle bundle) {
        // Types other than 1 and 2, including a missing type read as 0, send nothing.
        int type = bundle.getInt("type", 0);
        if (type == 1) {
            sendVisitorTrack(
                    bundle.getString("title"),
                    bundle.getString("money"),
                    bundle.getString("image"),
                    bundle.getString("id")
            );
        } else if (type == 2) {
            sendOrderMessage(
                    bundle.getString("title"),
                    bundle.getString("order_details"),
                    bundle.getString("image"),
                    bundle.getString("status"),
                    bundle.getString("orderid")
            );
        }

    }

    @Override
    public void bindViews() {
        super.bindViews();
        // Registration here is balanced by the unregister call in onDestroy.
        EventBusHelper.register(this);
        mBackImageView.setOnClickListener(this);
        mBarTitler.setText("2844官方客服");
        // The launch intent must carry extras; this number addresses every message sent from this
        // screen.
        serviceImNumber = getIntent().getExtras().getString("extra_service_im_number");
        chatFragment = new CustomChatFragment();
        chatFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.frameLayout, chatFragment).commit();

        if (UserManager.getInstance().isLoggedIn()) {
            // A message with empty text carries the visitor's details. It is sent and then removed
            // from the local conversation.
            VisitorInfo visitorInfo = ContentFactory.createVisitorInfo(null);
            // An empty nickname or mobile number is replaced by a fixed placeholder label.
            visitorInfo.nickName(StringUtils.isEmpty(UserManager.getInstance().getUserModel().getUserDetail().getNickname()) ? "未登录用户" : UserManager.getInstance().getUserModel().getUserDetail().getNickname())
                    .phone(StringUtils.isEmpty(UserManager.getInstance().getUserModel().getUserDetail().getMobile()) ? "微信用户" : UserManager.getInstance().getUserModel().getUserDetail().getMobile());
            Message textMsg = Message.createTxtSendMessage("", serviceImNumber);
            textMsg.addContent(visitorInfo);
            ChatClient.getInstance().chatManager().sendMessage(textMsg);
            ChatClient.getInstance().chatManager().getConversation(serviceImNumber).removeMessage(textMsg.messageId());
        }

        // The launch intent must also carry "extra_bundle"; otherwise getInt on the missing bundle
        // throws.
        handleExtraBundle();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    public void handleExtraBundle() {
        Bundle bundle = getIntent().getBundleExtra("extra_bundle");
        int type = bundle.getInt("type", 0);

        if (type == 1) {
            sendVisitorTrack(
                    bundle.getString("title"),
                    bundle.getString("money"),
                    bundle.getString("image"),
                    bundle.getString("id")
            );
        } else if (type == 2) {
            sendOrderMessage(
                    bundle.getString("title"),
                    bundle.getString("order_details"),
                    bundle.getString("image"),
                    bundle.getString("status"),
                    bundle.getString("orderid")
            );
        }
    }

    /**
     * priceValue receives the bundle's "status" string. If the JSON put fails, the error is only
     * printed and the card is still sent, without the jump data.
     */
    public final void sendOrderMessage(String title, String message, String imageUrl, String priceValue, String orderId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_details_jump", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OrderInfo orderInfo = ContentFactory.createOrderInfo(jsonObject);
        // The order title is the order id behind a fixed label prefix.
        orderInfo.title(title)
                .orderTitle("订单号:" + orderId)
                .price(priceValue)
                .imageUrl(imageUrl);


        Message msg = Message.createTxtSendMessage("", serviceImNumber);
        msg.addContent(orderInfo);
        ChatClient.getInstance().chatManager().sendMessage(msg);


    }

    /**
     * money must be an integer string, because Integer.parseInt throws otherwise. The id serves
     * both as the description and as the suffix of the item link; for example, id "42" gives
     * AppConfig.itemDetailUrl + "42".
     */
    public final void sendVisitorTrack(String title, String money, String imageUrl, String id) {
        VisitorTrack visitorTrack = ContentFactory.createVisitorTrack(null);
        visitorTrack.title(title)
                .desc(id)
                .imageUrl(imageUrl)
                .price(StringUtils.formatPrice(Integer.parseInt(money)))
                .itemUrl(AppConfig.itemDetailUrl + id);
        Message msg = Message.createTxtSendMessage("", serviceImNumber);
        msg.addContent(visitorTrack);

        ChatClient.getInstance().chatManager().sendMessage(msg);
    }


}
