/*
 * Walks the user through an app update: a prompt dialog, then either a browser download of the
 * link or a DownloadManager download into the public Downloads folder, and finally an install
 * intent for the package file. The shared instance keeps the latest download target in apkFile so
 * code that runs after the download can find it. When the version info marks the update as forced,
 * dialogs cannot be dismissed and show no cancel button. In that case confirming closes the
 * current screen, so the context passed in must then be an Activity.
 */
package app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.velrilia.app.R;

import app.update.AppVersionInfo;

import java.io.File;

public class UpdateManager {
	
	/**
	 * Lazily created shared instance, returned by getInstance.
	 */
	public static UpdateManager instance;

	/**
	 * Destination of the latest startDownload call; null until one runs.
	 */
	public File apkFile;

	public static UpdateManager getInstance() {
		if(instance == null) {
			instance = new UpdateManager();
		}
		return instance;
	}
	
	/**
	 * 打开下载地址
	 */
	public void openDownloadPage(final Context context, final AppVersionInfo info) {
		// For a forced update the cancel text is empty and the dialog is not cancelable, which
		// leaves only the confirm button.
		DialogUtils.showTwoButtonDialogText(context, "即将使用浏览器下载安装包",
				"新版本下载完成后，\n可在通知栏手动点击安装新版本到本机。",
				"", info.isForceUpdate() ? "" : "取消", "我知道了", !info.isForceUpdate(),new DialogUtils.ConfirmListener()
		{

			@Override
			public void onConfirm() {
				// Hands the link to whichever app handles viewing it, usually a browser, and that
				// app does the download.
				Intent it = new Intent();
				//它的Action属性是Intent.ACTION_VIEW
				it.setAction("android.intent.action.VIEW");
				//给它含一个URL
				it.setData(Uri.parse(info.getLink()));
				context.startActivity(it);
				// 强制更新时关闭当前页面
				if (info.isForceUpdate())
					ActivityUtils.finishActivity((Activity)context);
			}

			@Override
			public void onCancel() {

			}
		});

	}
	
	public File getApkFile() {
		return apkFile;
	}

	/**
	 * 安装应用
	 */
	public void installApk(Context context, File apkFile) {
		// FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context such as a receiver.
		Intent infoUpdateIntent = new Intent(Intent.ACTION_VIEW);
		infoUpdateIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		//判断是否是AndroidN以及更高的版本
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			// From Android N a plain file URI cannot be shared with another app. The package is
			// therefore exposed through the packageName + ".fileprovider" authority, with read
			// access granted to the installer.
			Uri apkUri=	FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkFile);
			infoUpdateIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			infoUpdateIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
		}else{
			infoUpdateIntent.setDataAndType(Uri.fromFile(apkFile),"application/vnd.android.package-archive");
		}

		context.startActivity(infoUpdateIntent);

		// APKDownloadCompleteReceiver calls this with its own context, which is no screen
		if (context instanceof Activity)
			ActivityUtils.finishActivity((Activity)context);
	}
	
	public void checkAndDownload(final Context context, final AppVersionInfo info) {

		// An empty link shows a toast and stops; otherwise the browser route through
		// openDownloadPage is taken.
		if(StringUtils.isEmpty(info.getLink())) {
			DialogUtils.showToastText(context, "数据错误，无法下载升级包");
			return;
		}
		openDownloadPage(context, info);
	}
	
	/**
	 * 用系统下载管理器下载安装包，下载完成后由APKDownloadCompleteReceiver安装
	 */
	public void startDownload(final Context context, final AppVersionInfo info) {
		if(StringUtils.isEmpty(info.getLink())) {
			DialogUtils.showToastText(context, "数据错误，无法下载升级包");
			return;
		}
		// Uses the text after the last slash as the file name: a link ending in /app-release.apk
		// saves app-release.apk, and a link with no slash is used whole.
		String fileName = info.getLink().substring(info.getLink().lastIndexOf("/") + 1);
		apkFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);
		// Removes any leftover file of the same name before DownloadManager writes to that path.
		if (apkFile.exists()) {
			apkFile.delete();
		}
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(info.getLink()));
		request.setMimeType("application/vnd.android.package-archive");
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
		request.setDestinationUri(Uri.fromFile(apkFile));
		DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		// The download runs in the system service with a visible notification, and this method
		// returns without waiting for it.
		downloadManager.enqueue(request);

		// This notice has no cancel button; it can be dismissed only when the update is not
		// forced.
		DialogUtils.showTwoButtonDialogText(context, "正在下载安装包",
				"新版本下载完成后，\n可在通知栏手动点击安装新版本到本机。",
				"", "", "我知道了", !info.isForceUpdate(), new DialogUtils.ConfirmListener()
		{

			@Override
			public void onConfirm() {
				// 强制更新时关闭当前页面
				if (info.isForceUpdate())
					ActivityUtils.finishActivity((Activity)context);
			}

			@Override
			public void onCancel() {

			}
		});
	}

	/**
	 * 没有存储权限时改用浏览器下载
	 */
	public void handleStorageDenied(final Context context, final AppVersionInfo info) {
		// Same as checkAndDownload, so an empty link still ends with a toast.
		checkAndDownload(context, info);
	}

	/**
	 * Shows the update prompt with the version's link text as its body. The listener, if any, is
	 * told which button was pressed, and the dialog is dismissed after that.
	 */
	public void showUpdateDialog(final Context context, final AppVersionInfo info, final DialogUtils.ConfirmListener listener) {
		String cancelStr = info.isForceUpdate() ? "" : "残忍拒绝";
		final AlertDialog dialog = new AlertDialog.Builder(context).create();
		// For a forced update, the back key and outside taps cannot close the dialog.
		dialog.setCancelable(!info.isForceUpdate());
		dialog.show();
		Window window = dialog.getWindow();
		window.setBackgroundDrawableResource(R.color.transparent);
		// The dialog is shown first and its window content then replaced with dialog_two_button,
		// so the views looked up below come from that layout.
		window.setContentView(R.layout.dialog_two_button);

		TextView confirmTxt = (TextView) window.findViewById(R.id.confirm_txt);
		TextView cancelTxt = (TextView) window.findViewById(R.id.cancel_txt);
		TextView titleTxt = (TextView) window.findViewById(R.id.txt_basic_bar_title);
		TextView titleSplitLine = (TextView) window.findViewById(R.id.title_split_line);
		TextView contentTxt = (TextView) window.findViewById(R.id.content_txt);
		titleTxt.setText("更新提示");
		contentTxt.setText(info.getLinkText());
		titleSplitLine.setVisibility(View.GONE);
		confirmTxt.setText("确定更新");
		// A forced update hides the cancel button entirely.
		if (StringUtils.isEmpty(cancelStr)) {
			cancelTxt.setVisibility(View.GONE);
		} else {
			cancelTxt.setText(cancelStr);
		}
		// 任一按钮隐藏时隐藏按钮间的分隔线
		if (confirmTxt.getVisibility() == View.GONE || cancelTxt.getVisibility() == View.GONE) {
			window.findViewById(R.id.view_button_divider).setVisibility(View.GONE);
		}

		confirmTxt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(listener!=null){
					listener.onConfirm();
				}
				dialog.dismiss();
			}
		});

		cancelTxt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(listener!=null){
					listener.onCancel();
				}
				dialog.dismiss();
			}
		});
	}

}
