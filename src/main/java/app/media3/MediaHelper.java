/*
 * Serves as one adapter for many callback interfaces, where each callback casts the shared target
 * field to the type it needs and forwards to it. The int type picks behaviour in toString and
 * build. Static helpers keep a lazily created shared instance and match a package's single signing
 * certificate against known signature entries. No method checks the target's type first, so an
 * instance must be built with the target that matches the interface it is registered for.
 */
package app.media3;

import action.ActionCallback;
import async.Event;
import async.Response2;
import async.Scheduler;
import callback.StateCallback;
import camera.DialogHolder;
import capture.CaptureCallback;
import device.OrientationManager;
import app.ble.ComponentDispatcher;
import filter.InflaterFilter;
import focus.FocusCallback;
import listener.Listener;
import loader.AssetSource;
import loader.ContentUriLoader;
import loader.Loader;
import loader.LoaderFactory;
import loader.MultiLoaderFactory;
import loader.SourceLoader;
import loader.UriSource;
import app.log.Logger2;
import app.log.MultiCallbackHolder;
import app.bluetooth.monitor.ConnectionStateHelper;
import app.bluetooth.monitor.ConnectionTask;
import monitor.TaskRunnable;
import app.bluetooth.monitor.TypedDelegate;
import observer.StateObserver;
import preview.PreviewEventListener;
import route.RouteHandler;
import stream.DataContext;
import app.thread.CompletionListener;
import callback2.ValueCallback2;
import zoom.ZoomHandler;
import zoom.ZoomListener;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;

import androidx.activity.result.ActivityResultCallback;

import com.bumptech.glide.manager.RequestManagerFragment;
import com.echat.cameralibrary.JCameraView;
import com.github.dormetix.chat.otherui.CameraActivity;
import com.luck.picture.lib.PictureSelectorPreviewFragment;
import com.luck.picture.lib.PictureSelectorSystemFragment;
import com.luck.picture.lib.adapter.holder.PreviewVideoHolder;
import com.luck.picture.lib.basic.PictureCommonFragment;
import com.luck.picture.lib.entity.LocalMedia;
import com.rendania.module_mine.ui.activity.MinePersonalActivity;

