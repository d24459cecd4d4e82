/*
 * Gives empty default behaviour for the Hyphenate EMConferenceListener callbacks: each static
 * method takes the listener first, then that callback's own arguments, and returns without reading
 * or changing any of them. Nothing here holds state, so the methods can be called in any order and
 * from any thread.
 */
package app.callback;

import com.hyphenate.EMConferenceListener;
import com.hyphenate.chat.EMConferenceAttribute;
import com.hyphenate.chat.EMLiveConfig;

public final class ConferenceListenerDefaults {

    public static void onAdminAdded(EMConferenceListener listener, String memberName) {
        // Default: no-op
    }

    public static void onAdminRemoved(EMConferenceListener listener, String memberName) {
        // Default: no-op
    }

    /**
     * Refusal reasons are dropped; nothing reaches the user or the log from this default.
     */
    public static void onApplyAdminRefused(EMConferenceListener listener, String memberName, String reason) {
        // Default: no-op
    }

    public static void onApplySpeakerRefused(EMConferenceListener listener, String memberName, String reason) {
        // Default: no-op
    }

    public static void onAttributesUpdated(EMConferenceListener listener, EMConferenceAttribute[] attributes) {
        // Default: no-op
    }

    public static void onFirstFrameRecived(EMConferenceListener listener, String userId, EMConferenceListener.StreamFrameType frameType) {
        // Default: no-op
    }

    public static void onFirstFrameSent(EMConferenceListener listener, String userId, EMConferenceListener.StreamFrameType frameType) {
        // Default: no-op
    }

    /**
     * The received live configuration is not stored, so no later call can read it from here.
     */
    public static void onGetLivecfg(EMConferenceListener listener, EMLiveConfig config) {
        // Default: no-op
    }

    public static void onGetLocalStreamId(EMConferenceListener listener, String mediaType, String streamId) {
        // Default: no-op
    }

    public static void onMute(EMConferenceListener listener, String mediaType, String streamId) {
        // Default: no-op
    }

    /**
     * isMuted is ignored, so no local mute flag follows a mute-all event.
     */
    public static void onMuteAll(EMConferenceListener listener, boolean isMuted) {
        // Default: no-op
    }

    public static void onPubDesktopStreamFailed(EMConferenceListener listener, int errorCode, String message) {
        // Default: no-op
    }

    /**
     * Publishing failures end here: the error code and message are neither logged nor rethrown.
     */
    public static void onPubStreamFailed(EMConferenceListener listener, int errorCode, String message) {
        // Default: no-op
    }

    /**
     * The requestId is not answered by this default, so the request gets neither acceptance nor
     * refusal from here.
     */
    public static void onReqAdmin(EMConferenceListener listener, String adminName, String fromUserId, String requestId) {
        // Default: no-op
    }

    public static void onReqSpeaker(EMConferenceListener listener, String speakerName, String fromUserId, String requestId) {
        // Default: no-op
    }

    public static void onStreamStateUpdated(EMConferenceListener listener, String streamId, EMConferenceListener.StreamState state) {
        // Default: no-op
    }

    public static void onUnMute(EMConferenceListener listener, String mediaType, String streamId) {
        // Default: no-op
    }

    public static void onUpdateStreamFailed(EMConferenceListener listener, int errorCode, String message) {
        // Default: no-op
    }
}
