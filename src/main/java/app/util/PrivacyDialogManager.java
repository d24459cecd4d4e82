/*
 * Shows the privacy dialog at most until the user agrees, then never again. The manager holds no
 * state of its own. The agreement lives in preferences, so it survives restarts, and every call
 * reads it afresh. The listener always gets exactly one of its three callbacks, either at once or
 * when the dialog is answered.
 */
package app.util;

import android.app.Activity;

/**
 * Asks once for agreement to the privacy policy. The answer is kept in file_config /
 * key_show_start_privacy: once agreed, later calls report OnHasShow without a dialog; agreeing
 * saves the flag and reports OnAgreeClick, declining reports OnSkipClick and asks again next time.
 */
public class PrivacyDialogManager {
    /**
     * Created lazily by getInstance; because the manager keeps no fields, any instance behaves the
     * same.
     */
    public static PrivacyDialogManager instance;

    public static PrivacyDialogManager getInstance() {
        if (instance == null) {
            instance = new PrivacyDialogManager();
        }
        return instance;
    }

    public void show(final Activity activity, final PrivacyListener listener) {
        // A missing key reads as false, so on a fresh install the dialog is shown.
        if (PrefsHelper.getBoolean(activity, "file_config", "key_show_start_privacy", false)) {
            listener.OnHasShow();
            return;
        }
        DialogUtils.showPrivacyDialog(activity, false, new DialogUtils.ConfirmListener() {
            @Override
            public void onConfirm() {
                // The flag is saved before the listener runs, so a listener that calls show again
                // already gets OnHasShow.
                PrefsHelper.putBoolean(activity, "file_config", "key_show_start_privacy", true);
                listener.OnAgreeClick();
            }

            @Override
            public void onCancel() {
                listener.OnSkipClick();
            }
        });
    }

    /**
     * Same as show.
     */
    public void showPrivacyDialog(Activity activity, PrivacyListener listener) {
        show(activity, listener);
    }

    public interface PrivacyListener {
        void OnHasShow();

        void OnAgreeClick();

        void OnSkipClick();
    }

    /**
     * Adds no methods; an implementation can be passed wherever a PrivacyListener is expected.
     */
    public interface OnPrivacyListener extends PrivacyListener {
    }
}
