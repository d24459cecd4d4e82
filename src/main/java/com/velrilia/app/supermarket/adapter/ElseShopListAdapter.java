/*
 * Shows a list of goods rows, each with a picture, name, specs, sales count, selected quantity and
 * price, plus minus and plus buttons. Taps do not change any quantity here. The adapter only
 * passes the row position to an ElseShopNumListener, and updateSelectNum is the method that writes
 * a new count into a row and redraws the list. The items list is shared by reference with the
 * caller, and setData empties and refills that same list object. The last row shows its divider,
 * and it shows the footer only when there are more than three rows.
 */
package com.velrilia.app.supermarket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrilia.app.R;
import com.velrilia.app.supermarket.entity.ElseShopListEntity;

import app.util.ImageLoaderHelper;
import app.util.DialogUtils;
import app.util.StringUtils;

import java.util.List;

public class ElseShopListAdapter extends RecyclerView.Adapter<ElseShopListAdapter.ElseShopListViewHolder> {

    private Context context;
    /**
     * Public and taken by reference from the constructor, so outside code can read rows by
     * position; setData clears and refills this same list object instead of replacing it.
     */
    public List<ElseShopListEntity> items;
    /**
     * Stays null until setNumListener is called, and taps are ignored while it is null.
     */
    private ElseShopNumListener numListener;

    /**
     * Keeps the given list itself, not a copy, so the caller and the adapter share it; it must not
     * be null, because getItemCount calls size on it.
     */
    public ElseShopListAdapter(Context context, List<ElseShopListEntity> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Receives only the adapter position of the tapped row; no quantity is passed, so the receiver
     * reads the current count from items.
     */
    public interface ElseShopNumListener {
        void onAddNum(int position);
        void onSubNum(int position);
    }

    public void setNumListener(ElseShopNumListener numListener) {
        this.numListener = numListener;
    }

    @NonNull
    @Override
    public ElseShopListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_else_shop_list, null);
        return new ElseShopListViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ElseShopListViewHolder holder, final int position) {
        ImageLoaderHelper.loadImage(holder.getPicView(), items.get(position).getPic(), R.mipmap.def_img);
        // sales_format is a string resource used as a format pattern; the row's sales number is
        // substituted into it with String.format.
        holder.getSalesView().setText(String.format(context.getResources().getString(R.string.sales_format), items.get(position).getSales_num()));
        holder.getNameView().setText(items.get(position).getItem_name());
        holder.getCountView().setText(String.valueOf(items.get(position).getSelect_num()));
        holder.getSpecsView().setText(items.get(position).getSpecs());
        // The price is turned into text by StringUtils.formatPrice first, and that text is then
        // styled by DialogUtils.setPriceText with size 16.
        DialogUtils.setPriceText(holder.getPriceView(), StringUtils.formatPrice(items.get(position).getPrice()), 16, false, false);

        // Only the last row shows the divider, and it shows the footer only when the list has more
        // than three rows; e.g. with 5 rows, position 4 shows both, and with 3 rows, position 2
        // shows the divider but hides the footer.
        if (items.size() - 1 == position) {
            if (items.size() > 3) {
                holder.getFooterView().setVisibility(View.VISIBLE);
            } else {
                holder.getFooterView().setVisibility(View.GONE);
            }
            holder.getDividerView().setVisibility(View.VISIBLE);
        } else {
            // Every other row hides both views explicitly, because a recycled holder keeps the
            // visibility set for its previous row.
            holder.getFooterView().setVisibility(View.GONE);
            holder.getDividerView().setVisibility(View.GONE);
        }

        // The lambdas capture the position at bind time; because every update calls
        // notifyDataSetChanged, visible rows are rebound and get fresh positions.
        holder.getMinusView().setOnClickListener(view -> handleSubClick(position, view));
        holder.getPlusView().setOnClickListener(view -> handleAddClick(position, view));
    }


    /*********************************************************************************************/
    //                                   事件处理
    /*********************************************************************************************/
    private void handleSubClick(int position, View view) {
        // With no listener set, the tap does nothing, and the shown count changes only after
        // updateSelectNum.
        if (numListener != null) {
            numListener.onSubNum(position);
        }
    }

    private void handleAddClick(int position, View view) {
        if (numListener != null) {
            numListener.onAddNum(position);
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Writes the new count into the shared list and redraws all rows; position must be inside
     * items, or get throws IndexOutOfBoundsException.
     */
    public void updateSelectNum(int position, int selectNum) {
        items.get(position).setSelect_num(selectNum);
        notifyDataSetChanged();
    }

    /**
     * list must be a different object from items, since clearing items first would otherwise empty
     * list too and leave no rows.
     */
    public void setData(List<ElseShopListEntity> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }


    /**
     * Looks up each child view once when the row is created, so binding only calls getters on ids
     * from item_else_shop_list.
     */
    public class ElseShopListViewHolder extends RecyclerView.ViewHolder {
        private ImageView picView;
        private TextView nameView;
        private TextView specsView;
        private TextView salesView;
        private ImageView minusView;
        private ImageView plusView;
        private TextView countView;
        private TextView priceView;
        private TextView footerView;
        private View dividerView;


        public ElseShopListViewHolder(@NonNull View itemView) {
            super(itemView);
            picView = itemView.findViewById(R.id.iv_pic);
            nameView = itemView.findViewById(R.id.tv_name);
            specsView = itemView.findViewById(R.id.tv_specs);
            salesView = itemView.findViewById(R.id.tv_sales);
            minusView = itemView.findViewById(R.id.iv_minus);
            plusView = itemView.findViewById(R.id.iv_plus);
            countView = itemView.findViewById(R.id.tv_count);
            priceView = itemView.findViewById(R.id.tv_price);
            specsView = itemView.findViewById(R.id.tv_specs);
            dividerView = itemView.findViewById(R.id.vw_divider);
            footerView = itemView.findViewById(R.id.tv_footer);
        }

        public ImageView getPicView() {
            return picView;
        }

        public TextView getSalesView() {
            return salesView;
        }

        public TextView getNameView() {
            return nameView;
        }

        public TextView getCountView() {
            return countView;
        }

        public TextView getSpecsView() {
            return specsView;
        }

        public TextView getPriceView() {
            return priceView;
        }

        public TextView getFooterView() {
            return footerView;
        }

        public View getDividerView() {
            return dividerView;
        }

        public ImageView getMinusView() {
            return minusView;
        }

        public ImageView getPlusView() {
            return plusView;
        }
    }
}
