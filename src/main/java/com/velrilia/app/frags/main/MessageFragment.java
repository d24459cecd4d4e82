/*
 * Shows the message tab: a list of chat conversations that have an official account, plus a
 * system-message row and a logistics row, each showing the latest entry. refreshData clears the
 * list and calls the three loaders; it runs on every onResume, on pull-to-refresh and when the
 * sticky EventBus string 1 arrives. The two network loaders observe on the main thread and write
 * to the row views directly, and a body status of 4001 logs the user out instead of updating a
 * row. bindViews must run first, since it assigns the adapter and every row view. The resumed flag
 * plus the user-visible hint decide when the status bar is set to light mode.
 */
package com.velrilia.app.frags.main;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Conversation;
import com.hyphenate.util.DateUtils;
import com.velrilia.app.R;
import com.velrilia.app.login.activity.LoginActivity;
import com.velrilia.app.message.activity.LogisticsActivity;
import com.velrilia.app.message.activity.SystemActivity;
import com.velrilia.app.message.adapter.AlternateMessageAdapter;
import com.velrilia.app.message.bean.LogisticsBean;
import com.velrilia.app.message.bean.SystemBean;
import com.velrilia.app.ui.CircleImageView;
import com.velrilia.app.ui.MySmartRefreshLayout;
import com.velrilia.common.app.Fragment;

import app.config.AppConfig;
import app.net.ApiClient;
import app.net.RxObserver;
import app.util.DialogUtils;
import app.util.EventBusHelper;
import app.util.StatusBarUtils;
import app.util.TimeUtils;
import app.util.UserManager;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

public class MessageFragment extends Fragment implements OnRefreshListener {
    /**
     * Set to true in onResume and to false in onStop, not onPause, so it stays true while the
     * fragment is paused but still started.
     */
    public boolean resumed = false;
    public AlternateMessageAdapter messageAdapter;
    public RecyclerView recyclerView;
    public MySmartRefreshLayout refreshLayout;
    public RelativeLayout headerLayout;

    public RelativeLayout systemLayout;//系统消息
    public TextView systemTitle;
    public TextView systemContent;
    public CircleImageView systemIcon;
    public TextView systemTime;

    public RelativeLayout logisticsLayout;//物流
    public TextView logisticsTitle;
    public TextView logisticsContent;
    public CircleImageView logisticsIcon;
    public TextView logisticsTime;
    public TextView logisticsCount;

    /**
     * Both row clicks check login first; a logged-out user is sent to LoginActivity with the
     * argument 2 instead of the message screen.
     */
    private void onSystemClick(View view) {
        if (UserManager.getInstance().isLoggedIn()) {
            SystemActivity.launch(getContext());
        } else {
            LoginActivity.launch(getContext(), 2);
        }
    }

    private void onLogisticsClick(View view) {
        if (UserManager.getInstance().isLoggedIn()) {
            LogisticsActivity.start(getActivity());
        } else {
            LoginActivity.launch(getContext(), 2);
        }
    }

