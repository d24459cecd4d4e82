/*
 * Binds withdrawal records into rows with money, creation time and account, then styles the status
 * text and the reason panel by the record's status string.
 */
package com.velrilia.app.toMoney.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velrilia.app.toMoney.entity.CashWithdrawallistBean;
import com.velrilia.app.R;

import java.util.List;

public class RecordAdapter extends BaseQuickAdapter<CashWithdrawallistBean.ListBean, BaseViewHolder> {
    public RecordAdapter(int layoutResId, List<CashWithdrawallistBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CashWithdrawallistBean.ListBean item) {
        helper.setText(R.id.tv_record_money,item.getMoney());
        helper.setText(R.id.tv_record_time,item.getCreated());
        helper.setText(R.id.tv_record_account,item.getAccount());
        RelativeLayout reason = helper.getView(R.id.reason);
        // getStatus must not be null, since equals is called on it. "success" only sets the text;
        // "apply" turns it red and hides the reason panel; "reject" turns it red and shows the
        // panel with the remarks. Any other status leaves the status views as the recycled row had
        // them.
        if (item.getStatus().equals("success")){
            helper.setText(R.id.status,item.getDesc());
        }else if (item.getStatus().equals("apply")){
            TextView status = helper.getView(R.id.status);
            status.setTextColor(Color.parseColor("#FE3B1F"));
            status.setText(item.getDesc());
            reason.setVisibility(View.GONE);
        }else if (item.getStatus().equals("reject")){
            TextView status = helper.getView(R.id.status);
            TextView tv_re = helper.getView(R.id.tv_re);
            reason.setVisibility(View.VISIBLE);
            tv_re.setText(item.getRemarks());
            status.setTextColor(Color.parseColor("#FE3B1F"));
            status.setText(item.getDesc());
        }
    }
}
