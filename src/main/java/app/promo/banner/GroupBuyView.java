/*
 * Builds a view with a vertical list of group-buy goods. The constructor inflates the layout and
 * attaches a LinearLayoutManager and a GroupBuyGoodsAdapter to its RecyclerView. It then passes
 * maxAmount through setupGoods to loadGoods.
 */
package app.promo.banner;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrilia.app.R;
import com.velrilia.app.home.adapter.GroupBuyGoodsAdapter;

public class GroupBuyView implements View.OnClickListener {

    private View rootView;

    private Activity activity;

    /**
     * The list and its adapter are set up before setupGoods runs, so the adapter already exists
     * when the goods step is reached.
     */
    public GroupBuyView(Activity activity, int maxAmount
    ) {
        this.activity = activity;
        this.rootView = activity.getLayoutInflater().inflate(R.layout.view_group_buy_goods, null);

        initRecyclerView();
        setupGoods(maxAmount);
    }

    private void setupGoods(int maxAmount) {
        loadGoods(maxAmount);
    }

    private void loadGoods(int maxAmount) {

    }

    private void initRecyclerView() {
        final RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);

        // Declared final so that the anonymous click listener below can refer to the adapter.
        final GroupBuyGoodsAdapter adapter = new GroupBuyGoodsAdapter(activity);
        adapter.setListener(new GroupBuyGoodsAdapter.GroupBuyItemClickListener() {
            @Override
            public void OnItemClick(int i) {
                adapter.getItem(i);
            }

        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {

    }

    public void setOnGoodsSelectedListener(OnItemClickListener listenerReceiving) {

    }

    public interface OnItemClickListener {
    }
}
