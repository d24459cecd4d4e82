package com.velrilia.app.adapter;

import android.annotation.SuppressLint;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.velrilia.app.R;
import com.velrilia.app.entity.PacksBean;
import com.velrilia.app.util.AccountManager;
import com.velrilia.app.util.DensityUtils;

import i.a.a.b;

import java.util.List;

/**
 * Item types 1 and 2 pair with the linear and grid row layouts. Both are filled by the same
 * fillHolder, so both layouts must contain the same view ids.
 */
public class PacksAdapter extends BaseMultiItemQuickAdapter<PacksBean, BaseViewHolder> {
    public PacksAdapter(List<PacksBean> data) {
        super(data);
        Z(1, R.layout.item_linearlayout);
        Z(2, R.layout.item_gridlayout);
    }

    @Override
    public void o(BaseViewHolder helper, PacksBean item) {
        fillHolder(helper, item);
    }

    @SuppressLint("ResourceAsColor")
    public final void fillHolder(BaseViewHolder holder, PacksBean data) {
        holder.l(R.id.item_packs_title_tx, data.getTxt());
        holder.l(R.id.item_packs_price_tx, data.getPrice());
        b.u(w).s(data.getImage()).t0((ShapeImageView) holder.h(R.id.item_pacs_image));
        // Every bind resets the button's text colour, radius and colours, so a recycled holder
        // never keeps the previous row's look.
        ShapeTextView sharebtn = (ShapeTextView) holder.h(R.id.item_pacs_share_tx);
        sharebtn.setTextColor(w.getResources().getColor(R.color.colorF));
        sharebtn.setRadius(DensityUtils.dp2px(w, 15.0F));
        sharebtn.k(180);
        // Colours and label follow the login state at bind time. Rows already bound keep their old
        // look until they are bound again.
        if (AccountManager.getInstance().isLoggedIn()) {
            sharebtn.q(w.getResources().getColor(R.color.pink_unpay_normal_pressed));
            sharebtn.o(w.getResources().getColor(R.color.pink_unpay_normal));
            sharebtn.setText("分享再得100元");
        } else {
            sharebtn.q(w.getResources().getColor(R.color.orange_normal_pressed));
            sharebtn.o(w.getResources().getColor(R.color.orange_normal));
            sharebtn.setText("下单拆红包");
        }

        sharebtn.a();
        holder.c(R.id.item_pacs_share_tx);
        holder.c(holder.getAdapterPosition());
    }
}