    /**
     * 获取物流
     */
    public final void loadLogistics() {
        // When logged out, only the content, time and badge are cleared; the layout visibility,
        // icon and title keep whatever the last successful load set.
        if (!UserManager.getInstance().isLoggedIn()) {
            logisticsContent.setText("");
            logisticsTime.setText("");
            logisticsCount.setText("");
            logisticsCount.setVisibility(View.GONE);
            return;
        }
        // The request runs on the io scheduler and its callbacks run on the main thread, which is
        // why onSucceed can write to views directly.
        ApiClient.getInstance().apiService
                .getLogisticsList(UserManager.getInstance().getUserModel().getUid(), 0)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<Response<LogisticsBean>>() {
                    @Override
                    public void onSucceed(Response<LogisticsBean> o) {
                        // Responses that are not HTTP-successful are dropped without touching any
                        // view.
                        if (o.isSuccessful()) {
                            // Status 4001 is checked first: the user is logged out, a toast is
                            // shown and the logistics row is left unchanged.
                            if (o.body().getStatus() == 4001) {
                                UserManager.getInstance().logout();
                                DialogUtils.showToastRes(app.util.AppConfig.getInstance().getContext(), R.string.nologin);
                                return;
                            }

                            int status = o.body().getStatus();
                            // Layout, icon and title are set for every status other than 4001, but
                            // content, time and badge change only when status equals
                            // AppConfig.successCode, so any other status keeps the old text.
                            logisticsLayout.setVisibility(View.VISIBLE);
                            logisticsIcon.setImageResource(R.drawable.logistics_messahe);
                            logisticsTitle.setText(getString(R.string.message_logistics));

                            if (status == AppConfig.successCode) {
                                if (o.body().getData() != null && o.body().getData().size() > 0) {
                                    // Only the first element of data is shown. With three entries
                                    // the row shows entry 0's desc, and that entry's time goes to
                                    // new Date(long), so it is read as milliseconds since the
                                    // epoch.
                                    logisticsContent.setText(o.body().getData().get(0).getDesc());
                                    logisticsTime.setText(DateUtils.getTimestampString(new Date(o.body().getData().get(0).getTime())));
                                    // The count is shown only when num is above 0; otherwise the
                                    // badge is hidden.
                                    if (o.body().getNum() > 0) {
                                        logisticsCount.setText(o.body().getNum() + "");
                                        logisticsCount.setVisibility(View.VISIBLE);
                                    } else {
                                        logisticsCount.setText("");
                                        logisticsCount.setVisibility(View.GONE);
                                    }
                                } else {
                                    // A null or empty data list clears the row and hides the
                                    // badge, the same as the logged-out case.
                                    logisticsContent.setText("");
                                    logisticsTime.setText("");
                                    logisticsCount.setText("");
                                    logisticsCount.setVisibility(View.GONE);
                                }
                            }
                        }
                    }

                    // Network errors are ignored, so the row keeps the text from the previous
                    // load.
                    @Override
                    public void onFailed(Throwable o) {

                    }
                });


    }


    /***
     * 获取系统消息
     */
    public final void loadSystemMessage() {
        // Logged-out handling mirrors loadLogistics but without a badge, because this class keeps
        // no field for a system count.
        if (!UserManager.getInstance().isLoggedIn()) {
            systemContent.setText("");
            systemTime.setText("");
            return;
        }
        ApiClient.getInstance().apiService
                .getMainMessage()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<Response<SystemBean>>() {
                    @Override
                    public void onSucceed(Response<SystemBean> o) {
                        if (o.isSuccessful()) {
                            if (o.body().getStatus() == 4001) {
                                UserManager.getInstance().logout();
                                DialogUtils.showToastRes(app.util.AppConfig.getInstance().getContext(), R.string.nologin);
                                return;
                            }
                            systemLayout.setVisibility(View.VISIBLE);
                            systemIcon.setImageResource(R.drawable.system_message);
                            // The title here is a literal string, while the logistics title comes
                            // from a string resource.
                            systemTitle.setText("系统消息");
                            if (o.body().getStatus() == AppConfig.successCode) {

                                if (o.body().getData() != null && o.body().getData().size() > 0) {
                                    systemContent.setText(o.body().getData().get(0).getTitle());
                                    // The time is formatted with TimeUtils.formatTimestamp rather
                                    // than the DateUtils call used for logistics, so the two rows
                                    // can show times in different formats.
                                    systemTime.setText(TimeUtils.formatTimestamp(o.body().getData().get(0).getTime()));
                                } else {
                                    systemContent.setText("");
                                    systemTime.setText("");
                                }
                            }
                        }

                    }

                    @Override
                    public void onFailed(Throwable o) {

                    }
                });


    }

    /**
     * True only when the visible hint is set and the fragment is between onResume and onStop.
     */
    public final boolean isVisibleToUser() {
        return getUserVisibleHint() && resumed;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_home_message;
    }

    @Override
    public void initData() {


    }

    @Override
    public void bindViews(View view) {
        super.bindViews(view);

        headerLayout = view.findViewById(R.id.home_message_head_layout);
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(getActivity());
        // The top padding equals the status bar height, so the header's content is laid out below
        // the status bar.
        headerLayout.setPadding(0, statusBarHeight, 0, 0);


        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.recycler_view);
        TextView textView = view.findViewById(R.id.tv_empty);
        View emptyView = view.findViewById(R.id.emptyView);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with an empty list; loadConversations fills it through
        // addConversations.
        messageAdapter = new AlternateMessageAdapter(getContext(), new ArrayList<>());
        recyclerView.setAdapter(messageAdapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.shape_recycler_divider));
        recyclerView.addItemDecoration(dividerItemDecoration);
        initViews(view);

        // Registering comes after the adapter and initViews because a sticky String event is
        // delivered during register, and upData may then call refreshData, which uses the adapter
        // and the row views.
        EventBusHelper.register(this);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // The status bar changes only when the page is also user-visible, but refreshData runs on
        // every resume regardless.
        if (isVisibleToUser()) {
            StatusBarUtils.setLightStatusBar(getActivity(), true);
        }
        refreshData();
    }

    @Override
    public void onStop() {
        super.onStop();
        resumed = false;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisibleToUser also needs resumed, so a hint that arrives before onResume changes
        // nothing here; onResume then applies it.
        if (isVisibleToUser()) {
            StatusBarUtils.setLightStatusBar(getActivity(), true);
        }
    }


    /**
     * Because delivery is sticky, the last String posted to the bus reaches this method again each
     * time the fragment registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void upData(String type) {
        // Any string other than 1 or 2 is ignored; 2 clears only the conversation list and leaves
        // the system and logistics rows as they are.
        if (type.equals("1")) {//刷新
            refreshData();
        } else if (type.equals("2")) {//清空
            messageAdapter.conversations.clear();
            messageAdapter.notifyDataSetChanged();
        }
    }

    //获取会话列表
    public final void loadConversations() {
        // Returning early leaves the list as refreshData left it, which is empty.
        if (!UserManager.getInstance().isLoggedIn()) {
            return;
        }
        // Any exception from the chat client is caught and dropped, so the list stays empty for
        // this refresh.
        try {
            List<Conversation> conversationList = new ArrayList<>();
            //获取所有会话
            Hashtable<String, Conversation> conversations = ChatClient.getInstance().chatManager().getAllConversations();
            conversationList.clear();
            if (conversations != null && conversations.size() > 0) {
                for (String key : conversations.keySet()) {
                    Conversation conversation = conversations.get(key);
                    // Only conversations with a non-null officialAccount are kept; of five
                    // conversations where two have one, two reach the adapter.
                    if (conversation.officialAccount() != null) {
                        //过滤掉普通聊天会话
                        conversationList.add(conversation);
                    }
                }
                // The order follows Hashtable key iteration, which is unspecified, not any time
                // order.
                messageAdapter.addConversations(conversationList);
            }
        } catch (Exception e) {

        }
    }

    //刷新数据
    public void refreshData() {
        // Clearing first makes each refresh replace the list instead of appending to it.
        // loadConversations refills it at once, while the two network loaders update their rows
        // later, when responses arrive.
        messageAdapter.conversations.clear();
        messageAdapter.notifyDataSetChanged();
        loadConversations();
        loadSystemMessage();
        loadLogistics();
    }

    /***
     * 下拉刷新
     * @param layout
     */
    @Override
    public void onRefresh(RefreshLayout layout) {
        refreshData();
        // finishRefresh(1000) closes the pull indicator after a fixed 1000 ms delay, whenever the
        // network requests finish.
        refreshLayout.finishRefresh(1000);
    }

    /**
     * 初始化view
     * @param v
     */
    public final void initViews(View v) {
        // These fields must be set before any loader runs, since both network loaders write to
        // them directly.
        systemLayout = v.findViewById(R.id.message_system_layout);
        systemTitle = v.findViewById(R.id.message_system_title);
        systemContent = v.findViewById(R.id.message_system_content);
        systemIcon = v.findViewById(R.id.message_system_icon);
        systemTime = v.findViewById(R.id.message_system_time);
        TextView systemCount = v.findViewById(R.id.message_system_count);

        logisticsLayout = v.findViewById(R.id.message_Logistics_layout);
        logisticsTitle = v.findViewById(R.id.message_Logistics_title);
        logisticsContent = v.findViewById(R.id.message_Logistics_content);
        logisticsIcon = v.findViewById(R.id.message_logistics_icon);
        logisticsTime = v.findViewById(R.id.message_logistics_time);
        logisticsCount = v.findViewById(R.id.message_logistics_count);


        systemLayout.setOnClickListener(view -> onSystemClick(view));
        logisticsLayout.setOnClickListener(view -> onLogisticsClick(view));


    }


}
