/*
 * Lets the user type a search term and shows the matching orders in a fragment placed in the
 * layout's container. onCreate inflates the layout and then binds editInput and the two click
 * handlers through ButterKnife, so bind must come after setContentView. Tapping the search icon
 * validates the input and replaces any earlier result fragment with a new one.
 */
package com.velrilia.app.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrilia.app.R;
import com.velrilia.app.mine.fragment.OrderListFragment;
import app.util.DialogUtils;
import app.util.StringUtils;

/**
 * 订单搜索
 */

public class OrderSearchActivity extends AppCompatActivity {


    @BindView(R.id.edit_order_search_input)
    public EditText editInput;
    public OrderListFragment listFragment;

    /**
     * Returns without doing anything for a null activity instead of building an Intent from it.
     */
    public static void open(Activity context) {
        if (context == null) return;
        Intent intent = new Intent(context, OrderSearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_search);
        ButterKnife.bind(this);
        initView();
    }

    public final void initView() {

    }

    @OnClick({R.id.btn_basic_bar_back, R.id.img_order_search_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_basic_bar_back:
                finish();
                break;
            case R.id.img_order_search_icon:
                if (checkInput()) {
                    searchOrders();
                }
                break;
        }
    }

    /**
     * Shows a toast and returns false when StringUtils reports the raw text empty. The text is
     * checked untrimmed, while searchOrders passes it on trimmed.
     */
    public final boolean checkInput() {
        if (StringUtils.isEmpty(editInput.getEditableText().toString())) {
            DialogUtils.showToastRes(this, R.string.need_input);
            return false;
        }
        return true;
    }

    /**
     * Removing the previous fragment first keeps a single result list in the container. The new
     * fragment receives the value 6 and the trimmed query.
     */
    public final void searchOrders() {
        if (listFragment != null)
            getSupportFragmentManager().beginTransaction().remove(listFragment).commit();
        listFragment = new OrderListFragment(6, editInput.getEditableText().toString().trim());
        getSupportFragmentManager().beginTransaction().add(R.id.layout_container, listFragment).commit();
    }
}
