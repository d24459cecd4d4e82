/*
 * Shows a list of goods in a RecyclerView and passes row taps and the delete menu choice to one
 * listener. setData swaps in a new list and redraws all rows; onBindViewHolder fills a row from
 * the model at its position and installs click handlers that capture that position; showDeleteMenu
 * opens a one-entry pop-up menu beside the tapped button, below it in the upper half of the screen
 * and above it in the lower half.
 */
package com.velrilia.app.mine.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrilia.app.R;
import com.velrilia.app.mine.entity.FavoriteGoodsModel;
import com.velrilia.app.ui.CustomPopMenu;

import app.util.AppUtils;
import app.util.DialogUtils;
import app.util.ImageLoaderHelper;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class FavoriteGoodsAdapter extends RecyclerView.Adapter<FavoriteGoodsAdapter.ViewHolder>{
    /**
     * Starts empty so getItemCount works before setData; setData stores the given list itself
     * rather than a copy.
     */
    public List<FavoriteGoodsModel> favoriteList = new ArrayList<>();

    /**
     * May stay null; taps then do nothing and the menu never opens.
     */
    public OnItemActionListener itemListener;

    public Activity activity;


    public FavoriteGoodsAdapter(Activity activity) {
        super();
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.fragment_item_item_favorite, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Only goods type 1 shows the badge; other values hide it so a recycled row drops an old
        // badge.
        if (favoriteList.get(position).getGoodsType()==1){
            ViewHolder.getTypeBadge(holder).setVisibility(View.VISIBLE);
        }else {
            ViewHolder.getTypeBadge(holder).setVisibility(View.GONE);
        }
        ImageLoaderHelper.loadResource(ViewHolder.getIconImage(holder), R.drawable.icon_shan);

        String picUrl = favoriteList.get(position).getPic();
        ImageLoaderHelper.loadImage(ViewHolder.getGoodsImage(holder), picUrl, R.drawable.tu_20);

        ViewHolder.getItemNameText(holder).setText(favoriteList.get(position).getItemName());
        ViewHolder.getTagsText(holder).setText(favoriteList.get(position).getTags());
        // Both prices go through formatAmount and setPriceText with the same size and flags, so
        // they are drawn alike.
        DialogUtils.setPriceText(ViewHolder.getPriceText(holder), StringUtils.formatAmount(favoriteList.get(position).getPrice()),18,true,true);
        DialogUtils.setPriceText(ViewHolder.getMarketPriceText(holder), StringUtils.formatAmount(favoriteList.get(position).getMarket_price()),18,true,true);
        ViewHolder.getSalesText(holder).setText(favoriteList.get(position).getSales_text());

        // Positions passed on are captured at bind time and match favoriteList as long as it
        // changes only through setData, which rebinds every row.
        ViewHolder.getRootView(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemListener != null) {
                    itemListener.OnItemClick(position);
                }
            }
        });

        // Opens the menu only when a listener is set, as the menu's one action is to report to it.
        ViewHolder.getDeleteButton(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemListener != null) {
                    showDeleteMenu(activity, view, position);
                }
            }
        });
    }

    public void setItemListener(OnItemActionListener itemListener) {
        this.itemListener = itemListener;
    }

    public final void showDeleteMenu(Activity activity, View view, final int position) {
            // Filled by getLocationOnScreen with the button's x and y in pixels.
            int[] pointerLocation = new int[2];
            int[] screenSize = DialogUtils.getScreenSize(this.activity);
            // Only the screen height is used, to split the screen into an upper and a lower half.
            int yValue = screenSize[1];
            view.getLocationOnScreen(pointerLocation); //获取控件在屏幕中的位置
            String[] datas = {"删除"};
            CustomPopMenu menu = new CustomPopMenu(activity, datas, AppUtils.dp2px(this.activity, 100), ViewGroup.LayoutParams.WRAP_CONTENT);
            menu.setMenuItemClickListener(new CustomPopMenu.MenuItemClickListener() {
                @Override
                public void OnClick(int menuIndex) {
                    if (itemListener != null) {
                        itemListener.onMenuItemClick(position, menuIndex);
                    }
                }
            });
            //因为view对应的那个选择按钮在屏幕中不同的位置，我们进行了动态的定位
            if (pointerLocation[1] < yValue / 2) {
                // Upper half, e.g. y 600 on a 2000 px tall screen: the menu drops straight under
                // the button with no offset.
                menu.showAsDropDown(view, 0, 0);
            } else {
                // Lower half, e.g. y 1500 on the same screen: the menu's top-left is set at the
                // button's x and 45 dp above the button's top edge.
                menu.showAtLocation(view, Gravity.TOP | Gravity.START, pointerLocation[0], pointerLocation[1] - AppUtils.dp2px(this.activity, 45));
            }
    }

    @Override
    public int getItemCount() {
        // A null list from setData counts as zero rows.
        if (favoriteList!=null) {
            return favoriteList.size();
        }else {
            return 0;
        }
    }

    public void setData(List<FavoriteGoodsModel> list){
        favoriteList = list;
        notifyDataSetChanged();
    }

    /**
     * Caches the row views once per inflation; the ids match the browse-history row though the
     * layout file differs.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        //布局根视图
        public View rootView;
        //商品类型图标
        public ImageView iconImage;
        //商品图片
        public ImageView goodsImage;
        //商品类型标签
        public View typeBadge;
        //商品名称
        public TextView itemNameText;
        //商品标签
        public TextView tagsText;
        //商品价格
        public TextView priceText;
        //商品的市场价格
        public TextView marketPriceText;
        //商品的销售数目
        public TextView salesText;
        //删除按钮
        public ImageView deleteButton;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.layout_item_favorite_root);
            iconImage = itemView.findViewById(R.id.im_zhekoufangshi);
            goodsImage = itemView.findViewById(R.id.im_item_goods);
            itemNameText = itemView.findViewById(R.id.tv_item_title);
            tagsText = itemView.findViewById(R.id.tv_item_labels);
            priceText = itemView.findViewById(R.id.tv_item_prici);
            salesText = itemView.findViewById(R.id.tv_item_sales_vol);
            deleteButton = itemView.findViewById(R.id.bt_item_edite);
            marketPriceText = itemView.findViewById(R.id.tv_item_original_prici);
            typeBadge = itemView.findViewById(R.id.tv_is_integ_prod);
        }

        /**
         * The static accessors return the cached fields unchanged.
         */
        public static View getRootView(ViewHolder viewHolder) {
            return viewHolder.rootView;
        }

        public static ImageView getIconImage(ViewHolder viewHolder) {
            return viewHolder.iconImage;
        }

        public static ImageView getGoodsImage(ViewHolder viewHolder) {
            return viewHolder.goodsImage;
        }

        public static TextView getItemNameText(ViewHolder viewHolder) {
            return viewHolder.itemNameText;
        }

        public static TextView getTagsText(ViewHolder viewHolder) {
            return viewHolder.tagsText;
        }

        public static TextView getPriceText(ViewHolder viewHolder) {
            return viewHolder.priceText;
        }

        public static TextView getMarketPriceText(ViewHolder viewHolder) {
            return viewHolder.marketPriceText;
        }

        public static TextView getSalesText(ViewHolder viewHolder) {
            return viewHolder.salesText;
        }

        public static ImageView getDeleteButton(ViewHolder viewHolder) {
            return viewHolder.deleteButton;
        }

        public static View getTypeBadge(ViewHolder viewHolder) {
            return viewHolder.typeBadge;
        }
    }

    /**
     * Implemented by the hosting screen; positions are indexes into favoriteList.
     */
    public interface OnItemActionListener {
        /**
         * 点击商品项事件
         *
         * @param position 点击项的索引
         */
        void OnItemClick(int position);

        /**
         * 点击选项中的某一项
         *
         * @param position  项索引
         * @param menuIndex 选项索引
         */
        void onMenuItemClick(int position, int menuIndex);
    }
}
