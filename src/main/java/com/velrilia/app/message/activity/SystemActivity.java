/*
 * Shows the system notices in a list, or an empty view when there are none. bindViews sets up the
 * bar and attaches a SystemAdapter over an empty list. initData fetches the notices and appends
 * them to the adapter. It then shows either the list or the empty view, depending on whether the
 * adapter holds anything. A failed request ends with the same step, so a failure with nothing
 * loaded shows the empty view.
 */
package com.velrilia.app.message.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrilia.app.BaseActivity;
import com.velrilia.app.R;
import com.velrilia.app.message.adapter.SystemAdapter;
import com.velrilia.app.message.bean.SystemBean;

import app.config.AppConfig;
import app.net.ApiClient;
import app.net.RxObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Lists the system notices; the message tab's system row opens it.
 */
public class SystemActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public View emptyView;
    public SystemAdapter adapter;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, SystemActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_system;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        recyclerView = findViewById(R.id.list_system);
        emptyView = findViewById(R.id.view_empty);
        ((TextView) findViewById(R.id.txt_basic_bar_title)).setText(R.string.message_system);
        findViewById(R.id.img_basic_bar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SystemAdapter(new ArrayList<SystemBean.DataBean>());
        adapter.bindToRecyclerView(recyclerView);
    }

    @Override
    public void initData() {
        super.initData();
        ApiClient.getInstance().apiService
                .getMainMessage()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<Response<SystemBean>>() {
                    @Override
                    public void onSucceed(Response<SystemBean> o) {
                        // Stays null unless the reply is 2xx and carries the success status.
                        // body() is read only after isSuccessful passes.
                        List<SystemBean.DataBean> data = null;
                        if (o.isSuccessful() && o.body().getStatus() == AppConfig.successCode) {
                            data = o.body().getData();
                        }
                        // A null or empty list adds nothing; otherwise the notices are appended
                        // after any rows the adapter already holds.
                        if (data != null && data.size() > 0) {
                            adapter.addData(data);
                        }
                        // Decided from everything the adapter holds, not from this reply alone, so
                        // notices already shown keep the list visible.
                        setEmptyVisible(adapter.getData().isEmpty());
                    }

                    @Override
                    public void onFailed(Throwable o) {
                        setEmptyVisible(adapter.getData().isEmpty());
                    }
                });
    }

    /**
     * Exactly one of the list and the empty view is visible: true shows the empty view and hides
     * the list, and false does the reverse.
     */
    public final void setEmptyVisible(boolean isVisible) {
        recyclerView.setVisibility(isVisible ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
}
