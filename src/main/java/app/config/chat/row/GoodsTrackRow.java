/*
 * Renders a chat message that carries a visitor goods track as a product card. onInflatView picks
 * the received or sent layout by message direction, onFindViewById binds the card views, and
 * onSetUpView fills them. The track read in onSetUpView is kept in a field that onBubbleClick
 * later reads to open the product page, so a bubble click depends on set-up having run first.
 * Received messages also get a long-press handler that opens ContextMenuActivity for a result.
 */
package app.config.chat.row;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.easeui.widget.chatrow.ChatRow;
import com.hyphenate.helpdesk.model.MessageHelper;
import com.hyphenate.helpdesk.model.VisitorTrack;
import com.velrilia.app.R;
import com.velrilia.app.message.activity.ContextMenuActivity;
import com.velrilia.app.shop.activity.GoodsDetailActivity;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import app.util.DialogUtils;

public class GoodsTrackRow extends ChatRow {

    public TextView messageText;
    public EMTextMessageBody textBody;
    public TextView price;
    public ImageView image;
    public TextView title;
    /**
     * Assigned by onSetUpView from the message; stays null when the message holds no track.
     */
    public VisitorTrack track;

    public GoodsTrackRow(final Context context, final Message message, final int position,
                         BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    /**
     * Static accessors let the anonymous long-click listener read the row's inherited position and
     * activity.
     */
    public static int getPosition(GoodsTrackRow row) {
        return row.position;
    }

    public static Activity getRowActivity(GoodsTrackRow row) {
        return row.activity;
    }

    public static Activity getBubbleActivity(GoodsTrackRow row) {
        return row.activity;
    }

    @Override
    public void onInflatView() {
        inflater.inflate(message.direct() == Message.Direct.RECEIVE ? R.layout.hd_row_goods_receive
                : R.layout.hd_row_goods_sent, this);
    }

    /**
     * Both the sent and the received layout hold these views.
     */
    @Override
    public void onFindViewById() {
        price = (TextView) findViewById(R.id.goods_price);
        image = (ImageView) findViewById(R.id.goods_pic);
        // messageText is bound to goods_title and title to goods_content; onSetUpView writes the
        // message body text to the first and the track title to the second.
        messageText = (TextView) findViewById(R.id.goods_title);
        title = (TextView) findViewById(R.id.goods_content);
    }

    @Override
    public void onBubbleClick() {
        if (DialogUtils.isDoubleClick()) {
            return;
        }

        // Parses the track's desc string as an integer and hands it to GoodsDetailActivity.launch,
        // reading the track stored by onSetUpView.
        GoodsDetailActivity.launch(activity, Integer.valueOf(track.getDesc()));
    }

    @Override
    public void onSetUpView() {
        textBody = (EMTextMessageBody) message.body();
        // Only received messages show the body text and get the long-press menu; for sent messages
        // messageText keeps its inflated content.
        if (message.direct() == Message.Direct.RECEIVE) {
            messageText.setText(textBody.getMessage());
            messageText.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Passes the row position and the TXT type ordinal as extras with request code
                    // 13, so the result can be matched to the pressed message.
                    getBubbleActivity(GoodsTrackRow.this).startActivityForResult((new Intent(getRowActivity(GoodsTrackRow.this), ContextMenuActivity.class)).putExtra("position", getPosition(GoodsTrackRow.this)).putExtra("type", Message.Type.TXT.ordinal()),
                            13);
                    return true;
                }
            });
        }

        track = MessageHelper.getVisitorTrack(message);
        // Without a track, the title, price and image are not set.
        if (track == null) {
            return;
        }
        title.setText(track.getTitle());
        DialogUtils.setPriceText(price,
                track.getPrice(),
                14,
                true,
                false);
        final String imageUrl = track.getImageUrl();
        // Glide starts only for a non-empty URL; it shows the default image while loading and
        // caches all versions on disk.
        if (!TextUtils.isEmpty(imageUrl)) {
            com.bumptech.glide.Glide.with(context)
                    .load(imageUrl)
                    .apply(
                            RequestOptions.placeholderOf(R.drawable.ease_default_image)
                    .diskCacheStrategy(DiskCacheStrategy
                            .ALL))
                    .into(image);
        }
    }

    @Override
    public void onUpdateView() {
        // Asks the adapter to rebind the whole list rather than this row alone.
        adapter.notifyDataSetChanged();
    }

}
