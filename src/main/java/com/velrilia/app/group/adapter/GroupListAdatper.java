/*
 * Binds group-buy entries into RecyclerView rows and styles each row by its status. Status 1 shows
 * a progress bar, a join button and a live countdown; any other status shows a greyed card with a
 * row of participant avatars. Each row's CountDownTimer is stored as the tag of its countdown
 * TextView and also in the shared timers list, so cancelCountdown, onViewDetachedFromWindow and
 * setItems can each stop it. Button clicks and countdowns reaching zero go out through
 * OnGroupActionListener, which should be set with setListener before rows bind.
 */
package com.velrilia.app.group.adapter;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrilia.app.R;
import com.velrilia.app.group.entity.GroupListEntity;
import com.velrilia.app.ui.CircleImageView;

import app.util.DensityUtils;
import app.util.ImageLoaderHelper;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class GroupListAdatper extends RecyclerView.Adapter<GroupListAdatper.GroupViewHolder> {
    /**
     * Backing data, replaced as a whole by setItems and read by position in the bind, click and
     * layout callbacks.
     */
    public List<GroupListEntity> items = new ArrayList<>();
    /**
     * Timers started by startCountdown that have not been cancelled or finished; setItems walks
     * this list to stop them all at once.
     */
    private final List<CountDownTimer> timers = new ArrayList<>();
    /**
     * onGroupItemClick checks this for null, but startCountdown's onFinish calls it directly, so
     * it must be set before any countdown reaches zero.
     */
    public OnGroupActionListener listener;
    /**
     * Source of resources, the inflater and the context for the avatar views built during binding.
     */
    public Activity activity;

    public GroupListAdatper(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(@NonNull GroupListAdatper.GroupViewHolder holder, int position) {
        // 设置不循环显示
        holder.setIsRecyclable(false);
        // Stops any timer this holder's countdown view still carries from an earlier bind, so two
        // timers never write into the same TextView.
        cancelCountdown(holder.countdownText);
        // Status 1 is the open state; every other value falls into the sold-out branch below.
        if (items.get(position).getStatus() == 1) {
            holder.rootLayout.setBackground(activity.getResources().getDrawable(R.drawable.bg_make_success_text));
            holder.statusIcon.setVisibility(View.GONE);
            holder.completedLayout.setVisibility(View.GONE);
            holder.buttonLayout.setVisibility(View.VISIBLE);
            holder.progressLayout.setVisibility(View.VISIBLE);
            holder.statusText.setTextColor(activity.getResources().getColor(R.color.colorAccent));
            holder.priceText.setTextColor(activity.getResources().getColor(R.color.colorAccent));
            holder.actionText.setText("去拼团");
            holder.spellCountText.setText("已拼" + items.get(position).getSpell_num() + "人");
            // spell_num is shown both as a headcount and as a percentage, and the same number also
            // sets the bar width below.
            holder.progressPercentText.setText(items.get(position).getSpell_num() + "%");
            // 设置倒计时文本
            startCountdown(items.get(position).getEnd_timestamp(), holder.countdownText);
            // 获取进度条的 View 并设置其宽度
            holder.progressBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                // The bar's width is only known after layout, so the fill is sized inside a global
                // layout callback; it reads items by the captured position when layout happens,
                // not at bind time.
                @Override
                public void onGlobalLayout() {
                    // Unregisters first, so the fill is sized once and later layout passes don't
                    // run this again.
                    holder.progressBar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    int totalWidth = holder.progressBar.getWidth();
                    // Integer division: a 250 px bar gives 2 px segments, so 100 fills 200 px and
                    // 55 fills 110 px.
                    int segmentWidth = totalWidth / 100;
                    // Above 10 the fill is spell_num segments wide; 1 to 10 all get a fixed 13
                    // segments (26 px with 2 px segments), and 0 or less gets no fill.
                    if (items.get(position).getSpell_num() > 10) {
                        int progressPercentage = items.get(position).getSpell_num(); // 进度百分比
                        // 宽度为0% 到 100%
                        int progressWidth = segmentWidth * progressPercentage;
                        ViewGroup.LayoutParams layoutParams = holder.progressFill.getLayoutParams();
                        layoutParams.width = progressWidth;
                        holder.progressFill.setLayoutParams(layoutParams);
                    } else if (items.get(position).getSpell_num() <= 0) {
                        // 宽度为0
                        ViewGroup.LayoutParams layoutParams = holder.progressFill.getLayoutParams();
                        layoutParams.width = 0;
                        holder.progressFill.setLayoutParams(layoutParams);
                    } else {
                        // 宽度为 13%
                        ViewGroup.LayoutParams layoutParams = holder.progressFill.getLayoutParams();
                        layoutParams.width = 13 * segmentWidth;
                        holder.progressFill.setLayoutParams(layoutParams);
                    }
                }
            });
        } else {
            // 描边框
            holder.rootLayout.setBackground(activity.getResources().getDrawable(R.drawable.bg_make_success_failed_stroke));
            // Sold-out state: the icon and the avatar row replace the progress bar and the button.
            holder.statusIcon.setVisibility(View.VISIBLE);
            holder.progressLayout.setVisibility(View.GONE);
            holder.statusText.setTextColor(activity.getResources().getColor(R.color.make_group_fail_color));
            holder.priceText.setTextColor(activity.getResources().getColor(R.color.make_group_fail_color));
            holder.actionText.setText("已抢完");
            holder.buttonLayout.setVisibility(View.GONE);
            holder.completedLayout.setVisibility(View.VISIBLE);
            // 添加头像
            List<GroupListEntity.SpellPicsBean> spellPics = items.get(position).getSpell_pics();
            // Any exception while building avatars is caught and ignored, so the price, name and
            // picture below are still set.
            try {
                if (spellPics != null && spellPics.size() > 0) {
                    // Each avatar is 18 dp wide but the left offset grows by only 5 dp, so they
                    // overlap; the third avatar starts at 10 dp.
                    int left = 0;
                    for (int i = 0; i < spellPics.size(); i++) {
                        CircleImageView avatarView = new CircleImageView(activity);
                        avatarView.setBorderColor(R.color.make_group_fail_avatar_border_color);
                        avatarView.setBorderWidth(1);
                        FrameLayout.LayoutParams avatarParams = new FrameLayout.LayoutParams(
                                DensityUtils.dpToPx(activity, 18.0F),
                                DensityUtils.dpToPx(activity, 18.0F)
                        );
                        // 设置左边距
                        avatarParams.leftMargin = left;
                        avatarView.setLayoutParams(avatarParams);
                        ImageLoaderHelper.loadImage(avatarView, spellPics.get(i).getAvatar(), R.drawable.default_avatar);
                        left = left + DensityUtils.dpToPx(activity, 5.0F);

                        holder.avatarContainer.addView(avatarView);
                    }
                }
            } catch (Exception e) {

            }

        }
        // Price, name and picture are set the same way for both status branches.
        holder.priceText.setText("￥" + items.get(position).getPrice());
        holder.itemNameText.setText(items.get(position).getItem_name());
        ImageLoaderHelper.loadImage(holder.picImage, items.get(position).getPics(), R.drawable.loading);
        // The lambda captures the bind position, and onGroupItemClick looks the entry up by that
        // position when the button is tapped.
        holder.actionButton.setOnClickListener(view -> onGroupItemClick(position, view));
    }

    /**
     * Inflates with a null parent, so the inflater does not apply the layout_ attributes of the
     * item's root view.
     */
    @NonNull
    @Override
    public GroupListAdatper.GroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 创建 RecyclerView 项的布局视图
        View itemView = LayoutInflater.from(activity).inflate(R.layout.listitem_group, null);
        // 返回自定义的 GroupViewHolder 对象
        return new GroupViewHolder(itemView);
    }

    /**
     * Receives the item id and group id of a tapped row, both as strings, and a signal each time a
     * row's countdown finishes.
     */
    public interface OnGroupActionListener {
        void onGroupClick(String itemId, String groupId);

        void onCountdownFinish();
    }


    /**
     * group_id is an int and is turned into a string by concatenation before it is handed to the
     * listener.
     */
    private void onGroupItemClick(int position, View view) {
        if (listener != null) {
            listener.onGroupClick(items.get(position).getItem_id(), items.get(position).getGroup_id() + "");
        }
    }

    /**
     * targetTimestamp is taken as seconds remaining, not as a point in time: it becomes the timer
     * length in milliseconds, with one tick per second; zero or a negative value shows 00:00:00
     * without starting a timer.
     */
    public final void startCountdown(long targetTimestamp, TextView countdownText) {
        cancelCountdown(countdownText);
        if (targetTimestamp > 0) {
            CountDownTimer timer = new CountDownTimer(targetTimestamp * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    NumberFormat nf = new DecimalFormat("00");
                    // Example: 3,725,000 ms gives 1 h, 2 min and 5 s, shown as 01:02:05; hours
                    // wrap at 24, so 25 hours left shows 01.
                    long hours = millisUntilFinished / (60 * 60 * 1000) % 24;
                    long minutes = millisUntilFinished / (60 * 1000) % 60;
                    long seconds = millisUntilFinished / 1000 % 60;
                    countdownText.setText(nf.format(hours) + ":" + nf.format(minutes) + ":" + nf.format(seconds));
                }

                @Override
                public void onFinish() {
                    countdownText.setText("00:00:00");
                    cancel();
                    // Removes the finished timer so the list keeps only running timers.
                    timers.remove(this);
                    listener.onCountdownFinish();
                }
            };
            // The tag ties the timer to its TextView so cancelCountdown can find it when the row
            // rebinds or detaches.
            countdownText.setTag(timer);
            timers.add(timer);
            timer.start();
        } else {
            countdownText.setText("00:00:00");
        }
    }

    /**
     * Acts only when the tag is a CountDownTimer; clearing the tag makes a second call do nothing.
     */
    private void cancelCountdown(TextView countdownText) {
        Object tag = countdownText.getTag();
        if (tag instanceof CountDownTimer) {
            ((CountDownTimer) tag).cancel();
            timers.remove(tag);
            countdownText.setTag(null);
        }
    }

    /**
     * Stops the row's timer when it leaves the window; the timer only starts again when the row is
     * bound again.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull GroupViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        cancelCountdown(holder.countdownText);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Cancels every timer before swapping the list, so no timer from the old data keeps writing
     * into views; the given list is stored by reference, then every row rebinds.
     */
    public void setItems(ArrayList<GroupListEntity> items) {
        for (CountDownTimer timer : timers) {
            timer.cancel();
        }
        timers.clear();
        this.items = items;
        notifyDataSetChanged();
    }

    public void setListener(OnGroupActionListener listener) {
        this.listener = listener;
    }

    // 定义一个自定义的 RecyclerView 视图持有者类
    public class GroupViewHolder extends RecyclerView.ViewHolder {
        public ImageView picImage;
        public ImageView statusIcon;
        public TextView itemNameText;
        public LinearLayout progressLayout;
        /**
         * Its width is set during binding in proportion to spell_num, measured against
         * progressBar.
         */
        public TextView progressFill;
        public TextView progressPercentText;
        public TextView spellCountText;
        public TextView countdownText;
        public TextView actionText;
        public TextView priceText;
        public TextView statusText;
        /**
         * Used only as the track whose measured width sizes progressFill.
         */
        public TextView progressBar;
        public LinearLayout buttonLayout;

        public LinearLayout completedLayout;

        public LinearLayout rootLayout;

        /**
         * Receives the CircleImageViews created for sold-out rows.
         */
        public FrameLayout avatarContainer;

        public View actionButton;

        /**
         * Looks each view up once per holder; an id missing from listitem_group leaves its field
         * null.
         */
        public GroupViewHolder(@NonNull View itemView) {
            super(itemView);
            // 初始化视图
            picImage = itemView.findViewById(R.id.pic_image);
            statusIcon = itemView.findViewById(R.id.status_icon);
            itemNameText = itemView.findViewById(R.id.item_name_text);
            progressLayout = itemView.findViewById(R.id.progress_layout);
            progressFill = itemView.findViewById(R.id.progress_fill);
            progressPercentText = itemView.findViewById(R.id.progress_percent_text);
            spellCountText = itemView.findViewById(R.id.spell_count_text);
            countdownText = itemView.findViewById(R.id.countdown_text);
            actionText = itemView.findViewById(R.id.action_text);
            priceText = itemView.findViewById(R.id.price_text);
            statusText = itemView.findViewById(R.id.status_text);
            buttonLayout = itemView.findViewById(R.id.button_layout);
            completedLayout = itemView.findViewById(R.id.completed_layout);
            rootLayout = itemView.findViewById(R.id.root_layout);
            avatarContainer = itemView.findViewById(R.id.avatar_container);
            statusText = itemView.findViewById(R.id.status_text);
            progressBar = itemView.findViewById(R.id.progress_bar);
            actionButton = itemView.findViewById(R.id.action_button);
        }
    }
}
