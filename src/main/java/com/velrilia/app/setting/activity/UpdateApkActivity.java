/*
 * Styles the status bar, then asks the UpdateManager singleton for its APK file and passes it to
 * installApk with this activity as context. The activity only serves as a launch point for the
 * install and closes straight away.
 */
package com.velrilia.app.setting.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.util.StatusBarUtils;
import app.util.UpdateManager;

import java.io.File;
import com.velrilia.app.R;

public class UpdateApkActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_apk);

        StatusBarUtils.setLightStatusBar(this, false);
        StatusBarUtils.setStatusBarTransparent(this);
        boolean resultTranslucent = StatusBarUtils.setStatusBarTranslucent(this, true);
        if (!resultTranslucent) {// 如果不支持状态栏透明，就顺便设置状态栏颜色
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }
        File apkFile = UpdateManager.getInstance().getApkFile();
        UpdateManager.getInstance().installApk(this, apkFile);
        // finish runs as soon as installApk returns, so this screen does not stay open behind the
        // installer.
        finish();
    }

}
