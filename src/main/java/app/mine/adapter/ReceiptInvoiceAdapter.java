/*
 * Lists saved invoice options as rows, each with a name, a type icon and, for corporate invoices,
 * tax and banking details. The hosting screen supplies the list through setItems and switches
 * between selection mode and edit mode through setEditMode. Row button taps reach it through an
 * InvoiceActionListener that reports the row position. selectItem keeps a single item marked
 * selected and redraws, and getView shows that flag in a checkbox that cannot itself be clicked.
 */
package app.mine.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.velrilia.app.R;
import com.velrilia.app.mine.entity.ReceiptItemEntity;

import app.util.StringUtils;

import java.util.List;

public class ReceiptInvoiceAdapter extends BaseAdapter {

    private Activity activity;
    /**
     * Null until setItems runs. getCount treats null as an empty list, but selectItem and getView
     * read it directly.
     */
    private List<ReceiptItemEntity> items;
    /**
     * When true, rows show the edit container instead of the checkbox.
     */
    private boolean editMode=false;
    private InvoiceActionListener listener;

    /**
     * Both callbacks receive the row index in items, not an id, so a receiver must read the same
     * list the adapter shows.
     */
    public interface InvoiceActionListener {
        void onSelect(int position);

        void onEdit(int position);
    }

    public ReceiptInvoiceAdapter(Activity activity) {

        this.activity = activity;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return items == null ? null : items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Clears the flag on every item before setting it on one, so only one item is selected
     * afterwards. Example: items A, B, C with A selected and position 2 leaves only C selected.
     * The position must be within items.
     */
    public void selectItem(int position) {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setSelected(false);
        }

        items.get(position).setSelected(true);
        notifyDataSetChanged();
    }

    /**
     * Stores the list reference as given and redraws; passing null makes the list show no rows.
     */
    public void setItems(List<ReceiptItemEntity> items) {
        this.items = items;
        notifyDataSetChanged();
    }
    public void setEditMode(boolean mode) {
        this.editMode=mode;
        notifyDataSetChanged();
    }

