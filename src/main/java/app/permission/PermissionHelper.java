/*
 * Provides static runtime-permission checks, and one class that implements many unrelated
 * callback, factory and listener interfaces whose instance behaviour partly depends on the final
 * type field. The static helpers ask ContextCompat.checkSelfPermission about each permission.
 * requestPermissionsIfNeeded collects the ungranted permissions, stores the callback on the
 * fragment and has the fragment request them, or reports success at once. Only create and
 * initialize branch on type: 3 yields a pooled entry, 9 reads a ByteBuffer source, and other
 * values take the default branch. getInstance lazily builds one shared type-0 instance.
 */
package app.permission;

import pool.PooledEntry;

import digest.DigestHolder;

import loader.Loader;
import loader.LoaderFactory;
import loader.LoaderRegistry;
import loader.RemoteModel;
import loader.WrappingLoader;

import decode.ByteBufferMediaSource;
import decode.DecodeListener;
import decode.MediaSourceInitializer;

import lifecycle.LifecycleCallback;
import lifecycle.LifecycleHost;
import lifecycle.LifecycleSource;

import app.compat.CompatListener;

import activity.ActivityStateHelper;
import animation.KeyframeSource;
import bitmap.BitmapStore;
import callback.ValueCallback;
import database.DatabaseAction;
import keyframe.AnimationKeyframe;
import util.ObjectFactory;
import util.TimeSource;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.github.dormetix.chat.EChatFragment;
import com.github.dormetix.chat.otherui.d;
import com.luck.picture.lib.basic.PictureCommonFragment;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

/**
 * One object satisfies all these interfaces at once, so the interface it is handed in as decides
 * which override runs.
 */
