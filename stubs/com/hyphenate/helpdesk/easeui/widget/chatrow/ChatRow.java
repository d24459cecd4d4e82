// Stand-in for the customer-service chat SDK's UI kit (Hyphenate kefu easeui): the base of a row in
// the chat list. A subclass inflates its layout, finds its views and fills them; the base finds the
// parts every row layout has (time, avatar, nickname, bubble, send progress and status), sets the
// avatar through the app's UserProfileProvider, routes bubble taps, and redraws the row when a
// sent message's status changes.
package com.hyphenate.helpdesk.easeui.widget.chatrow;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.R;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.UIProvider;
import com.hyphenate.util.DateUtils;

import java.util.Date;

public abstract class ChatRow extends LinearLayout {
    protected final Context context;
    protected final Activity activity;
    protected final LayoutInflater inflater;
    protected final BaseAdapter adapter;
    protected Message message;
    protected int position;

    protected TextView timestampView;
    protected ImageView userAvatarView;
    protected TextView usernickView;
    protected View bubbleLayout;
    protected ProgressBar progressBar;
    protected ImageView statusView;

    public ChatRow(Context context, Message message, int position, BaseAdapter adapter) {
        super(context);
        this.context = context;
        this.activity = (Activity) context;
        this.inflater = LayoutInflater.from(context);
        this.adapter = adapter;
        this.message = message;
        this.position = position;
        onInflatView();
        timestampView = (TextView) findViewById(R.id.timestamp);
        userAvatarView = (ImageView) findViewById(R.id.iv_userhead);
        usernickView = (TextView) findViewById(R.id.tv_userid);
        bubbleLayout = findViewById(R.id.bubble);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        statusView = (ImageView) findViewById(R.id.msg_status);
        onFindViewById();
    }

    /** Fills the row for the message at that position of the list. */
    public void setUpView(Message message, int position) {
        this.message = message;
        this.position = position;
        // Every row shows its time here, unlike the SDK's ChatRow, which hides the time when a
        // message is close to the one before it.
        if (timestampView != null) {
            timestampView.setText(DateUtils.getTimestampString(new Date(message.messageTime())));
        }
        UIProvider.UserProfileProvider profileProvider = UIProvider.getInstance().getUserProfileProvider();
        if (profileProvider != null) {
            profileProvider.setNickAndAvatar(context, message, userAvatarView, usernickView);
        }
        if (bubbleLayout != null) {
            bubbleLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBubbleClick();
                }
            });
        }
        onSetUpView();
    }

    /** Redraws the row when the sent message's status changes. */
    protected void setMessageSendCallback() {
        message.setMessageStatusCallback(new Callback() {
            @Override
            public void onSuccess() {
                updateView();
            }

            @Override
            public void onError(int code, String error) {
                updateView();
            }

            @Override
            public void onProgress(int progress, String status) {
                updateView();
            }
        });
    }

    private void updateView() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onUpdateView();
            }
        });
    }

    protected abstract void onInflatView();

    protected abstract void onFindViewById();

    protected abstract void onBubbleClick();

    protected abstract void onSetUpView();

    protected abstract void onUpdateView();
}
