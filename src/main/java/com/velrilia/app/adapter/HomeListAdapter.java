/*
 * Fills a RecyclerView with two kinds of home rows: a single product card, and a titled block that
 * shows up to four goods in a grid. An entry's nested list decides its kind. getItemViewType
 * returns the card type when getList() is null, and both onCreateViewHolder and onBindViewHolder
 * branch on that same value to build and fill the matching holder. Tapping a card opens that
 * good's detail page by item id. Tapping a block opens a component list page whose URL is derived
 * from a shared constant. setItems replaces the whole data set and redraws every row.
 */
package com.velrilia.app.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrilia.app.R;
import com.velrilia.app.activites.LastActivity;
import com.velrilia.app.entity.HomeListEntity;
import com.velrilia.app.shop.activity.GoodsDetailActivity;

import app.net.ApiUrls;
import app.util.ImageLoaderHelper;
import app.util.DialogUtils;
import app.util.StringUtils;

import java.util.ArrayList;

public class HomeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These are the rows shown. setItems replaces this reference with the caller's own list, so
     * later edits to that list appear only after another notify call.
     */
    public ArrayList<HomeListEntity> items = new ArrayList<>();
    public Context context;
    /**
     * View type 0 marks an entry with no nested list and 1 marks an entry with one. Both creation
     * and binding rely on these two values.
     */
    private static final int PRODUCT_TYPE = 0;
    private static final int PRODUCT_GRID_TYPE = 1;
    
    /**
     * Only the position is used. The detail page opens for the item id of the row at that index
     * when the tap happens.
     */
    private void openGoodsDetail(int position, View view) {
        GoodsDetailActivity.launch(context, items.get(position).getItem_id());
    }
    public HomeListAdapter(Context context) {
        this.context = context;
    }
    
    private void openComponentPage(int position, View view) {
        // String.replace changes every "id=1" in the shared component URL to "id=34". A URL
        // without that text is used as it is.
        String url=ApiUrls.COMPONENT_LIST_URL.replace("id=1","id=34");
        String title=items.get(position).getDesc();
        // Passes a fixed heading string, the row's component id as text, and the row's desc as the
        // page title.
        LastActivity.launch(context, "大家都在买大家都在买",url,items.get(position).getComponent_id()+"",title);
    }
    
    /**
     * The old list is cleared before the reference is swapped. Passing the adapter's own items
     * list back in therefore empties it first, and a null list makes getItemCount throw.
     */
    public void setItems(ArrayList<HomeListEntity> list) {
        this.items.clear();
        this.items = list;
        notifyDataSetChanged();
    }
    
    @Override
    public int getItemCount() {
        return items.size();
    }
    
    @Override
    public int getItemViewType(int position) {
        // Only null counts as the card kind. An empty nested list still makes a grid row, and that
        // row shows no goods.
        if(items.get(position).getList() == null) {
            return PRODUCT_TYPE;
        } else {
            return PRODUCT_GRID_TYPE;
        }
    }
    
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // getItemViewType is called again here, so the cast below matches the holder that
        // onCreateViewHolder made for the same position.
        if(getItemViewType(position) == PRODUCT_TYPE) {
            ProductViewHolder productViewHolder = (ProductViewHolder) holder;
            ImageLoaderHelper.loadImageWithSize(productViewHolder.coverImage, items.get(position).getPics(),
             10,  R.mipmap.def_img);
            // All three amounts are formatted the same way and then passed to the same helper. The
            // fee uses a smaller size argument and false for both flags.
            DialogUtils.setPriceText(productViewHolder.priceText, StringUtils.formatPrice(items.get(position).getPrice()), 14, true, true);
            DialogUtils.setPriceText(productViewHolder.marketPriceText, StringUtils.formatPrice(items.get(position).getMarket_price()), 14, true, true);
            DialogUtils.setPriceText(productViewHolder.feeText, StringUtils.formatPrice(items.get(position).getTtj_fee()), 10, false, false);
            // Both branches set visibility because holders are recycled. Without the GONE branch,
            // an empty-tag row would keep the tag of a previously bound row.
            if(StringUtils.isEmpty(items.get(position).getTags())) {
                productViewHolder.tagText.setVisibility(View.GONE);
            } else {
                productViewHolder.tagText.setText(items.get(position).getTags());
                productViewHolder.tagText.setVisibility(View.VISIBLE);
            }
            productViewHolder.itemName.setText(items.get(position).getItem_name());
            
            productViewHolder.salesText.setText(items.get(position).getSales_text());
            
            // The badge is shown or hidden explicitly for the same reuse reason as the tag.
            if(items.get(position).isShow()){
                productViewHolder.badgeImage.setVisibility(View.VISIBLE);
            }else {
                productViewHolder.badgeImage.setVisibility(View.GONE);
            }
            
            // The lambda captures the bound position. A click reads whichever entry sits at that
            // index at click time.
            productViewHolder.container.setOnClickListener(v-> openGoodsDetail(position, v));
        } else {
            ProductGridViewHolder productGridViewHolder = (ProductGridViewHolder) holder;
            // Grid path: the header image, title and desc come from the entry itself, and the
            // goods slots come from its nested list.
            ImageLoaderHelper.loadImage(productGridViewHolder.bgImage, items.get(position).getBg_url(), R.mipmap.def_img);
            productGridViewHolder.titleText.setText(items.get(position).getTitle());
            productGridViewHolder.descText.setText(items.get(position).getDesc());
            
            // Any exception, such as fewer than four goods, leaves the remaining grid views blank.
            for (ImageView iv : new ImageView[]{productGridViewHolder.goodsImage1, productGridViewHolder.goodsImage2,
                    productGridViewHolder.goodsImage3, productGridViewHolder.goodsImage4}) iv.setImageDrawable(null);
            for (TextView tv : new TextView[]{productGridViewHolder.price1, productGridViewHolder.price2, productGridViewHolder.price3,
                    productGridViewHolder.price4, productGridViewHolder.marketPrice1, productGridViewHolder.marketPrice2,
                    productGridViewHolder.marketPrice3, productGridViewHolder.marketPrice4}) tv.setText("");
            // Binding runs in fixed order: four images, then four prices, then four market prices,
            // then strike-through. With three goods, images 1 to 3 load, get(3) throws on the
            // fourth image, and no price text is set at all.
            try {
                ImageLoaderHelper.loadImage(productGridViewHolder.goodsImage1, items.get(position).getList().get(0).getPics(), R.mipmap.def_img);
                ImageLoaderHelper.loadImage(productGridViewHolder.goodsImage2, items.get(position).getList().get(1).getPics(), R.mipmap.def_img);
                ImageLoaderHelper.loadImage(productGridViewHolder.goodsImage3, items.get(position).getList().get(2).getPics(), R.mipmap.def_img);
                ImageLoaderHelper.loadImage(productGridViewHolder.goodsImage4, items.get(position).getList().get(3).getPics(), R.mipmap.def_img);
                DialogUtils.setPriceText(productGridViewHolder.price1, StringUtils.formatPrice(items.get(position).getList().get(0).getPrice()), 14, true,
                true);
                DialogUtils.setPriceText(productGridViewHolder.price2, StringUtils.formatPrice(items.get(position).getList().get(1).getPrice()), 14, true,
                true);
                DialogUtils.setPriceText(productGridViewHolder.price3, StringUtils.formatPrice(items.get(position).getList().get(2).getPrice()), 14, true,
                true);
                DialogUtils.setPriceText(productGridViewHolder.price4, StringUtils.formatPrice(items.get(position).getList().get(3).getPrice()), 14, true,
                true);
                DialogUtils.setPriceText(productGridViewHolder.marketPrice1, StringUtils.formatPrice(items.get(position).getList().get(0).getMarket_price()), 9,   true,
                false);
                DialogUtils.setPriceText(productGridViewHolder.marketPrice2, StringUtils.formatPrice(items.get(position).getList().get(1).getMarket_price()), 9,   true,
                false);
                DialogUtils.setPriceText(productGridViewHolder.marketPrice3, StringUtils.formatPrice(items.get(position).getList().get(2).getMarket_price()), 9,   true,
                false);
                DialogUtils.setPriceText(productGridViewHolder.marketPrice4, StringUtils.formatPrice(items.get(position).getList().get(3).getMarket_price()), 9,   true,
                false);
                // setFlags replaces the paint's whole flag set with strike-through plus
                // anti-alias. It runs only after every price is set.
                productGridViewHolder.marketPrice1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG   );
                productGridViewHolder.marketPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG   );
                productGridViewHolder.marketPrice3.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG   );
                productGridViewHolder.marketPrice4.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG   );
            } catch (Exception e) {
                // a list with fewer than four goods stops the binding here
            }
            
            // Any tap on the block opens the component page for this row, whatever cell was
            // touched.
            productGridViewHolder.container.setOnClickListener(v-> openComponentPage(position, v));
        }
    }
    
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == PRODUCT_TYPE) {
            // The layout is inflated without a parent, so the XML root's layout_ attributes are
            // not applied. RecyclerView then gives the view default params.
            View view = LayoutInflater.from(context).inflate(R.layout.item_home_list, null);
            return new ProductViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_home_list_2, null);
            return new ProductGridViewHolder(view);
        }
    }
    
    /**
     * Holds the views of a single product card, looked up once when the holder is created.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {
        public ImageView coverImage;
        public ImageView badgeImage;
        public TextView priceText, marketPriceText, itemName, feeText, tagText, salesText;
        public View container;
    
        public ProductViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.item_container);
            coverImage = itemView.findViewById(R.id.item_image);
            badgeImage = itemView.findViewById(R.id.badgeImage);
            itemName = itemView.findViewById(R.id.item_name_text);
            tagText = itemView.findViewById(R.id.item_tag_text);
            marketPriceText = itemView.findViewById(R.id.item_market_price_text);
            priceText = itemView.findViewById(R.id.item_price_text);
            salesText = itemView.findViewById(R.id.sales_text);
            feeText = itemView.findViewById(R.id.tv_fee);
        }
    }
    
    /**
     * Holds the block header plus four fixed slots, each with an image, a price and a market
     * price.
     */
    public class ProductGridViewHolder extends RecyclerView.ViewHolder {
        public ImageView bgImage, goodsImage1, goodsImage2, goodsImage3, goodsImage4;
        public TextView titleText, descText, price1, price2, price3, price4, marketPrice1, marketPrice2, marketPrice3, marketPrice4;
        public View container;
        public ProductGridViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            bgImage = itemView.findViewById(R.id.bg_image);
            descText = itemView.findViewById(R.id.desc_text);
            goodsImage1 = itemView.findViewById(R.id.goods_image_1);
            goodsImage2 = itemView.findViewById(R.id.goods_image_2);
            goodsImage3 = itemView.findViewById(R.id.goods_image_3);
            goodsImage4 = itemView.findViewById(R.id.goods_image_4);
            titleText = itemView.findViewById(R.id.title_item_text);
            price1 = itemView.findViewById(R.id.price_text_1);
            price2 = itemView.findViewById(R.id.price_text_2);
            price3 = itemView.findViewById(R.id.price_text_3);
            price4 = itemView.findViewById(R.id.price_text_4);
            
            marketPrice1 = itemView.findViewById(R.id.market_price_text_1);
            marketPrice2 = itemView.findViewById(R.id.market_price_text_2);
            marketPrice3 = itemView.findViewById(R.id.market_price_text_3);
            marketPrice4 = itemView.findViewById(R.id.market_price_text_4);
            
        }
    }
}
