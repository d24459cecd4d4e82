/*
 * Loads the list of rights entries for one type and shows it in a vertical list, with 10 dp gaps
 * between cards. The type is first stored in the arguments bundle so that initArgs can read it
 * back. After that, bindViews builds the list and its adapter, and initData requests the entries
 * for that type and hands them to the adapter. A response whose status is not OK, or a failed
 * request, leaves the list as it was.
 */
package com.velrilia.app.member.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrilia.app.member.adapter.RightsListAdapter;
import com.velrilia.app.member.entity.RightsListEntity;
import com.velrilia.common.app.Fragment;
import com.velrilia.app.R;

import app.config.json.JsonUtil;
import app.net.ApiClient;
import app.net.ResponseCallback;
import app.util.DensityUtils;
import app.util.JsonUtils;

import java.util.ArrayList;

public class RightsFragment extends Fragment {
    /**
     * Static accessor used by the response callback to reach the adapter; it returns null until
     * bindViews has run.
     */
    public static RightsListAdapter getAdapter(RightsFragment RightsFragment) {
        return RightsFragment.adapter;
    }

    public RecyclerView recyclerView;
    public RightsListAdapter adapter;
    public int type;

    public RightsFragment() {
    }

    /**
     * The type is passed to the rights request; a page restored through the no-argument
     * constructor takes it from its arguments.
     */
    public RightsFragment(int type) {
        this.type = type;
        setArguments(new Bundle());
        getArguments().putInt("type", type);
    }

    @Override
    public void initArgs(Bundle bundle) {
        // Bundle.getInt yields 0 when the "type" key is absent, so a page without that argument
        // requests type 0.
        if (bundle != null) type = bundle.getInt("type");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rights;
    }

    @Override
    public void bindViews(View view) {
        super.bindViews(view);
        recyclerView = view.findViewById(R.id.recycler_view_5);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RightsListAdapter(getContext());
        // The same spacing object supplies the top gap for every item but the first and the side
        // gaps for all items, using 10 dp converted to pixels.
        recyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtils.dp2px(getContext(), 10.0f)));
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void initData() {
        ApiClient.getInstance().apiService
                .getRightsList(type)
                .enqueue(new ResponseCallback() {
                    @Override
                    public void OnSucceed(String result) {
                        if (!JsonUtils.isStatusOk(result)) {
                            return;
                        }
                        // The parsed entity's data list is copied entry by entry into a new list
                        // before it goes to the adapter.
                        RightsListEntity entity = JsonUtil.fromJson(result, RightsListEntity.class);
                        ArrayList Items = new ArrayList<>();
                        for (int i = 0; i < entity.getData().size(); i++) {
                            Items.add(entity.getData().get(i));
                        }
                        // setItems receives the whole page at once; this fragment never pages or
                        // appends.
                        getAdapter(RightsFragment.this).setItems(Items);
                    }

                    // Failures are ignored, so the list keeps whatever it showed before.
                    @Override
                    public void OnFailed(int code, String message) {

                    }
                });
    }

    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        public int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            // every item except the first gets a top gap; all get side gaps
            if (parent.getChildPosition(view) != 0)
                outRect.top = space;
            outRect.left = space;
            outRect.right = space;

        }
    }
}
