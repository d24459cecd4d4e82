/*
 * Shows a growing list of transaction rows, each with an icon, a name, a creation time and an
 * amount description. Pages are added with appendTransactions, which refreshes the list. getView
 * reuses rows through a tagged holder before bindTransactionRow fills them in, and getCount is
 * just the list size since there is no footer row.
 */
package app.mine.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrilia.app.R;
import com.velrilia.app.mine.entity.TtjEntity;

import app.util.ImageLoaderHelper;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class TransactionListAdapter extends BaseAdapter {
    /**
     * Initialised here and only ever appended to, so it is never null.
     */
    private List<TtjEntity> transactions = new ArrayList<>();
    private Activity activity;

    public TransactionListAdapter(Activity activity) {
        this.activity = activity;
    }

    public void appendTransactions(List<TtjEntity> transactions){
        // A null or empty page adds nothing but still triggers a refresh.
        if (transactions != null && transactions.size() != 0) {
            this.transactions.addAll(transactions);
        }
        notifyDataSetChanged();
    }

    private class TransactionViewHolder {

        private TextView amountText, nameText, timeText;
        private ImageView icon;

        TransactionViewHolder(View view) {
            this.amountText = (TextView) view.findViewById(R.id.amountText);
            this.nameText = (TextView) view.findViewById(R.id.nameText);
            this.icon = (ImageView) view.findViewById(R.id.icon);
            this.timeText = (TextView) view.findViewById(R.id.timeText);
        }

    }


    private void bindTransactionRow(final TransactionViewHolder holder, final int position) {


        ImageLoaderHelper.loadImage(holder.icon, transactions.get(position).getIcon(), R.mipmap.default_avatar);
        holder.nameText.setText(transactions.get(position).getName());
        // Change type "1" colors the text with the colorAccent resource from the helpdesk library;
        // any other value, including a missing one, uses the fixed color #0FBB2F.
        if (StringUtils.isEqual(transactions.get(position).getChange_type(), "1")) {
            holder.timeText.setTextColor(activity.getResources().getColor(com.hyphenate.helpdesk.R.color.colorAccent));
        } else {
            holder.timeText.setTextColor(Color.parseColor("#0FBB2F"));
        }
        // amountText receives the creation time and timeText receives the amount description, so
        // the color chosen above applies to the amount description.
        holder.amountText.setText(transactions.get(position).getCreate_time());
        holder.timeText.setText(transactions.get(position).getAmount_desc());
    }


    @Override
    public int getCount() {
        return transactions.size();
    }

    @Override
    public Object getItem(int position) {
        return transactions == null ? 0 : transactions.size() + 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A recycled row is rebound in full, so every field bindTransactionRow sets is overwritten for
     * the new position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TransactionViewHolder transactionViewHolder = null;
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.transaction_item, parent, false);
            transactionViewHolder = new TransactionViewHolder(convertView);
            convertView.setTag(transactionViewHolder);
        } else {
            transactionViewHolder = (TransactionViewHolder) convertView.getTag();
        }
        bindTransactionRow(transactionViewHolder, position);

        return convertView;
    }
}
