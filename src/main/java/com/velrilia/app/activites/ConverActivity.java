/*
 * Lists the user's point conversion records, loading them page by page into one shared list.
 * initData asks for page 1. Each successful page is appended, the list is redrawn and the empty
 * text updated. A page of exactly 20 records then asks for the next one, so all pages are loaded
 * in a chain without scrolling. The adapter reads the records list directly, so records and the
 * adapter must change together.
 */
package com.velrilia.app.activites;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.content.Context;

import com.velrilia.app.BaseActivity;
import com.velrilia.app.R;
import com.velrilia.app.entity.ConverEntity;

import app.config.json.JsonUtil;
import app.net.ApiClient;
import app.net.ResponseCallback;
import app.util.DialogUtils;
import app.util.JsonUtils;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Points given to other users: the user's conversion records (money/con_list, 20 a page).
 */
public class ConverActivity extends BaseActivity {

    /**
     * Grows with every page and is never cleared, so loading page 1 again would show its records
     * twice.
     */
    public final List<ConverEntity> records = new ArrayList<>();
    public ListView recordList;
    public TextView emptyText;

    /**
     * Takes any Context; from a non-activity context startActivity may need
     * FLAG_ACTIVITY_NEW_TASK, which is not set here.
     */
    public static void start(Context context) {
        if (context == null) return;
        Intent intent = new Intent(context, ConverActivity.class);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_record_list;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        findViewById(R.id.img_basic_bar_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.txt_basic_bar_title)).setText(R.string.conver_title);
        emptyText = findViewById(R.id.tv_screen_empty);
        recordList = findViewById(R.id.lv_record_list);
        // The adapter is created once and found again through getAdapter when data arrives.
        recordList.setAdapter(new ConverAdapter());
    }

    @Override
    public void initData() {
        super.initData();
        // Pages are numbered from 1.
        loadPage(1);
    }

    /** Appends one page of records; a full page asks for the next. */
    public final void loadPage(int page) {
        ApiClient.getInstance().apiService.getConList(page).enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String result) {
                try {
                    // A reply the server marks as failed shows its message, and the list is left
                    // as it was.
                    if (!JsonUtils.isSuccess(result)) {
                        DialogUtils.showToastText(ConverActivity.this, JsonUtils.getMessage(result));
                        return;
                    }
                    JSONArray jsonArray = new JSONObject(result).getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each element is turned back into text and parsed on its own into a
                        // ConverEntity.
                        records.add(JsonUtil.fromJson(jsonArray.get(i).toString(), ConverEntity.class));
                    }
                    ((BaseAdapter) recordList.getAdapter()).notifyDataSetChanged();
                    // Updated after every page, so the empty text hides as soon as any record has
                    // arrived.
                    emptyText.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
                    // A page of 20 asks for page + 1; 45 records load as 20, 20 and 5, and the
                    // short last page ends the chain.
                    if (jsonArray.length() == 20) {
                        loadPage(page + 1);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void OnFailed(int code, String msg) {
                // A failure leaves the records already shown and only updates the empty text.
                emptyText.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    /** One row a record: credits and ccq (cents, shown in yuan), the shares and the price a share. */
    public class ConverAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return records.size();
        }

        @Override
        public Object getItem(int position) {
            return records.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Rows have no ids of their own, so the position is used.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused, and every field is set again below, so no values are left
            // over from another record.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_conver_record, parent, false);
            }
            ConverEntity record = records.get(position);
            ((TextView) convertView.findViewById(R.id.txt_conver_ttj)).setText(StringUtils.formatAmount(record.getTtj()));
            ((TextView) convertView.findViewById(R.id.txt_conver_ccq)).setText(StringUtils.formatAmount(record.getCcq()));
            ((TextView) convertView.findViewById(R.id.txt_conver_num)).setText(record.getNum() + "股");
            ((TextView) convertView.findViewById(R.id.txt_conver_price)).setText(StringUtils.formatAmount(record.getPrice()) + "元/股");
            // Counts get the share suffix, and the price a share is shown in yuan with the
            // per-share unit.
            return convertView;
        }
    }
}
