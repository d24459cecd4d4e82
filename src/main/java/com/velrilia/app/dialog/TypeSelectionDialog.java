/*
 * Bottom-sheet picker for a two-level category: the left list shows TypeEntity parents, the right
 * list shows the chosen parent's ListBean children, and two tabs echo the current picks. Selection
 * lives in this dialog's indexes, id and name and in the select and check flags on the data items,
 * which each adapter reads when binding. A parent tap reloads the child list and clears any child
 * pick; a child tap records its id and name and turns confirm red. Confirm hands name and id to
 * the registered listener and dismisses.
 */
package com.velrilia.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.velrilia.app.R;
import com.velrilia.app.barter.entity.TypeEntity;

import app.util.DensityUtils;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class TypeSelectionDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private View mViewRoot;

    private TabLayout mTabLayout;
    private RecyclerView mRvList;
    private RecyclerView mRvList2;
    private CategoryAdapter mAdapter;
    private TextView mTvSure;

    //默认选中的颜色
    private int defaultSelectedColor = Color.parseColor("#FE3B1F");
    //默认未选中的颜色
    private int defaultUnSelectedColor = Color.parseColor("#333333");
    //确定不可点击状态的颜色
    private int defaultSureUnClickColor = Color.parseColor("#999999");
    //确定可点击状态的颜色
    private int defaultSureCanClickColor = Color.parseColor("#FE3B1F");

    //tabLayout默认的一级显示文字
    private String defaultProvince = "分类";
    //tabLayout默认的二级显示的文字
    private String defaultCity = "详细分类";

    //数据
    private ArrayList<TypeEntity> mData;

    //选中的一级字段
    private int oldPosition = -1;
    //选中的二级字段
    private int old2Position= -1;

    //选中的二级分类id
    private int categoryId = -1;
    /**
     * Set together with categoryId when a child is picked and reset with it when the parent
     * changes.
     */
    private String categoryName = "";

    private OnCategorySureListener mOnCategorySureListenerSureListener;

    /**
     * The list is kept by reference and shared with CategoryAdapter, whose items get their select
     * flags changed in place.
     */
    public TypeSelectionDialog(@NonNull  Context context,ArrayList<TypeEntity> list) {
        super(context, R.style.BottomDialog);
        this.mContext = context;
        this.mData = list;
        init(context);
    }

    private void init(Context context){

        final Window window = getWindow();
        // requestFeature has to run before setContentView, as Android rejects window features once
        // content is added.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        mViewRoot = LayoutInflater.from(context).inflate(R.layout.pop_category_type, null);
        setContentView(mViewRoot);

        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.windowAnimations = R.style.BottomDialog_Animation;//设置窗口弹出动画
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = DensityUtils.dp2px(context, 378);
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);

        mTvSure = mViewRoot.findViewById(R.id.tv_sure);
        // Confirm starts grey and onClick ignores taps until a child is picked.
        mTvSure.setTextColor(defaultSureUnClickColor);
        mTvSure.setOnClickListener(this);

        mTabLayout = mViewRoot.findViewById(R.id.tab_layout);
        // Tab 0 echoes the parent title and tab 1 the child title; the check callbacks rewrite
        // them by index.
        TabLayout.Tab tab = mTabLayout.newTab();
        tab.setText(defaultProvince);
        mTabLayout.addTab(tab);

        TabLayout.Tab tab2 = mTabLayout.newTab();
        tab2.setText(defaultCity);
        mTabLayout.addTab(tab2);

        mRvList = mViewRoot.findViewById(R.id.rv_province_list);
        mRvList2 = mViewRoot.findViewById(R.id.rv_city_list);
        mRvList.setLayoutManager(new LinearLayoutManager(context));
        mRvList2.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new CategoryAdapter(context,mData);
        mRvList.setAdapter(mAdapter);
        // Starts with an empty list, so the right pane is blank until a parent is tapped.
        Category2Adapter category2Adapter = new Category2Adapter(context);
        mRvList2.setAdapter(category2Adapter);
        category2Adapter.setCheckButton(new Category2Adapter.checkButton(){

            @Override
            public void check(int position) {

                // Re-tapping the chosen child does nothing.
                if (position == old2Position){
                    return;
                }

                // Flags on the data items drive onBindViewHolder; both rows are rebound so the new
                // one turns red and the old one grey.
                category2Adapter.datas.get(position).setCheck(true);
                if (old2Position != -1){
                    category2Adapter.datas.get(old2Position).setCheck(false);
                }
                category2Adapter.notifyItemChanged(position);
                category2Adapter.notifyItemChanged(old2Position);
                old2Position = position;

                // Tab 1 shows the child title, replacing the default text.
                mTabLayout.getTabAt(1).setText(category2Adapter.datas.get(old2Position).getTitle());
                // Id and name are stored for onClick; confirm turns red below.
                categoryId = category2Adapter.datas.get(position).getCategory_id();
                categoryName = category2Adapter.datas.get(position).getTitle();
                //确定可选
                mTvSure.setTextColor(defaultSureCanClickColor);

            }
        });

        mAdapter.setCheckButton(new CategoryAdapter.checkButton(){

            @Override
            public void check(int position) {

                // Re-tapping the chosen parent returns early, so its child pick survives.
                if (position == oldPosition){
                    return;
                }

                // Switching parent clears the child highlight and index, and resets categoryId and
                // categoryName so confirm stays disabled until a new child is chosen.
                if (old2Position != -1){
                    // Clearing runs before setData below, while old2Position still indexes the
                    // child list being replaced.
                    category2Adapter.datas.get(old2Position).setCheck(false);
                    category2Adapter.notifyItemChanged(old2Position);
                    old2Position = -1;
                    categoryId = -1;
                    categoryName = "";
                    mTvSure.setTextColor(defaultSureUnClickColor);
                }

                // Same swap as for children: flag the new parent, unflag the old, rebind both
                // rows.
                mAdapter.datas.get(position).setSelect(true);
                if (oldPosition != -1){
                    mAdapter.datas.get(oldPosition).setSelect(false);
                }
                mAdapter.notifyItemChanged(position);
                mAdapter.notifyItemChanged(oldPosition);
                oldPosition = position;
                // The child pane now shows this parent's own list object, so its check flags are
                // read from those shared items.
                category2Adapter.setData(mAdapter.datas.get(position).getList());
                mTabLayout.getTabAt(0).setText(mAdapter.datas.get(oldPosition).getTitle());
            }
        });

    }

    /**
     * A tap with no pick is ignored; otherwise the name and id go to the listener and the dialog
     * closes, but with no listener set it stays open.
     */
    @Override
    public void onClick(View v) {

        // After a parent switch categoryId is -1 and categoryName is empty, so a confirm tap stops
        // here.
        if (categoryId == -1 && StringUtils.isEmpty(categoryName)){
            return;
        }

        if (mOnCategorySureListenerSureListener != null){
            mOnCategorySureListenerSureListener.onSureClick(categoryName,categoryId);
            dismiss();
        }
    }

    /**
     * Receives the title and category_id of the picked child.
     */
    public interface OnCategorySureListener{
        void onSureClick(String categoryName,int categoryId);
    }

    public void setOnCategorySure(OnCategorySureListener listener){
        this.mOnCategorySureListenerSureListener = listener;
    }

    /**
     * Right-pane adapter over the chosen parent's children; its public datas list is indexed and
     * flagged directly by the dialog's callbacks.
     */
    public static class Category2Adapter extends RecyclerView.Adapter<Category2Adapter.ViewHolder>{
        public Context mContext;
        public List<TypeEntity.ListBean> datas = new ArrayList<>();

        public Category2Adapter(Context context){
            this.mContext = context;
        }

        /**
         * Stores the given list itself and rebinds every row.
         */
        public void setData(List<TypeEntity.ListBean> datas){
            this.datas = datas;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // A null list shows zero rows.
            return datas==null?0:datas.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public  TextView txtTitle;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                txtTitle = itemView.findViewById(R.id.title);
            }
        }

        private checkButton mCheck;

        public void setCheckButton(checkButton mCheck) {
            this.mCheck = mCheck;

        }


        public interface checkButton {
            public void check(int position);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
            // Checked child in red, others in grey.
            if (datas.get(position).getCheck()){
                holder.txtTitle.setTextColor(Color.parseColor("#FE3B1F"));
            } else {
                holder.txtTitle.setTextColor(Color.parseColor("#666666"));
            }
            holder.txtTitle.setText(datas.get(position).getTitle());
            // The position captured at bind time is what reaches the dialog callback.
            holder.txtTitle.setOnClickListener(view->onItemClick(position,view));
        }

        private void onItemClick(int position, View view) {
            if (mCheck!=null){
                mCheck.check(position);
            }
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflating with the parent and attachToRoot false keeps the item layout's own layout
            // params.
            View v = LayoutInflater.from(mContext).inflate(R.layout.item_goods_info_type,parent,false);
            return new ViewHolder(v);
        }
    }

    /**
     * Left-pane adapter over the top-level TypeEntity list; it needs a non-null list, since
     * getItemCount reads its size directly.
     */
    public static class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {
        private Context mContext;
        private ArrayList<TypeEntity> datas;

        public class ViewHolder extends RecyclerView.ViewHolder {
            private LinearLayout mLinearLayout;
            private View mLineView;
            private TextView mTextName;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                mLineView = itemView.findViewById(R.id.line1);
                mTextName = itemView.findViewById(R.id.tv_share_name);
                mLinearLayout = itemView.findViewById(R.id.ll_bg);
            }
        }

        public CategoryAdapter(Context context, ArrayList<TypeEntity> list) {
            mContext = context;
            datas = list;
        }

        private checkButton mCheck;

        public void setCheckButton(checkButton mCheck) {
            this.mCheck = mCheck;

        }


        public interface checkButton {
            public void check(int position);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
            // Selected parent gets a visible line view, light grey background and red text;
            // unselected rows use INVISIBLE so the line still takes its space.
            if (datas.get(position).getSelect()){
                holder.mLineView.setVisibility(View.VISIBLE);
                holder.mLinearLayout.setBackgroundColor(mContext.getResources().getColor(R.color.color_F5F5F5));
                holder.mTextName.setTextColor(mContext.getResources().getColor(R.color.color_FE3B1F));
            }else {
                holder.mLineView.setVisibility(View.INVISIBLE);
                holder.mLinearLayout.setBackgroundColor(mContext.getResources().getColor(R.color.color_ffffffff));
                holder.mTextName.setTextColor(mContext.getResources().getColor(R.color.color_FF333333));
            }
            holder.mTextName.setText(datas.get(position).getTitle());
            Log.e("TAG", "onBindViewHolder: " + datas.get(position).getTitle());
            // The click is set on the row container, so a tap anywhere in the row selects it.
            holder.mLinearLayout.setOnClickListener(view->onItemClick(position,view));
        }

        private void onItemClick(int position, View view) {
            if (mCheck!=null){
                mCheck.check(position);
            }
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }


        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.item_type_select,parent,false);
            return new ViewHolder(v);
        }
    }
}
