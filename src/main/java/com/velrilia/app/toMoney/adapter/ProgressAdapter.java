/*
 * Draws a horizontal step indicator with count steps, where currentIndex marks the step reached.
 * Steps before it show as done, the step itself as checked and later steps as not reached, while
 * -1 means no step is reached. The constructor only fills entities with empty placeholders, so the
 * row count equals count and no per-step data is read when binding.
 */
package com.velrilia.app.toMoney.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrilia.app.toMoney.entity.ProgressEntity;
import com.velrilia.app.R;

import java.util.ArrayList;

public class ProgressAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Index of the reached step. -1 marks every step as not reached, and a value at or beyond
     * count marks every step as done.
     */
    public int currentIndex;

    public ProgressAdapter(Context context, int count, int currentIndex) {
        this.context = context;
        this.currentIndex = currentIndex;
        // Field initialisers run before this body, so entities already exists here; a count of
        // zero or less adds nothing and gives no rows.
        for (int i = 0; i < count; i++) {
            ProgressEntity entity = new ProgressEntity();
            entities.add(entity);
        }
    }

    public ArrayList<ProgressEntity> entities = new ArrayList<>();

    @Override
    public int getItemCount() {
        return entities.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int postion) {
        StepViewHolder viewHolder = (StepViewHolder) holder;
        if (postion == 0) {
            StepViewHolder.getTopLine(viewHolder).setVisibility(View.VISIBLE);

        } else {
            StepViewHolder.getTopLine(viewHolder).setVisibility(View.GONE);
        }

        // Only the last step shows the end icon and bottom line; with a single step, the top and
        // bottom pieces both appear on the same row.
        if (postion == entities.size() - 1) {
            StepViewHolder.getEndIcon(viewHolder).setVisibility(View.VISIBLE);
            StepViewHolder.getBottomLine(viewHolder).setVisibility(View.VISIBLE);
        } else {
            StepViewHolder.getEndIcon(viewHolder).setVisibility(View.GONE);
            StepViewHolder.getBottomLine(viewHolder).setVisibility(View.GONE);
        }

        // Worked case with count 4 and currentIndex 2: steps 0 and 1 take this branch with done
        // lines on both sides, step 2 is the current step, and step 3 is not reached.
        if (postion < currentIndex) { //已完成的步骤
            StepViewHolder.getStepIcon(viewHolder).setImageResource(R.mipmap.progress_accomplish);
            StepViewHolder.getLeftLine(viewHolder).setBackgroundColor(context.getResources().getColor(R.color.progress_line_done));
            StepViewHolder.getRightLine(viewHolder).setBackgroundColor(context.getResources().getColor(R.color.progress_line_done));
        } else if (postion == currentIndex) { //当前步骤

            // When the current step is the last one, it is drawn as finished: the end icon becomes
            // checked and both lines use the done colour.
            if (postion == entities.size() - 1) {
                StepViewHolder.getEndIcon(viewHolder).setImageResource(R.mipmap.progress_checked);
                StepViewHolder.getStepIcon(viewHolder).setImageResource(R.mipmap.progress_accomplish);
                StepViewHolder.getLeftLine(viewHolder).setBackgroundColor(context.getResources().getColor(R.color.progress_line_done));
                StepViewHolder.getRightLine(viewHolder).setBackgroundColor(context.getResources().getColor(R.color.progress_line_done));
            } else if (postion == 0) {
                StepViewHolder.getStepIcon(viewHolder).setImageResource(R.mipmap.progress_checked);
                StepViewHolder.getLeftLine(viewHolder).setBackgroundColor(context.getResources().getColor(R.color.progress_line_todo));
                StepViewHolder.getRightLine(viewHolder).setBackgroundColor(context.getResources().getColor(R.color.progress_line_todo));
            } else {
                StepViewHolder.getStepIcon(viewHolder).setImageResource(R.mipmap.progress_checked);
                StepViewHolder.getLeftLine(viewHolder).setBackgroundColor(context.getResources().getColor(R.color.progress_line_done));
                StepViewHolder.getRightLine(viewHolder).setBackgroundColor(context.getResources().getColor(R.color.progress_line_todo));
            }
        } else if (postion > currentIndex && currentIndex != -1) {
            StepViewHolder.getStepIcon(viewHolder).setImageResource(R.mipmap.progress_nochecked);
            if ((currentIndex - postion) == 1) {
                StepViewHolder.getLeftLine(viewHolder).setBackgroundColor(context.getResources().getColor(R.color.progress_line_done));
            } else {
                StepViewHolder.getLeftLine(viewHolder).setBackgroundColor(context.getResources().getColor(R.color.progress_line_todo));
            }
            StepViewHolder.getRightLine(viewHolder).setBackgroundColor(context.getResources().getColor(R.color.progress_line_todo));

        } else if (currentIndex == -1) {
            StepViewHolder.getStepIcon(viewHolder).setImageResource(R.mipmap.progress_nochecked);
            StepViewHolder.getLeftLine(viewHolder).setBackgroundColor(context.getResources().getColor(R.color.progress_line_todo));
            StepViewHolder.getRightLine(viewHolder).setBackgroundColor(context.getResources().getColor(R.color.progress_line_todo));

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_progress, parent, false);
        return new StepViewHolder(view);
    }

    public static class StepViewHolder extends RecyclerView.ViewHolder {
        public ImageView stepIcon;
        public View leftLine;
        public View rightLine;
        public View topLine;
        public ImageView endIcon;
        public final View bottomLine;

        /**
         * Caches the step's views by id once, when the row is created.
         */
        public StepViewHolder(View view) {
            super(view);
            topLine = view.findViewById(R.id.top_line_2);
            stepIcon = view.findViewById(R.id.step_icon);
            endIcon = view.findViewById(R.id.end_icon);
            leftLine = view.findViewById(R.id.left_line);
            rightLine = view.findViewById(R.id.right_line);
            bottomLine = view.findViewById(R.id.goods_type_view);
        }

        public static View getTopLine(StepViewHolder viewHolder) {
            return viewHolder.topLine;
        }

        public static ImageView getEndIcon(StepViewHolder viewHolder) {
            return viewHolder.endIcon;
        }

        public static View getBottomLine(StepViewHolder viewHolder) {
            return viewHolder.bottomLine;
        }

        public static ImageView getStepIcon(StepViewHolder viewHolder) {
            return viewHolder.stepIcon;
        }

        public static View getLeftLine(StepViewHolder viewHolder) {
            return viewHolder.leftLine;
        }

        public static View getRightLine(StepViewHolder viewHolder) {
            return viewHolder.rightLine;
        }

    }
}
