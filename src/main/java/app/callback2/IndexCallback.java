/*
 * Listener interface that a scrolling page calls with each new scroll position.
 */
package app.callback2;

/**
 * Told the scroll position of a page as it scrolls.
 */
public interface IndexCallback {
    void onPositionChanged(int position);
}
