/*
 * Lets a screen start the camera or the gallery, turns the returned intent into a file path, and
 * shrinks and re-encodes images into JPEG files. Every captured or saved file goes into one
 * pictures folder on external storage, found by getPicDirectory and cached in the shared picDir
 * field. Shrinking runs in stages: decodeScaledFile downsamples on decode and then scales to an
 * exact size, compressBitmap cuts the width again by a whole-number factor, and saveSmallBitmap or
 * saveLargeBitmap lowers JPEG quality step by step until a size limit is met before writing the
 * file. Callers start a capture with openCamera or openGallery and read the result in
 * onActivityResult under the same request code.
 */
package app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

public class ImageFileUtils {
	/**
	 * Cached pictures folder. It is volatile so a value set on one thread is seen on others, and
	 * it is reset to null whenever external storage is not mounted.
	 */
	public static volatile File picDir = null;
	
	/**
	 * 等比缩放
	 * @param fileName 图片文件完整路径
	 * @param scale 缩放值
	 */
	public static File decodeScaledFile(String fileName, float scale) {
		// Only a factor strictly between 0 and 1 is accepted; any other value returns null without
		// reading the file.
		if (scale >= 1.0f) {
			return null;
		}
		if(scale <= 0){
			return null;
		}
		
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// This first pass only reads the width and height into opts and allocates no pixels.
		opts.inJustDecodeBounds = true;
		opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
		
		BitmapFactory.decodeFile(fileName, opts); 

		// Target size: for example, a 4000x3000 photo at scale 0.5 gives 2000x1500.
		int nw = (int) (opts.outWidth * scale);
        int nh = (int) (opts.outHeight * scale);

        opts.inJustDecodeBounds = false;
        // Downsamples while decoding to save memory. Scale 0.5 gives 2, and scale 0.3 gives 3
        // because the cast truncates 3.33.
        opts.inSampleSize = (int) (1.0f / scale);
		Bitmap decoded = BitmapFactory.decodeFile(fileName, opts);
		WeakReference<Bitmap> weak = 
				new WeakReference<Bitmap>(decoded);
		// A null result means the file is missing or is not a decodable image.
		if (decoded == null) {
			return null;
		}
		// Scales to the exact target size with filtering, because the sample size only
		// approximates it.
		Bitmap newBmp = Bitmap.createScaledBitmap(decoded, nw, nh, true);

		// The result is shrunk again to a width near nw, then saved through saveLargeBitmap as a
		// JPEG capped at about 500 KB.
		return saveLargeBitmap(compressBitmap(newBmp, nw));

	}

	/**
	 * Returns true when the directory already exists or was just created. Returns false when the
	 * path names a regular file or mkdirs fails; callers in this class ignore the result.
	 */
	public static boolean ensureDirectory(String path) {
		File dir = new File(path);
		if (!dir.exists()) {
			return dir.mkdirs();
		} else {
			return dir.isDirectory();
		}
	}

