/*
 * Screen-size helpers and image storage for the app. getStorageDir picks a base directory (public
 * DCIM when external storage is mounted, else the app cache, else the external storage root),
 * appends an EChat folder and caches the result in appDir for later calls. saveBitmap writes a
 * full-quality JPEG under a timestamped name. Below Android 10 it writes into that directory
 * directly; from Android 10 on it inserts through MediaStore. It returns the file path or content
 * URI as a string.
 */
package app.util;

import app.text.StringFormatter;

import app.log.Logger2;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public abstract class FileUtils2 {

    /**
     * Base directory chosen on the last uncached call to getStorageDir, without the app folder.
     */
    public static String storageDir = "";
    /**
     * Cached result of getStorageDir; once non-empty, later calls return it unchanged.
     */
    public static String appDir = "";

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static void logCamera(String message) {
        Logger2.error("EChat_Camera", message);
    }

    public static final String[] deviceModels = {
            "hwH60",
            "hwPE",
            "hwH30",
            "hwHol",
            "hwG750",
            "hw7D",
            "hwChe2"
    };


    //1.获取外部存储目录，没有的话就是内部存储目录
    public static String getStorageDir(Context context) {
        // On a cache hit the storage state is not checked again, even if it changed since the
        // first call.
        if (!TextUtils.isEmpty(appDir)) {
            return appDir;
        }
        // Both branches give EChat, so the app folder name is fixed.
        String appName = TextUtils.isEmpty("EChat") ? "EChat" : "EChat";
        String state = Environment.getExternalStorageState();
        if (state != null && state.equals(Environment.MEDIA_MOUNTED)) { // 外部存储可用
            File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            storageDir = file == null ? "" : file.getAbsolutePath();
        } else { // 外部存储不可用
            storageDir = context.getCacheDir().getAbsolutePath();
        }
        // If the DCIM lookup gave no path, the external storage root is tried; if that is null
        // too, storageDir stays empty and appDir becomes just the separator plus EChat.
        if (TextUtils.isEmpty(storageDir)) {
            File file = Environment.getExternalStorageDirectory();
            storageDir = file == null ? "" : file.getAbsolutePath();
        }
        Logger2.debug("FileUtils", "initPath: " + storageDir);
        // Because of the early return above, appDir is still empty here, so this block runs on
        // every uncached call.
        if (appDir.equals("")) {
            //2.如果获取的目录为空,给一个默认值
            appDir = storageDir + File.separator + appName;
            File file = new File(appDir);
            // mkdir makes only the last folder and its result is not checked; the path is returned
            // either way.
            if (!file.exists()) {
                //3.如果该文件夹不存在，则进行创建
                file.mkdir();
            }
        }
        return appDir;
    }

    public static String saveBitmap(Context context, Bitmap bitmap) {
        String path = "";
        // The file name is built from the current time in milliseconds, a picture_ prefix and a
        // .jpg suffix.
        String fileName = StringFormatter.timestampName(System.currentTimeMillis(), "picture_", ".jpg");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            String filePath = getStorageDir(context) + File.separator + fileName;
            OutputStream outputStream = null;
            BufferedOutputStream bos = null;
            try {
                outputStream = new FileOutputStream(filePath);
                bos = new BufferedOutputStream(outputStream);
                // Quality 100 is the highest JPEG setting; compress writes into the buffered
                // stream.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
                bos.close();
                outputStream.close();
                // path is set only after the streams close without error, so an IOException leaves
                // the empty string.
                path = filePath;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Closes the streams again on the failure path; errors from these closes are
                // ignored.
                try {
                    if (bos != null) {
                        bos.close();
                    }
                    if (outputStream != null) {
                        outputStream.close();
                    }
                } catch (IOException e) {
                }
            }
        } else {
            //图片应用的缓存文件夹
            String appName = TextUtils.isEmpty("EChat") ? "EChat" : "EChat";
            //图片uri
            Uri uri = null;
            if (!TextUtils.isEmpty(fileName)) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + appName);
                // Uses the external image collection when storage is mounted and the internal one
                // otherwise, under Pictures/EChat.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) { // 外部存储可用
                    values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + appName);
                    uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                } else {
                    uri = context.getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, values);
                }
                Logger2.debug("FileUtils", "Pic Uri:" + (uri != null ? uri.toString() : "null"));
            }
            // No row was inserted, so nothing can be written and the empty path is returned.
            if (uri == null) {
                return path;
            }
            //输出流
            OutputStream outputStream = null;
            BufferedOutputStream bos = null;
            try {
                outputStream = context.getContentResolver().openOutputStream(uri);
                bos = new BufferedOutputStream(outputStream);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
                bos.close();
                outputStream.close();
                // On this branch the result is a content URI string, not a filesystem path.
                path = uri.toString();
            } catch (IOException e) {
                Logger2.error("FileUtils", "saveBitmap failed: " + e.getLocalizedMessage());
                // Removes the inserted row so that a failed write leaves no empty image entry.
                context.getContentResolver().delete(uri, null, null);
            } finally {
                try {
                    if (bos != null) {
                        bos.close();
                    }
                    if (outputStream != null) {
                        outputStream.close();
                    }
                } catch (IOException e) {
                }
            }
        }
        return path;
    }
}
