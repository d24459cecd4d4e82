/*
 * Wraps a caller-supplied RecyclerView with a fixed item layout, a layout manager picked by one of
 * the start methods, uniform item spacing, and an adapter whose rows are placeholder Data entries.
 * The caller fills each row through the RecyclerItemData callback and resizes the list with the
 * item* methods. Orientation, spacing and the initial count must be set before a start method,
 * because Dispose and linear() read them once. When a menu layout is set, each row is wrapped in a
 * LeftSlideView that scrolls left to reveal the menu. The list's touch listener closes the last
 * opened row when a new press lands elsewhere.
 */
package com.velrilia.app.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.EdgeEffectCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class SuperRecyclerview {
    /**
     * Once Dispose runs, this is the same list object the adapter holds, so size checks here see
     * the adapter's rows.
     */
    private List<Data> mData = new ArrayList<>();
    private int RecyclerId;
    private RecyclerView recyclerView;
    private Context mContent;
    private LinearLayoutManager linearLayoutManager;
    private StaggeredGridLayoutManager staggeredGridLayoutManager;
    private GridLayoutManager gridLayoutManager;
    /**
     * Orientation passed to LinearLayoutManager: 1 is VERTICAL and 0 is HORIZONTAL. It is read
     * only when linear() first builds the manager.
     */
    private int setVH = 1;
    private RecyclerItemData recyclerItemData;
    private OnItemClickListener mOnItemClickListener;
    /**
     * A viewRightLayout of 0 means rows are inflated without a swipe menu. Any other value is
     * inflated as the menu of a LeftSlideView.
     */
    private int RecyclerItem,viewRightLayout;
    private RecyclerAdapter adapter;
    /**
     * showItem is the number of placeholder rows Dispose adds. setItemnumber and setItemNewNumber
     * keep it equal to itemnumber.
     */
    private int itemnumber,remainItem,changeNumber,showItem;
    /**
     * The last slide row that reported itself open, used by the touch listener to close it.
     * Closing does not clear it.
     */
    private LeftSlideView leftSlideView;
    /**
     * Pixel offsets that are copied into a RecyclerSpacing when a start method runs. Changing them
     * later does not alter a decoration that is already added.
     */
    private int Left, Right, Bottom, Top;

    public interface RecyclerItemData {
        /**
         * Called on every bind so the caller can fill the holder's views for that position. The
         * adapter holds no row content of its own.
         */
        void RecyclerItemData(RecyclerAdapter.ViewHolder viewHolder, int position);
    }

    public interface OnItemClickListener {
        void onClick(View v, int position);

        void onLongClick(View v, int position);
    }

    public interface OnDelViewStatusChangeLister {
        /**
         * 状态变化时调用
         */
        void onStatusChange(boolean isOpen);
    }


    public SuperRecyclerview(Context mContent, RecyclerView mRecyclerView, int RecyclerItem) {
        this.mContent = mContent;
        recyclerView = mRecyclerView;
        this.RecyclerItem = RecyclerItem;
    }

    private void grid() {

    }

    private void staggeredGrid(int rownum) {
        // The manager is built once, so a second call keeps the first span count.
        if (staggeredGridLayoutManager == null) {
            staggeredGridLayoutManager = new StaggeredGridLayoutManager(rownum, StaggeredGridLayoutManager.VERTICAL);
        }
        recyclerView.setLayoutManager(staggeredGridLayoutManager);

    }

    private void linear() {
        // The manager is built only on the first call. After that, setVertical and setHorizontal
        // have no effect unless another manager is supplied through setLinearLayoutManager.
        if (linearLayoutManager == null)
            linearLayoutManager = new LinearLayoutManager(mContent, setVH, false);
        linearLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(linearLayoutManager);

    }

    public boolean ifrecyclerLayout() {
        // Returns true while the list is scrolling or not computing a layout. It returns false
        // only when the list is idle and in the middle of a layout pass.
        return recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE || !recyclerView.isComputingLayout();
    }

    //开启线性布局
    public void startRecycler() {
        linear();
        Dispose();
    }


    public void startStaggeredGridRecycler(int num) {
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        staggeredGrid(num);
        Dispose();
    }

    //开启所有
    public void startAllRecycler() {
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        linear();
        Dispose();
    }

    //处理数据
    private void Dispose() {
        // Starts from a fresh list that the new adapter shares, then seeds showItem placeholder
        // rows before attaching the adapter. Each call also adds another spacing decoration and
        // another touch listener to the same RecyclerView.
        mData = new ArrayList<>();
        adapter = (new RecyclerAdapter(mData));
        itemAddNumber(showItem);
        recyclerView.addItemDecoration(new RecyclerSpacing(Top, Bottom, Left, Right));
        recyclerView.setAdapter(adapter);
        recyclerOnTouch();
    }

    //不能滑动遮罩
    public void hideScrollBg() {
        // setOnScrollListener replaces any listener set earlier this way. On every scroll, the top
        // glow field is read by reflection, then shrunk and finished. getDeclaredField searches
        // only the runtime class; if anything throws, the exception is printed and the glow is
        // left as it is.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                EdgeEffectCompat leftEdge = null;
                try {
                    Field field = recyclerView.getClass().getDeclaredField("mTopGlow");
                    if (field != null) {
                        field.setAccessible(true);
                        leftEdge = (EdgeEffectCompat) field.get(recyclerView);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (leftEdge != null) {
                    leftEdge.setSize(0, 0);
                    leftEdge.finish();
                }
            }
        });
        }

    //设置行间间隔 上 下 左 右
    public void setItemSpacing(int Top, int Bottom, int Left, int Right) {
        // These values are only stored here. They take effect when the next start method builds a
        // RecyclerSpacing.
        this.Left = Left;
        this.Right = Right;
        this.Bottom = Bottom;
        this.Top = Top;
    }

    //设置点击/长按
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public static class RecyclerSpacing extends RecyclerView.ItemDecoration {
        public int Left, Right, Bottom, Top;

        public RecyclerSpacing(int Top, int Bottom, int Left, int Right) {
            this.Left = Left;
            this.Right = Right;
            this.Bottom = Bottom;
            this.Top = Top;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Every item gets the same offsets on all sides, so neighbouring rows are separated by
            // Bottom plus Top: with 8 and 8, the gap is 16 px.
            outRect.left = Left;
            outRect.right = Right;
            outRect.bottom = Bottom;
            outRect.top = Top;
        }
    }

    //设置垂直/水平
    public void setVertical() {
        this.setVH = 1;
    }

    public void setHorizontal() {
        this.setVH = 0;
    }

    //获取recyclerview
     public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    //设置无数据item
    public void setItemnumber(int itemnumber) {
        // Sets how many placeholder rows Dispose seeds, so it must be called before a start
        // method.
        this.itemnumber = itemnumber;
        showItem = itemnumber;
    }

    //设置回调
    public void setRecyclerItemData(RecyclerItemData recyclerItemData) {
        this.recyclerItemData = recyclerItemData;
    }

    public RecyclerAdapter getAdapter() {
        return adapter;
    }

    public LinearLayoutManager getLinearLayoutManager() {
        return linearLayoutManager;
    }

    public void setLinearLayoutManager(LinearLayoutManager linearLayoutManager) {
        this.linearLayoutManager = linearLayoutManager;
    }

    //增加number个item
    public void itemAddNumber(int number) {
        // Appends the same Data instance number times after the current end. With 3 rows and
        // number 2, the new rows sit at indexes 3 and 4. A negative number adds nothing.
        if (number == 0) return;
        int lastIndex = adapter.mData.size();
        Data data = new Data("", 1);
        for (int i = 0; i < number; i++) {
            adapter.mData.add(data);
        }
        adapter.notifyItemRangeChanged(lastIndex, lastIndex + number);
    }

    //数据清空
    public void itemClear() {
        // Empties the list that the outer mData shares, so later size-based resizes start from
        // zero.
        adapter.mData.clear();
        adapter.notifyDataSetChanged();
    }

    //删除position处的item
    public void itemDleOne(int position) {
        // Throws IndexOutOfBoundsException when position lies outside the list. Otherwise the
        // whole list is rebound afterwards.
        adapter.mData.remove(position);
        adapter.notifyDataSetChanged();


    }

    //重置为number个item
    public void itemDelNumber(int number) {
        // Zero returns early and leaves the rows untouched. Otherwise the shared list is refilled
        // with number copies of one Data, and setData points the adapter at that same list.
        if (number == 0) return;
        mData.clear();
        Data data = new Data("写数据呀", 1);
        for (int i = 0; i < number; i++) {
            mData.add(data);
        }
        adapter.setData(mData);


    }

    public void notifyItemChanged(int position) {
        adapter.notifyItemChanged(position);
    }

    //删除number个item
    public void itemDle(int number) {
        if (number == 0) return;
        // Removes rows from the front, so the first number rows go. Asking for more rows than the
        // list holds throws IndexOutOfBoundsException.
        for (int i = 0; i < number; i++) {
            adapter.mData.remove(0);
        }
       adapter.notifyDataSetChanged();


    }


    //修改全部数据
    public void itemNumberRevise(int number) {
        // Zero returns early, so this method cannot empty the list. With 3 rows, 5 adds 2 at the
        // end; with 5 rows, 2 removes the first 3; an equal count changes nothing.
        if (number == 0) return;
        int olditemNumber = mData.size();
        if (number > olditemNumber) {
            itemAddNumber(number - olditemNumber);
        } else {
            itemDle(olditemNumber - number);
        }
        notifyDataSetChanged();
    }


    //增加全部数据
    public void setItemNewNumber(int number) {
        if (mData == null) mData = new ArrayList<>();
        // Unlike itemNumberRevise, zero is accepted: with 4 rows, itemDle(4) empties the list. The
        // new count is also stored for any later Dispose.
        if (mData.size() > number) {
            itemDle(mData.size() - number);
        } else {
            itemAddNumber(number - mData.size());
        }
        itemnumber = number;
        showItem=number;

        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    public void setViewRight(int RightLayout) {
        // onCreateViewHolder checks this value for each new holder, so holders that already exist
        // keep the form they were built with.
        this.viewRightLayout = RightLayout;

    }



    public static int dip2px(Context context, float dpValue) {
        // Multiplies by the display density and rounds by adding 0.5 before truncating: 76 dp at
        // density 2.75 gives 209.5, which becomes 209 px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * An inner class, so it reads the outer callback, click listener, item layout and menu layout
     * at bind and create time.
     */
    public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder> {
        private List<Data> mData = new ArrayList<>();
        private View layoutView;

        public RecyclerAdapter() {

        }

        public RecyclerAdapter(List<Data> mData) {

            this.mData = mData;

        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (recyclerItemData != null)
                recyclerItemData.RecyclerItemData(holder, position);
            // Listeners are attached on each bind only when a click listener exists. The position
            // is read inside the handler through getAdapterPosition, so moves after binding are
            // reflected, and a detached holder yields NO_POSITION.
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = holder.getAdapterPosition();
                        mOnItemClickListener.onClick(v, position);

                    }
                });

                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        int position = holder.getAdapterPosition();
                        mOnItemClickListener.onClick(v, position);

                        return false;
                    }
                });
            }

        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // layoutView keeps only the most recently inflated row, which is what getLayoutView
            // returns.
            layoutView = LayoutInflater.from(parent.getContext()).inflate(RecyclerItem, parent, false);
            if (viewRightLayout == 0) {
                ViewHolder viewHolder = new ViewHolder(mContent, layoutView, parent);
                return viewHolder;
            } else {
                View viewRight = LayoutInflater.from(parent.getContext()).inflate(viewRightLayout, parent, false);
                // Wraps the row together with its menu. The listener records this row in
                // leftSlideView whenever it reports open, so the list's touch listener knows which
                // row to close.
                LeftSlideView slideView = new LeftSlideView(mContent);
                slideView.addContentView(layoutView);
                slideView.addMenuView(viewRight);

                slideView.setStatusChangeLister(new OnDelViewStatusChangeLister() {
                    @Override
                    public void onStatusChange(boolean isOpen) {
                        if (isOpen) {
                            leftSlideView = slideView;
                        }
                    }
                });
                ViewHolder viewHolder = new ViewHolder(mContent, slideView, parent);
                return viewHolder;
            }
        }

        @Override
        public int getItemCount() {
            // Counts the list the adapter currently points at, which after Dispose is the outer
            // mData.
            return mData.size();
        }

        public void setData(List<Data> mData) {
            this.mData = mData;

        }

        public View getLayoutView() {
            return layoutView;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private View itemView;
            private Context context;
            private SparseArray<View> views;

            public ViewHolder(Context context, View itemView, ViewGroup parent) {
                super(itemView);
                this.context = context;
                this.itemView = itemView;
                views = new SparseArray<View>();
            }

            public <T extends View> T getView(int viewId) {
                // Looks up a child once per id and caches it. An id that is not found stores null,
                // which reads back as a miss, so it is searched again on each call. The cast is
                // unchecked.
                View view = views.get(viewId);
                if (view == null) {
                    view = itemView.findViewById(viewId);
                    views.put(viewId, view);
                }
                return (T) view;
            }
        }
    }

    public class Data {
        /**
         * Placeholder row whose name and id are never read in this class. The row's content comes
         * from the RecyclerItemData callback.
         */
        private String name;
        private int id;

        public Data(String name, int id) {
            this.name = name;
            this.id = id;

        }
    }


    /**
     * 设置recyclerView触摸事件
     */
    public void recyclerOnTouch() {
        // Acts only on ACTION_DOWN and always returns false, so the list never takes the gesture
        // here. It only closes an open row when the press falls outside that row.
        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                switch (e.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        //如果leftView存在并且状态是侧滑
                        if (leftSlideView != null) {
                            Point point = new Point((int) e.getRawX(), (int) e.getRawY());
                            //恢复状态
                            leftSlideView.restoreItemView(point);
                        }
                }
                return false;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });
    }

    /**
     * 左滑删除布局
     */
    public static class LeftSlideView extends LinearLayout {
        public static final String TAG = "LeftSlideView";
        private Context mContext;
        private View mMenuView;
        private View mContentView;
        private int mAnimDuring = 200;
        /**
         * Menu width in pixels and the largest horizontal scroll allowed, derived from mDelLength
         * by dip2px: 76 dp at density 2.0 is 152 px. The row reveals its menu by scrolling its
         * content left by up to this amount.
         */
        private int mRightCanSlide;
        private int mDelLength = 76;
        /**
         * mInitX holds the press's rawX plus the scroll at that time, so mInitX minus the current
         * rawX is the absolute scroll target. If the row is open at 152 and the press is at 500,
         * mInitX is 652, and a finger at 560 means a scroll of 92.
         */
        private float mInitX, mInitY;
        private int mTouchSlop;
        private ValueAnimator mValueAnimator;
        private OnDelViewStatusChangeLister mStatusChangeLister;
        /**
         * Lets each gesture send its first RecyclerView intercept request only once. It is reset
         * to true on up or cancel.
         */
        private boolean isReCompute = true;
        //CardView外框
        private CardView mCardView;
        //RecyclerView
        private RecyclerView mRecyclerView;
        //ViewPager
        private ViewPager mViewPager;


        public LeftSlideView(Context context) {
            this(context, null);
        }

        public LeftSlideView(Context context, @Nullable AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public LeftSlideView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            this.mContext = context;
            //设置ViewGroup布局
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            init();
        }

        private void init() {
            // The minimum finger travel before a move counts as vertical or horizontal intent.
            mTouchSlop = ViewConfiguration.get(mContext).getScaledTouchSlop();
            //可滑动的最大值
            mRightCanSlide = dip2px(mContext, mDelLength);
            //设置背景透明
            setBackgroundColor(Color.TRANSPARENT);
            //设置水平显示
            setOrientation(HORIZONTAL);
            initView();


        }

        private void initView() {

        }

        public void addContentView(View contentView) {
            this.mContentView = contentView;
            contentView.setTag("contentView");
            //避免添加多个View
            View targetView = findViewWithTag("contentView");
            // findViewWithTag searches this view and its children, so an earlier content view
            // carrying the tag is removed before the new one is added at full width.
            if (targetView != null) {
                removeView(targetView);
            }
            LayoutParams contentLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            //添加项Item布局
            addView(mContentView, contentLayoutParams);
        }

        public void addMenuView(View menuView) {
            this.mMenuView = menuView;
            menuView.setTag("menuView");
            //避免添加多个View
            View targetView = findViewWithTag("menuView");
            if (targetView != null) {
                removeView(targetView);
            }
            // The menu is exactly as wide as the slide, and the content fills the row, so the menu
            // sits past the right edge until the view scrolls. A view may have only one parent, so
            // the menu is detached from any former parent first.
            LayoutParams layoutParams = new LayoutParams(mRightCanSlide, ViewGroup.LayoutParams.MATCH_PARENT);
            ViewGroup parent = (ViewGroup) mMenuView.getParent();
            if (parent != null) {
                parent.removeView(mMenuView);
            }
            addView(menuView, layoutParams);
        }

        //onInterceptTouchEvent和onTouchEvent配合使用解决，放掉Interceptevent自行分配，留住touchevent独享
        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            // Decides whether a drag belongs to this row or to its parents. Rightward travel from
            // the start point is passed on, as is a mostly vertical move past the slop. A mostly
            // horizontal move past the slop is taken by the row.
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mInitX = ev.getRawX() + getScrollX();
                    mInitY = ev.getRawY();
                    clearAnim();
                    if(mViewPager!=null){
                        mViewPager.requestDisallowInterceptTouchEvent(true);
                    }
                    if(mCardView!=null){
                        mCardView.requestDisallowInterceptTouchEvent(true);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A negative value means the finger is right of the point where the row would
                    // be fully closed, so there is nothing to open and the row does not intercept.
                    if (mInitX - ev.getRawX() < 0) {
                        if(mRecyclerView!=null&&isReCompute){
                            mRecyclerView.requestDisallowInterceptTouchEvent(false);
                            isReCompute=false;
                        }
                        if(mViewPager!=null){
                            mViewPager.requestDisallowInterceptTouchEvent(true);
                        }
                        return false;
                    }

                    // mInitX - rawX - scrollX is the finger's horizontal travel since the press,
                    // because mInitX already includes the scroll. When vertical travel passes the
                    // slop and beats it, the gesture goes back to the RecyclerView.
                    if(Math.abs(ev.getRawY()-mInitY)>=mTouchSlop&&Math.abs(ev.getRawY()-mInitY)>Math.abs(mInitX - ev.getRawX() - getScrollX())) {
                        if(mRecyclerView!=null&&isReCompute){
                            mRecyclerView.requestDisallowInterceptTouchEvent(false);
                            isReCompute=false;
                        }
                        return false;
                    }
                    // When horizontal travel passes the slop and is at least the vertical travel,
                    // the RecyclerView is stopped from intercepting. The row then claims the
                    // gesture, so later moves arrive in onTouchEvent.
                    if(Math.abs(mInitX - ev.getRawX() - getScrollX())>=mTouchSlop&&Math.abs(ev.getRawY()-mInitY)<=Math.abs(mInitX - ev.getRawX() - getScrollX())){
                        if(mRecyclerView!=null&&isReCompute){
                            mRecyclerView.requestDisallowInterceptTouchEvent(true);
                            isReCompute=false;
                        }
                        return true;
                    }

                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (mRecyclerView != null) {
                        mRecyclerView.requestDisallowInterceptTouchEvent(false);
                        isReCompute=true;
                    }
                    break;
            }
            return super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mInitX = event.getRawX() + getScrollX();
                    mInitY = event.getRawY();
                    clearAnim();
                    if(mViewPager!=null){
                        mViewPager.requestDisallowInterceptTouchEvent(true);
                    }
                    if(mCardView!=null){
                        mCardView.requestDisallowInterceptTouchEvent(true);
                    }
                    // A press on the row itself starts closing any open menu. Later moves still
                    // scroll from mInitX, which counted the scroll at press time.
                    resetDelStatus();
                    break;

                case MotionEvent.ACTION_MOVE:



                    if (mInitX - event.getRawX() < 0) {
                        if(mRecyclerView!=null&&isReCompute){
                            mRecyclerView.requestDisallowInterceptTouchEvent(false);
                            isReCompute=false;
                        }
                        if(mViewPager!=null){
                            mViewPager.requestDisallowInterceptTouchEvent(true);
                            isReCompute=false;
                        }

                    }

                    if(Math.abs(event.getRawY()-mInitY)>=mTouchSlop&&Math.abs(event.getRawY()-mInitY)>Math.abs(mInitX - event.getRawX() - getScrollX())) {
                        if(mRecyclerView!=null&&isReCompute){
                            mRecyclerView.requestDisallowInterceptTouchEvent(false);
                            isReCompute=false;
                        }
                        }
                    if(Math.abs(mInitX - event.getRawX() - getScrollX())>=mTouchSlop&&Math.abs(event.getRawY()-mInitY)<=Math.abs(mInitX - event.getRawX() - getScrollX())){
                        if(mRecyclerView!=null&&isReCompute){
                            mRecyclerView.requestDisallowInterceptTouchEvent(true);
                            isReCompute=false;
                        }

                    }

                    // Clamps the target to the range 0 to mRightCanSlide and rebases mInitX on
                    // overshoot, so reversing direction responds at once. With a 152 px limit and
                    // mInitX of 652, a finger at 400 gives 252, mInitX becomes 552 and the scroll
                    // stops at 152. Moving back to 450 then scrolls to 102.
                    float dis = mInitX - event.getRawX();
                    if (dis > mRightCanSlide) {
                        mInitX = event.getRawX() + mRightCanSlide;
                    }
                    if (dis < 0) {
                        mInitX = event.getRawX();
                    }
                    dis = dis > mRightCanSlide ? mRightCanSlide : dis;
                    dis = dis < 0 ? 0 : dis;
                    if ((dis <= mRightCanSlide) && (dis >= 0)) {
                        scrollTo((int) dis, 0);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (mRecyclerView != null) {
                        mRecyclerView.requestDisallowInterceptTouchEvent(false);
                        isReCompute=true;
                    }
                    upAnim();
                    break;
            }

            // Consumes every event it receives.
            return true;
        }

        public void resetDelStatus() {
            // Animates the scroll back to 0 over mAnimDuring ms, and returns at once if the row is
            // already closed. The status listener is not told, so the outer leftSlideView still
            // points at this row.
            int scrollX = getScrollX();
            if (scrollX == 0) {
                return;
            }
            clearAnim();
            mValueAnimator = ValueAnimator.ofInt(scrollX, 0);
            mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int val = (int) animation.getAnimatedValue();
                    scrollTo(val, 0);
                }
            });
            mValueAnimator.setDuration(mAnimDuring);
            mValueAnimator.start();

        }

        private void upAnim() {
            int scrollX = getScrollX();
            // If the row is already fully open or closed, it only reports that state. Otherwise it
            // snaps to the nearer end: with a 152 px limit, 80 is at least 76 so the row opens,
            // while 60 closes. The listener is told when the snap starts, not when it ends.
            if (scrollX == mRightCanSlide || scrollX == 0) {
                if (mStatusChangeLister != null) {
                    mStatusChangeLister.onStatusChange(scrollX == mRightCanSlide);
                }
                return;
            }
            clearAnim();
            if (scrollX >= (mRightCanSlide / 2)) {
                mValueAnimator = ValueAnimator.ofInt(scrollX, mRightCanSlide);
                mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int val = (int) animation.getAnimatedValue();
                        scrollTo(val, 0);
                    }
                });
                mValueAnimator.setDuration(mAnimDuring);
                mValueAnimator.start();
                if (mStatusChangeLister != null) {
                    mStatusChangeLister.onStatusChange(true);
                }
            } else {
                mValueAnimator = ValueAnimator.ofInt(scrollX, 0);
                mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int val = (int) animation.getAnimatedValue();
                        scrollTo(val, 0);
                    }
                });
                mValueAnimator.setDuration(mAnimDuring);
                mValueAnimator.start();

                if (mStatusChangeLister != null) {
                    mStatusChangeLister.onStatusChange(false);
                }
            }
        }

        private void clearAnim() {
            if (mValueAnimator == null) {
                return;
            }
            // end() jumps the animation to its final value and runs the update listener, so an
            // interrupted snap leaves the row at its target rather than midway. The reference is
            // then dropped.
            mValueAnimator.end();
            mValueAnimator.cancel();
            mValueAnimator = null;
        }

        /**
         * 恢复左滑布局的状态
         */
        private void restoreItemView(Point point) {
            //通过左滑View的位置获取到该View的矩形
            int[] location = new int[2];
            // Compares the raw touch point with this view's window position and size, edges
            // included. A point outside starts the close animation, which does nothing if the row
            // is already closed.
            this.getLocationInWindow(location);
            int width = this.getWidth();
            int height = this.getHeight();

            //判断触摸点不在左滑View的区域内,则恢复状态
            if (!(point.x >= location[0] && point.y >= location[1] && point.x <= (location[0] + width) && point.y <= (location[1] + height))) {
                resetDelStatus();
            }
        }

        public void setStatusChangeLister(OnDelViewStatusChangeLister statusChangeLister) {
            this.mStatusChangeLister = statusChangeLister;
        }

        /**
         * The CardView, RecyclerView and ViewPager references are optional. Each one is
         * null-checked before the touch handlers use it.
         */
        public void setCardView(CardView cardView) {
            mCardView = cardView;
        }

        public void setRecyclerView(RecyclerView mRecyclerView) {
            this.mRecyclerView = mRecyclerView;
        }

        public void setViewPager(ViewPager mViewPager) {
            this.mViewPager = mViewPager;
        }
    }
}