	/**
	 * Returns the DCIM/Camera folder under external storage, creating it first, or null when
	 * storage is not mounted.
	 */
	public static File getCameraDirectory() {
		File dir = null;
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			String path = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera";
			ImageFileUtils.ensureDirectory(path);
			dir = new File(path);
		}
		return dir;
	}
	
	/**
	 * Creates and caches the folder on first use while storage is mounted. An unmounted state
	 * clears the cache, so the next mounted call sets it up again.
	 */
	public static File getPicDirectory() {
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			if(picDir == null) {
				initPicDirectory();
			}
		}else {
			picDir = null;
		}
		return picDir;
	}
	
	/**
	 * Always rebuilds picDir for the Download/sampleapp folder, creating it if needed, even when a
	 * cached value exists.
	 */
	public static void initPicDirectory() {
		String picDirPath = Environment.getExternalStorageDirectory().getPath() + "/Download/sampleapp";
		ensureDirectory(picDirPath);
		picDir = new File(picDirPath);
	}
	
	/**
	 * Resolves the picked image to a file path. A URI with no scheme or a file scheme yields its
	 * path, and a content URI is looked up through the media DATA column. A missing URI or any
	 * other scheme gives null.
	 */
	public static String getPathFromIntent(final Intent data, final Context context) {
		Uri uri = data.getData();
		if (uri == null) {
			return null;
		}

		final String scheme = uri.getScheme();
		String path = null;
		if (scheme == null) {
			path = uri.getPath();
		} else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
			path = uri.getPath();
		} else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
			Cursor cursor = context.getContentResolver().query(uri, new String[] {
				MediaStore.Images.ImageColumns.DATA
			}, null, null, null);
			// The query may return null or an empty cursor, and either case leaves path null; a
			// returned cursor is always closed.
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
					if (index > -1) {
						path = cursor.getString(index);
					}
				}
				cursor.close();
			}
		}
		return path;
	}
	
	/**
	 * Returns the absolute path chosen for the photo so the caller can read the file once the
	 * camera reports back. The path is returned even if no camera app was found; the result is
	 * null only when storage is not mounted.
	 */
	public static String openCamera(Activity mContext, int requestCode) {
		File tmpFile = null;
		String picName = null;
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			try {
				// The current time in milliseconds in the file name gives each capture a new file
				// in the pictures folder.
				tmpFile = new File(ImageFileUtils.getPicDirectory(), "pic_" + System.currentTimeMillis() + ".jpg");
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// The camera writes the full image to the URI from FileProviderHelper.
				intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProviderHelper.getUriForFile(mContext, tmpFile));
				intent.putExtra("return-data", true);
				intent.putExtra("path", tmpFile.getAbsoluteFile());
				mContext.startActivityForResult(intent, requestCode);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
		}else {
			Toast.makeText(mContext, "请插入SD卡", Toast.LENGTH_SHORT).show();
		}
		if(tmpFile != null){
			picName = tmpFile.getAbsolutePath();
		}
		
		return picName;
	}

	/**
	 * Opens an image picker over external media. The chosen URI arrives in onActivityResult under
	 * requestCode and can be resolved with getPathFromIntent.
	 */
	public static void openGallery(Activity mContext, int requestCode) {
		try {
			Intent intent = new Intent(Intent.ACTION_PICK, null);
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			mContext.startActivityForResult(intent, requestCode);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns a new RGB_565 bitmap whose width is the source width divided by a whole-number
	 * factor, with size as the target width.
	 */
	public static Bitmap compressBitmap(Bitmap source, float size) {
		/**
		 * 设置图片大小
		 */
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		// The first encoding is at full quality; if it exceeds 1024 KB it is redone at quality 50
		// before decoding.
		int options = 100;
		// 把压缩后的数据存放到os中
		source.compress(Bitmap.CompressFormat.JPEG, options, os);
		// 判断如果图片大于1M,进行压缩避免在生成图片（BitmapFactory.decodeStream）
		// 时溢出
		if (os.toByteArray().length / 1024 > 1024) {
			// 重置os即清空os
			os.reset();
			// 这里压缩50%，把压缩后的数据存放到os中
			source.compress(Bitmap.CompressFormat.JPEG, 50, os);
		}
		ByteArrayInputStream is = new ByteArrayInputStream(os.toByteArray());
		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		// 开始读入图片，此时把options.inJustDecodeBounds 设回true了
		newOpts.inJustDecodeBounds = true;
		newOpts.inPreferredConfig = Bitmap.Config.RGB_565;
		// Bounds-only decode of the encoded bytes, used just to learn their width.
		BitmapFactory.decodeStream(is, null, newOpts);
		newOpts.inJustDecodeBounds = false;
		// 按宽度计算缩放比例
		float hh = size;
		// Whole-number factor: width 3000 with size 1000 gives 3. Any source narrower than size
		// gives 0, which is raised to 1 so no shrinking happens.
		int be = (int) (newOpts.outWidth / hh);
		// 缩放的比例，通过inSampleSize来进行缩放，其值表明缩放的倍数
		if (be <= 0)
			be = 1;
		newOpts.inSampleSize = be;
		is = new ByteArrayInputStream(os.toByteArray());
		// Decodes from a fresh stream, since the bounds pass already read the first one, with the
		// sample factor applied.
		source = BitmapFactory.decodeStream(is, null, newOpts);
		return source;
	}
	
	/**
	 * Shrinks to a width near 400 pixels and writes a JPEG of about 100 KB at most to a new IMG_
	 * file in the pictures folder. Returns that file, or null on a write error.
	 */
	public static File saveSmallBitmap(Bitmap source) {
		File tmp = null;

		Bitmap smallBitmap = compressBitmap(source, 400f);

		ByteArrayOutputStream os = new ByteArrayOutputStream();
		int options = 100;
		smallBitmap.compress(Bitmap.CompressFormat.JPEG, options, os);
		// Quality drops by 10 on each pass (100, 90, and so on down to 10), and the loop ends once
		// it would fall below 1.
		while (os.toByteArray().length / 1024 > 100) { // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
			os.reset();// 重置os即清空os
			options -= 10;// 每次都减少10
			if (options < 1) {
				break;
			}
			smallBitmap.compress(Bitmap.CompressFormat.JPEG, options, os);// 这里压缩options%，把压缩后的数据存放到os中
		}

		FileOutputStream fos = null;

		try {
			// The timestamp in the name keeps each saved file distinct.
			tmp = new File(ImageFileUtils.getPicDirectory(), "IMG_" + System.currentTimeMillis() + ".jpg");
			fos = new FileOutputStream(tmp);
			fos.write(os.toByteArray());
		} catch (IOException e) {
			tmp = null;
		} finally {
			// The shrunk bitmap is recycled only if the output stream was opened.
			if(fos != null) {
				try {
					fos.flush();
					fos.close();
					if(smallBitmap != null) {
						smallBitmap.recycle();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return tmp;
	}
	
	/**
	 * Same steps as saveSmallBitmap with looser limits: a width near 1000 pixels and a 500 KB cap.
	 */
	public static File saveLargeBitmap(Bitmap source) {
		File tmp = null;

		Bitmap smallBitmap = compressBitmap(source, 1000f);

		int options = 100;
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		smallBitmap.compress(Bitmap.CompressFormat.JPEG, options, os);
		// For example, a 1.4 MB first encoding is redone at quality 90, then 80, and so on until
		// it fits within 500 KB.
		while (os.toByteArray().length / 1024 > 500) { // 循环判断如果压缩后图片是否大于500kb,大于继续压缩
			os.reset();// 重置os即清空os
			options -= 10;// 每次都减少10
			if (options < 1) {
				break;
			}
			smallBitmap.compress(Bitmap.CompressFormat.JPEG, options, os);// 这里压缩options%，把压缩后的数据存放到os中
		}

		FileOutputStream fos = null;

		try {
			tmp = new File(ImageFileUtils.getPicDirectory(), "IMG_" + System.currentTimeMillis() + ".jpg");
			fos = new FileOutputStream(tmp);
			fos.write(os.toByteArray());
		} catch (IOException e) {
			tmp = null;
		} finally {
			if(fos != null) {
				try {
					fos.flush();
					fos.close();
					if(smallBitmap != null) {
						smallBitmap.recycle();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		 return tmp;
	}
}
