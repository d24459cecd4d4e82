/*
 * Shows one row per shipped package: a numbered title, the latest tracking message and its time,
 * the carrier name and the tracking code. setPackages swaps in a new list and refreshes. getView
 * reuses recycled rows through PackageViewHolder and sets every text field on each bind, so no
 * values remain from an earlier package. Titles use position plus one, so the first row reads 包裹1.
 */
package app.mine.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrilia.app.R;
import com.velrilia.app.mine.entity.DeliveryListItemModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 物流列表Adapter
 */
public class DeliveryListAdapter extends BaseAdapter {

    public Activity activity;
    /**
     * Starts empty, so a bind before setPackages shows no rows; setPackages can still set it to
     * null, which getCount treats as zero rows.
     */
    public List<DeliveryListItemModel> packages = new ArrayList<DeliveryListItemModel>();

    public DeliveryListAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setPackages(List<DeliveryListItemModel> packages) {
        this.packages = packages;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (packages == null)
            return 0;
        return packages.size();
    }

    @Override
    public Object getItem(int position) {
        // A null or empty list returns null instead of letting List.get throw.
        if (packages == null || packages.size() == 0) {
            return null;
        } else {
            return packages.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PackageViewHolder viewHolder;
        if (convertView == null) {
            // Passing the parent with attachToRoot false lets the row take the parent's layout
            // parameters while the list view still adds the row itself.
            convertView = activity.getLayoutInflater().inflate(R.layout.item_delivery, parent, false);
            viewHolder = new PackageViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PackageViewHolder) convertView.getTag();
        }

        // 包裹标题显示
        PackageViewHolder.getTitleText(viewHolder).setText("包裹" + (position + 1));
        // 包裹最新信息显示
        if (packages.get(position).getEcsp_order_logistics() != null) {
            PackageViewHolder.getLogisticsContextText(viewHolder).setText(
                                packages.get(position).getEcsp_order_logistics().getContext());
            PackageViewHolder.getLogisticsTimeText(viewHolder).setText(
                                packages.get(position).getEcsp_order_logistics().getFtime());
        } else {
            // A package without a logistics record gets both fields cleared, so a recycled row
            // never shows the previous package's latest message or time.
            PackageViewHolder.getLogisticsContextText(viewHolder).setText("");
            PackageViewHolder.getLogisticsTimeText(viewHolder).setText("");
        }
        PackageViewHolder.getCompanyText(viewHolder).setText(packages.get(position).getKuaidi_name());
        PackageViewHolder.getCodeText(viewHolder).setText(packages.get(position).getCode());

        return convertView;
    }

    public static class PackageViewHolder {

        public TextView titleText;
        public TextView logisticsContextText;
        public TextView logisticsTimeText;
        public TextView companyText;
        public TextView codeText;

        /**
         * Caches the text views that each bind fills, once per inflated row.
         */
        public PackageViewHolder(View view) {

            ImageView iconView = (ImageView) view.findViewById(R.id.img_icon);
            titleText = (TextView) view.findViewById(R.id.txt_title);
            logisticsContextText = (TextView) view.findViewById(R.id.txt_detail);
            logisticsTimeText = (TextView) view.findViewById(R.id.txt_time);
            companyText = (TextView) view.findViewById(R.id.txt_logistics_company);
            codeText = (TextView) view.findViewById(R.id.txt_logistics_no);
        }

        public static TextView getTitleText(PackageViewHolder holder) {
            return holder.titleText;
        }

        public static TextView getLogisticsContextText(PackageViewHolder holder) {
            return holder.logisticsContextText;
        }

        public static TextView getLogisticsTimeText(PackageViewHolder holder) {
            return holder.logisticsTimeText;
        }

        public static TextView getCompanyText(PackageViewHolder holder) {
            return holder.companyText;
        }

        public static TextView getCodeText(PackageViewHolder holder) {
            return holder.codeText;
        }
    }
}
