/*
 * Bundles many unrelated callbacks into one class. Each instance wraps a single delegate object,
 * and every instance method casts that delegate to the type it needs. An instance therefore works
 * only with the methods that match the object it was built around, and any other method throws a
 * ClassCastException. Constructors set the delegate directly, leave it null, or create a buffer or
 * cache chosen by a kind number. The lazily created shared instance has a null delegate. One
 * static method, independent of the delegate, samples this process's CPU share from the output of
 * top.
 */
package app.log;

import app.compat.ClickListener;

import android.animation.Animator;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;

import co.rendania.custom_translation.di.DICustomTranslationApiServiceModule;
import co.rendania.module_translate.di.DIHistoryDaoProvider;
import co.rendania.new_user.di.DITranslateApiServiceModule;

import com.android.billingclient.api.B_2;
import com.echat.cameralibrary.FoucsView;
import com.echat.cameralibrary.JCameraView;
import com.ft.sdk.garble.bean.g_2;
import com.ft.sdk.garble.bean.k_2;
import com.github.dormetix.chat.otherui.CameraActivity;
import com.luck.picture.lib.PictureSelectorPreviewFragment;
import com.luck.picture.lib.PictureSelectorSystemFragment;
import com.luck.picture.lib.entity.LocalMedia;
import com.rendania.module_home.di.DIHomeApiServiceModule;
import com.rendania.module_login.di.DILoginApiServiceModule;
import com.rendania.module_mine.di.DIMineApiServiceModule;
import com.rendania.upup.Hilt_App;
import com.rendania.upup.comm.di.DICommApiServiceModule;
import com.rendania.upup.comm.di.DINetworkModule;
import com.rendania.upup.comm.di.DISubscriptionApiServiceModule;

import imageload.DigestKey;
import imageload.Encoder;
import imageload.Options;
import app.di.AppComponentImpl;
import binding.BindingCallback;
import pool.ByteArrayPool;
import component.ComponentBuilder;
import db.DbTask;
import tasks.Listener;
import navigation.ActivityHolder;
import progress.ProgressListener;
import cache.TimedCache;
import callbacks.ResultCallback2;
import callback2.ValueCallback2;
import imagezoom.ZoomListener;
import media.MediaHolder;
import launcher.ActivityLauncher;
import request.RequestContext;
import zoom.ZoomHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

public final class MultiCallbackHolder implements Listener, DbTask, DigestKey, Encoder, ActivityHolder, ClickListener, BindingCallback, ZoomListener, ProgressListener, ActivityLauncher, ResultCallback2, ValueCallback2, ActivityResultCallback {
    /**
     * Shared instance made on the first getInstance call by the no-arg constructor, so its
     * delegate is null.
     */
    public static MultiCallbackHolder instance;
    /**
     * Target of every instance method; its runtime type decides which methods can run without a
     * ClassCastException.
     */
    public Object delegate;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized MultiCallbackHolder getInstance() {
        if (instance == null) {
            instance = new MultiCallbackHolder();
        }
        return instance;
    }

