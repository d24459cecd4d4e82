/*
 * Shows at most three member packs, each with a picture, a name, a struck-through market price and
 * a price, and passes buy and detail taps to an OnPackClickListener with the row position.
 * setItems swaps the backing list and redraws. Because getItemCount caps the rows,
 * onBindViewHolder only ever reads the first three items.
 */
package com.velrilia.app.toMoney.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrilia.app.member.entity.MemberPackListEntity;
import com.velrilia.app.R;

import app.util.DialogUtils;
import app.util.ImageLoaderHelper;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PackAdapter extends RecyclerView.Adapter {
    public Context context;

    public PackAdapter(Context context) {
        this.context = context;
    }

    /**
     * Backing list of packs; it must not be null, since getItemCount reads its size.
     */
    public List<MemberPackListEntity.DataBean> items = new ArrayList<>();

    /**
     * The old list is emptied before the field is pointed at the new one. A list passed in an
     * earlier call is therefore cleared by the next call, while the new list is kept by reference
     * rather than copied.
     */
    public void setItems(List<MemberPackListEntity.DataBean> items) {
        this.items.clear();
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Caps the row count at three: five packs give three rows, and two packs give two.
        return items.size() <= 3 ? items.size() : 3;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int postion) {
        PackViewHolder viewHolder = (PackViewHolder) holder;
        ImageLoaderHelper.loadImage(PackViewHolder.getPicView(viewHolder), items.get(postion).getPics(), R.mipmap.def_img);
        PackViewHolder.getNameView(viewHolder).setText(items.get(postion).getItemName());
        // setFlags replaces the paint's flags with just the strike-through flag, so the market
        // price is drawn crossed out.
        PackViewHolder.getMarketPriceView(viewHolder).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // The formatted market price is written with the prefix "原价" through DialogUtils; the
        // selling price on the next line gets the formatted amount with no prefix.
        DialogUtils.setPriceWithPrefix(PackViewHolder.getMarketPriceView(viewHolder), "原价", StringUtils.formatAmount(items.get(postion).getMarketPrice()), 12, true, false);
        PackViewHolder.getPriceView(viewHolder).setText(StringUtils.formatAmount(items.get(postion).getPrice()));
        // Both click handlers capture the position given at bind time and do nothing while no
        // listener is set.
        PackViewHolder.getBuyButton(viewHolder).setOnClickListener(v -> {
            if (null != listener) {
                listener.onBuyClick(postion);
            }
        });
        PackViewHolder.getDetailButton(viewHolder).setOnClickListener(v -> {
            if (null != listener) {
                listener.onDetailClick(postion);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_pack, parent, false);
        return new PackViewHolder(view);
    }

    public static class PackViewHolder extends RecyclerView.ViewHolder {
        public final TextView priceView;
        public final TextView marketPriceView;
        public final TextView nameView;
        public final ImageView picView;
        public final View buyButton;
        public final View detailButton;

        public PackViewHolder(@NonNull View view) {
            super(view);
            priceView = view.findViewById(R.id.price_view);
            marketPriceView = view.findViewById(R.id.market_price_view_2);
            nameView = view.findViewById(R.id.name_view);
            picView = view.findViewById(R.id.pic_view_2);
            buyButton = view.findViewById(R.id.buy_button);
            detailButton = view.findViewById(R.id.detail_button);
        }

        public static ImageView getPicView(PackViewHolder packViewHolder) {
            return packViewHolder.picView;
        }

        public static TextView getNameView(PackViewHolder packViewHolder) {
            return packViewHolder.nameView;
        }

        public static TextView getMarketPriceView(PackViewHolder packViewHolder) {
            return packViewHolder.marketPriceView;
        }

        public static TextView getPriceView(PackViewHolder packViewHolder) {
            return packViewHolder.priceView;
        }

        public static View getBuyButton(PackViewHolder packViewHolder) {
            return packViewHolder.buyButton;
        }

        public static View getDetailButton(PackViewHolder packViewHolder) {
            return packViewHolder.detailButton;
        }
    }

    /**
     * Callbacks for the two buttons of a row, each given the row position.
     */
    public interface OnPackClickListener {
        void onBuyClick(int position);

        void onDetailClick(int position);
    }

    public OnPackClickListener listener;

    public void setOnPackClickListener(OnPackClickListener listener) {
        this.listener = listener;
    }
}
