/*
 * Feeds a list view with the user's goods entries, one row per MyGoodsItemEntity, and turns taps
 * on a row's action buttons into GoodsActionListener calls by position. getView inflates or reuses
 * a row and caches its views in a GoodsViewHolder kept as the row's tag. It then hides every
 * action button and lets bindStatus reveal the ones the entry's status string allows. The list is
 * replaced with setGoods or extended with appendGoods, and both redraw; while the listener is
 * null, action taps do nothing. A tap on the row itself opens PushShopActivity with the entry's id
 * instead of going to the listener.
 */
package app.barter.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrilia.app.barter.activity.PushShopActivity;
import com.velrilia.app.barter.entity.MyGoodsItemEntity;

import app.util.ImageLoaderHelper;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsAdapter extends BaseAdapter {

    public Activity activity;
    /**
     * Starts empty so getCount works before any data arrives; getCount and appendGoods call
     * methods on it, so it must not be set to null.
     */
    public List<MyGoodsItemEntity> goods = new ArrayList<>();
    /**
     * Receives action-button taps; it may stay null, in which case those taps are ignored.
     */
    public GoodsActionListener listener;

    public GoodsAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return goods.size();
    }

    @Override
    public Object getItem(int position) {
        // position must lie in 0..getCount()-1, since List.get throws for anything outside that
        // range.
        return goods == null ? null : goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an entry's id changes when entries before it are added
        // or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GoodsViewHolder holder;
        // A null convertView means no recycled row is offered: a new row is inflated against
        // parent without being attached, and its holder is stored as the tag so later reuse skips
        // the findViewById lookups.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_barter_goods, parent, false);
            holder = new GoodsViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GoodsViewHolder) convertView.getTag();
        }
        // Order matters: recycled rows keep the button visibility of their previous entry, and
        // bindStatus only ever makes buttons VISIBLE, so all five are hidden first. For example, a
        // row that showed a "trading" entry (share, edit, offline) and is reused for an "ing"
        // entry ends with only delete and offline visible.
        hideAllActions(holder);
        bindStatus(holder, position);
        ImageLoaderHelper.loadImage(GoodsViewHolder.getPicture(holder), goods.get(position).getPics(), R.mipmap.ic_add_image);
        GoodsViewHolder.getNameText(holder).setText(goods.get(position).getName());
        // getZone_id() must not be null, because equals is called on it. Zone "5" shows the
        // address alone; any other zone puts the attribute value and two spaces first, so attr
        // value A and address B give "A  B".
        if (goods.get(position).getZone_id().equals("5")) {
            GoodsViewHolder.getAddressText(holder).setText(goods.get(position).getAddress());
        } else {
            GoodsViewHolder.getAddressText(holder).setText(goods.get(position).getAttr_value() + "  " + goods.get(position).getAddress());
        }

        GoodsViewHolder.getIdText(holder).setText("ID：" + goods.get(position).getId());
        // Listeners are reattached on every bind, so a recycled row's lambdas capture the position
        // it now shows, not the one it was created for. Only the buttons bindStatus made visible
        // can actually be tapped.
        convertView.setOnClickListener(view -> onItemClick(position, view));
        holder.editButton.setOnClickListener(view -> onEditClick(position, view));
        holder.viewButton.setOnClickListener(view -> onViewClick(position, view));
        holder.deleteButton.setOnClickListener(view -> onDeleteClick(position, view));
        holder.shareButton.setOnClickListener(view -> onShareClick(position, view));
        holder.offlineButton.setOnClickListener(view -> onOfflineClick(position, view));
        return convertView;
    }

    private void onItemClick(int position, View view) {
        //跳转发布货物界面
        PushShopActivity.start(activity, goods.get(position).getId() + "");
    }

    private void onOfflineClick(int position, View view) {
        if (listener != null) {
            listener.onOffline(position);
        }
    }

    /**
     * The share button reports to onRefresh, not to a method named for sharing.
     */
    private void onShareClick(int position, View view) {
        if (listener != null) {
            listener.onRefresh(position);
        }
    }

    private void onDeleteClick(int position, View view) {
        if (listener != null) {
            listener.onDelete(position);
        }
    }

    /**
     * The view button is wired to onOnline.
     */
    private void onViewClick(int position, View view) {
        if (listener != null) {
            listener.onOnline(position);
        }
    }

    private void onEditClick(int position, View view) {
        if (listener != null) {
            listener.onEdit(position);
        }
    }

    /**
     * Replaces the whole data set with the given list object itself, not a copy, and redraws.
     * Passing null makes the next getCount throw, since it calls size() on the list.
     */
    public void setGoods(List<MyGoodsItemEntity> goods) {
        this.goods = goods;
        notifyDataSetChanged();
    }

    /**
     * Adds a page of entries to the end of the current list; null or empty input adds nothing but
     * still redraws. Because the current list may be the one handed to setGoods, that caller's
     * list grows too.
     */
    public void appendGoods(List<MyGoodsItemEntity> goods) {
        if (goods != null && goods.size() != 0) {
            this.goods.addAll(goods);
        }
        notifyDataSetChanged();
    }

    public void setListener(GoodsActionListener listener) {
        this.listener = listener;
    }

    /**
     * Compares the status string with five known values. For the first match it sets the status
     * label and makes that status's buttons visible. Buttons are never hidden here, which is why
     * getView calls hideAllActions first. A status matching none of the five leaves every button
     * hidden.
     */
    public final void bindStatus(GoodsViewHolder holder, int position) {
        if (StringUtils.isEqual(goods.get(position).getStatus(), "ing")) {
            GoodsViewHolder.getStatusText(holder).setText("审核中");
            GoodsViewHolder.getDeleteButton(holder).setVisibility(View.VISIBLE);
            GoodsViewHolder.getOfflineButton(holder).setVisibility(View.VISIBLE);
        } else if (StringUtils.isEqual(goods.get(position).getStatus(), "done")) {
            GoodsViewHolder.getStatusText(holder).setText("已易出");
            GoodsViewHolder.getDeleteButton(holder).setVisibility(View.VISIBLE);
        } else if (StringUtils.isEqual(goods.get(position).getStatus(), "trading")) {
            GoodsViewHolder.getStatusText(holder).setText("在易中");
            GoodsViewHolder.getShareButton(holder).setVisibility(View.VISIBLE);
            GoodsViewHolder.getEditButton(holder).setVisibility(View.VISIBLE);
            GoodsViewHolder.getOfflineButton(holder).setVisibility(View.VISIBLE);
        } else if (StringUtils.isEqual(goods.get(position).getStatus(), "reject")) {
            GoodsViewHolder.getStatusText(holder).setText("已驳回");
            GoodsViewHolder.getDeleteButton(holder).setVisibility(View.VISIBLE);
            GoodsViewHolder.getOfflineButton(holder).setVisibility(View.VISIBLE);
        } else if (StringUtils.isEqual(goods.get(position).getStatus(), "offline")) {
            GoodsViewHolder.getStatusText(holder).setText("已下架");
            GoodsViewHolder.getDeleteButton(holder).setVisibility(View.VISIBLE);
            GoodsViewHolder.getOfflineButton(holder).setVisibility(View.VISIBLE);
            GoodsViewHolder.getViewButton(holder).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides only the five action buttons; the label, picture and texts are overwritten by the rest
     * of getView instead.
     */
    public final void hideAllActions(GoodsViewHolder holder) {
        holder.offlineButton.setVisibility(View.GONE);
        holder.viewButton.setVisibility(View.GONE);
        holder.editButton.setVisibility(View.GONE);
        holder.deleteButton.setVisibility(View.GONE);
        holder.shareButton.setVisibility(View.GONE);
    }

    /**
     * Caches one inflated row's views so reuse avoids repeated findViewById. The constructor fills
     * every field once, and the static getters just return them.
     */
    public static class GoodsViewHolder {
        public ImageView picture;
        public TextView statusText;
        public TextView editButton;
        public TextView viewButton;
        public TextView deleteButton;
        public TextView shareButton;
        public TextView nameText;
        public TextView addressText;
        public TextView idText;
        public TextView offlineButton;

        public GoodsViewHolder(View itemView) {
            picture = (ImageView) itemView.findViewById(R.id.good_image);
            statusText = (TextView) itemView.findViewById(R.id.barter_status);
            nameText = (TextView) itemView.findViewById(R.id.good_name);
            viewButton = (TextView) itemView.findViewById(R.id.view_but);
            editButton = (TextView) itemView.findViewById(R.id.edit_but);
            offlineButton = (TextView) itemView.findViewById(R.id.offline_but);
            addressText = (TextView) itemView.findViewById(R.id.address);
            idText = (TextView) itemView.findViewById(R.id.good_id);
            deleteButton = (TextView) itemView.findViewById(R.id.delete_but);
            shareButton = (TextView) itemView.findViewById(R.id.share_but);
        }

        public static ImageView getPicture(GoodsViewHolder itemView) {
            return itemView.picture;
        }

        public static TextView getNameText(GoodsViewHolder itemView) {
            return itemView.nameText;
        }

        public static TextView getAddressText(GoodsViewHolder itemView) {
            return itemView.addressText;
        }

        public static TextView getIdText(GoodsViewHolder itemView) {
            return itemView.idText;
        }

        public static TextView getEditButton(GoodsViewHolder itemView) {
            return itemView.editButton;
        }

        public static TextView getViewButton(GoodsViewHolder itemView) {
            return itemView.viewButton;
        }

        public static TextView getDeleteButton(GoodsViewHolder itemView) {
            return itemView.deleteButton;
        }

        public static TextView getShareButton(GoodsViewHolder itemView) {
            return itemView.shareButton;
        }

        public static TextView getOfflineButton(GoodsViewHolder itemView) {
            return itemView.offlineButton;
        }

        public static TextView getStatusText(GoodsViewHolder itemView) {
            return itemView.statusText;
        }
    }

    /**
     * Each callback receives the tapped row's adapter position, which indexes the goods list as it
     * was when that row was last bound.
     */
    public interface GoodsActionListener {
        void onOffline(int position);

        void onRefresh(int position);

        void onDelete(int position);

        void onOnline(int position);

        void onEdit(int position);
    }
}