import java.io.File;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.nio.ByteBuffer;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.zip.CRC32;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class MediaHelper implements CompletionListener, StateCallback, LoaderFactory, AssetSource, UriSource, StateObserver, FocusCallback, ZoomHandler, CaptureCallback, ZoomListener, ActionCallback, Converter, Listener, ValueCallback2, ActivityResultCallback {
    /**
     * Set once by getInstance under the class lock and reused for the life of the process.
     */
    public static MediaHelper instance;
    /**
     * Its type depends on the interface in use, for example a ContentResolver for buildUriFetcher
     * or a DialogHolder for the camera callbacks; a target of the wrong type makes the cast throw
     * ClassCastException.
     */
    public Object target;
    /**
     * Set by each constructor; 0 from the Context constructor, 3 for the personal activity and 18
     * for the route handler, while toString checks 7 and build checks 4 and 5.
     */
    public final int type;

    public MediaHelper(int type) {
        this.type = type;
    }

    public MediaHelper(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    public MediaHelper(Context context) {
        this.type = 0;
        this.target = context.getApplicationContext();
    }

    public MediaHelper(MinePersonalActivity minePersonalActivity) {
        this.type = 3;
        // The activity sits behind a SoftReference, so the target can be cleared under memory
        // pressure and users must unwrap it and handle null.
        this.target = new SoftReference(minePersonalActivity);
        new SoftReference(null);
    }

    public MediaHelper(Matcher matcher, RouteHandler routeHandler) {
        this.type = 18;
        this.target = routeHandler;
    }

    /**
     * The class-level lock means only one instance is ever created; only the first call's context
     * is used, and later calls return that instance whatever context they pass.
     */
    public static MediaHelper getInstance(Context context) {
        com.google.android.gms.common.internal.q.f(context);
        synchronized (MediaHelper.class) {
            if (instance == null) {
                SignatureEntry signatureEntry = IntArgLambda.firstSignature;
                synchronized (IntArgLambda.class) {
                    // IntArgLambda.appContext is filled only while still null, under that class's
                    // lock, so an earlier value is never replaced.
                    if (IntArgLambda.appContext == null) {
                        IntArgLambda.appContext = context.getApplicationContext();
                    }
                }
                instance = new MediaHelper(context);
            }
        }
        return instance;
    }

    /**
     * Returns null when the package has no signature array or has zero or several signers; with
     * exactly one, it wraps that certificate's bytes and returns the first candidate, in array
     * order, that equals the wrapper.
     */
    public static final BaseActivityProvider findMatchingSignature(PackageInfo packageInfo, BaseActivityProvider... baseActivityProviderArr) {
        Signature[] signatureArr = packageInfo.signatures;
        if (signatureArr != null) {
            if (signatureArr.length != 1) {
                return null;
            }
            CancelAccountWechatListener cancelAccountWechatListener = new CancelAccountWechatListener(packageInfo.signatures[0].toByteArray());
            for (int i = 0; i < baseActivityProviderArr.length; i++) {
                if (baseActivityProviderArr[i].equals(cancelAccountWechatListener)) {
                    return baseActivityProviderArr[i];
                }
            }
        }
        return null;
    }

    /**
     * With z false only the first Google signature is accepted; with z true, both are accepted,
     * except that for the Play Store or Play services packages z stays true only when the app has
     * the system flags. For example, com.google.android.gms with flags 0 drops z to false, so only
     * signatures[0] can match. A null package or signature array gives false.
     */
    public static final boolean isGoogleSignedPackage(PackageInfo packageInfo, boolean z) {
        if (z) {
            if (packageInfo != null) {
                if ("com.android.vending".equals(packageInfo.packageName) || "com.google.android.gms".equals(packageInfo.packageName)) {
                    ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                    // 129: system app or updated system app
                    z = applicationInfo != null && (applicationInfo.flags & 129) != 0;
                }
            }
        }
        return (packageInfo == null || packageInfo.signatures == null || findMatchingSignature(packageInfo, z ? GoogleSignatures.signatures : new BaseActivityProvider[]{GoogleSignatures.signatures[0]}) == null) ? false : true;
    }

    @Override
    public void onData(Event event, Response2 response2) {
        // The target must be a DataContext whose filter is an InflaterFilter.
        DataContext dataContext = (DataContext) this.target;
        boolean z = dataContext.checkCrc;
        InflaterFilter inflaterFilter = (InflaterFilter) dataContext.filter;
        if (z) {
            // Every queued buffer is folded into the filter's CRC before recycle; when checkCrc is
            // off the buffers are not read here.
            while (response2.buffers.size() > 0) {
                ByteBuffer buffer = response2.remove();
                CRC32 crc32 = inflaterFilter.crc;
                byte[] array = buffer.array();
                int arrayOffset = buffer.arrayOffset();
                // The backing array may begin before the buffer's data, so arrayOffset is added;
                // with offset 4, position 10 and 6 remaining, bytes 14 to 19 are added.
                crc32.update(array, buffer.position() + arrayOffset, buffer.remaining());
                Response2.reclaim(buffer);
            }
        }
        response2.recycle();
        // With CRC checking, further work is posted to the scheduler as a TaskRunnable of kind 22;
        // without it, the filter is unsuspended and resumed at once with the context's emitter.
        if (dataContext.checkCrc) {
            TaskRunnable taskRunnable = new TaskRunnable(dataContext, 22);
            ((Scheduler) dataContext.scheduler).post(2, taskRunnable);
        } else {
            inflaterFilter.suspended = false;
            inflaterFilter.resume((Event) dataContext.emitter);
        }
    }

    @Override
    public void onZoom(float f, int i) {
        // Only logs the zoom value and type; nothing else changes.
        Logger2.e("BorrowVideoState", String.format("zoom: %f, type: %d", Float.valueOf(f), Integer.valueOf(i)));
    }

    @Override
    public void onActivityResult(Object obj) {
        Uri uri = (Uri) obj;
        PictureCommonFragment pictureSelectorSystemFragment = (PictureSelectorSystemFragment) this.target;
        // A null result, as when the picker returns nothing, goes straight to w() without building
        // any media.
        if (uri == null) {
            pictureSelectorSystemFragment.w();
            return;
        }
        LocalMedia localMedia = pictureSelectorSystemFragment.e(uri.toString());
        // Field b is kept when g_2.h() is true, otherwise c is copied over it.
        localMedia.b = com.ft.sdk.garble.bean.g_2.h() ? localMedia.b : localMedia.c;
        // A result of 0 from g leads to i(), any other value to w().
        if (pictureSelectorSystemFragment.g(localMedia, false) == 0) {
            pictureSelectorSystemFragment.i();
        } else {
            pictureSelectorSystemFragment.w();
        }
    }

    @Override
    public com.bumptech.glide.load.data.e_2 buildUriFetcher(Uri uri) {
        // The target must be a ContentResolver; build's default case passes this object as the
        // UriSource that reaches this method.
        return new com.bumptech.glide.load.data.m_2(1, uri, (ContentResolver) this.target);
    }

    @Override
    public void onReset() {
    }

    @Override
    public void onSelected(String str) {
    }

    @Override
    public void onHolderAttached() {
        PreviewEventListener listener = ((PreviewVideoHolder) this.target).g;
        // Nothing happens without a listener; a listener that is not a ComponentDispatcher makes
        // the cast throw.
        if (listener != null) {
            ((ComponentDispatcher) listener).animateBarsToggle();
        }
    }

    @Override
    public void onComplete() {
        ConnectionTask connectionTask = (ConnectionTask) this.target;
        // The state is handled before the completion listener is released, and release runs only
        // when a listener is set.
        ConnectionStateHelper.handle(connectionTask.owner, connectionTask.state);
        CompletionListener completionListener = connectionTask.completionListener;
        if (completionListener != null) {
            connectionTask.owner.release(completionListener);
        }
    }

    @Override
    public void onValue(Object obj) {
        // The value must be an int array, forwarded with the fragment to its static G.
        PictureSelectorPreviewFragment.G((PictureSelectorPreviewFragment) this.target, (int[]) obj);
    }

    public Uri createVideoUri() {
        Context baseContext = ((CameraActivity) this.target).getBaseContext();
        // The timestamp gives a different name per millisecond, for example "video_12345.mp4" at
        // 12345 ms.
        String str = "video_" + System.currentTimeMillis() + ".mp4";
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put("_display_name", str);
        contentValues.put("mime_type", "video/*");
        contentValues.put("relative_path", Environment.DIRECTORY_DCIM + File.separator + "EChat");
        // The file goes under DCIM/EChat in shared video storage; insert can return null, and that
        // null is logged and returned to the caller.
        Uri uri = baseContext.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
        Logger2.info("FileUtils", "Video Uri:" + uri);
        return uri;
    }

    @Override
    public void showFocus(float f, float f2, MultiCallbackHolder multiCallbackHolder) {
    }

    @Override
    public String toString() {
        switch (this.type) {
            case 7:
                // Only type 7 adds the target, which must then be a RequestManagerFragment.
                return super.toString() + "{fragment=" + ((RequestManagerFragment) this.target) + "}";
            default:
                return super.toString();
        }
    }

    @Override
    public void confirm() {
        DialogHolder dialogHolder = (DialogHolder) this.target;
        ((JCameraView) dialogHolder.view).a(2);
        dialogHolder.state = (TypedDelegate) dialogHolder.idleState;
    }

    @Override
    public void startRecording(Surface surface, float f) {
    }

    @Override
    public int switchCamera(SurfaceHolder surfaceHolder, float f) {
        return 0;
    }

    @Override
    public void stopRecording(boolean z, long j) {
    }

    @Override
    public void cancelCapture(SurfaceHolder surfaceHolder, float f) {
        DialogHolder dialogHolder = (DialogHolder) this.target;
        ((JCameraView) dialogHolder.view).b(2);
        dialogHolder.state = (TypedDelegate) dialogHolder.idleState;
    }

    @Override
    public void openPreview(SurfaceHolder surfaceHolder, float f) {
        // Preview starts on the OrientationManager singleton before the holder goes back to idle.
        OrientationManager.getInstance().startPreview(surfaceHolder, f);
        DialogHolder dialogHolder = (DialogHolder) this.target;
        dialogHolder.state = (TypedDelegate) dialogHolder.idleState;
    }

    @Override
    public Object convert(Object obj) throws IOException {
        ResponseBody responseBody = (ResponseBody) obj;
        // A null result from the wrapped converter becomes an empty Optional rather than null.
        return Optional.ofNullable(((Converter) this.target).convert(responseBody));
    }

    @Override
    public Loader build(MultiLoaderFactory multiLoaderFactory) {
        // Type 4 reads assets with this object as asset source, type 5 wraps the factory's
        // Uri-to-ParcelFileDescriptor loader with the target Resources, and any other type builds
        // a content Uri loader using buildUriFetcher.
        switch (this.type) {
            case 4:
                return new SourceLoader((AssetManager) this.target, this);
            case 5:
                Loader loader = multiLoaderFactory.build(Uri.class, ParcelFileDescriptor.class);
                return new SourceLoader((Resources) this.target, loader);
            default:
                return new ContentUriLoader(this);
        }
    }

    @Override
    public com.bumptech.glide.load.data.e_2 buildAssetFetcher(AssetManager assetManager, String str) {
        // Builds the fetcher with mode 1 for the given asset path.
        return new com.bumptech.glide.load.data.j_2(assetManager, str, 1);
    }
}
