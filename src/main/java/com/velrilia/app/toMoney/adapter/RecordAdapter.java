package com.velrilia.app.toMoney.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velrilia.app.toMoney.entity.CashWithdrawallistBean;

import java.util.List;

/**
 * Withdrawal records with amount, time, account and a status line styled by status.
 */
public class RecordAdapter extends BaseQuickAdapter<CashWithdrawallistBean.ListBean, BaseViewHolder> {
    public RecordAdapter(int layoutResId, List<CashWithdrawallistBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CashWithdrawallistBean.ListBean item) {
        helper.setText(2131363600,item.getMoney());
        helper.setText(2131363424,item.getCreated());
        helper.setText(2131363425,item.getAccount());
        RelativeLayout reason = helper.getView(2131362569);
        // "success" sets only the text, "apply" shows red text and hides the reason row, and
        // "reject" shows red text plus the reason row with the remarks. Any other status leaves
        // those views as they were.
        if (item.getStatus().equals("success")){
            helper.setText(2131363423,item.getDesc());
        }else if (item.getStatus().equals("apply")){
            TextView status = helper.getView(2131363423);
            status.setTextColor(Color.parseColor("#FE3B1F"));
            status.setText(item.getDesc());
            reason.setVisibility(View.GONE);
        }else if (item.getStatus().equals("reject")){
            TextView status = helper.getView(2131363423);
            TextView tv_re = helper.getView(2131361984);
            reason.setVisibility(View.VISIBLE);
            tv_re.setText(item.getRemarks());
            status.setTextColor(Color.parseColor("#FE3B1F"));
            status.setText(item.getDesc());
        }
    }
}
