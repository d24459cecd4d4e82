// Stand-in for the customer-service chat SDK (Hyphenate kefu): the video-conference listener. The
// app only names it and its two enums in no-op defaults; no conference runs here.
package com.hyphenate;

public interface EMConferenceListener {
    enum StreamFrameType {
    }

    enum StreamState {
    }
}
