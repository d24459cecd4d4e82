/*
 * Lists member-zone goods followed by exactly one footer row. getItemCount adds one to either
 * totalCount or the loaded size. getItemViewType marks the last position as type 0, the footer,
 * and every other position as type 1, a goods row; onCreateViewHolder and onBindViewHolder both
 * branch on that type. Pages are appended through addItems or addItemsWithFoot, and the second
 * also sets the footer text and the count override. updateItem replaces a single loaded row. The
 * footer message appears only when more than seven items are loaded.
 */
package com.velrilia.app.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrilia.app.home.entity.MemberZoneListBean;
import com.velrilia.app.R;

import app.util.DialogUtils;
import app.util.ImageLoaderHelper;
import app.util.StringUtils;

import java.util.ArrayList;

/**
 * 会员专区
 */

public class MemberZoneAdapter extends RecyclerView.Adapter {
    /**
     * Left empty, the footer falls back to the list_no_more string.
     */
    public String footText = "";

    /**
     * 不为0时作为商品条数，否则以已加载的数据条数为准
     */
    public int totalCount = 0;
    public Context context;
    /**
     * Held by reference from the constructor, so appends here also change the caller's list.
     */
    public ArrayList<MemberZoneListBean.DataBean> data;
    public MemberZoneItemClickListener listener;

    public MemberZoneAdapter(Context context, ArrayList<MemberZoneListBean.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    private void dispatchItemClick(int position, View v) {

        if (listener != null) {
            listener.onItemClick(position);
        }
    }

    /**
     * The notify runs even for a null or empty page, so a call with nothing new still rebinds.
     */
    public void addItems(ArrayList<MemberZoneListBean.DataBean> items) {
        if (items != null && items.size() > 0) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void addItemsWithFoot(ArrayList<MemberZoneListBean.DataBean> items, int totalItem,
                                 String footText) {
        // totalCount is taken from the argument even when items is null or empty, so the row count
        // can change without new data.
        this.totalCount = totalItem;
        if (items != null && items.size() > 0) {
            data.addAll(items);
        }
        this.footText = footText;
        notifyDataSetChanged();
    }

    /**
     * Writes one loaded item over the row at this position.
     */
    public void updateItem(int position, MemberZoneListBean.DataBean item) {
        // data.set requires a position inside the loaded list, otherwise it throws
        // IndexOutOfBoundsException; only that one row is redrawn.
        data.set(position, item);
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        // With 10 items loaded and totalCount 0 there are 11 rows, the last one the footer. With
        // totalCount 20 there are 21 rows, however many are loaded.
        int count = (totalCount == 0) ? data.size() : totalCount;
        return count + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer: with 11 rows, position 10 gives type 0 and positions 0
        // to 9 give type 1.
        if (position + 1 == getItemCount()) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == 1) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            // Goods rows index data directly by adapter position, which works because the footer
            // comes after all goods.
            ImageLoaderHelper.loadImage(viewHolder.getPicView(viewHolder), data.get(position).getPics(),
                    R.mipmap.def_img);
            viewHolder.getNameView(viewHolder).setText(data.get(position).getItemName());
            DialogUtils.setPriceText(viewHolder.getPriceView(viewHolder),
                    StringUtils.formatPrice(data.get(position).getPrice()), 20, true, true);

            // The lambda captures the bind-time position, so moved rows need a rebind before
            // clicks report the right index.
            viewHolder.getRootView(viewHolder).setOnClickListener(v -> dispatchItemClick(position, v));
        } else {
            FootViewHoder viewHolder = (FootViewHoder) holder;
            // The footer shows only with eight or more loaded items; with exactly seven it is
            // hidden, so short lists end without a footer message.
            if (data.size() > 7) {
                viewHolder.getFootTextView(viewHolder).setVisibility(View.VISIBLE);
                // An empty or null footText, as StringUtils.isEmpty judges it, falls back to the
                // list_no_more resource text.
                viewHolder.getFootTextView(viewHolder).setText(StringUtils.isEmpty(footText)
                        ? context.getResources().getText(R.string.list_no_more) : footText);
            } else {
                viewHolder.getFootTextView(viewHolder).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 can only come from the last position, so this is the single footer holder.
        if (viewType == 0) {
            View view =
                    LayoutInflater.from(context).inflate(R.layout.layout_list_footer, parent, false);
            return new MemberZoneAdapter.FootViewHoder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_member_zone, parent, false);
            return new MemberZoneAdapter.MyViewHolder(view);
        }
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public static ImageView getPicView(MyViewHolder holder) { return holder.picView; }

        public static TextView getNameView(MyViewHolder holder) { return holder.nameView; }

        public static TextView getPriceView(MyViewHolder holder) { return holder.priceView; }

        public static View getRootView(MyViewHolder holder) { return holder.rootView; }

        public ImageView picView;
        public TextView nameView;
        public TextView priceView;
        public View rootView;

        public MyViewHolder(View view) {
            super(view);
            picView = (ImageView) view.findViewById(R.id.pic_view);
            nameView = (TextView) view.findViewById(R.id.txt_title);
            priceView = (TextView) view.findViewById(R.id.price_view_3);
            rootView = view.findViewById(R.id.layout_goods_root);
        }
    }

    public static class FootViewHoder extends RecyclerView.ViewHolder {
        public static TextView getFootTextView(FootViewHoder holder) { return holder.footTextView; }

        public TextView footTextView;

        public FootViewHoder(View view) {
            super(view);
            footTextView = view.findViewById(R.id.foot_text_view);
        }
    }

    public interface MemberZoneItemClickListener {
        void onItemClick(int position);
    }

    public void setListener(MemberZoneItemClickListener listener) {
        this.listener = listener;
    }
}
