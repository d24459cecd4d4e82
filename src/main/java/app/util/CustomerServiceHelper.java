/*
 * Wraps the helpdesk chat SDK's ChatClient for the app. init configures and starts the SDK once,
 * then installs the avatar and notification providers, the incoming-message listener and the
 * incoming-call receiver. openChatPage opens the chat screen directly when an IM session exists;
 * otherwise it logs in, either as the app user or as a visitor through the registerVisitor
 * request, and opens the screen on success. A failed app-user login falls back once to the visitor
 * route, and the visitor route never retries. All state sits on one eagerly created instance whose
 * appContext and uiProvider are set only by a successful init.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.heytap.mcssdk.PushManager;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.ChatManager;
import com.hyphenate.chat.Conversation;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.Message;
import com.hyphenate.chat.OfficialAccount;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.Notifier;
import com.hyphenate.helpdesk.easeui.UIProvider;
import com.hyphenate.helpdesk.easeui.util.CommonUtils;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.hyphenate.helpdesk.model.AgentInfo;
import com.hyphenate.helpdesk.model.MessageHelper;
import com.hyphenate.push.EMPushHelper;
import com.hyphenate.push.EMPushType;
import com.velrilia.app.R;
import com.velrilia.app.message.activity.CustomChatActivity;
import com.velrilia.app.receiver.CallReceiver;

import app.net.ApiClient;
import app.net.ResponseCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import org.json.JSONObject;

public class CustomerServiceHelper {
    /**
     * Application context stored by init. registerCallReceiver and requestPushPermission use it,
     * so they need init to have run first.
     */
    public Context appContext;
    public static CustomerServiceHelper instance = new CustomerServiceHelper();
    public ChatManager.MessageListener messageListener = null;
    /**
     * Set to true only after ChatClient.init succeeds and never reset here.
     */
    public static boolean initialized;
    /**
     * Assigned only when the SDK starts. getNotifier, popActivity and pushActivity dereference it,
     * so they require a successful init.
     */
    public UIProvider uiProvider;
    /**
     * Created on first registration and reused afterwards.
     */
    public CallReceiver callReceiver;

    public synchronized static CustomerServiceHelper getInstance() {
        return instance;
    }

    /**
     * Ends the IM session and then signs straight back in: type 0 logs in as the current app
     * user's uid, and any other type fetches a visitor id and logs in with it. Does nothing when
     * no IM session exists. Logout errors are ignored, so no re-login follows a failure.
     */
    public void logout(int type) {
        if (isLoggedIn()) {
            ChatClient.getInstance().logout(true, new Callback() {
                @Override
                public void onSuccess() {
                    // Posted before the re-login starts; a successful login later posts "1".
                    EventBusHelper.post("2");
                    if (type == 0) {
                        loginUser("" + UserManager.getInstance().getUserModel().getUid());
                    } else {
                        fetchVisitorIdAndLogin();
                    }
                }

                @Override
                public void onError(int i, String s) {

                }

                @Override
                public void onProgress(int i, String s) {

                }
            });
        }
    }


    /**
     * 获取事件名称
     */
    public String getEventName(Message message) {
        // Reads weichat.event.eventName from the message attributes. Returns null when any level
        // is missing or the attribute cannot be read as JSON, because exceptions are caught and
        // only printed.
        try {
            JSONObject ext = message.getJSONObjectAttribute("weichat");
            if (ext != null && ext.has("event")) {
                JSONObject event = ext.getJSONObject("event");
                if (event != null && event.has("eventName")) {
                    return event.getString("eventName");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public Notifier getNotifier() {
        return uiProvider.getNotifier();
    }

    /**
     * Must run before anything that touches uiProvider or appContext. The UI provider, the
     * providers and the listeners are set up only when ChatClient.init returns true. On false the
     * helper stays uninitialized and uiProvider stays null.
     */
    public void init(Context context) {
        this.appContext = context;
        //sdk初始化
        ChatClient.Options options = new ChatClient.Options();
        options.setAppkey("YOUR_APP_KEY");
        options.setTenantId("YOUR_TENANT_ID");
        // The chained options turn on agent typing state, visitor queue count and message
        // prediction.
        options.showAgentInputState().showVisitorWaitCount().showMessagePredict();
        options.setConsoleLog(false);
        options.setAppVersion(AppConfig.getInstance().getVersion());

        if (ChatClient.getInstance().init(context, options)) {
            initialized = true;
            uiProvider = UIProvider.getInstance();
            uiProvider.init(context);
            setupUiProvider(context);
            registerCallReceiver();
        }

    }

    /**
     * Always appends the "_2844" suffix, unlike loginAndOpenChat, which checks first; for example
     * "42" becomes "42_2844". Success posts the same "1" event as refresh(), and failure is only
     * logged.
     */
    public void loginUser(String userId) {
        ChatClient.getInstance().login(userId + "_2844", "YOUR_IM_PASSWORD", new Callback() {
            @Override
            public void onSuccess() {
                Log.e("DemoHelper", "onSuccess: ----------------------------------");
                EventBusHelper.post("1");
            }

            @Override
            public void onError(int i, String s) {
                Log.e("DemoHelper", "onError: ----------------------------------" + s);
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }


    /**
     * Chooses the login route when no IM session exists. The first route uses a visitor id from
     * the server. The second uses the app user's uid, which falls back to the visitor route if its
     * login fails.
     */
    public final void openChatOrLogin(Activity activity, Bundle extras, String kefuId, boolean useVisitorId) {
        if (useVisitorId) {
            // 使用visitor接口获取的im_visitor_id登录
            fetchVisitorIdAndOpenChat(activity, extras, kefuId);
        } else {
            // 不使用visitor接口，用当前用户登录
            loginAndOpenChat(activity, extras, kefuId, "" + UserManager.getInstance().getUserModel().getUid());
        }
    }

    /**
     * Reports whether the SDK holds an earlier IM login, which is independent of the app's own
     * UserManager login.
     */
    public boolean isLoggedIn() {
        if (ChatClient.getInstance().isLoggedInBefore()) {
            return true;
        }
        return false;
    }

    public void openChatPage(Activity activity, Bundle extras, String kefuId) {
        // Visitor mode is chosen from the app account state, not the IM state: someone not signed
        // into the app chats as a visitor.
        boolean useVisitorId = !UserManager.getInstance().isLoggedIn();
        if (isLoggedIn()) {
            // 已经登录过环信,直接跳转
            openChatWindow(activity, extras, kefuId);
        } else {
            openChatOrLogin(activity, extras, kefuId, useVisitorId);
        }
    }


    public final void loginAndOpenChat(Activity activity, Bundle extras, String kefuId, String userId) {
        loginAndOpenChat(activity, extras, kefuId, userId, true);
    }

    /**
     * retryAsVisitor is true from the public overload and false from the visitor route. A failed
     * visitor login therefore ends without calling the visitor request again and cannot loop.
     */
    private void loginAndOpenChat(Activity activity, Bundle extras, String kefuId, String userId, boolean retryAsVisitor) {
        String loginName;
        // Appends the suffix only when it is absent: "42" becomes "42_2844", while "42_2844" is
        // kept as is.
        if (!userId.endsWith("_2844")) {
            loginName = userId + "_2844";
        } else {
            loginName = userId;
        }

        ChatClient.getInstance().login(loginName, "YOUR_IM_PASSWORD", new Callback() {
            @Override
            public void onSuccess() {
                openChatWindow(activity, extras, kefuId);
            }

            @Override
            public void onError(int i, String s) {
                // 使用visitor接口获取的im_visitor_id里面去登录IM，登录成功跳转到聊天页面
                if (retryAsVisitor) {
                    fetchVisitorIdAndOpenChat(activity, extras, kefuId);
                }
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }

    /**
     * Both activity-stack methods forward to uiProvider and so need a successful init.
     */
    public void popActivity(Activity activity) {
        uiProvider.popActivity(activity);
    }

    public void pushActivity(Activity activity) {
        uiProvider.pushActivity(activity);
    }

    /**
     * Asks the message list to reload its conversations and unread counts.
     */
    public void refresh() {
        EventBusHelper.post("1");
    }

    /**
     * Builds a listener and adds it to the chat manager. Each call adds another listener and
     * replaces the stored reference; init reaches this once through registerCallReceiver.
     */
    public void registerMessageListener() {
        messageListener = new ChatManager.MessageListener() {

            @Override
            public void onMessage(List<Message> messages) {
                for (Message message : messages) {
                    Log.d("DemoHelper", "onMessageReceived id : " + message.messageId());

                    // Notification messages matter only for ticket status and comment events.
                    // These go to every EventDispatcher listener together with the ticket object.
                    if (MessageHelper.isNotificationMessage(message)) {
                        String eventName = getEventName(message);
                        if (!TextUtils.isEmpty(eventName)) {
                            if (eventName.equals("TicketStatusChangedEvent") || eventName.equals("CommentCreatedEvent")) {
                                // Stays null when the weichat.event.ticket path is missing, so
                                // listeners receive the event name with a null payload.
                                JSONObject ticketJson = null;
                                try {
                                    ticketJson = message.getJSONObjectAttribute("weichat")
                                            .getJSONObject("event").getJSONObject("ticket");
                                } catch (Exception e) {
                                }
                                EventDispatcher.getInstance().dispatch(eventName, ticketJson);
                            }
                        }
                    } else if (message.isNeedToScore()) {
                        // 需要评价的消息，生成邀请评价消息
                        MessageHelper.createInviteCommentMsg(message, "");
                        // Clearing the flag after creating the invite keeps a later pass over the
                        // same message object from creating a second invite.
                        message.setIsNeedToScore(false);
                    }
                }
            }

            @Override
            public void onCmdMessage(List<Message> messages) {
                for (Message message : messages) {
                    Log.d("DemoHelper", "收到透传消息");
                    // Casts every command message body to EMCmdMessageBody. The action is only
                    // logged, and nothing else reacts to it.
                    EMCmdMessageBody cmdMsgBody = (EMCmdMessageBody) message.body();
                    String action = cmdMsgBody.action();//获取自定义action
                    Log.d("DemoHelper", String.format("透传消息: action:%s,message:%s", action, message.toString()));
                }
            }

            @Override
            public void onMessageStatusUpdate() {

            }

            @Override
            public void onMessageSent() {

            }
        };

        //注册消息监听
        ChatClient.getInstance().chatManager().addMessageListener(messageListener);
    }


    /**
     * Installs the profile provider that fills avatars in chat rows and the notification provider
     * for incoming messages. It is called from init after uiProvider is created, which the
     * notifier half needs.
     */
    public final void setupUiProvider(Context context) {
        UIProvider.getInstance().setUserProfileProvider(new UIProvider.UserProfileProvider() {
            @Override
            public void setNickAndAvatar(Context context, Message message, ImageView userAvatarView, TextView usernickView) {
                // For received messages the default avatar is set first, then the official account
                // image and then the agent avatar are loaded if present. Both target the same
                // view, and Glide cancels the earlier request on a view, so the agent avatar wins
                // when both exist.
                if (message.direct() == Message.Direct.RECEIVE) {
                    AgentInfo agentInfo = MessageHelper.getAgentInfo(message);
                    OfficialAccount officialAccount = message.getOfficialAccount();
                    String nickUrl = null;
                    if (userAvatarView != null) {
                        userAvatarView.setImageResource(R.drawable.hd_default_avatar);
                        if (officialAccount != null && !TextUtils.isEmpty(officialAccount.getImg())) {
                            nickUrl = officialAccount.getImg();
                            if (!TextUtils.isEmpty(nickUrl)) {
                                if (!nickUrl.startsWith("http")) {
                                    nickUrl = "http:" + nickUrl;
                                }
                                Glide.with(context)
                                        .load(nickUrl)
                                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                        .error(R.drawable.hd_default_avatar)
                                        .into(userAvatarView);
                            }

                        }

                        if (agentInfo != null && !TextUtils.isEmpty(agentInfo.getAvatar())) {
                            nickUrl = agentInfo.getAvatar();
                            if (!TextUtils.isEmpty(nickUrl)) {
                                if (!nickUrl.startsWith("http")) {
                                    nickUrl = "http:" + nickUrl;
                                }
                                Glide.with(context)
                                        .load(nickUrl)
                                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                        .error(R.drawable.hd_default_avatar)
                                        .into(userAvatarView);

                            }
                        }
                    }

                } else {
                    // Sent messages show the app user's icon when signed into the app, otherwise
                    // the circular default avatar. A null avatar view skips both.
                    if (userAvatarView != null) {
                        //设置当前用户头像
                        if (UserManager.getInstance().isLoggedIn()) {
                            Glide.with(context)
                                    .load(UserManager.getInstance().getUserModel().getUserDetail().getIcon())
                                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                    .error(R.drawable.hd_default_avatar)
                                    .into(userAvatarView);
                        } else {
                            Glide.with(context)
                                    .load(R.drawable.hd_default_avatar)
                                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                    .error(R.drawable.hd_default_avatar)
                                    .into(userAvatarView);
                        }

                    }
                }
            }
        });

        // Title, small icon and latest text return null or 0 and supply nothing of their own.
        uiProvider.getNotifier().setNotificationInfoProvider(new Notifier.NotificationInfoProvider() {

            @Override
            public String getTitle(Message message) {
                return null;
            }

            @Override
            public int getSmallIcon(Message message) {
                return 0;
            }

            @Override
            public String getDisplayedText(Message message) {
                // 设置状态栏的消息提示，可以根据message的类型做相应提示
                String ticker = CommonUtils.getMessageDigest(message, context);
                if (message.getType() == Message.Type.TXT) {
                    // In text messages, bracketed tokens of two or three characters are replaced
                    // by 客服, so "[ab] hi" becomes "客服 hi". The sender id is then prefixed.
                    ticker = ticker.replaceAll("\\[.{2,3}\\]", "客服");
                }
                return message.from() + ": " + ticker;
            }

            @Override
            public String getLatestText(Message message, int fromUsersNum, int messageNum) {
                return null;
            }

            @Override
            public Intent getLaunchIntent(Message message) {
                // Looks up the conversation by sender id and uses its official account name as the
                // title when there is one, otherwise a null title. The intent opens the same chat
                // activity as openChatWindow.
                Conversation conversation = ChatClient.getInstance().chatManager().getConversation(message.from());
                String title = null;
                if (conversation.officialAccount() != null) {
                    title = conversation.officialAccount().getName();
                }
                Intent intent = new IntentBuilder(context)
                        .setTargetClass(CustomChatActivity.class)
                        .setServiceIMNumber(conversation.conversationId())
                        .setTitleName(title)
                        .setShowUserNick(true).build();
                return intent;
            }
        });
    }


    /**
     * Registers the message listener first, then listens on the SDK's incoming-call broadcast
     * action through appContext, which init sets before calling this.
     */
    public final void registerCallReceiver() {
        registerMessageListener();
        // 官方音视频呼入
        IntentFilter callFilter = new IntentFilter(ChatClient.getInstance().callManager().getIncomingCallBroadcastAction());
        if (callReceiver == null) {
            callReceiver = new CallReceiver();
        }
        appContext.registerReceiver(callReceiver, callFilter);
    }


    /**
     * Acts only when the SDK reports the OPPOPUSH push type and PushManager supports push on this
     * device. Otherwise nothing is requested.
     */
    public void requestPushPermission() {
        //oppo 设备请求通知权限
        if (EMPushHelper.getInstance().getPushType() == EMPushType.OPPOPUSH) {
            if (PushManager.isSupportPush(appContext)) {
                PushManager.getInstance().requestNotificationPermission();
            }
        }
    }


    /**
     * Builds the chat activity intent with the service IM number, nick display and the caller's
     * extras, then starts it on the UI thread. It can therefore be called from SDK or network
     * callbacks.
     */
    public void openChatWindow(final Activity activity, final Bundle extras, final String serviceImNumber) {
        // start chat activity for customer service
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new IntentBuilder(activity)
                        .setTargetClass(CustomChatActivity.class)
                        .setServiceIMNumber(serviceImNumber)
                        .setShowUserNick(true)
                        .setBundle(extras)
                        .build();
                activity.startActivity(intent);
            }
        });
    }


    /**
     * 访问visitor接口拿到的im_visitor_id登录IM
     */
    public void fetchVisitorIdAndLogin() {
        // The response's data field is read as text and parsed again for im_visitor_id. A non-ok
        // status, a missing field or a parse error ends the flow with only a log line, and an
        // empty id skips login.
        ApiClient.getInstance().apiService.registerVisitor()
                .enqueue(new ResponseCallback() {
                    @Override
                    public void OnFailed(int code, String msg) {
                        Log.d("DemoHelper", "OnFailed: " + msg);
                    }

                    @Override
                    public void OnSucceed(String json) {
                        try {
                            if (!JsonUtils.isStatusOk(json)) {
                                return;
                            }
                            String data = new JSONObject(json).getString("data");
                            String visitorId = new JSONObject(data).getString("im_visitor_id");
                            if (StringUtils.isNotEmpty(visitorId)) {
                                loginUser(visitorId);
                            }

                        } catch (Exception e) {
                            Log.d("DemoHelper", "Exception: " + e.getMessage());
                        }
                    }
                });
    }


    /**
     * Handles the response the same way as fetchVisitorIdAndLogin, but a found id goes to the
     * login-and-open route with visitor retry turned off.
     */
    public void fetchVisitorIdAndOpenChat(final Activity activity, final Bundle extras, final String serviceImNumber) {
        ApiClient.getInstance().apiService.registerVisitor()
                .enqueue(new ResponseCallback() {
                    @Override
                    public void OnFailed(int code, String msg) {
                        Log.d("DemoHelper", "OnFailed: " + msg);
                    }

                    @Override
                    public void OnSucceed(String json) {
                        try {
                            if (!JsonUtils.isStatusOk(json)) {
                                return;
                            }
                            String data = new JSONObject(json).getString("data");
                            String visitorId = new JSONObject(data).getString("im_visitor_id");
                            if (StringUtils.isNotEmpty(visitorId)) {
                                Log.d("DemoHelper", "im_visitor_id: " + "------------------" + visitorId);
                                Log.d("DemoHelper", "getJPushId: " + "------------------" + AppConfig.getInstance().getDeviceId());
                                loginAndOpenChatStatic(CustomerServiceHelper.this, activity, extras, serviceImNumber, visitorId);
                            }

                        } catch (Exception e) {
                            Log.d("DemoHelper", "Exception: " + e.getMessage());
                        }
                    }
                });
    }

    /**
     * Static entry to the private overload with retryAsVisitor set to false. The visitor route
     * uses it so a failed login has no further fallback.
     */
    public static void loginAndOpenChatStatic(CustomerServiceHelper helper, Activity activity, Bundle extras, String serviceImNumber, String visitorId) {
        helper.loginAndOpenChat(activity, extras, serviceImNumber, visitorId, false);
    }
}
