/*
 * Single-method listener, called with an int position once a page has reached it.
 */
package app.callback2;

/**
 * Told the scroll position a page has reached.
 */
public interface PositionCallback {
    void onPositionSelected(int position);
}
