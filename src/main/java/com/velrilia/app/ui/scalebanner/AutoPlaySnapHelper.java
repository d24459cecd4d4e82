/*
 * Combines LinearSnapHelper snapping with a loop on a main-thread Handler. Attaching to a
 * RecyclerView schedules autoPlay after timeInterval. Each run asks the ViewPagerLayoutManager for
 * the centred position, smooth-scrolls one item, and schedules itself again. Attaching again, or
 * attaching null, first removes the pending run, so at most one loop is queued.
 */
package com.velrilia.app.ui.scalebanner;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps the list to its centred item and moves on by one item every timeInterval milliseconds;
 * direction 2 moves forward, any other value backward.
 */
public class AutoPlaySnapHelper extends LinearSnapHelper {
    public static final int RIGHT = 2;
    public final int timeInterval;
    public final int direction;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public RecyclerView recyclerView;
    public final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            // Lists with any other layout manager are skipped, because the centred position comes
            // only from ViewPagerLayoutManager.
            if (recyclerView != null && recyclerView.getLayoutManager() instanceof ViewPagerLayoutManager) {
                ViewPagerLayoutManager manager = (ViewPagerLayoutManager) recyclerView.getLayoutManager();
                int next = manager.getCenterPosition() + (direction == RIGHT ? 1 : -1);
                if (recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() > 0) {
                    int count = recyclerView.getAdapter().getItemCount();
                    // Adding count before the second modulo wraps negative values: going backward
                    // from position 0 with 5 items gives (-1 % 5 + 5) % 5 = 4, and going forward
                    // from 4 gives 0.
                    recyclerView.smoothScrollToPosition((next % count + count) % count);
                }
            }
            // The run schedules itself again even when there is no adapter or no item yet, so
            // playback starts once they appear.
            handler.postDelayed(this, timeInterval);
        }
    };

    public AutoPlaySnapHelper(int timeInterval, int direction) {
        this.timeInterval = timeInterval;
        this.direction = direction;
    }

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        super.attachToRecyclerView(recyclerView);
        handler.removeCallbacks(autoPlay);
        this.recyclerView = recyclerView;
        if (recyclerView != null) handler.postDelayed(autoPlay, timeInterval);
    }
}
