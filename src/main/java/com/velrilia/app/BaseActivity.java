/*
 * Base screen that runs a fixed setup order in onCreate: initBeforeView, then isValidLaunch on the
 * intent extras either inflates getLayoutId with a white status bar, binds views and loads data,
 * or finishes at once. context and activity point at the screen itself from onCreate until
 * onDestroy clears them. Permission requests, and results forwarded to EasyPermissions, only go
 * ahead while activity is set. EasyPermissions callbacks are narrowed to the onPermissionGranted
 * and onPermissionDenied hooks, and denied names are collected in permissionMessage. A
 * connectivity receiver lives only between onResume and onPause, and both dialogs are cancelled on
 * destroy.
 */
package com.velrilia.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.Size;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.velrilia.app.dialog.DisconnectedDialog;
import com.velrilia.app.dialog.LoadingDialog;
import com.velrilia.app.receiver.NetBroadcastReceiver;

import app.config.PermissionCode;
import app.util.DialogUtils;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseActivity extends AppCompatActivity implements
        EasyPermissions.PermissionCallbacks {
    public Context context;
    public Activity activity;
    public NetBroadcastReceiver netReceiver;
    public LoadingDialog loadingDialog;
    public DisconnectedDialog disconnectedDialog;
    /**
     * Holds the names of the last denied permissions, one per line; it is rebuilt on each denial,
     * so a subclass reads it inside onPermissionDenied.
     */
    public StringBuffer permissionMessage = new StringBuffer();

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Cleared first so names from an earlier denial don't carry over.
        this.permissionMessage.delete(0, this.permissionMessage.length());
        for (String perm : perms) {
            this.permissionMessage.append(perm);
            this.permissionMessage.append("\n");
        }
        this.permissionMessage.replace(this.permissionMessage.length() - 2, this.permissionMessage.length(), "");
        this.onPermissionDenied(requestCode);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        this.onPermissionGranted(requestCode);
    }

    /**
     * True only if every listed location and Wi-Fi permission is granted; it reads context, which
     * is set in onCreate and cleared in onDestroy.
     */
    public boolean hasLocationPermissions() {
        return EasyPermissions.hasPermissions(this.context,
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_LOCATION_EXTRA_COMMANDS",
                "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_WIFI_STATE",
                "android.permission.CHANGE_WIFI_STATE");
    }

    public boolean hasStoragePermissions() {
        return EasyPermissions.hasPermissions(this.context,
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE");
    }

    /**
     * Null-tolerant, and clearing the field means a second call does nothing.
     */
    public void dismissDisconnectedDialog() {
        if (this.disconnectedDialog != null) {
            this.disconnectedDialog.cancel();
        }
        this.disconnectedDialog = null;
    }

    public void dismissLoadingDialog() {
        if (this.loadingDialog != null) {
            this.loadingDialog.cancel();
        }
        this.loadingDialog = null;
    }

    @Override
    public void onBackPressed() {
        List<Fragment> fragments = this.getSupportFragmentManager().getFragments();
        if (fragments != null && fragments.size() > 0) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof Fragment) {
                }
            }
        }
        // super handles any fragment back stack, then finish closes the screen even when super
        // only popped a fragment.
        super.onBackPressed();
        this.finish();
    }

    @Override
    public void onDestroy() {
        // Dialogs are cancelled while the window still exists; context and activity are then
        // nulled, after which permission requests log instead of running.
        this.dismissLoadingDialog();
        this.dismissDisconnectedDialog();
        this.activity = null;
        this.context = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // netReceiver is null if onResume never ran; nulling it after unregistering keeps a second
        // onPause from unregistering the same receiver twice.
        if (this.netReceiver != null) {
            this.unregisterReceiver(this.netReceiver);
        }
        this.netReceiver = null;
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // After onDestroy activity is null, so late results are not forwarded and neither
        // permission hook fires.
        if (this.activity != null) {
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this.activity);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new receiver on each resume, paired with the unregister in onPause.
        this.netReceiver = new NetBroadcastReceiver(this);
        this.registerReceiver(this.netReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // finish runs before super, so Up closes this screen.
        this.finish();
        return super.onSupportNavigateUp();
    }

    public void bindViews() {
        ButterKnife.bind(this);
    }

    /**
     * Runs in onCreate before isValidLaunch and before the layout is set, so no views exist yet.
     */
    public void initBeforeView() {
    }

    public void initData() {
    }

    public abstract int getLayoutId();

    public void onPermissionGranted(int requestCode) {
    }

    public void onPermissionDenied(int requestCode) {
    }

    /**
     * Receives the launch intent's extras, which may be null; returning false finishes the screen
     * without inflating the layout.
     */
    public boolean isValidLaunch(Bundle savedInstanceState) {
        return true;
    }

    /**
     * The Intent is built from the given context but started from this activity.
     */
    public void openActivity(Activity context, Class<? extends Activity> classz) {
        this.startActivity(new Intent(context, classz));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 101 coming back re-runs the full permission request.
        if (requestCode == 101) {
            requestAllPermissions();
        }
    }

    public void requestAllPermissions() {
        // The request code is the enum ordinal, which is what MainActivity's onPermissionGranted
        // and onPermissionDenied compare against.
        requestPermissionsWithRationale(getResources().getString(R.string.permission_rationale), PermissionCode.ALL_CODE.ordinal(),
                "android.permission.CAMERA",
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_WIFI_STATE",
                "android.permission.CHANGE_WIFI_STATE",
                "android.permission.ACCESS_LOCATION_EXTRA_COMMANDS",
                "android.permission.ACCESS_NETWORK_STATE",
                "android.permission.ACCESS_COARSE_LOCATION");
    }

    public void requestLocationPermission() {
        requestPermissionsWithRationale(getResources().getString(R.string.permission_rationale),
                PermissionCode.LOCATION_CODE.ordinal(),
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION");
    }

    public void requestPermissionsWithRationale(@NonNull String tip, int requestCode, @NonNull @Size(min = 1L) String... perms) {
        if (this.activity != null) {
            // isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older versions request
            // without that check.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                EasyPermissions.requestPermissions(this.activity, tip, requestCode, perms);
            } else if (!this.activity.isDestroyed()) {
                EasyPermissions.requestPermissions(this.activity, tip, requestCode, perms);
            } else {
                // A destroyed activity can't show the request, so the user gets a toast instead.
                DialogUtils.showToastText(this.context, this.getString(R.string.permission_page_closed));
            }
        } else {
            Log.e("Activity is Destroyed !", "asd");
        }

    }

    public void requestStoragePermission() {
        requestPermissionsWithRationale(getResources().getString(R.string.permission_rationale),
                PermissionCode.RW_EXTERNAL_STORAGE_CODE.ordinal(),
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE");
    }

    /**
     * Requests only what is missing; when everything is already granted no request is made and no
     * callback fires.
     */
    public void checkLocationPermission() {
        if (!hasLocationPermissions()) {
            requestLocationPermission();
        }
    }

    @Override
    @RequiresApi(api = 21)
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        this.activity = this;
        this.initBeforeView();
        // initBeforeView runs even when the launch is rejected; bindViews needs the layout set
        // first, and initData relies on what bindViews set up.
        if (this.isValidLaunch(this.getIntent().getExtras())) {
            setContentView(this.getLayoutId());
            this.setTransparentStatusBar();
            this.bindViews();
            this.initData();
        } else {
            this.finish();
        }
    }

    /**
     * Clearing translucent status and enabling system-bar background drawing lets
     * setStatusBarColor take effect; these window calls need API 21.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    public final void setTransparentStatusBar() {
        Window window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.WHITE);
    }
}
