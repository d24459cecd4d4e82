/*
 * Renders a location chat message as a bubble that shows only its address text, choosing the
 * received or sent layout by direction. For sent messages onSetUpView also registers the send
 * callback and maps the message status onto the inherited progress bar and status view. Clicking
 * the bubble does nothing.
 */
package app.config.chat.row;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.chat.Message;
import com.velrilia.app.R;
import com.hyphenate.helpdesk.easeui.widget.chatrow.ChatRow;

public class LocationRow extends ChatRow {

    public TextView addressView;
    public EMLocationMessageBody locationBody;

    public LocationRow(Context context, Message message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    public void onInflatView() {
        inflater.inflate(
                message.direct() == Message.Direct.RECEIVE
                        ? R.layout.hd_row_received_location
                        : R.layout.hd_row_sent_location
                , this
        );
    }

    @Override
    public void onFindViewById() {
        addressView = (TextView) findViewById(R.id.tv_location);
    }


    @Override
    public void onBubbleClick() {
    }

    @Override
    public void onSetUpView() {
        locationBody = (EMLocationMessageBody) message.body();
        // The cast assumes this row is only built for messages whose body is a location body.
        addressView.setText(locationBody.getAddress());

        if (message.direct() == Message.Direct.SEND) {
            // Only sent messages register the send callback, and they do so each time the view is
            // set up.
            setMessageSendCallback();
            // CREATE and FAIL show the status view without the spinner, INPROGRESS shows only the
            // spinner, and SUCCESS hides both; any other status leaves visibility as it was.
            switch (message.status()) {
                case CREATE:
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.VISIBLE);
                    break;
                case FAIL:
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.VISIBLE);
                    break;
                case INPROGRESS:
                    progressBar.setVisibility(View.VISIBLE);
                    statusView.setVisibility(View.GONE);
                    break;
                case SUCCESS:
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.GONE);
                    break;
            }
        }


    }


    @Override
    public void onUpdateView() {
        // Refreshes by notifying the adapter for the whole list.
        adapter.notifyDataSetChanged();
    }

}
