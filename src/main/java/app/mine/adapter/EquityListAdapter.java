/*
 * Shows a growing list of equity records, one row per record, with a date, several formatted
 * amounts and a computed total. addRecords appends each new batch to the held list rather than
 * replacing it, then refreshes. getView reuses rows through RecordViewHolder and leaves all field
 * filling to bindRecord.
 */
package app.mine.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velrilia.app.R;
import com.velrilia.app.mine.entity.GqListEntity;

import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 股权列表Adapter
 */
public class EquityListAdapter extends BaseAdapter {

    public Activity activity;
    /**
     * Never reassigned, so it is never null and getCount reads its size directly; it only grows,
     * through addRecords.
     */
    public List<GqListEntity> records = new ArrayList<>();

    public EquityListAdapter(Activity activity) {
        this.activity = activity;
    }

    public void addRecords(List<GqListEntity> records) {
        // Null or empty batches add nothing, but the refresh below still runs.
        if (records != null && records.size() != 0) {
            this.records.addAll(records);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        if (records == null)
            return 0;
        return records.size() + 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecordViewHolder holder;
        if (convertView == null) {
            convertView = activity
                    .getLayoutInflater()
                    .inflate(R.layout.item_equity_record, parent, false);
            holder = new RecordViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (RecordViewHolder) convertView.getTag();
        }

        // All text binding lives in bindRecord, so anyone holding a RecordViewHolder can fill it
        // for any valid position.
        bindRecord(holder, position);

        return convertView;
    }

    /**
     * Fills seven fields from one record, and the position must be inside records or List.get
     * throws. The mapping follows the getters, not the view names: ttj goes to the multiple text,
     * ccq to the right amount, multiple to the price text, and price, with a per-share unit
     * suffix, to the left amount.
     */
    public final void bindRecord(RecordViewHolder holder, int position) {
        RecordViewHolder.getDateText(holder).setText(records.get(position).getCreate_time());
        RecordViewHolder.getMultipleText(holder)
                .setText(StringUtils.formatAmount(records.get(position).getTtj()));
        RecordViewHolder.getRightAmountText(holder)
                .setText(StringUtils.formatAmount(records.get(position).getCcq()));
        RecordViewHolder.getPriceText(holder).setText(records.get(position).getMultiple() + "");
        RecordViewHolder.getNumText(holder).setText(records.get(position).getNum() + "");
        RecordViewHolder.getLeftAmountText(holder)
                .setText(StringUtils.formatAmount(records.get(position).getPrice()) + "元/股");
        // When both getters return numbers, the total is their sum, so num 100 and multiple 20
        // show "120"; the appended "" only turns the sum into text.
        RecordViewHolder.getTotalText(holder)
                .setText((records.get(position).getNum() + records.get(position).getMultiple()) + "");
    }

    public static class RecordViewHolder {

        public TextView dateText;
        public TextView multipleText;
        public TextView rightAmountText;
        public TextView priceText;
        public TextView numText;
        public TextView leftAmountText;
        public TextView totalText;

        /**
         * Each field reads its own layout id: the left amount uses txt_left_amount, the price text
         * uses txt_record_price and the num text uses txt_record_num.
         */
        public RecordViewHolder(View view) {

            dateText = (TextView) view.findViewById(R.id.txt_time);
            multipleText = (TextView) view.findViewById(R.id.txt_multiple);
            leftAmountText = (TextView) view.findViewById(R.id.txt_left_amount);
            rightAmountText = (TextView) view.findViewById(R.id.txt_right_amount);
            numText = (TextView) view.findViewById(R.id.txt_record_num);
            priceText = (TextView) view.findViewById(R.id.txt_record_price);
            totalText = (TextView) view.findViewById(R.id.txt_total);
        }

        public static TextView getDateText(RecordViewHolder holder) {
            return holder.dateText;
        }

        public static TextView getMultipleText(RecordViewHolder holder) {
            return holder.multipleText;
        }

        public static TextView getRightAmountText(RecordViewHolder holder) {
            return holder.rightAmountText;
        }

        public static TextView getPriceText(RecordViewHolder holder) {
            return holder.priceText;
        }

        public static TextView getNumText(RecordViewHolder holder) {
            return holder.numText;
        }

        public static TextView getLeftAmountText(RecordViewHolder holder) {
            return holder.leftAmountText;
        }

        public static TextView getTotalText(RecordViewHolder holder) {
            return holder.totalText;
        }
    }
}
