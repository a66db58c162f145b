/*
 * Implements many callback, loader and converter interfaces in one class. The kind field and the
 * type of payload decide which role an instance serves, and each method casts payload to the type
 * its role needs. The int constructor prepares a map, deque, loader table, callback holder or
 * bounded cache. Other constructors wrap a Gson adapter (kind 19), a big-endian byte buffer (kind
 * 7) or any given object. Among the methods, only construct, toString and createAdapter branch on
 * kind.
 */
package app.bluetooth.monitor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultCallback;

import com.android.billingclient.api.BillingClientKotlinKt;
import com.android.billingclient.api.BillingResult;
import com.bumptech.glide.manager.SupportRequestManagerFragment;
import com.echat.cameralibrary.JCameraView;
import com.ft.sdk.garble.bean.AppState;
import com.github.dormetix.chat.otherui.CameraActivity;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.internal.base.zaa;
import com.google.android.gms.internal.base.zac;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.gson.JsonIOException;
import com.google.gson.Strictness;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;
import com.luck.picture.lib.PictureSelectorPreviewFragment;
import com.luck.picture.lib.PictureSelectorSystemFragment;
import com.luck.picture.lib.basic.PictureCommonFragment;
import com.luck.picture.lib.entity.LocalMedia;

import app.ble.ComponentDispatcher;
import app.camera.CaptureCallback;
import app.camera.ClickListener;
import app.capture.DialogHolder;
import app.crc.CrcReader;
import app.db.ReadState;
import app.gms.TelemetryClient;
import app.gms.TelemetryService;
import app.glide.HttpStreamLoader;
import app.json.JsonSource;
import app.loader.IndexedLoader;
import app.loader.Loader;
import app.loader.LoaderFactory;
import app.loader.LoaderRegistry;
import app.loader.LoaderTable;
import app.log.MultiCallbackHolder;
import app.media.SelectionStore;
import app.pipeline.PipelineStep;
import app.preview.PreviewCallback;
import app.reflect.ReflectUtils;
import app.stream.Listener;
import app.subscription.Subscription;
import app.support.CompositeCallback;
import app.transfer.Event;
import app.transfer.Response2;
import app.transfer.ResultWriter;
import app.util.FileUtils2;
import callback2.ResultCallback;
import callback2.ValueCallback2;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import kotlinx.coroutines.CompletableDeferred;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class TaskAdapter implements LoaderFactory, PipelineStep, com.lxj.xpopup.widget.i_2, ClickListener, com.android.billingclient.api.v_2, CaptureCallback, ObjectConstructor, PreviewCallback, Converter, RemoteCall, Listener, ResultWriter, ResultCallback, ValueCallback2, ActivityResultCallback {
    public static volatile TaskAdapter instance;
    // Selects which role this instance plays.
    public final int kind;
    public Object payload;

    /**
     * Sets kind and leaves payload null for the caller to fill, as getInstance does. The boolean
     * is ignored.
     */
    public TaskAdapter(int kind, boolean unused) {
        this.kind = kind;
    }

    public TaskAdapter(int kind) {
        this.kind = kind;
        // Kind 5's LoaderTable and kind 6's MultiCallbackHolder are the payloads that
        // createAdapter expects. Any other kind, including 0, gets the BoundedCache that
        // removeExpired uses.
        switch (kind) {
            case 3:
                this.payload = new HashMap<>();
                new HashMap<>();
                return;
            case 4:
                this.payload = new ArrayDeque<>();
                return;
            case 5:
                this.payload = new LoaderTable(7);
                return;
            case 6:
                this.payload = new MultiCallbackHolder(5);
                return;
            default:
                this.payload = new BoundedCache();
                return;
        }
    }

    /**
     * Keeps only the adapter; the gson argument is not stored.
     */
    public TaskAdapter(com.google.gson.m_2 gson, com.google.gson.A_2 adapter) {
        this.kind = 19;
        this.payload = adapter;
    }

    public TaskAdapter(byte[] bytes, int limit) {
        this.kind = 7;
        // Wraps bytes without copying, in big-endian order, with limit capping the readable
        // region. A limit above bytes.length makes limit() throw IllegalArgumentException.
        this.payload = (ByteBuffer) ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN).limit(limit);
    }

    public TaskAdapter(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * The method is static synchronized, so every call takes the class lock and the singleton is
     * built only once. It is built with kind 0 and payload AppState.STARTUP.
     */
    public static synchronized TaskAdapter getInstance() {
        TaskAdapter taskAdapter;
        synchronized (TaskAdapter.class) {
            if (instance == null) {
                synchronized (TaskAdapter.class) {
                    if (instance == null) {
                        TaskAdapter taskAdapter2 = new TaskAdapter(0, false);
                        new ConcurrentHashMap<>();
                        taskAdapter2.payload = AppState.STARTUP;
                        instance = taskAdapter2;
                    }
                }
            }
            taskAdapter = instance;
        }
        return taskAdapter;
    }

    /**
     * Compares the value read from bytes in little-endian order with the low 16 bits of the
     * running checksum. For example, a checksum of 0x1ABCD becomes 0xABCD after the cast. On a
     * mismatch the reader fails with an IOException. Otherwise the checksum is reset and the
     * awaiting flag cleared before the reader proceeds with the stored event, so the next block
     * starts a fresh checksum.
     */
    @Override
    public void onCrcChecked(Object obj) {
        byte[] bytes = (byte[]) obj;
        short expected = CrcReader.readShort(bytes, ByteOrder.LITTLE_ENDIAN);
        ReadState readState = (ReadState) this.payload;
        short shortValue = (short) (int) ((CrcReader) readState.reader).checksum.getValue();
        CrcReader crcReader = (CrcReader) readState.reader;
        if (shortValue != expected) {
            IOException iOException = new IOException("CRC mismatch");
            crcReader.fail(iOException);
            return;
        }
        crcReader.checksum.reset();
        crcReader.awaitingCrc = false;
        crcReader.proceed((Event) readState.event);
    }

    @Override
    public void a(BillingResult billingResult, com.android.billingclient.api.A_2 details) {
        BillingClientKotlinKt.$r8$lambda$UIFqmbqzelSukPAr7gb0UVftOsk((CompletableDeferred) this.payload, billingResult, details);
    }

    /**
     * Writes the TelemetryData payload into a parcel obtained from the service, passes it to
     * zad(1, parcel), and completes the task with null. Any throwable, checked ones included,
     * leaves through sneakyThrow unchanged.
     */
    @Override
    public void accept(Object obj, Object obj2) {
        try {
            TelemetryClient client = (TelemetryClient) obj;
            TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj2;
            zaa service = (TelemetryService) client.getService();
            Parcel parcel = service.zaa();
            zac.zac(parcel, (TelemetryData) this.payload);
            service.zad(1, parcel);
            taskCompletionSource.b(null);
        } catch (Throwable thrown) {
            // The throw only satisfies the compiler; sneakyThrow throws before returning.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Shows the bitmap in the camera view's image view, scaled FIT_XY when fitXy is set and
     * FIT_CENTER otherwise. It keeps the bitmap in p, then switches the dialog holder's state to
     * its browse state.
     */
    public void showCapturedBitmap(Bitmap bitmap, boolean fitXy) {
        TypedDelegate typedDelegate = (TypedDelegate) this.payload;
        JCameraView jCameraView = (JCameraView) ((DialogHolder) typedDelegate.delegate).cameraView;
        if (fitXy) {
            jCameraView.g.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            jCameraView.g.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        jCameraView.p = bitmap;
        jCameraView.g.setImageBitmap(bitmap);
        jCameraView.g.setVisibility(View.VISIBLE);
        jCameraView.j.b();
        jCameraView.j.c();
        DialogHolder dialogHolder = (DialogHolder) typedDelegate.delegate;
        dialogHolder.state = (ComponentDispatcher) dialogHolder.browseState;
        FileUtils2.logCamera("capture");
    }

    /**
     * Expects the BoundedCache created by the int constructor's default case.
     */
    public void removeExpired(String key, StateFlags stateFlags) {
        if ((stateFlags.visible && stateFlags.active) || System.currentTimeMillis() - 0L > 60000L) {
            ((BoundedCache) this.payload).remove(key);
        }
    }

    /**
     * Parses the body with the Gson adapter from the (gson, adapter) constructor under
     * LEGACY_STRICT. It then peeks, so any content after the value throws JsonIOException. The
     * body is closed in finally whether parsing succeeds or fails.
     */
    @Override
    public Object convert(Object obj) throws MalformedJsonException, MalformedURLException, UnknownHostException {
        ResponseBody responseBody = (ResponseBody) obj;
        JsonSource jsonSource = new JsonSource(responseBody.charStream());
        jsonSource.setStrictness(Strictness.LEGACY_STRICT);
        try {
            com.google.gson.A_2 adapter = (com.google.gson.A_2) this.payload;
            Object result = adapter.a(jsonSource);
            if (jsonSource.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
            return result;
        } finally {
            responseBody.close();
        }
    }

    /**
     * Reads a big-endian short at absolute index offset, or returns -1 when fewer than two bytes
     * remain from offset. For example, with limit 10 and position 0, offset 8 reads bytes 8 and 9,
     * while offset 9 returns -1.
     */
    public short getShortAt(int offset) {
        ByteBuffer byteBuffer = (ByteBuffer) this.payload;
        if (byteBuffer.remaining() - offset >= 2) {
            return byteBuffer.getShort(offset);
        }
        return (short) -1;
    }

    @Override
    public void writeResult(Event event, Response2 response) {
        // Sends the value of the Subscription held as the CompositeCallback payload's secondary;
        // event is not read.
        response.send(((Subscription) ((CompositeCallback) this.payload).secondary).value);
    }

    /**
     * Sets result code 103 with an empty Intent and finishes the activity held in payload.
     */
    public void finishWithResult() {
        Intent intent = new Intent();
        CameraActivity cameraActivity = (CameraActivity) this.payload;
        cameraActivity.setResult(103, intent);
        cameraActivity.finish();
    }

    @Override
    public Object construct() {
        // Kind 15 holds a message and always throws it as a JsonIOException. Every other kind
        // expects a no-arg Constructor.
        switch (this.kind) {
            case 15:
                throw new JsonIOException((String) this.payload);
            default:
                Constructor constructor = (Constructor) this.payload;
                try {
                    return constructor.newInstance(null);
                } catch (InstantiationException e) {
                    throw new RuntimeException("Failed to invoke constructor '" + ReflectUtils.describeConstructor(constructor) + "' with no args", e);
                } catch (InvocationTargetException e) {
                    // Unwraps InvocationTargetException to its cause, so the constructor's own
                    // exception is what gets reported.
                    throw new RuntimeException("Failed to invoke constructor '" + ReflectUtils.describeConstructor(constructor) + "' with no args", e.getCause());
                } catch (IllegalAccessException e) {
                    com.ft.sdk.garble.bean.g_2 compat = ReflectUtils.compat;
                    throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.11.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e);
                }
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        PictureCommonFragment pictureCommonFragment = (PictureSelectorSystemFragment) this.payload;
        List list = (List) obj;
        if (list != null && list.size() != 0) {
            for (int index = 0; index < list.size(); index++) {
                LocalMedia media = pictureCommonFragment.e(((Uri) list.get(index)).toString());
                media.b = com.ft.sdk.garble.bean.g_2.h() ? media.b : media.c;
                synchronized (SelectionStore.class) {
                    SelectionStore.selected.add(media);
                }
            }
            pictureCommonFragment.i();
            return;
        }
        pictureCommonFragment.w();
    }

    /**
     * Forwards to the camera view's listener c when one is set; otherwise the click does nothing.
     */
    @Override
    public void onClick() {
        ClickListener clickListener = ((JCameraView) this.payload).c;
        if (clickListener != null) {
            clickListener.onClick();
        }
    }

    /**
     * Passes the positions array straight to the preview fragment held in payload.
     */
    @Override
    public void onValue(Object obj) {
        int[] positions = (int[]) obj;
        PictureSelectorPreviewFragment.G((PictureSelectorPreviewFragment) this.payload, positions);
    }

    /**
     * Kind 9 appends the SupportRequestManagerFragment payload; every other kind uses the default
     * Object form.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 9:
                return super.toString() + "{fragment=" + ((SupportRequestManagerFragment) this.payload) + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Kind 5 wraps its LoaderTable in an IndexedLoader. Other kinds expect the MultiCallbackHolder
     * that the int constructor gives kind 6.
     */
    @Override
    public Loader createAdapter(LoaderRegistry registry) {
        switch (this.kind) {
            case 5:
                return new IndexedLoader((LoaderTable) this.payload, 1);
            default:
                return new HttpStreamLoader((MultiCallbackHolder) this.payload);
        }
    }

    // Rethrows checked exceptions (such as RemoteException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast to T a no-op, so the original Throwable is thrown as is.
        throw (T) thrown;
    }
}