    public void setListener(InvoiceActionListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        InvoiceViewHolder viewHolder;
        if (view == null) {
            view = activity.getLayoutInflater().inflate(R.layout.invoice_item, null);
            viewHolder = new InvoiceViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (InvoiceViewHolder) view.getTag();
        }
        // Taps on the checkbox itself are disabled, so its checked state only reflects the item's
        // selected flag.
        viewHolder.checkBox.setClickable(false);
        // Visibility is set on both branches so that a recycled row from the other mode is put
        // right.
        if (editMode) {
            viewHolder.checkBox.setVisibility(View.GONE);
            viewHolder.editContainer.setVisibility(View.VISIBLE);
        } else {
            viewHolder.checkBox.setVisibility(View.VISIBLE);
            viewHolder.editContainer.setVisibility(View.GONE);
        }
        // Type none clears the compound drawable with zero resource ids, which matters when the
        // recycled row previously showed an icon. Corporate shows its icon along with the tax and
        // detail views. Any other type, including an unrecognised one, is drawn as personal.
        if (StringUtils.isEqual(items.get(i).getInvoices_type(), "none")) {
            //不需要发票
            viewHolder.nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            viewHolder.taxNumberText.setVisibility(View.GONE);
            viewHolder.detailSection.setVisibility(View.GONE);
        } else if (StringUtils.isEqual(items.get(i).getInvoices_type(), "corporate")) {
            //企业发票
            viewHolder.nameText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.invoice_corporate, 0, 0, 0);
            viewHolder.taxNumberText.setVisibility(View.VISIBLE);
            viewHolder.detailSection.setVisibility(View.VISIBLE);
        } else {
            //个人发票
            viewHolder.nameText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.invoice_personal, 0, 0, 0);
            viewHolder.taxNumberText.setVisibility(View.GONE);
            viewHolder.detailSection.setVisibility(View.GONE);
        }
        viewHolder.nameText.setText(items.get(i).getName());
        viewHolder.checkBox.setChecked(items.get(i).IsSelected());
        // Corporate rows fill in the tax number through the tax_certification_number format string
        // and the four detail fields, then hide each detail row whose value is empty.
        if (StringUtils.isEqual(items.get(i).getInvoices_type(), "corporate")) {
            viewHolder.taxNumberText.setText(String.format(activity.getResources().getString(R.string.tax_certification_number), items.get(i).getTax_number()));
            viewHolder.bankText.setText(items.get(i).getBank());
            viewHolder.bankAccountText.setText(items.get(i).getBank_account());
            viewHolder.businessAddressText.setText(items.get(i).getBusiness_address());
            viewHolder.telephoneText.setText(items.get(i).getTelephone());
            if (StringUtils.isEmpty(items.get(i).getBank())) {
                viewHolder.bankRow.setVisibility(View.GONE);
            } else {
                viewHolder.bankRow.setVisibility(View.VISIBLE);
            }
            if (StringUtils.isEmpty(items.get(i).getBank_account())) {
                viewHolder.bankAccountRow.setVisibility(View.GONE);
            } else {
                viewHolder.bankAccountRow.setVisibility(View.VISIBLE);
            }
            if (StringUtils.isEmpty(items.get(i).getBusiness_address())) {
                viewHolder.businessAddressRow.setVisibility(View.GONE);
            } else {
                viewHolder.businessAddressRow.setVisibility(View.VISIBLE);
            }
            if (StringUtils.isEmpty(items.get(i).getTelephone())) {
                viewHolder.telephoneRow.setVisibility(View.GONE);
            } else {
                viewHolder.telephoneRow.setVisibility(View.VISIBLE);
            }
            // This overrides the VISIBLE set for corporate above: with all four values empty, the
            // whole detail section is hidden. Example: if only a telephone is given, the section
            // stays visible with just the telephone row showing.
            if (StringUtils.isEmpty(items.get(i).getBank())
                    && StringUtils.isEmpty(items.get(i).getBank_account())
                    && StringUtils.isEmpty(items.get(i).getBusiness_address())
                    && StringUtils.isEmpty(items.get(i).getTelephone())) {
                viewHolder.detailSection.setVisibility(View.GONE);
            } else {
                viewHolder.detailSection.setVisibility(View.VISIBLE);
            }
        }
        // Click handlers are replaced on every bind so a recycled row reports its current index i,
        // not the one it was first built for. With no listener set, no handlers are attached.
        if (listener != null) {
            viewHolder.selectButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    listener.onSelect(i);
                }
            });
            viewHolder.editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    listener.onEdit(i);
                }
            });
        }
        return view;
    }

    /**
     * Holds the lookups for one inflated invoice_item row; getView stores it as the row's tag so
     * it can be reused.
     */
    private class InvoiceViewHolder {
        private TextView selectButton, editButton, nameText, taxNumberText, bankText, bankAccountText, businessAddressText, telephoneText;
        private View detailSection, bankRow, bankAccountRow, businessAddressRow, telephoneRow, editContainer;
        private CheckBox checkBox;

        public InvoiceViewHolder(View view) {
            this.selectButton = (TextView) view.findViewById(R.id.selectButton);
            this.editButton = (TextView) view.findViewById(R.id.editButton);
            this.checkBox = (CheckBox) view.findViewById(R.id.checkBox);
            this.editContainer = view.findViewById(R.id.editContainer);
            this.nameText = (TextView) view.findViewById(R.id.nameText);
            this.taxNumberText = (TextView) view.findViewById(R.id.taxNumberText);
            this.bankText = (TextView) view.findViewById(R.id.bankText);
            this.bankAccountText = (TextView) view.findViewById(R.id.bankAccountText);
            this.businessAddressText = (TextView) view.findViewById(R.id.businessAddressText);
            this.telephoneText = (TextView) view.findViewById(R.id.telephoneText);
            this.detailSection = view.findViewById(R.id.detailSection);
            this.bankRow = view.findViewById(R.id.bankRow);
            this.bankAccountRow = view.findViewById(R.id.bankAccountRow);
            this.businessAddressRow = view.findViewById(R.id.businessAddressRow);
            this.telephoneRow = view.findViewById(R.id.telephoneRow);
        }
    }
}
