/*
 * Shows a full-width sheet at the bottom of the screen with two choices and reports the one
 * tapped. A tap on a choice moves the highlight through selectType and passes 0 or 1 to the
 * OnSelect listener, if one is set, without closing the dialog. A tap on the root view closes it.
 * The four-argument constructor keeps nothing from its title, strings or gravity, so it starts
 * with isSelectType false and the second choice highlighted.
 */
package com.velrilia.app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrilia.app.R;

public class BottomSelectPayTypeDialog extends Dialog implements View.OnClickListener {

    private Activity mContext;
    private View mViewRoot;
    /**
     * True highlights the first choice at start and false the second; only init reads it.
     */
    private boolean isSelectType;
    private ImageView imgNetWork;
    private ImageView imgReality;
    private TextView txtNetWork;
    private TextView txtReality;

    private OnSelect mOnSelcet;

    public BottomSelectPayTypeDialog(Activity context, String title, String[] strArray, int textGravity) {
        super(context, R.style.dialog_base);
        mContext = context;
        init(context);
    }

    public BottomSelectPayTypeDialog(Activity context, boolean isSelectType) {
        super(context, R.style.dialog_base);
        mContext = context;
        this.isSelectType = isSelectType;
        init(context);
    }


    private void init(Context context) {
        Window window = getWindow();
        // Must come before setContentView, since a window feature cannot be requested once content
        // has been added.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        mViewRoot = LayoutInflater.from(context).inflate(R.layout.dialog_select_photo, null);
        this.setContentView(mViewRoot);

        View decorView = window.getDecorView();
        // Clearing the decor padding lets the full-width content reach both screen edges.
        decorView.setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.windowAnimations = R.style.dialog_bottom_window_anim;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);

        // main content
        txtNetWork = mViewRoot.findViewById(R.id.txt_Network);
        imgNetWork = mViewRoot.findViewById(R.id.txt_network_img);
        txtReality = mViewRoot.findViewById(R.id.txt_Reality);
        imgReality = mViewRoot.findViewById(R.id.txt_Reality_img);

        mViewRoot.findViewById(R.id.dialog_root).setOnClickListener(this);

        mViewRoot.findViewById(R.id.txt_lay_cx).setOnClickListener(this);
        mViewRoot.findViewById(R.id.txt_lay_rl).setOnClickListener(this);

        selectType(isSelectType);
    }

    private void selectType(boolean selectType) {
        if (selectType) {
            txtNetWork.setTextColor(mContext.getResources().getColor(R.color.black));
            txtReality.setTextColor(mContext.getResources().getColor(R.color.grey));
            imgNetWork.setImageResource(R.mipmap.shape_red_circle);
            // Resource id 0 clears the image, so only the chosen option shows the red circle.
            imgReality.setImageResource(0);
        } else {
            txtNetWork.setTextColor(mContext.getResources().getColor(R.color.grey));
            txtReality.setTextColor(mContext.getResources().getColor(R.color.black));
            imgNetWork.setImageResource(0);
            imgReality.setImageResource(R.mipmap.shape_red_circle);
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_lay_cx:
                // The listener gets 0 for this choice and 1 for the other; with no listener set,
                // only the highlight changes.
                selectType(true);
                if (mOnSelcet != null) {
                    mOnSelcet.setlectType(0);

                }
                break;
            case R.id.txt_lay_rl:
                selectType(false);
                if (mOnSelcet != null) {
                    mOnSelcet.setlectType(1);
                }
                break;

            case R.id.dialog_root:
                // Of the clicks handled here, only this one closes the dialog.
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Receives 0 when the first choice is tapped and 1 for the second.
     */
    public interface OnSelect {
        void setlectType(int i);
    }

    public void setOnSelect(OnSelect onSelcet) {
        mOnSelcet = onSelcet;
    }

}
