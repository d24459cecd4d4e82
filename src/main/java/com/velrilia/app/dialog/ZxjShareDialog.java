/*
 * Shows a full-width dialog pinned to the bottom of the screen with four buttons from
 * dialog_zxj_share. Two buttons send the image address to ShareUtil with SHARE_MEDIA.WEIXIN or
 * SHARE_MEDIA.WEIXIN_CIRCLE, one renders the given view into a JPEG file, and one only closes the
 * dialog. The constructor inflates the layout and wires every listener, so the dialog is ready
 * once it is built. Each share click first checks App.wxApi through isInsta and shows a toast when
 * that check fails.
 */
package com.velrilia.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.velrilia.app.R;
import com.velrilia.app.help.App;
import app.util.DialogUtils;
import app.util.ImageFileUtils;
import app.util.ShareUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

public class ZxjShareDialog extends Dialog {
    /**
     * Used for toasts, the media scan broadcast and ShareUtil.getInstance, so it must stay valid
     * while the dialog can still be clicked.
     */
    private Context mContext;
    /**
     * Passed unchanged to shareImageByUrl by both share buttons; saving ignores it.
     */
    private String mImageUrl;
    /**
     * Rendered by the save button, so it must be laid out with a nonzero size by the time that
     * button is pressed.
     */
    private View mView;

    public ZxjShareDialog(@NonNull Context context, String url, View view) {
        super(context, R.style.CustomDialog);
        mContext = context;
        mImageUrl = url;
        mView = view;
        initViews();
    }

    private File convertViewToPicture() {
        // Bitmap.createBitmap throws IllegalArgumentException for a zero width or height, such as
        // a view not yet laid out; at ARGB_8888 a 1080 by 1920 view needs about 8.3 MB.
        Bitmap bitmap = Bitmap.createBitmap(mView.getWidth(), mView.getHeight(), Bitmap.Config.ARGB_8888);//根据分享布局的宽高创建位图
        Canvas canvas = new Canvas(bitmap);//创建一个画布
        mView.draw(canvas);//将控件绘制到画布上，即会回调view的onDraw方法
        // A millisecond timestamp makes each name distinct per save, e.g. a time of 12345 ms gives
        // SHARE_FILE_NAME12345.jpg.
        String fileName = "SHARE_FILE_NAME" + new Date().getTime() + ".jpg";
        File f = new File(ImageFileUtils.getCameraDirectory(), fileName);
        try {
            FileOutputStream fos = new FileOutputStream(f);
            // 80 is the JPEG quality on the 0 to 100 scale; isSuccess only chooses which toast
            // appears, because the file is scanned and returned either way.
            boolean isSuccess = bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);//从画布上压缩，保存成文件
            fos.flush();
            fos.close();
            Uri uri = Uri.fromFile(f);
            mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));//刷新系统图库
            if (isSuccess) {
                Toast.makeText(mContext, "图片已保存", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mContext, "图片保存失败", Toast.LENGTH_SHORT).show();
            }
            return f;
        } catch (FileNotFoundException e) {
            // Any open or write failure prints a stack trace and returns null without showing a
            // toast.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private void initViews() {
        setContentView(R.layout.dialog_zxj_share);
        final Window window = this.getWindow();
        // Clearing the decor padding lets MATCH_PARENT reach the screen edges instead of stopping
        // at the default inset.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        findViewById(R.id.share_wei).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every button cancels before acting, which also triggers any OnCancelListener set
                // on the dialog.
                cancel();
                if (isInsta()) {
                    if (mImageUrl != null) {
                        ShareUtil.getInstance(mContext).shareImageByUrl(SHARE_MEDIA.WEIXIN, mImageUrl);
                    } else {
                        ShareUtil.getInstance(mContext).shareImageByUrl(SHARE_MEDIA.WEIXIN, mImageUrl);
                    }
                } else {
                    DialogUtils.showToastText(mContext, "请安装微信~~~~");
                }
            }
        });
        findViewById(R.id.share_friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
                if (isInsta()) {
                    ShareUtil.getInstance(mContext).shareImageByUrl(SHARE_MEDIA.WEIXIN_CIRCLE, mImageUrl);
                } else {
                    DialogUtils.showToastText(mContext, "请安装微信~~~~");
                }
            }
        });
        findViewById(R.id.save_local).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
                // The returned File is discarded, so the user learns the outcome only from the
                // toast.
                convertViewToPicture();
            }
        });
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
            }
        });
    }

    public boolean isInsta() {
        // Reads the static App.wxApi, which must be initialised before any share button is tapped
        // or this call fails.
        if (App.wxApi.isWXAppInstalled()) {
            return true;
        } else {
            return false;
        }
    }
}
