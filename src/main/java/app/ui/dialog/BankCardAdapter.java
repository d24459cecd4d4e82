/*
 * Turns a list of bank cards into list rows, each showing the card type, bank name, daily limit,
 * last digits and a logo that Glide loads from a URL built from ApiConfig. Callers fill the public
 * cards list and set itemClickListener. getView reuses rows through a view holder kept in each
 * row's tag. It also sizes each row's right-hand layout to itemWidth, and that layout reports taps
 * with the row position.
 */
package app.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.config2.ApiConfig;
import sdk.module.pay.api.model.card.BankCard;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velrorio.pay.R;

import java.util.ArrayList;

/**
 * 银行卡适配器
 */
@SuppressLint({"InflateParams", "DefaultLocale", "UseSparseArrays"})
public class BankCardAdapter extends BaseAdapter {

    // Width in pixels given to each row's right-hand layout in getView; the height always matches
    // the parent.
    public int itemWidth;
    public Context context;
    // Backing list, empty at construction; callers add cards to it directly, and getCount, getItem
    // and getView all read it, so a change shows after notifyDataSetChanged.
    public ArrayList<BankCard> cards;

    public BankCardAdapter(Context context, int itemWidth) {
        super();
        this.context = context;
        this.itemWidth = itemWidth;
        this.cards = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public BankCard getItem(int position) {
        return cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when cards are inserted or removed.
        return position;
    }

    // Caches a row's child views so a recycled row skips the findViewById lookups.
    public class CardViewHolder {
        public LinearLayout itemRight;
        public ImageView bankLogo;
        public TextView bankName;
        public TextView cardType;
        public TextView lastCardNo;
        public TextView cardLimit;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CardViewHolder viewHolder;
        // A null convertView means there is no row to recycle, so a new one is inflated and its
        // holder is stored in the tag; otherwise the holder stored here earlier is read back.
        if (convertView == null) {
            viewHolder = new CardViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.lkl_item_bank_card, null);
            viewHolder.itemRight = (LinearLayout) convertView.findViewById(R.id.item_right);
            viewHolder.bankLogo = (ImageView) convertView.findViewById(R.id.iv_bankLogo);
            viewHolder.bankName = (TextView) convertView.findViewById(R.id.tv_bankName);
            viewHolder.cardType = (TextView) convertView.findViewById(R.id.tv_cardType);
            viewHolder.lastCardNo = (TextView) convertView.findViewById(R.id.tv_lastBankNo);
            viewHolder.cardLimit = (TextView) convertView.findViewById(R.id.tv_cardLimit);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CardViewHolder) convertView.getTag();
        }

        LinearLayout layout = viewHolder.itemRight;
        BankCard bankCard = cards.get(position);

        //卡片类型
        String type = "";
        // Only codes "0" and "1" map to a label; any other code leaves the type text blank, and a
        // null cardType throws in the string switch.
        switch (bankCard.cardType) {
            case "0"://借记卡
                type = "借记卡";
                break;
            case "1"://信用卡
                type = "信用卡";
                break;
        }
        viewHolder.cardType.setText(type);

        //银行名称
        viewHolder.bankName.setText(bankCard.bankName);

        //银行卡日限额
        String limit = bankCard.limit;
        // A limit of 5000 displays as 日限额5000元; a null limit shows the text null.
        viewHolder.cardLimit.setText("日限额" + limit + "元");

        //尾号
        viewHolder.lastCardNo.setText("尾号(" + bankCard.cardNoLast + ")");

        //银行Logo
        String path = ApiConfig.mBaseUrl + ApiConfig.mBankLogoPath + bankCard.bankLogo + ApiConfig.mImageExtension;
        // The logo URL is base URL + logo folder + the card's bankLogo + extension. The default
        // card drawable shows while loading and on failure. The memory cache is skipped, so each
        // bind goes back to Glide's other caches or the network.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.lkl_default_card)
                .error(R.drawable.lkl_default_card).skipMemoryCache(true);
        Glide.with(context).load(path).apply(options).into(viewHolder.bankLogo);

        // Layout params are replaced on every bind, so recycled rows keep the itemWidth width and
        // fill the parent's height.
        layout.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT));

        // The position is copied into a final local so the anonymous listener can capture it. The
        // listener is replaced on each bind, so a recycled row reports its current position.
        final int pos = position;
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The field is read at click time, so a listener set after binding still gets
                // taps; with none set, taps do nothing.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(view, pos);
                }
            }
        });

        return convertView;
    }

    // Optional tap handler, null by default, assigned directly by callers.
    public OnItemClickListener itemClickListener = null;

    public interface OnItemClickListener {
        void onItemClick(View view, int index);
    }
}
