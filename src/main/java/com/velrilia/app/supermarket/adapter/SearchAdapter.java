/*
 * Shows search results as goods rows and, unlike the adapters that only forward taps, changes
 * quantities itself. A minus or plus tap computes the new count from the row's select_num and
 * sends it for this shopId with updateCart. It then writes the count into the row and redraws at
 * once, without waiting for the reply. When the reply has an OK status, changeMonitor.change() is
 * called. A failed or non-OK request leaves the locally shown count as it was set.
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
import com.velrilia.app.supermarket.entity.SearchEntity;
import com.velrilia.app.ui.ShopingCartDialog;

import app.net.ApiClient;
import app.net.ResponseCallback;
import app.util.ImageLoaderHelper;
import app.util.DialogUtils;
import app.util.JsonUtils;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.SearchViewHolder> {

    private Context context;
    /**
     * Owned by the adapter; setData copies the element references into it, so later adding or
     * removing on the caller's list does not change these rows.
     */
    private ArrayList<SearchEntity> items = new ArrayList<>();
    /**
     * Null until setChangeMonitor is called; until then, a successful update notifies no one.
     */
    private ShopingCartDialog.ChangeMonitor changeMonitor;
    /**
     * Sent with every cart update and fixed at construction.
     */
    private final int shopId;

    public SearchAdapter(Context context, int shopId) {
        this.context = context;
        this.shopId = shopId;
    }

    private void handleMinus(int position, View view) {
        // At zero the tap is ignored, so this button never takes a count below zero; e.g.
        // select_num 1 sends 0 and shows 0, and a further tap does nothing.
        if (items.get(position).getSelect_num() == 0) {
            return;
        }

        // The request is issued before the local count changes, and both use the same value
        // computed from the current select_num.
        updateCart((items.get(position).getSelect_num() - 1), items.get(position).getItem_id());
        setSelectNum(position, items.get(position).getSelect_num() - 1);
    }

    private void handlePlus(int position, View view) {
        // No upper limit is checked; e.g. a count of 2 sends 3 to the server and shows 3 straight
        // away.
        updateCart(items.get(position).getSelect_num() + 1, items.get(position).getItem_id());
        setSelectNum(position, items.get(position).getSelect_num() + 1);
    }

    @NonNull
    @Override
    public SearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_else_shop_list, null);
        return new SearchViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchViewHolder holder, final int position) {
        ImageLoaderHelper.loadImage(holder.getPicView(), items.get(position).getPic(), R.mipmap.def_img);
        holder.getSalesView().setText(String.format(context.getResources().getString(R.string.sales_format), items.get(position).getSales_num()));
        holder.getNameView().setText(items.get(position).getItem_name());
        holder.getCountView().setText(String.valueOf(items.get(position).getSelect_num()));
        holder.getSpecsView().setText(items.get(position).getSpecs());
        DialogUtils.setPriceText(holder.getPriceView(), StringUtils.formatPrice(items.get(position).getPrice()), 16, false, false);

        // Only the last row shows its divider, and there is no footer handling in this adapter.
        if (items.size() - 1 == position) {
            holder.getDividerView().setVisibility(View.VISIBLE);
        } else {
            holder.getDividerView().setVisibility(View.GONE);
        }

        // Positions are captured at bind time and stay current because setSelectNum and setData
        // redraw every row.
        holder.getMinusView().setOnClickListener(view -> handleMinus(position, view));
        holder.getPlusView().setOnClickListener(view -> handlePlus(position, view));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public void updateCart(int num, int itemId) {

        // enqueue returns without waiting, so the caller's setSelectNum runs before this callback
        // does.
        ApiClient.getInstance().apiService.updateCartNum(num, itemId, shopId).enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String string) {
                try {
                    // Only an OK status reaches changeMonitor; a non-OK reply, an exception or
                    // OnFailed ends with no further action, and the count already shown is not
                    // rolled back.
                    if (!JsonUtils.isStatusOk(string)) {
                        return;
                    }

                    if (changeMonitor != null) {
                        changeMonitor.change();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void OnFailed(int code, String msg) {
            }
        });

    }

    public void setChangeMonitor(ShopingCartDialog.ChangeMonitor changeMonitor) {
        this.changeMonitor = changeMonitor;
    }

    /**
     * Public, so outside code can set a shown count without sending anything to the server.
     */
    public void setSelectNum(int position, int selectNum) {
        items.get(position).setSelect_num(selectNum);
        notifyDataSetChanged();
    }

    /**
     * Clears before adding, so afterwards the adapter holds exactly the rows of list.
     */
    public void setData(List<SearchEntity> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }


    public class SearchViewHolder extends RecyclerView.ViewHolder {
        private ImageView picView;
        private TextView nameView;
        private TextView specsView;
        private TextView salesView;
        private ImageView minusView;
        private ImageView plusView;
        private TextView countView;
        private TextView priceView;
        private View dividerView;


        /**
         * Looks up every child view of item_else_shop_list once per created row, leaving binding
         * to the getters.
         */
        public SearchViewHolder(@NonNull View itemView) {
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
            dividerView = itemView.findViewById(R.id.vw_divider);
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