public final class PermissionHelper implements ObjectFactory, KeyframeSource, LoaderFactory, DecodeListener,
        MediaSourceInitializer, d, LifecycleSource, LifecycleHost, CompatListener, TimeSource, ValueCallback,
        DatabaseAction {
    //<editor-fold defaultstate="collapsed" desc="Members">

    private static PermissionHelper sInstance;
    public static volatile PermissionHelper sSharedInstance;
    // 选择共享实现中的具体行为
    public final int type;

    //</editor-fold>

    public PermissionHelper(int type) {
        // No range check is made here; any value other than 3 or 9 falls to the default branches,
        // so 0 from getInstance gives a SHA-256 digest holder and a file-descriptor source.
        this.type = type;
    }

    public PermissionHelper(EChatFragment fragment, String firstText, String secondText) {
        // Sets type to 12, which matches neither case label, so create yields a SHA-256
        // DigestHolder and initialize expects a ParcelFileDescriptor.
        type = 12;
    }

    /**
     * Creates the type-0 instance on first call. The second null check inside the class lock stops
     * two threads that both saw null from each building an instance.
     */
    public static PermissionHelper getInstance() {
        if (sInstance == null) {
            synchronized (PermissionHelper.class) {
                if (sInstance == null) {
                    sInstance = new PermissionHelper(0);

                }
            }
        }
        return sInstance;
    }

    /**
     * Returns true only when every entry is granted and stops at the first denied one. An empty
     * array yields true because the loop never runs, while a null array throws
     * NullPointerException from the for-each. The check uses the application context, so the
     * caller's context only has to lead to one.
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            // 检查权限是否授权
            int checkResult = ContextCompat.checkSelfPermission(
                    context.getApplicationContext(), permission);

            // 如果任何一个权限未授权，返回false
            if (checkResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

    /**
     * On API 33 and up, mediaType 1, 2 and 3 map to READ_MEDIA_IMAGES, READ_MEDIA_VIDEO and
     * READ_MEDIA_AUDIO. Any other value, such as 0, requires both images and video. Below API 33,
     * mediaType is ignored and only READ_EXTERNAL_STORAGE is checked.
     */
    public static boolean hasMediaPermission(int mediaType, Context context) {

        // 检查安卓版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // 安卓13及以上
            if (mediaType == 1) {
                // 图片权限
                return hasPermissions(context,
                        new String[]{
                                android.Manifest.permission.READ_MEDIA_IMAGES
                        });
            } else if (mediaType == 2) {
                // 视频权限
                return hasPermissions(context,
                        new String[]{
                                android.Manifest.permission.READ_MEDIA_VIDEO
                        });
            } else if (mediaType == 3) {
                // 音频权限
                return hasPermissions(context,
                        new String[]{
                                android.Manifest.permission.READ_MEDIA_AUDIO
                        });
            } else {
                // 综合权限（图片和视频）
                return hasPermissions(context,
                        new String[]{
                                android.Manifest.permission.READ_MEDIA_IMAGES
                        }) &&
                        hasPermissions(context,
                                new String[]{
                                        android.Manifest.permission.READ_MEDIA_VIDEO
                                });
            }
        } else {
            // 安卓12及以下
            return hasPermissions(context,
                    new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    });
        }
    }

    /**
     * Asks only for the permissions not yet granted; when none are missing, callback.onGranted
     * runs synchronously and no request is made. If ActivityStateHelper reports the host activity
     * as destroyed, nothing happens at all, not even a callback.
     */
    public static void requestPermissionsIfNeeded(
            PictureCommonFragment context, String[] permissions, PermissionCallback callback) {
        // 将单个权限组转换为List
        List<String[]> permissionGroups = new ArrayList<>();
        // The single array is wrapped as one group so the nested loop below walks it the same way
        // it would walk several groups.
        permissionGroups.add(permissions);

        if (!ActivityStateHelper.isDestroyed(context.getActivity())) {
            FragmentActivity activity = context.getActivity();
            ArrayList<String> mList = new ArrayList<>();
            for (String[] permissionsArray : permissionGroups) {
                for (String permission : permissionsArray) {
                    // Each permission is checked against the fragment's activity, and denied ones
                    // are kept in array order. For example, {CAMERA, RECORD_AUDIO} with only
                    // CAMERA granted leaves mList as [RECORD_AUDIO].
                    int grant =
                            ContextCompat.checkSelfPermission(
                                    activity, permission);
                    if (grant != PackageManager.PERMISSION_GRANTED) {
                        mList.add(permission);
                    }
                }
            }
            // Only on this path is the callback stored in the fragment's field b and the request
            // sent with code 10086. An all-granted call therefore leaves b unchanged.
            if (!mList.isEmpty()) {
                // 有未授予的权限，发起授权申请
                context.b = callback;
                // Copies the missing permissions index for index into a String[], the type
                // requestPermissions takes.
                String[] permission = new String[mList.size()];
                for (int i = 0; i < permission.length; i++) {
                    permission[i] = mList.get(i);
                }
                // 执行权限请求操作
                context.requestPermissions(permission, 10086);
            } else {
                // 权限已通过授权
                callback.onGranted();
            }
        }
    }

    /**
     * convert library names to native binary library file names e.g., 'mylib' to 'libmylib.so';
     * names already in the form 'libmylib.so' are returned unchanged
     *
     * @param fileName library name
     * @return library file name
     */
    public static String toLibraryFileName(String fileName) {
        // Mapping is skipped only when both the prefix and the suffix match. Otherwise
        // System.mapLibraryName decides the form; on Linux-based platforms it gives lib<name>.so,
        // so "libfoo" becomes "liblibfoo.so".
        if (fileName.startsWith("lib") && fileName.endsWith(".so")) return fileName;

        else return System.mapLibraryName(fileName);
    }

    /**
     * Calls onStart right away and keeps no reference to the listener, which is why removeListener
     * has nothing to undo.
     */
    @Override
    public void addListener(LifecycleCallback listener) {
        listener.onStart();
    }

    /**
     * This method and getCurrentKeyframe both throw IllegalStateException, so callers must not
     * reach them through this object.
     */
    @Override
    public boolean isValueChanged(float progress) {
        throw new IllegalStateException("not implemented");
    }

    @Override
    public void onDecodeComplete(BitmapStore store, Bitmap bitmap) {}

    /**
     * Type 3 gives a new PooledEntry. Any other type gives a DigestHolder around a fresh SHA-256
     * MessageDigest, one per call. If SHA-256 is unavailable, the checked NoSuchAlgorithmException
     * reaches the caller wrapped in a RuntimeException.
     */
    @Override
    public Object create() {
        // 按 type 创建不同的对象
        switch (type) {
            case 3:
                return new PooledEntry();
            default:
                try {
                    return new DigestHolder(MessageDigest.getInstance("SHA-256"));
                } catch (NoSuchAlgorithmException e) {
                    throw new RuntimeException(e);
                }
        }
    }

    @Override
    public long now() {
        // elapsedRealtime counts from boot, including deep sleep, and is not changed by wall-clock
        // edits, so the difference between two calls measures elapsed time.
        return SystemClock.elapsedRealtime();
    }

    @Override
    public AnimationKeyframe getCurrentKeyframe() {
        throw new IllegalStateException("not implemented");
    }

    @Override
    public boolean isCachedValueEnabled(float progress) {
        return false;
    }

    @Override
    public void accept(Object value) {}

    /**
     * Together with getEndProgress returning 1, this covers the full 0-to-1 progress span.
     */
    @Override
    public float getStartDelayProgress() {
        return 0.0F;
    }

    /**
     * Reports empty whatever happens, since the object holds no state besides type.
     */
    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public void onObtainBounds() {}

    @Override
    public float getEndProgress() {
        return 1.0F;
    }

    /**
     * Marks every row of rum_view and rum_action closed in two statements with no WHERE clause,
     * and sets pending_resource_count to 0 in both. Only rum_view gets data_update_time, set to
     * the current wall-clock milliseconds joined into the SQL text. Any transaction around the two
     * updates is up to the caller.
     */
    @Override
    public void execute(SQLiteDatabase database) {
        database.execSQL("UPDATE rum_view SET is_close=1,pending_resource_count=0,data_update_time="
                + System.currentTimeMillis());
        database.execSQL("UPDATE rum_action SET is_close=1 ,pending_resource_count=0");
    }

    /**
     * For type 9 the source must be a ByteBuffer, which is wrapped in ByteBufferMediaSource. Any
     * other type casts the source to ParcelFileDescriptor and passes its file descriptor. A source
     * of the wrong kind throws ClassCastException, and a null ParcelFileDescriptor throws
     * NullPointerException.
     */
    @Override
    public void initialize(MediaMetadataRetriever retriever, Object source) {
        // type 9 的数据源是 ByteBuffer，其余为 ParcelFileDescriptor
        switch (type) {
            case 9:
                {
                    ByteBuffer buffer = (ByteBuffer) source;
                    retriever.setDataSource(new ByteBufferMediaSource(buffer));
                    return;
                }
            default:
                retriever.setDataSource(((ParcelFileDescriptor) source).getFileDescriptor());
                return;
        }
    }

    @Override
    public void removeListener(LifecycleCallback listener) {}

    @Override
    public void onClick() {}

    /**
     * Ignores type. It asks the registry for the loader from RemoteModel to InputStream and wraps
     * it in WrappingLoader with a fixed second argument of 1.
     */
    @Override
    public Loader build(LoaderRegistry registry) {
        return new WrappingLoader(registry.build(RemoteModel.class, InputStream.class), 1);
    }
}
