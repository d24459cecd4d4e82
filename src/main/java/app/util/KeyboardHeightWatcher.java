/*
 * Watches an activity's decor view on every global layout pass and reports large changes in the
 * visible window height to a listener. attach builds an instance whose only reference is the
 * layout callback it registers on the view tree. The first pass sets a baseline, and later passes
 * compare against it.
 */
package app.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardHeightWatcher {
    public static void attach(Activity act, KeyboardListener listener) {
        new KeyboardHeightWatcher(act).setListener(listener);
    }

    private View rootView;
    /**
     * Despite the name, this holds the last recorded visible display frame height in pixels; zero
     * means no baseline has been recorded yet.
     */
    private int keyboardHeight;
    private KeyboardHeightWatcher.KeyboardListener listener;

    private KeyboardHeightWatcher(Activity act) {
        registerLayoutListener(act);
    }

    private void registerLayoutListener(Activity act) {
        rootView = act.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                rootView.getWindowVisibleDisplayFrame(rect);
                int newHeight = rect.height();
                // The first layout pass only records a baseline and reports nothing.
                if (keyboardHeight == 0) {
                    keyboardHeight = newHeight;
                    return;
                }
                if (keyboardHeight == newHeight) return;

                // Only a change of more than 200 px fires the callback for its direction and moves
                // the baseline. From 1800, a frame of 1100 differs by 700 and fires; a frame of
                // 1700 differs by 100, is ignored, and 1800 stays the baseline.
                if (keyboardHeight - newHeight > 200) {
                    if (listener != null) listener.onKeyboardHidden();
                    keyboardHeight = newHeight;
                } else if (newHeight - keyboardHeight > 200) {
                    if (listener != null) listener.onKeyboardShown();
                    keyboardHeight = newHeight;
                }
            }
        });
    }

    /**
     * Set by attach right after construction; the layout callback checks for null on each pass.
     */
    private void setListener(KeyboardListener listener) {
        this.listener = listener;
    }

    public interface KeyboardListener {
        void onKeyboardShown();

        void onKeyboardHidden();
    }
}
