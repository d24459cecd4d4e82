/*
 * Shows an update prompt in an AlertDialog whose window content is replaced by a custom layout.
 * The prompt has a fixed title and message, a hidden second message row and a single button
 * labelled for the jump. Pressing the button calls the listener, if there is one, and then
 * dismisses the dialog. The singleton holds no state, so getInstance only avoids building a new
 * object each time.
 */
package app.util;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.velrilia.app.R;

public class UpdateDialog {
    private  static UpdateDialog instance = null;

    public static  UpdateDialog getInstance() {
        if(instance == null){
            instance = new UpdateDialog();
        }
        return instance;
    }

    /**
     * 自定义 强制更新Dialog
     */
    public void showUpdateDialog(Context context, final DialogUtils.ConfirmListener listener) {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        // show is called before the window's background and content are set, and the child views
        // are then found through the window rather than the dialog.
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.drawable.dialog_bg);
        window.setContentView(R.layout.dialog_update);

        TextView dialog_ok = (TextView) window.findViewById(R.id.btn_confirm);
        TextView txt_title = (TextView) window.findViewById(R.id.txt_basic_bar_title);

        TextView txt_update_msg1_content = (TextView)window.findViewById(R.id.txt_update_msg1_content);
        TextView txt_update_msg2_content= (TextView)window.findViewById(R.id.txt_update_msg2_content);

        txt_title.setText("更新提示");
        txt_update_msg1_content.setText("旧包以弃用，点击跳转下载新包");
        txt_update_msg2_content.setVisibility(View.GONE);
        dialog_ok.setText("跳转");

        dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is allowed; the button still closes the dialog.
                if (listener != null) {
                    listener.onConfirm();
                }
                dialog.dismiss();
            }
        });
    }
}