    /**
     * Runs top once and reads its output line by line. A line containing CPU records which
     * whitespace-separated column holds the CPU figure, and the first later row whose first column
     * equals this process id yields that column's value, divided by the core count. Example: "24%"
     * on 8 cores returns 3.0. Returns 0 when the output ends without a match, or when reading or
     * parsing fails.
     */
    public static float readCpuUsage() {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec("top -n 1");
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            int cpuColumn = -1;
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                String trim = readLine.trim();
                if (TextUtils.isEmpty(trim)) {
                    continue;
                }
                int headerColumn = -1;
                if (trim.contains("CPU")) {
                    String[] split = trim.split("\\s+");
                    for (int index = 0; index < split.length; index++) {
                        if (split[index].contains("CPU")) {
                            headerColumn = index;
                            break;
                        }
                    }
                }
                // A later header line replaces the remembered column, and a data row is read only
                // after some header has set it.
                if (headerColumn != -1) {
                    cpuColumn = headerColumn;
                } else if (trim.split("\\s+")[0].equals(String.valueOf(android.os.Process.myPid())) && cpuColumn != -1) {
                    String[] split2 = trim.split("\\s+");
                    // A row too short to reach the column is skipped rather than indexed past its
                    // end.
                    if (split2.length <= cpuColumn) {
                        continue;
                    }
                    String str = split2[cpuColumn];
                    // Drops a trailing percent sign, so "24%" parses as 24.
                    float parseFloat = Float.parseFloat(str.endsWith("%") ? str.substring(0, str.lastIndexOf("%")) : str);
                    return parseFloat / ((float) Runtime.getRuntime().availableProcessors());
                }
            }
        } catch (IOException e) {
            LogUtil2.error("[FT-SDK]CpuUtils", LogUtil2.stackTrace(e));
        } catch (NumberFormatException e) {
            LogUtil2.error("[FT-SDK]CpuUtils", String.valueOf(e));
        } finally {
            if (process != null) {
                // Destroys the top process on return and on caught failures alike.
                process.destroy();
            }
        }
        return 0.0f;
    }

    public MultiCallbackHolder(Object delegate) {
        this.delegate = delegate;
    }

    public MultiCallbackHolder() {
    }

    /**
     * Kind 7 gives the 8-byte buffer that updateDigest writes one long into; any other kind gives
     * a TimedCache built with 500.
     */
    public MultiCallbackHolder(int kind) {
        switch (kind) {
            case 7:
                this.delegate = ByteBuffer.allocate(8);
                return;
            default:
                this.delegate = new TimedCache(500L);
                return;
        }
    }

    @Override
    public void updateDigest(byte[] keyBytes, Object value, MessageDigest messageDigest) {
        // Feeds the key bytes, then the value's 8 bytes, into the digest, and needs the kind-7
        // constructor. The buffer is shared, so the lock keeps rewind, write and read together for
        // one caller. position(0) is needed because putLong advances the position, and a second
        // call would otherwise overflow the 8-byte buffer.
        Long longValue = (Long) value;
        messageDigest.update(keyBytes);
        synchronized (((ByteBuffer) this.delegate)) {
            ((Buffer) ((ByteBuffer) this.delegate)).position(0);
            messageDigest.update(((ByteBuffer) this.delegate).putLong(longValue.longValue()).array());
        }
    }

    @Override
    public final void onTaskComplete(Exception exc) {
        // Cancels the timeout first so that it cannot fire after completion. A non-null exception
        // fails the request; otherwise the request is marked completed before finish runs.
        RequestContext requestContext = (RequestContext) this.delegate;
        requestContext.timeout.cancel();
        if (exc != null) {
            requestContext.fail(exc);
            return;
        }
        requestContext.completed = true;
        requestContext.finish();
    }

    public final B_2 buildParams() {
        // Needs a String delegate; a null delegate throws instead of building the result from this
        // holder.
        if (((String) this.delegate) != null) {
            return new B_2(this);
        }
        throw new IllegalArgumentException("Product type must be set");
    }

    public final void hideFocusView() {
        // If flag f is clear, the view is hidden at once. If f is set but g is clear, only h is
        // cleared and the view stays visible. Otherwise a running animator j is ended before the
        // view is hidden.
        FoucsView foucsView = ((JCameraView) this.delegate).k;
        if (!foucsView.f) {
            foucsView.setVisibility(View.INVISIBLE);
        } else if (!foucsView.g) {
            foucsView.h = false;
        } else {
            Animator animator = foucsView.j;
            if (animator != null && animator.isRunning()) {
                foucsView.j.end();
            }
            foucsView.setVisibility(View.INVISIBLE);
        }
    }

    public final AppComponentImpl createComponent() {
        // Needs the application object as delegate and passes it with 4 to the builder, together
        // with a new instance of each module.
        return new AppComponentImpl(new ComponentBuilder((Hilt_App) this.delegate, 4), new DICommApiServiceModule(), new DICustomTranslationApiServiceModule(), new DIHistoryDaoProvider(), new DIHomeApiServiceModule(), new DILoginApiServiceModule(), new DIMineApiServiceModule(), new DINetworkModule(), new DISubscriptionApiServiceModule(), new DITranslateApiServiceModule());
    }

    public final void zoomMatrix(float scale, float focusX, float focusY) {
        ZoomHelper zoomHelper = (ZoomHelper) this.delegate;
        // Zooming in applies only while the current scale is below maxScale, and a factor below 1
        // always applies. Example: at maxScale a factor of 1.1 is ignored but 0.9 scales around
        // the focus point.
        if (zoomHelper.getScale() < zoomHelper.maxScale || scale < 1.0f) {
            zoomHelper.scaleMatrix.postScale(scale, scale, focusX, focusY);
            zoomHelper.applyMatrix();
        }
    }

    @Override
    public final void insertRumView(SQLiteDatabase sQLiteDatabase) {
        // Builds one row from the delegate's record: the time, id, name, referrer, session and
        // extra columns are copied from it, and every counter and the closed flag start at 0.
        ContentValues contentValues = new ContentValues();
        k_2 viewBean = (k_2) this.delegate;
        contentValues.put("start_time", Long.valueOf(viewBean.i));
        contentValues.put("long_task_count", 0);
        contentValues.put("error_count", 0);
        contentValues.put("id", viewBean.a);
        contentValues.put("is_close", 0);
        contentValues.put("action_count", 0);
        contentValues.put("resource_count", 0);
        contentValues.put("pending_resource_count", 0);
        contentValues.put("view_name", viewBean.c);
        contentValues.put("view_referrer", viewBean.b);
        contentValues.put("load_time", Long.valueOf(viewBean.j));
        contentValues.put("session_id", viewBean.t);
        contentValues.put("extra_attr", viewBean.a());
        try {
            // A failed insert is logged and dropped, not rethrown to the caller.
            sQLiteDatabase.insertOrThrow("rum_view", (String) null, contentValues);
        } catch (SQLException e) {
            LogUtil2.error("[FT-SDK]FTDBManager", "initSumView id:" + viewBean.a + "db insert ignore, reason:" + e.getMessage());
        }
    }

    @Override
    public final void startActivity2(Intent intent) {
        ((Activity) this.delegate).startActivity(intent);
    }

    @Override
    public final boolean encodeStream(Object obj, File file, Options options) {
        InputStream inputStream = (InputStream) obj;
        ByteArrayPool byteArrayPool = (ByteArrayPool) this.delegate;
        // Borrows a 64 KiB buffer from the pool and copies the stream to the file in chunks.
        // Returns true only when the copy and the close both succeed.
        byte[] bArr = (byte[]) byteArrayPool.get(65536, byte[].class);
        boolean success = false;
        OutputStream outputStream = null;
        try {
            try {
                outputStream = new FileOutputStream(file);
                int read;
                while ((read = inputStream.read(bArr)) != -1) {
                    outputStream.write(bArr, 0, read);
                }
                outputStream.close();
                success = true;
            } catch (IOException e) {
                // The failure is logged only when debug level (3) is enabled for this tag.
                if (Log.isLoggable("StreamEncoder", 3)) {
                    LogCompat.debug("StreamEncoder", "Failed to encode data onto the OutputStream", e);
                }
            }
        } finally {
            // Closes again on the failure path, and the buffer always goes back to the pool, even
            // after an error.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException unused) {
                }
            }
            byteArrayPool.put(bArr);
        }
        return success;
    }

    @Override
    public final void onActivityResult(Object obj) {
        List list = (List) obj;
        PictureSelectorSystemFragment pictureSelectorSystemFragment = (PictureSelectorSystemFragment) this.delegate;
        // A null or empty list of picked URIs calls w and stops. Otherwise each URI becomes a
        // media entry added to the shared selection, and i runs once at the end.
        if (list == null || list.size() == 0) {
            pictureSelectorSystemFragment.w();
            return;
        }
        for (int index = 0; index < list.size(); index++) {
            LocalMedia media = pictureSelectorSystemFragment.e(((Uri) list.get(index)).toString());
            media.b = g_2.h() ? media.b : media.c;
            ArrayList arrayList = MediaHolder.selected;
            // Adds are serialized on the MediaHolder class lock.
            synchronized (MediaHolder.class) {
                MediaHolder.selected.add(media);
            }
        }
        pictureSelectorSystemFragment.i();
    }

    @Override
    public final void onClick() {
        ((CameraActivity) this.delegate).finish();
    }

    @Override
    public final void onValue(Object obj) {
        PictureSelectorPreviewFragment.F((PictureSelectorPreviewFragment) this.delegate, (int[]) obj);
    }

    @Override
    public final void startActivityForResult(Intent intent, int requestCode) {
        ((Activity) this.delegate).startActivityForResult(intent, requestCode);
    }
}
