/*
 * Shows a titled list of strings in a full-width sheet at the bottom of the screen and reports the
 * position of the tapped row. Both constructors store the title, strings and gravity before
 * calling init, which reads them to build the window and list. A row tap goes to the listener and
 * then dismisses the dialog, while a tap on the root view dismisses it without reporting. Each row
 * also shows a fixed detail line chosen by its position.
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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.velrilia.app.R;

public class BottomSelectStringDialog extends Dialog implements View.OnClickListener {

    public interface StringItemClickListener {
        public void OnItemClick(int position);
    }

    private Activity mContext;
    private View mViewRoot;
    private String mTitle;
    private String[] mStrArray;
    private StringItemClickListener mItemClickListener;
    /**
     * Gravity for the main text of every row; the three-argument constructor keeps left.
     */
    private int textGravity = Gravity.LEFT;

    public BottomSelectStringDialog(Activity context, String title, String[] strArray) {
        super(context, R.style.dialog_base);
        mContext = context;
        mTitle = title;
        mStrArray = strArray;
        init(context);
    }

    public BottomSelectStringDialog(Activity context, String title, String[] strArray, int textGravity) {
        super(context, R.style.dialog_base);
        this.textGravity = textGravity;
        mContext = context;
        mTitle = title;
        mStrArray = strArray;
        init(context);
    }

    private void init(Context context) {
        Window window = getWindow();
        // Must come before setContentView, since features cannot be requested after content is
        // added.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        mViewRoot = LayoutInflater.from(context).inflate(R.layout.dialog_select_string, null);
        this.setContentView(mViewRoot);

        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.windowAnimations = R.style.dialog_bottom_window_anim;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);

        // main content
        TextView txtTitle = (TextView)mViewRoot.findViewById(R.id.txt_title);
        txtTitle.setText(mTitle);

        mViewRoot.findViewById(R.id.dialog_root).setOnClickListener(this);

        ListView listView = (ListView)mViewRoot.findViewById(R.id.listview);
        listView.setAdapter(new StringAdapter(mStrArray));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no listener set, a row tap neither reports nor dismisses, so taps close the
                // dialog only after setStringItemClickListener has been called.
                if (mItemClickListener != null) {
                    mItemClickListener.OnItemClick(position);
                    dismiss();
                }
            }
        });
    }

    /**
     * Read at tap time, so it may be set any time after construction.
     */
    public void setStringItemClickListener(StringItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_root:
                dismiss();
                break;
            default:
                break;
        }
    }

    public class StringAdapter extends BaseAdapter {

        private String[] mData;

        public StringAdapter(String[] data) {
            mData = data;
        }

        @Override
        public int getCount() {
            // A null array gives an empty list instead of failing.
            return mData == null ? 0 : mData.length;
        }

        @Override
        public Object getItem(int position) {
            return mData == null ? null : mData[position];
        }

        @Override
        public long getItemId(int position) {
            // Row ids are simply their positions.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView txt = null;
            TextView txtDetail = null;

            if (convertView == null) {
                // Inflated with no parent, so the layout params on the item's root in its XML are
                // not applied.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_common_string, null);

                txt = (TextView)convertView.findViewById(R.id.txt_string);
                // This id comes from a different package's R class, so the item layout must
                // contain a view with that id or txtDetail is null.
                txtDetail = (TextView)convertView.findViewById(com.hyphenate.helpdesk.R.id.txt_detail);
                // both text views are kept in one tag so a recycled row finds each again
                convertView.setTag(new TextView[]{txt, txtDetail});
            } else {
                TextView[] holder = (TextView[])convertView.getTag();
                txt = holder[0];
                txtDetail = holder[1];
            }

            // Gravity and text are set on every call because a recycled row still holds the
            // previous row's values.
            txt.setGravity(textGravity);
            txt.setText(mData[position]);

            // Row 0 gets the camera-permission note and every other row the album-storage note, so
            // the first string passed in must be the camera choice.
            if(position==0) {
                txtDetail.setText("如未获取摄像头权限将申请摄像头权限拍摄照片");
            }else{
                txtDetail.setText("如未获取相册权限将申请读取储存使用本地图片");
            }
            return convertView;
        }
    }
}
