/*
 * Serves many unrelated callback interfaces from one final class, with each instance bound to a
 * single component. The constructors fix an int kind and an untyped target, and the bulk of the
 * methods cast target to the type they need: a refresh layout, camera view, preview fragment,
 * request context, read state and others. Calling a method on an instance built around another
 * target therefore throws ClassCastException. Only m() and createLoader branch on kind. The longer
 * paths are HTTP header parsing into a body decoder chain, refresh offset and state handling,
 * camera size selection, and IPC dispatch through a map of processors.
 */
package app.ble;

import app.bluetooth.monitor.TaskAdapter;
import app.bluetooth.monitor.TaskRunnable;
import app.bluetooth.monitor.TypedDelegate;
import app.body.ChunkedBody;
import app.body.DeflateBody;
import app.body.FixedLengthBody;
import app.body.GzipBody;
import app.callback.ForwardingCallback;
import app.camera.CameraCallback;
import app.camera.CaptureCallback;
import app.compat.CompatCallback;
import app.db.DbManager;
import app.db.ReadState;
import app.db.UpdateTimeTask;
import app.dialog.DialogHolder;
import app.drawable.TintedDrawable;
import app.file.FileNameUtils;
import app.format.ErrorMessageFormatter;
import app.gif.TintCallback;
import app.ipc.IpcProcessor;
import app.levels.ConnectMode;
import app.listener.DataListener;
import app.loader.AssetFetcherFactory;
import app.loader.ConfigMap;
import app.loader.DefaultLoader;
import app.loader.Loader;
import app.loader.LoaderFactory;
import app.loader.LoaderRegistry;
import app.loader.ResourceLoader;
import app.loader.UriFetcherFactory;
import app.log.Logger2;
import app.log.MultiCallbackHolder;
import app.media.PreviewCallback;
import app.media3.MediaHelper;
import app.net.BufferList;
import app.net.DataSink;
import app.net.Pipeline;
import app.net.PushParser;
import app.net.ResponseSink;
import app.net.Session;
import app.orientation.AnimationEndListener;
import app.orientation.OrientationManager;
import app.permission.PermissionCallback;
import app.permission.PermissionRequests;
import app.refresh.SpinnerKernel;
import app.route.RequestContext;
import app.route.RouteHandler;
import app.route.RouteMatcher;
import app.route.RouteTable;
import app.sort.SortComparator;
import app.subscription.HeaderSubscription;
import app.subscription.JsonSubscription;
import app.subscription.MultipartSubscription;
import app.table.LoadListener;
import app.thread.CompletionListener;
import app.thread.ProgressRunnable;
import app.ui.BarsListener;
import app.ui.ResultHandler;
import app.util.ActivityUtils;
import app.util.SelectionListener;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Fragment;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.FileProvider;

import com.echat.cameralibrary.JCameraView;
import com.echat.cameralibrary.R;
import com.github.dormetix.chat.otherui.CameraActivity;
import com.google.gson.JsonIOException;
import com.google.gson.internal.A_2;
import com.koushikdutta.async.http.BodyDecoderException;
import com.koushikdutta.async.http.Multimap;
import com.koushikdutta.async.http.Protocol;
import com.luck.picture.lib.PictureSelectorPreviewFragment;
import com.luck.picture.lib.adapter.holder.PreviewImageHolder;
import com.luck.picture.lib.basic.PictureCommonFragment;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.service.ForegroundService;
import com.luck.picture.lib.widget.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Inflater;

import retrofit2.v_2;

/**
 * 组件行为联合分发器，按 {@link #kind} 区分不同组件的回调行为.
 */
public final class ComponentDispatcher implements

        CompletionListener, ResultHandler, PermissionCallback, LoaderFactory,
        AssetFetcherFactory, UriFetcherFactory, CompatCallback, SelectionListener,
        CameraCallback, DataListener,
        com.google.gson.internal.q, LoadListener,
        retrofit2.f, DataSink, ResponseSink,
        SpinnerKernel, PreviewCallback, BarsListener
{

    public static ComponentDispatcher instance;

    /**
     * 延迟创建的共享实例.
     */
    public static ComponentDispatcher lazyInstance;

    /**
     * 标记类型，用于区分不同分配器的行为.
     */
    public final int kind;

    /**
     * Holds the object that each callback casts to the type it needs. Its runtime type must match
     * the methods called on this instance, or the cast throws ClassCastException. Only the
     * constructors and obtainLazyInstance assign it in this class.
     */
    public Object target;

    /**
     * 构建指定类型的分配器实例.
     *
     * @param type
     */
    public ComponentDispatcher(int type)
    {
        // Leaves target null, so only methods that never read target are usable unless the caller
        // sets it afterwards, as obtainLazyInstance does.
        kind = type;
    }

    /**
     * Pairs a component with its kind. Which methods work depends on target's runtime type rather
     * than on the kind value, except in m() and createLoader.
     */
    public ComponentDispatcher(Object target, int type)
    {
        kind = type;
        this.target = target;
    }

    public ComponentDispatcher(ConfigMap concurrent)
    {
        // Kind 15 holds a read-only snapshot of the config entries.
        this.kind = 15;
        // Copying into a new HashMap first means later changes to concurrent.entries do not show
        // through. The unmodifiable wrapper makes any put or remove on target throw
        // UnsupportedOperationException.
        this.target = Collections.unmodifiableMap(new HashMap<>(concurrent.entries));
    }

    public ComponentDispatcher()
    {
        // Kind 12 is the IPC dispatcher that dispatchIpcIntent expects, with target as a map from
        // class name to processor.
        this.kind = 12;
        // 预先注册的进程间通信处理器，按类名索引.
        List<IpcProcessor> processors = new LinkedList<>(Arrays.asList(
                new IpcProcessor(7),
                new IpcProcessor(3),
                new IpcProcessor(0),
                new IpcProcessor(1),
                new IpcProcessor(2),
                new IpcProcessor(4),
                new IpcProcessor(6),
                new IpcProcessor(5)));
        // Kept as a plain mutable HashMap because dispatchIpcIntent adds processors it loads by
        // reflection.
        target = new HashMap();
        // Keys are runtime class names, the same form that dispatchIpcIntent reads from the intent
        // extra and passes to Class.forName.
        for(IpcProcessor processor : processors)
        {
            ((Map)target).put(processor.getClass().getName(), processor);
        }
    }

    /**
     * Scans for the size whose width/height ratio is closest to the value passed as width, which
     * is used here as a target ratio. Example: for target 1.333 with 1920x1080 (1.778) and 640x480
     * (1.333), the second wins with disparity 0. An empty list throws IndexOutOfBoundsException at
     * the final get.
     */
    public static Camera.Size findClosestSize(List sizes, float width)
    {
        // Starting at 100 means any ratio within 100 of the target replaces it, so in practice the
        // first size always sets the baseline.
        float previewDisparity = 100f;
        int index = 0;
        for (int i = 0; i < sizes.size(); i++)
        {
            Camera.Size size = (Camera.Size) sizes.get(i);
            // Multiplying by 1.0f forces float division; integer division would turn 1920/1080
            // into 1.
            float previewRatio = size.width * 1.0f / size.height;

            float previewDisparityTmp = Math.abs(width - previewRatio);
            // Strict less-than keeps the earlier index when two sizes tie.
            if (previewDisparityTmp < previewDisparity)
            {
                previewDisparity = previewDisparityTmp;
                index = i;
            }
        }

        // Returns index 0 when no ratio came within 100 of the target.
        return (Camera.Size) sizes.get(index);
    }

    /**
     * Returns the cached kind 18 instance, building it on first use. Its target is a
     * SortComparator, the comparator that selectPictureSize and selectPreviewSize cast target to.
     */
    public static ComponentDispatcher obtainLazyInstance()
    {
        // Reads the static into a local so the null check, the assignment and the return all use
        // one reference.
        ComponentDispatcher instance = lazyInstance;
        if(instance == null)
        {
            instance = new ComponentDispatcher(18);
            instance.target = new SortComparator(3);
            lazyInstance = instance;
        }
        return instance;
    }

    /**
     * Takes a buffer whose first two bytes hold a length and adds those two bytes to the CRC when
     * checksums are enabled. It then decodes them as an unsigned little-endian length and asks the
     * parser in state.handler to read exactly that many bytes. This instance is wrapped in a
     * ForwardingCallback for that read.
     */
    @Override
    public void onPacketBytes(Object o1)
    {
        byte[] buffer = (byte[]) o1;
        // target must be a ReadState, whose checksumStream must be a GzipBody and whose handler
        // must be a PushParser.
        ReadState state = (ReadState)target;

        // Only the same two bytes decoded below are fed to the CRC, so the checksum covers the
        // length field itself.
        if(state.checksumEnabled)
        {
            ((GzipBody) state.checksumStream).crc.update(buffer, 0, 2);
        }
        // Masking with 0xffff maps the signed short onto 0..65535, so a short of -1 becomes a
        // length of 65535 instead of a negative count.
        int length = GzipBody.peekShort(buffer, ByteOrder.LITTLE_ENDIAN) & 0xffff;
        ForwardingCallback request = new ForwardingCallback(this);
        ((PushParser)state.handler).readByteArray(length, request);
    }

    /**
     * Returns the named processor's result for the bundle in the intent. It returns null when the
     * intent, name or bundle is missing, when the class cannot be loaded or is not an
     * IpcProcessor, or when process throws. Exceptions are printed rather than propagated.
     */
    public Object dispatchIpcIntent(Intent intent)
    {
        if(intent == null)
        {
            return null;
        }
        String packetTyp = intent.getStringExtra("leb_ipc_processor_name");
        Bundle data = intent.getBundleExtra("leb_ipc_bundle");
        // An empty name is treated like a missing one, so no lookup or class loading happens for
        // it.
        if(packetTyp == null || packetTyp.length() == 0 || data == null)
        {
            return null;
        }
        Map processors = (Map)target;

        // A successful load is cached, so later intents with the same name skip reflection. Names
        // that fail to load are retried on every call.
        if(!processors.containsKey(packetTyp))
        {
            try
            {
                // Passing false loads the class without running its static initializers;
                // newInstance below triggers initialization only for classes that pass the
                // assignability check.
                Class<?> processorClass = Class.forName(packetTyp, false, ComponentDispatcher.class.getClassLoader());
                // Classes that are not IpcProcessor subtypes are never instantiated and leave the
                // map unchanged.
                if(IpcProcessor.class.isAssignableFrom(processorClass))
                {
                    // Class.newInstance needs an accessible no-argument constructor. Any failure,
                    // including an exception from that constructor, lands in the catch and leaves
                    // the name uncached.
                    IpcProcessor processor = (IpcProcessor)processorClass.newInstance();
                    processors.put(packetTyp, processor);
                }
            }
            catch(Exception e) {e.printStackTrace();}
        }
        // A null result covers both a failed load and a class that was not an IpcProcessor.
        IpcProcessor processor = (IpcProcessor)processors.get(packetTyp);
        if(processor == null)
        {
            return null;
        }
        try {return processor.process(data);}
        catch(Exception e) {e.printStackTrace();}
        return null;
    }

    /**
     * Resolves the tint from a theme attribute of the Context held in target, then hands drawable
     * and color to createTintedDrawable.
     */
    public TintedDrawable buildTintedDrawable(int drawableRes, int attrRes, boolean tintEnabled)
    {
        // 0xFFFFFFFF is -1 as an int, the same value createTintedDrawable reads as "no tint". So
        // when tintEnabled is false the drawable is left untinted, and opaque white can never be
        // requested as a tint.
        int color = 0xFFffffff;
        if(tintEnabled)
        {
            TypedArray array = ((Context)target).obtainStyledAttributes(new int[]{attrRes});
            // getColor falls back to 0, transparent black, when the attribute has no value, and
            // that value is still applied as a tint. recycle in finally returns the TypedArray
            // even if getColor throws.
            try {color = array.getColor(0, 0);}
            finally {array.recycle();}
        }
        return createTintedDrawable(drawableRes, color);
    }

    /**
     * Wraps a drawable loaded through AppCompatResources in a TintedDrawable with full alpha,
     * SRC_IN mode, a TintCallback and state -1. It mutates the wrapper before applying the color;
     * color -1 leaves the tint unset.
     */
    public TintedDrawable createTintedDrawable(int drawableRes, int color)
    {
        Drawable drawable = AppCompatResources.getDrawable((Context)target, drawableRes);
        TintedDrawable tintedDrawable = new TintedDrawable();
        // 255 is full opacity on the 0..255 alpha scale.
        tintedDrawable.alpha = 255;
        // SRC_IN keeps the drawable's shape and alpha but takes its color from the tint, so a
        // white icon tinted red draws red where it was opaque.
        tintedDrawable.tintMode = PorterDuff.Mode.SRC_IN;
        tintedDrawable.callback = new TintCallback(tintedDrawable);
        tintedDrawable.state = -1;
        tintedDrawable.drawable = drawable;
        tintedDrawable.mutate();
        if(color != -1)
        {
            tintedDrawable.setTint(color);
        }
        return tintedDrawable;
    }

    /**
     * Sorts the caller's list in place with the comparator in target. It then takes the first size
     * at least 1200 wide whose ratio is within 0.2 of aspectRatio. Example: for 1.333, 1600x1200
     * qualifies, while 1280x720 (1.778) misses by 0.444. If nothing qualifies it falls back to
     * findClosestSize over the sorted list.
     */
    public Camera.Size selectPictureSize(List<Camera.Size> sizeList, float aspectRatio)
    {
        // target must be a SortComparator, as obtainLazyInstance sets up. The sort order decides
        // which qualifying size is found first.
        Collections.sort(sizeList, (SortComparator)target);

        // index advances only after a non-matching size, because break skips the loop update. On a
        // match it is the matching position; after a full scan it equals size().
        int index = 0;
        for (Iterator iterator = sizeList.iterator(); iterator.hasNext(); index++)
        {
            Camera.Size size = (Camera.Size) iterator.next();
            if ((size.width >= 1200) && (Math.abs(size.width / (float) size.height - aspectRatio) <= 0.2))
            {
                Logger2.e("Nova_CameraView", "MakeSure Picture :w = " + size.width + " h = " + size.height);
                break;
            }
        }

        // index equal to size() means no size passed both the width and the ratio test.
        if (index == sizeList.size())
        {
            // The fallback ignores the 1200 minimum and compares ratios only, so it may return a
            // small size.
            return findClosestSize(sizeList, (float)aspectRatio);
        }
        return sizeList.get(index);
    }

    /**
     * Same sort-then-scan as selectPictureSize, but the caller supplies the minimum width;
     * minWidth 0 leaves only the ratio test.
     */
    public Camera.Size selectPreviewSize(List<Camera.Size> sizeList, int minWidth, float aspectRatio)
    {
        Collections.sort(sizeList, (SortComparator)target);

        int index = 0;
        for (Iterator iterator = sizeList.iterator(); iterator.hasNext(); index++)
        {
            Camera.Size size = (Camera.Size) iterator.next();
            // Example with aspectRatio 1.777 and minWidth 720: 1280x720 passes with a ratio gap of
            // about 0.001, while 640x480 fails on width.
            if ((size.width >= minWidth) && (Math.abs(size.width / (float) size.height - aspectRatio) <= 0.2))
            {
                Logger2.e("Nova_CameraView", "CameraParamUtil MakeSure Preview :w = " + size.width + " h = " + size.height);
                break;
            }
        }

        if (index == sizeList.size())
        {
            return findClosestSize(sizeList, (float)aspectRatio);
        }
        return sizeList.get(index);
    }

    /**
     * Moves the refresh layout to offset spinner and returns this for chaining. It returns early
     * when nothing can change. While dragging it picks the next RefreshState from the thresholds,
     * then moves the content through u0 when present. It then updates the s0 component (measured
     * with the header values) for offsets at or above zero and the t0 component (footer values)
     * for offsets at or below zero.
     */
    public ComponentDispatcher moveSpinner(int spinner, boolean isDragging)
    {
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout)target;
        // Skips only when b already equals spinner and neither component supports horizontal drag,
        // because a horizontal drag must still be reported even when the vertical offset stays the
        // same.
        if (refreshLayout.b == spinner && (refreshLayout.s0 == null || !refreshLayout.s0.isSupportHorizontalDrag()) && (refreshLayout.t0 == null || !((SimpleComponent) refreshLayout.t0).isSupportHorizontalDrag()))
        {
            return this;
        }
        // old keeps the previous offset so later branches can tell when a side is being left. For
        // example, old 40 with spinner -10 still runs the s0 update so that side can settle.
        int old = refreshLayout.b;
        refreshLayout.b = spinner;
        // States are only chosen during an active drag or opening, so programmatic moves never
        // change the state here.
        if (isDragging && (refreshLayout.z0.isDragging || refreshLayout.z0.isOpening))
        {
            // Values below 10 are read as a multiple of the measured height and larger values as
            // pixels: p0 2.0 with h0 100 gives 200, while p0 150 stays 150.
            float headerExtend = refreshLayout.p0 < 10.0F ? refreshLayout.p0 * refreshLayout.h0 : refreshLayout.p0;
            float footerExtend = refreshLayout.q0 < 10.0F ? refreshLayout.q0 * refreshLayout.j0 : refreshLayout.q0;
            // Checks run in order, so passing the upper threshold wins first, and an existing
            // ReleaseToTwoLevel is not overwritten by ReleaseToRefresh.
            if (spinner > headerExtend)
            {
                if (refreshLayout.y0 != RefreshState.ReleaseToTwoLevel) {
                    refreshLayout.x0.setRefreshStateInternal(RefreshState.ReleaseToRefresh);
                }
            } else if ((-spinner > footerExtend) && (!refreshLayout.T)) {
                // Negative offsets past the lower threshold become ReleaseToLoad; both load states
                // are chosen only while T is false.
                refreshLayout.x0.setRefreshStateInternal(RefreshState.ReleaseToLoad);
            } else if ((spinner < 0) && (!refreshLayout.T)) {
                refreshLayout.x0.setRefreshStateInternal(RefreshState.PullUpToLoad);
            } else if (spinner > 0) {
                // An offset of exactly 0 matches no branch and leaves the state unchanged.
                refreshLayout.x0.setRefreshStateInternal(RefreshState.PullDownToRefresh);
            }
        }
        if (refreshLayout.u0 != null)
        {
            int tspinner;
            boolean contentMoved;
            // For a non-negative offset the content follows spinner only when l(F, s0) holds.
            // Otherwise it is pinned at 0, and it is only moved when the previous offset was
            // negative, so it returns from below to rest.
            if (spinner >= 0)
            {
                if (refreshLayout.l(refreshLayout.F, refreshLayout.s0))
                {
                    tspinner = spinner;
                    contentMoved = true;
                }
                else if (old >= 0)
                {
                    tspinner = 0;
                    contentMoved = false;
                }
                else
                {
                    tspinner = 0;
                    contentMoved = true;
                }
            }
            else {
                tspinner = 0;
                contentMoved = false;
            }
            // An offset of 0 passes both this test and the one above, so the t0 side's decision
            // overrides the s0 side's.
            if (spinner <= 0)
            {
                if (refreshLayout.l(refreshLayout.G, refreshLayout.t0))
                {
                    tspinner = spinner;
                    contentMoved = true;
                }
                else if (old > 0)
                {
                    // Coming back from a positive offset with the t0 side not following, the
                    // content is still moved to 0 so it does not stay displaced.
                    tspinner = 0;
                    contentMoved = true;
                }
            }
            if (contentMoved)
            {
                refreshLayout.u0.moveContent(tspinner, refreshLayout.s, refreshLayout.t);
                // Only when T, U and H all hold is the t0 view's translation set, clamped to
                // values of 0 or more.
                if ((refreshLayout.T) && (refreshLayout.U) && (refreshLayout.H))
                {
                    if ((refreshLayout.t0 != null) && (refreshLayout.t0.getSpinnerStyle() == ConnectMode.NONE) && (refreshLayout.k(refreshLayout.C))) {
                        refreshLayout.t0.getView().setTranslationY(Math.max(0, tspinner));
                    }
                }
                // Invalidation is requested when a side has LOW style with its flag set, or a
                // nonzero value stored by setComponentState, and the offset is on that side or
                // leaving it.
                boolean animation = ((refreshLayout.D) && (refreshLayout.s0 != null) && (refreshLayout.s0.getSpinnerStyle() == app.levels.ConnectMode.LOW)) || (refreshLayout.B0 != 0);
                boolean animation2 = ((refreshLayout.E) && (refreshLayout.t0 != null) && (refreshLayout.t0.getSpinnerStyle() == app.levels.ConnectMode.LOW)) || (refreshLayout.C0 != 0);
                if (((animation) && ((tspinner >= 0) || (old > 0))) || ((animation2) && ((tspinner <= 0) || (old < 0)))) {
                    refreshLayout.invalidate();
                }
            }
        }
        if ((refreshLayout.s0 != null) && ((spinner >= 0) || (old > 0)))
        {
            int height = refreshLayout.h0;
            // Same below-10 rule: n0 1.5 with height 200 gives an extendHeight of 300.
            int extendHeight = refreshLayout.n0 < 10.0F? (int)(refreshLayout.n0 * height) : (int)refreshLayout.n0;
            float headerHeight = refreshLayout.p0 < 10.0F? refreshLayout.p0 * height : refreshLayout.p0;
            // Negative offsets clamp drag to 0, so percent is 0 while leaving this side. With
            // spinner 50 and headerHeight 200, percent is 0.25.
            int drag = Math.max(spinner, 0);
            float percent = drag * 1.0F / headerHeight;
            // Updates run while k(B) holds, or after RefreshFinish once the finger is up, so the
            // closing movement is still reported.
            if (refreshLayout.k(refreshLayout.B) || ((refreshLayout.y0 == RefreshState.RefreshFinish) && (!isDragging)))
            {
                // old differing from b means the offset really changed; a call that only reports
                // horizontal drag skips measuring and onMoving.
                if (old != refreshLayout.b)
                {
                    // NONE style moves the view by translation only, so it is not re-measured.
                    if (refreshLayout.s0.getSpinnerStyle() == ConnectMode.NONE)
                    {
                        refreshLayout.s0.getView().setTranslationY(refreshLayout.b);
                        if ((refreshLayout.B0 != 0) && (refreshLayout.v0 != null) && (!refreshLayout.l(refreshLayout.F, refreshLayout.s0))) {
                            refreshLayout.invalidate();
                        }
                    }
                    else if (refreshLayout.s0.getSpinnerStyle().scale)
                    {
                        View headerView = refreshLayout.s0.getView();
                        ViewGroup.LayoutParams headerLp = headerView.getLayoutParams();
                        // Falls back to K0 when the view's layout params carry no margins.
                        ViewGroup.MarginLayoutParams mlpHeader = headerLp instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) headerLp : SmartRefreshLayout.K0;
                        // Height becomes b minus the vertical margins, floored at 0. For example,
                        // b 120 with top and bottom margins of 10 gives an exact height of 100.
                        headerView.measure(View.MeasureSpec.makeMeasureSpec(headerView.getMeasuredWidth(), ViewGroup.MeasureSpec.EXACTLY),
                                View.MeasureSpec.makeMeasureSpec(Math.max(refreshLayout.b - mlpHeader.bottomMargin - mlpHeader.topMargin, 0), ViewGroup.MeasureSpec.EXACTLY));
                        int left = mlpHeader.leftMargin;
                        int top = refreshLayout.l0 + mlpHeader.topMargin;
                        headerView.layout(left, top, left + headerView.getMeasuredWidth(), top + headerView.getMeasuredHeight());
                    }
                    refreshLayout.s0.onMoving(isDragging, percent, drag, height, extendHeight);
                }
                if ((isDragging) && (refreshLayout.s0.isSupportHorizontalDrag()))
                {
                    // The horizontal offset j is truncated to int for the callback, while the
                    // fraction below keeps its float value.
                    int offsetx = (int)refreshLayout.j;
                    int widthx = refreshLayout.getWidth();
                    // A width of 0 before layout is replaced by 1, which keeps percentx finite.
                    float percentx = refreshLayout.j / (widthx == 0 ? 1 : widthx);
                    refreshLayout.s0.onHorizontalDrag(percentx, offsetx, widthx);
                }
            }
        }
        // Mirrors the s0 branch for negative offsets, using j0, o0 and q0 in place of h0, n0 and
        // p0.
        if ((refreshLayout.t0 != null) && ((spinner <= 0) || (old < 0)))
        {
            int height = refreshLayout.j0;
            int extendHeight = refreshLayout.o0 < 10.0F? (int)(refreshLayout.o0 * height) : (int)refreshLayout.o0;
            float footerHeight = refreshLayout.q0 < 10.0F? refreshLayout.q0 * height : refreshLayout.q0;

            // drag is the size of a negative offset: spinner -80 gives 80, and any positive offset
            // gives 0.
            int drag = -Math.min(spinner, 0);
            float percent = drag * 1.0F / footerHeight;

            // Updates run while k(C) holds, or after LoadFinish once the finger is up.
            if (refreshLayout.k(refreshLayout.C) || ((refreshLayout.y0 == RefreshState.LoadFinish) && (!isDragging)))
            {
                if (old != refreshLayout.b)
                {
                    if (refreshLayout.t0.getSpinnerStyle() == ConnectMode.NONE)
                    {
                        refreshLayout.t0.getView().setTranslationY(refreshLayout.b);
                        if ((refreshLayout.C0 != 0) && (refreshLayout.v0 != null) && (!refreshLayout.l(refreshLayout.G, refreshLayout.t0))) {
                            refreshLayout.invalidate();
                        }
                    }
                    else if (refreshLayout.t0.getSpinnerStyle().scale)
                    {
                        View footerView = refreshLayout.t0.getView();
                        ViewGroup.LayoutParams footerLp = footerView.getLayoutParams();
                        ViewGroup.MarginLayoutParams fmlp = footerLp instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) footerLp : SmartRefreshLayout.K0;
                        // Uses -b because offsets on this side are negative; b -120 with margins
                        // 10 and 10 measures the view 100 high.
                        footerView.measure(View.MeasureSpec.makeMeasureSpec(footerView.getMeasuredWidth(), ViewGroup.MeasureSpec.EXACTLY),
                                View.MeasureSpec.makeMeasureSpec(Math.max(-refreshLayout.b - fmlp.bottomMargin - fmlp.topMargin, 0), ViewGroup.MeasureSpec.EXACTLY));
                        int left = fmlp.leftMargin;
                        // The view's bottom edge sits at the layout's measured height minus m0
                        // plus the top margin, and the view extends upward by its measured height.
                        int top = fmlp.topMargin + refreshLayout.getMeasuredHeight() - refreshLayout.m0;

                        footerView.layout(left, top - footerView.getMeasuredHeight(), left + footerView.getMeasuredWidth(), top);
                    }
                    ((SimpleComponent) refreshLayout.t0).onMoving(isDragging, percent, drag, height, extendHeight);
                }
                if ((isDragging) && (((SimpleComponent) refreshLayout.t0).isSupportHorizontalDrag()))
                {
                    int offset2 = (int)refreshLayout.j;
                    int widthd = refreshLayout.getWidth();
                    float percentx = refreshLayout.j / (widthd == 0 ? 1 : widthd);
                    ((SimpleComponent) refreshLayout.t0).onHorizontalDrag(percentx, offset2, widthd);
                }
            }
        }
        return this;
    }

    /**
     * When K is set in the config and z is false, it fades every view in M and slides the title
     * bar between 0 and minus its height over 350 ms. When K is not set, it chooses among m.a(),
     * K() and o() based on x, t and L.
     */
    public void animateBarsToggle()
    {
        PictureSelectorPreviewFragment previewFragment = (PictureSelectorPreviewFragment)target;
        PictureSelectionConfig selectionConfig = previewFragment.e;
        if (selectionConfig.K)
        {
            if (!previewFragment.z)
            {
                // A translation of exactly 0 means the title bar is fully shown, so this call
                // hides the bars; any other value makes it show them.
                boolean isBackground = previewFragment.q.getTranslationY() == 0.0F;
                AnimatorSet animatorSet = new AnimatorSet();
                float startFrom = 0.0F;
                float endTo = 0.0F;
                // Hiding runs translation from 0 to minus the bar height, and showing runs the
                // reverse.
                if (isBackground) {
                    startFrom = 0.0F;
                    endTo = -previewFragment.q.getHeight();
                } else {
                    startFrom = -previewFragment.q.getHeight();
                    endTo = 0.0F;
                }
                float start = 0.0F;
                float end = 1.0F;
                // Alpha runs 1 to 0 when hiding and 0 to 1 when showing.
                if (isBackground) {
                    start = 1.0F;
                    end = 0.0F;
                } else {
                    start = 0.0F;
                    end = 1.0F;
                }
                for (int i = 0; i < previewFragment.M.size(); i++)
                {
                    View childView = (View) previewFragment.M.get(i);
                    // Each playTogether call adds to the same set, so every view in M fades in
                    // parallel and only TitleBar views also slide.
                    animatorSet.playTogether(new Animator[]{ObjectAnimator.ofFloat(childView, "alpha", new float[]{start, end})});
                    if ((childView instanceof TitleBar)) {
                        animatorSet.playTogether(new Animator[]{ObjectAnimator.ofFloat(childView, "translationY", new float[]{startFrom, endTo})});
                    }
                }
                animatorSet.setDuration(350);
                animatorSet.start();
                // z is set right after start, and the check above ignores further calls while it
                // stays true.
                previewFragment.z = true;
                animatorSet.addListener(new AnimationEndListener(previewFragment, 4));
                // Hiding disables every view in M and the editor so that invisible controls ignore
                // touches; showing calls L() instead.
                if (isBackground)
                {
                    for (int i = 0; i < previewFragment.M.size(); i++) {
                        ((View) previewFragment.M.get(i)).setEnabled(false);
                    }
                    previewFragment.p.getEditor().setEnabled(false);
                }
                else
                {
                    previewFragment.L();
                }
            }
        }
        else if (previewFragment.x)
        {
            if (selectionConfig.L) {
                previewFragment.m.a();
            } else {
                previewFragment.K();
            }
        }
        else if ((!previewFragment.t) && (selectionConfig.L))
        {
            previewFragment.m.a();
        }
        else
        {
            previewFragment.o();
        }
    }

    public void checkOriginalFlag()
    {
        PictureSelectorPreviewFragment fragment = (PictureSelectorPreviewFragment)target;
        boolean flag = fragment.e.O;
    }

    /**
     * An empty or null title falls back to a counter from s + 1 and A: s 2 with A 9 shows "3/9".
     */
    public void setPreviewTitle(String title)
    {
        boolean isEmpty = TextUtils.isEmpty(title);
        PictureSelectorPreviewFragment fragment = (PictureSelectorPreviewFragment)target;
        if(isEmpty)
        {
            fragment.q.setTitle((fragment.s + 1) + "/" + fragment.A);
        }
        else
        {
            fragment.q.setTitle(title);
        }
    }

    /**
     * Records style for whichever of s0 or t0 equals component, and moveSpinner reads the stored
     * B0 or C0 to decide when to invalidate. The first nonzero style creates the Paint in v0, even
     * when component matches neither side. Returns this for chaining.
     */
    public ComponentDispatcher setComponentState(SimpleComponent component, int style)
    {
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout)target;
        if ((refreshLayout.v0 == null) && (style != 0))
        {
            refreshLayout.v0 = new Paint();
        }
        // equals is called on component, so a null component throws NullPointerException rather
        // than matching.
        if (component.equals(refreshLayout.s0)) {
            refreshLayout.B0 = style;
        } else if (component.equals(refreshLayout.t0)) {
            refreshLayout.C0 = style;
        }
        return this;
    }

    /**
     * 切换刷新状态，条件不满足时只记录为副状态.
     *
     * @param tag
     */
    public void setRefreshStateInternal(RefreshState tag)
    {
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout)target;
        // Refresh-side states are applied through n() only when y0 is not opening and k(B) holds;
        // otherwise setViceState stores them.
        switch (tag)
        {
            // At offset 0 the state becomes None at once unless it already is. Any other offset
            // starts animateSpinner(0) and leaves the state for the layout to settle.
            case None:
                if ((refreshLayout.y0 != RefreshState.None) && (refreshLayout.b == 0)) {
                    refreshLayout.n(RefreshState.None);
                } else if (refreshLayout.b != 0) {
                    animateSpinner(0);
                }
                break;
            case PullDownToRefresh:
                if ((refreshLayout.y0.isOpening) || (!refreshLayout.k(refreshLayout.B))) {
                    refreshLayout.setViceState(RefreshState.PullDownToRefresh);
                } else {
                    refreshLayout.n(RefreshState.PullDownToRefresh);
                }
                break;
            // An applied cancel is immediately followed by None, which resets directly or animates
            // the offset back to 0.
            case PullDownCanceled:
                if ((refreshLayout.y0.isOpening) || (!refreshLayout.k(refreshLayout.B))) {
                    refreshLayout.setViceState(RefreshState.PullDownCanceled);
                } else {
                    refreshLayout.n(RefreshState.PullDownCanceled);
                    setRefreshStateInternal(RefreshState.None);
                }
                break;
            // PullUpToLoad and ReleaseToLoad also defer while y0 is finishing, and while T, H and
            // U all hold.
            case PullUpToLoad:
                if ((!refreshLayout.k(refreshLayout.C)) || (refreshLayout.y0.isOpening) || (refreshLayout.y0.isFinishing) || ((refreshLayout.T) && (refreshLayout.H) && (refreshLayout.U))) {
                    refreshLayout.setViceState(RefreshState.PullUpToLoad);
                } else {
                    refreshLayout.n(RefreshState.PullUpToLoad);
                }
                break;
            // Applies PullUpCanceled and then None, deferring on the same tests as PullUpToLoad
            // except the finishing check.
            case PullUpCanceled:
                if ((!refreshLayout.k(refreshLayout.C)) || (refreshLayout.y0.isOpening) || ((refreshLayout.T) && (refreshLayout.H) && (refreshLayout.U))) {
                    refreshLayout.setViceState(RefreshState.PullUpCanceled);
                } else {
                    refreshLayout.n(RefreshState.PullUpCanceled);
                    setRefreshStateInternal(RefreshState.None);
                }
                break;
            case ReleaseToRefresh:
                if ((refreshLayout.y0.isOpening) || (!refreshLayout.k(refreshLayout.B))) {
                    refreshLayout.setViceState(RefreshState.ReleaseToRefresh);
                } else {
                    refreshLayout.n(RefreshState.ReleaseToRefresh);
                }
                break;
            case ReleaseToLoad:
                if ((!refreshLayout.k(refreshLayout.C)) || (refreshLayout.y0.isOpening) || (refreshLayout.y0.isFinishing) || ((refreshLayout.T) && (refreshLayout.H) && (refreshLayout.U))) {
                    refreshLayout.setViceState(RefreshState.ReleaseToLoad);
                } else {
                    refreshLayout.n(RefreshState.ReleaseToLoad);
                }
                break;
            case ReleaseToTwoLevel:
                if ((refreshLayout.y0.isOpening) || (!refreshLayout.k(refreshLayout.B))) {
                    refreshLayout.setViceState(RefreshState.ReleaseToTwoLevel);
                } else {
                    refreshLayout.n(RefreshState.ReleaseToTwoLevel);
                }
                break;
            case RefreshReleased:
                if ((refreshLayout.y0.isOpening) || (!refreshLayout.k(refreshLayout.B))) {
                    refreshLayout.setViceState(RefreshState.RefreshReleased);
                } else {
                    refreshLayout.n(RefreshState.RefreshReleased);
                }
                break;
            // LoadReleased defers only on opening or a false k(C).
            case LoadReleased:
                if ((refreshLayout.y0.isOpening) || (!refreshLayout.k(refreshLayout.C))) {
                    refreshLayout.setViceState(RefreshState.LoadReleased);
                } else {
                    refreshLayout.n(RefreshState.LoadReleased);
                }
                break;
            // Refreshing and Loading skip the deferral tests and go through the layout's own
            // setters with true.
            case Refreshing:
                refreshLayout.setStateRefreshing(true);
                break;
            case Loading:
                refreshLayout.setStateLoading(true);
                break;
            // Every state without a case, such as RefreshFinish and LoadFinish, is applied with no
            // checks.
            default:
                refreshLayout.n(tag);
        }
    }

    /**
     * Applies the orientation to the holder, then copies the dialog holder's type field into
     * delegate, which requires that field to be a TypedDelegate.
     */
    @Override
    public void onSurfaceAttached(SurfaceHolder holder, float tolerance)
    {
        OrientationManager.getInstance().applyOrientation(holder, tolerance);
        DialogHolder dialogHolder = (DialogHolder)target;
        dialogHolder.delegate = (TypedDelegate) dialogHolder.type;
    }

    /**
     * Hands the exception to the Pipeline held in target.
     */
    @Override
    public void reportError(Exception e)
    {
        ((Pipeline)target).fail(e);
    }

    @Override
    public int onSurfaceCheck(SurfaceHolder holder, float tolerance)
    {
        // Returns 0 for any holder and tolerance.
        return 0;
    }

    /**
     * Calls a(1) on the camera view held by the dialog holder, then switches delegate the same way
     * onSurfaceAttached does.
     */
    @Override
    public void confirm()
    {
        DialogHolder dialogHolder = (DialogHolder)target;
        ((JCameraView) dialogHolder.cameraView).a(1);
        dialogHolder.delegate = (TypedDelegate) dialogHolder.type;
    }

    /**
     * Passes zoomValue on through the camera view's field a, with 144 as the second argument.
     */
    @Override
    public void onZoomChanged(float zoomValue)
    {
        ((JCameraView)target).a.onZoomUpdate(zoomValue, 144);
    }

    /**
     * Returns target as a Type, so the instance must have been built around a Type.
     */
    @Override
    public Type e()
    {
        return (Type) target;
    }

    /**
     * Wraps call in a retrofit2.h, registers a ForwardingCallback around that wrapper through
     * call.a, and returns the wrapper to the caller.
     */
    @Override
    public Object l(v_2 call)
    {
        retrofit2.h future = new retrofit2.h(call);
        call.a(new ForwardingCallback(future));
        return future;
    }

    /**
     * Shows the short-recording hint and views h and i, then posts a ProgressRunnable after 1500
     * minus duration ms; a duration of 400 waits 1100 ms.
     */
    @Override
    public void onRecordProgress(long duration)
    {
        JCameraView cameraView = (JCameraView)target;
        cameraView.j.setTextWithAnimation(cameraView.e.getString(R.string.text_tip_record_time_short));
        cameraView.h.setVisibility(View.VISIBLE);
        cameraView.i.setVisibility(View.VISIBLE);
        cameraView.postDelayed(new ProgressRunnable(this, duration, 1), 1500L - duration);
    }

    /**
     * Hides views h and i, then reports the preview surface and o through the view's field a.
     */
    @Override
    public void onCameraReady()
    {
        JCameraView cameraView = (JCameraView)target;
        cameraView.h.setVisibility(View.INVISIBLE);
        cameraView.i.setVisibility(View.INVISIBLE);
        cameraView.a.onSurfaceChanged(cameraView.f.getHolder().getSurface(), cameraView.o);
    }

    /**
     * Only logs; the zoom and type are not used.
     */
    @Override
    public void onZoomUpdate(float zoom, int type)
    {
        Logger2.e("BorrowPictureState", "zoom");
    }

    /**
     * Consumes one line per call. The first line is kept as the request line, later lines are
     * headers, and a bare carriage return ends the header block. At that point it builds a body
     * reader from Content-Length or chunked encoding and wraps it in a gzip or deflate decoder. It
     * then resolves the route handler, picks a body parser from Content-Type, subscribes it and
     * completes the context.
     */
    @Override
    public void parseResponseLine(String line)
    {
        RequestContext dispatcher = (RequestContext)target;
        // A null requestLine marks the first line received on this context.
        if (dispatcher.requestLine == null)
        {
            dispatcher.requestLine = line;
            // A first line without "HTTP/" replaces the session's error handler and fails the
            // context.
            if (!line.contains("HTTP/"))
            {
                System.out.println("not http!");
                dispatcher.session.errorHandler = new com.google.gson.internal.e_2(13);
                dispatcher.fail(new IOException("data/header received was not not http"));
            }
            return;
        }
        // Any line other than a bare "\r" is stored as a header; the bare one is the blank line
        // that closes the header block.
        if (!"\r".equals(line))
        {
            dispatcher.headers.addHeaderLine(line);
            return;
        }
        // header is done.
        Session session = dispatcher.session;
        Protocol protocol = Protocol.HTTP_1_0;
        TypedDelegate headers = dispatcher.headers;
        // -1 stands for no usable length: either the header is absent or its value fails to parse,
        // since the NumberFormatException is swallowed.
        long contentLength = -1L;
        try
        {
            String cl = headers.getHeader("Content-Length");
            if (cl != null) {
                contentLength = Long.parseLong(cl);
            }
        }
        catch (NumberFormatException ex)
        {

        }
        Pipeline transformer;
        // 空请求体不再经过 Content-Encoding 解码.
        boolean emptyBody = true;
        // Only an explicit length reaches this branch, and a header of "-1" is indistinguishable
        // from no header at all.
        if (-1L != contentLength)
        {
            // Negative lengths other than -1, such as -5, attach an empty body reader and post it
            // the BodyDecoderException.
            if (contentLength < 0L)
            {
                BodyDecoderException exception = new BodyDecoderException("not using chunked encoding, and no content-length found.");
                transformer = new com.koushikdutta.async.http.c();
                session.emitter.post(new TaskRunnable(29, transformer, exception, false));
                transformer.attach(session);
            }
            else if (contentLength == 0L)
            {
                // A length of 0 posts the same empty reader with null in place of an error.
                transformer = new com.koushikdutta.async.http.c();
                session.emitter.post(new TaskRunnable(29, transformer, null, false));
                transformer.attach(session);
            }
            else
            {
                // A positive length gets a FixedLengthBody holding a fresh BufferList and that
                // length, and is the only length case that gets a decoder below.
                FixedLengthBody body = new FixedLengthBody();
                transformer = body;
                body.buffer = new BufferList();
                body.length = contentLength;
                transformer.attach(session);
                emptyBody = false;
            }
        }
        else if ("chunked".equalsIgnoreCase(headers.getHeader("Transfer-Encoding")))
        {
            // Chunked encoding is considered only when no usable Content-Length was found, so an
            // explicit length wins over Transfer-Encoding.
            ChunkedBody body = new ChunkedBody();
            transformer = body;
            body.chunkLength = 0;
            body.chunkRemaining = 0;
            body.state = 1;
            body.pending = new BufferList();
            transformer.attach(session);
            emptyBody = false;
        }
        else
        {
            // With neither a length nor chunked encoding, the body is treated as empty, like
            // length 0.
            transformer = new com.koushikdutta.async.http.c();
            session.emitter.post(new TaskRunnable(29, transformer, null, false));
            transformer.attach(session);
        }
        if (!emptyBody)
        {
            // Encodings are compared exactly and case-sensitively, so "GZIP" or a list such as
            // "gzip, br" gets no decoder.
            if ("gzip".equals(headers.getHeader("Content-Encoding")))
            {
                // nowrap mode makes the Inflater read raw deflate data with no zlib header or
                // checksum.
                Inflater inflater2 = new Inflater(true);
                GzipBody gzipBody = new GzipBody(inflater2);
                gzipBody.readHelper = true;
                gzipBody.crc = new CRC32();
                // Each decoder attaches to the current reader and then replaces transformer, so
                // the subscription below reads decoded bytes.
                gzipBody.attach(transformer);
                transformer = gzipBody;
            }
            else if ("deflate".equals(headers.getHeader("Content-Encoding")))
            {
                // The default Inflater expects the zlib header and checksum around the deflate
                // data.
                Inflater inflater = new Inflater();
                DeflateBody deflateBody = new DeflateBody(inflater);
                deflateBody.attach(transformer);
                transformer = deflateBody;
            }
        }
        // Splits on single spaces: "GET /a?b=1 HTTP/1.1" gives method GET, and the path becomes
        // "/a" once the query is dropped.
        String[] parts = dispatcher.requestLine.split(" ");
        // URLDecoder.decode also turns "+" into a space, so "/a+b" is stored and matched as "/a
        // b".
        String cleaned = dispatcher.path = URLDecoder.decode(parts[1].split("\\?")[0]);
        String method = dispatcher.method = parts[0];
        RouteTable router = dispatcher.router;
        RouteMatcher matcher = router.matcher;
        // A null match leaves handler as it was, so no route is assigned for an unknown method and
        // path.
        MediaHelper result = matcher.match(method, cleaned);
        if (result != null)
        {
            dispatcher.handler = (RouteHandler) result.target;
        }

        // 按 Content-Type 选择请求体解析器.
        dispatcher.subscription = null;
        // Each ";"-separated piece is trimmed and checked in order, and the first recognised media
        // type wins: "text/plain; charset=utf-8" selects the text parser.
        String contentTypex = dispatcher.headers.getHeader("Content-Type");
        if (contentTypex != null)
        {
            String[] parts2 = contentTypex.split(";");
            for (int i = 0; i < parts2.length; i++) {
                parts2[i] = parts2[i].trim();
            }
            for (String part2 : parts2)
            {
                if ("application/x-www-form-urlencoded".equals(part2))
                {
                    dispatcher.subscription = new HeaderSubscription();
                    break;
                }
                if ("application/json".equals(part2))
                {
                    dispatcher.subscription = new JsonSubscription();
                    break;
                }
                if ("text/plain".equals(part2))
                {
                    dispatcher.subscription = new com.google.gson.internal.h();
                    break;
                }
                // startsWith accepts every multipart subtype, such as form-data or mixed.
                if ((part2 != null) && (part2.startsWith("multipart/")))
                {
                    MultipartSubscription multipart = new MultipartSubscription();
                    dispatcher.subscription = multipart;
                    multipart.mode = 2;
                    // The boundary parameter is parsed from the whole header value, not from the
                    // trimmed piece.
                    Multimap parameters = Multimap.parseSemicolonDelimited(contentTypex);
                    String boundary = parameters.getString("boundary");
                    if (boundary == null)
                    {
                        // A missing boundary fails the multipart parser but keeps it as the
                        // subscription, so it is still subscribed below.
                        multipart.fail(new Exception("No boundary found for multipart/form-data"));
                    }
                    else
                    {
                        // The delimiter is CRLF, two dashes and the boundary, so "xyz" yields the
                        // bytes of "\r\n--xyz", encoded with the platform charset.
                        byte[] mimeBoundary = ("\r\n--" + boundary).getBytes();
                        multipart.boundary = mimeBoundary;
                    }
                    break;
                }
            }
        }
        // Also reached when Content-Type is absent or names no recognised type.
        if (dispatcher.subscription == null)
        {
            // 没有匹配的解析器时使用默认解析器.
            TypedDelegate ah = dispatcher.headers;
            RouteMatcher am = router.matcher;
            String contentTypeInfo = ah.getHeader("Content-Type");
            dispatcher.subscription = new com.google.gson.internal.f(13);
        }
        // Subscribing happens before complete, so the parser is wired to the body reader by the
        // time the context completes.
        dispatcher.subscription.subscribe(transformer, dispatcher.callback);
        dispatcher.complete();
    }

    /**
     * Builds a Glide data fetcher for uri over the ContentResolver held in target.
     */
    @Override
    public com.bumptech.glide.load.data.e_2 openContentStream(Uri uri)
    {
        return new com.bumptech.glide.load.data.a_2((ContentResolver)target, uri, 1);
    }

    /**
     * Ignores target and builds a fetcher for assetPath from the AssetManager passed in.
     */
    @Override
    public com.bumptech.glide.load.data.e_2 openAssetFetcher(AssetManager assets, String assetPath)
    {
        return new com.bumptech.glide.load.data.j_2(assets, assetPath, 0);
    }

    @Override
    public void onFocusChanged(float x, float y, MultiCallbackHolder holder)
    {
    }

    /**
     * Same as onSurfaceAttached, except it also calls b(1) on the camera view before switching
     * delegate.
     */
    @Override
    public void onSurfaceResumed(SurfaceHolder holder, float tolerance)
    {
        OrientationManager.getInstance().applyOrientation(holder, tolerance);
        DialogHolder dialogHolder = (DialogHolder)target;
        ((JCameraView) dialogHolder.cameraView).b(1);
        dialogHolder.delegate = (TypedDelegate) dialogHolder.type;
    }

    @Override
    public void onSurfaceChanged(Surface surface, float tolerance)
    {
    }

    /**
     * Queues an update through the DbManager singleton that stores the current time in
     * data_upload_time for the record whose id is field a of target.
     */
    @Override
    public void onComplete()
    {
        DbManager dbManager = DbManager.getInstance();
        String id = ((com.ft.sdk.garble.bean.k_2)target).a;
        long now = System.currentTimeMillis();
        dbManager.execute(true, 1, new UpdateTimeTask(id, "data_upload_time", now));
    }

    /**
     * Forwards to animateBarsToggle on the holder's listener when one is set. That listener must
     * be a ComponentDispatcher built around a preview fragment, or the casts throw.
     */
    @Override
    public void onHolderAttached()
    {
        PreviewImageHolder holder = (PreviewImageHolder)target;
        BarsListener barsListener = holder.g;
        if (barsListener != null) {
            ((ComponentDispatcher) barsListener).animateBarsToggle();
        }
    }

    /**
     * Shows the toast only when the camera view has a capture callback, whose payload must be a
     * CameraActivity and serves as the toast's context.
     */
    @Override
    public void showNoRecordPermission()
    {
        CaptureCallback captureCallback = ((JCameraView)target).w;
        if (captureCallback != null) {
            Toast.makeText((CameraActivity)((TaskAdapter)captureCallback).payload, "无录音权限", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Starts the intent from the Fragment held in target, so results come back to that fragment.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode)
    {
        ((Fragment)target).startActivityForResult(intent, requestCode);
    }

    @Override
    public void onSelected(String id)
    {
    }

    /**
     * Asks the layout to animate its offset toward position, passing 0 and the layout's own z and
     * f; setRefreshStateInternal uses it with 0 for None.
     */
    public ValueAnimator animateSpinner(int position)
    {
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout)target;
        return refreshLayout.g(position, 0, refreshLayout.z, refreshLayout.f);
    }

    /**
     * Reports the recording as stopped, with its time, through the camera view's field a.
     */
    @Override
    public void stopRecording(long time)
    {
        ((JCameraView)target).a.onRecordUpdate(false, time);
    }

    /**
     * Kind 16 creates an instance of the Class held in target through A_2.a.a and wraps any
     * failure in a RuntimeException naming that class. Every other kind throws JsonIOException
     * with target as its message, so target must then be a String or a ClassCastException is
     * thrown instead.
     */
    @Override
    public Object m()
    {
        switch (kind)
        {
            case 16:
                Object returnValue = null;
                Class mainThread = (Class) target;
                
                try {
                    returnValue = A_2.a.a(mainThread);
                } catch (Exception e) {
                    throw new RuntimeException("Unable to create instance of " + mainThread + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e);
                }

                return returnValue;
            default:
                throw new JsonIOException((String) target);
        }
    }

    @Override
    public void resetRecordUi()
    {
        // Hides views h and i before asking the view's field a to reset.
        JCameraView cameraView = (JCameraView)target;
        cameraView.h.setVisibility(View.INVISIBLE);
        cameraView.i.setVisibility(View.INVISIBLE);
        cameraView.a.onReset();
    }

    @Override
    public void onRecordUpdate(boolean isRecording, long time)
    {
    }

    /**
     * Starts the intent from the Fragment held in target with no result expected.
     */
    @Override
    public void startActivityIntent(Intent intent)
    {
        ((Fragment)target).startActivity(intent);
    }

    /**
     * Kind 4 builds a ResourceLoader over the AssetManager in target, passing this as the asset
     * fetcher factory. Kind 5 builds one over the Resources in target, backed by the registry's
     * Uri-to-AssetFileDescriptor loader. Every other kind returns a DefaultLoader around this.
     */
    @Override
    public Loader createLoader(LoaderRegistry bothModelLoaderFactory)
    {
        switch(kind)
        {
            case 4:
                return new ResourceLoader((AssetManager) target, this);
            case 5:
                Loader uriLoader = bothModelLoaderFactory.getLoader(Uri.class, AssetFileDescriptor.class);
                return new ResourceLoader((Resources)target, uriLoader);

            default:
                return new DefaultLoader(this);
        }
    }

    /**
     * Passes the shared permission list to m on the fragment held in target.
     */
    @Override
    public void onDenied()
    {
        PictureCommonFragment commonFragment = (PictureCommonFragment)target;
        String[] permissions = PermissionRequests.permissions;
        commonFragment.m(permissions);
    }

    /**
     * Launches the system video capture activity with an output Uri, which is either a new
     * MediaStore video row or a file exposed through FileProvider. It returns without launching
     * when the activity is invalid, no app handles the intent, or no Uri was produced. The result
     * comes back with request code 909.
     */
    @Override
    public void onGranted()
    {
        PictureCommonFragment commonFragment = (PictureCommonFragment)target;
        if (ActivityUtils.isActivityInvalid(commonFragment.getActivity())) {
            return;
        }
        Intent cameraIntent = new Intent("android.media.action.VIDEO_CAPTURE");
        // resolveActivity returns null when no installed app can handle the capture intent, and
        // the method then returns quietly.
        if (cameraIntent.resolveActivity(commonFragment.getActivity().getPackageManager()) == null) {
            return;
        }

        ForegroundService.a(commonFragment.j());
        Context context2 = commonFragment.j();
        String fileName = "";
        // fileName is empty when U is empty, U unchanged when b is set, and otherwise U prefixed
        // with the current millis and "_", so "clip.mp4" becomes "<millis>_clip.mp4".
        fileName = TextUtils.isEmpty(commonFragment.e.U) ? "" : (commonFragment.e.b ? commonFragment.e.U : System.currentTimeMillis() + "_" + commonFragment.e.U);
        Uri fileUri = null;
        PictureSelectionConfig selectionConfig2 = commonFragment.e;
        // The MediaStore path is taken only when g_2.h() holds and W is empty; otherwise a file is
        // created and shared through FileProvider.
        if ((com.ft.sdk.garble.bean.g_2.h()) && (TextUtils.isEmpty(commonFragment.e.W)))
        {
            String fileType = commonFragment.e.g;
            Context context = context2.getApplicationContext();
            Uri[] result = { null };
            String rootDir = Environment.getExternalStorageState();
            String dateTaken = ErrorMessageFormatter.formatTime(System.currentTimeMillis());
            ContentValues contentValues = new ContentValues(3);
            // The display name gets a generated VID_ name when fileName is empty or has no dot,
            // and is otherwise fileName without its extension, so "clip.mp4" gives "clip".
            if (TextUtils.isEmpty(fileName)) {
                contentValues.put("_display_name", FileNameUtils.createDisplayName("VID_"));
            } else if (fileName.lastIndexOf(".") == -1) {
                contentValues.put("_display_name", FileNameUtils.createDisplayName("VID_"));
            } else {
                contentValues.put("_display_name", fileName.replaceAll(fileName.substring(fileName.lastIndexOf(".")), ""));
            }
            // An empty or image MIME type is replaced by video/mp4, because this intent records
            // video.
            if ((TextUtils.isEmpty(fileType)) || (fileType.startsWith("image"))) {
                fileType = "video/mp4";
            }
            contentValues.put("mime_type", fileType);
            if (com.ft.sdk.garble.bean.g_2.h())
            {
                contentValues.put("datetaken", dateTaken);
                // relative_path places the new row under the shared Movies directory.
                contentValues.put("relative_path", Environment.DIRECTORY_MOVIES);
            }
            // "mounted" is the value of Environment.MEDIA_MOUNTED; any other state inserts into
            // the internal video table.
            if (rootDir.equals("mounted")) {
                result[0] = context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
            } else {
                result[0] = context.getContentResolver().insert(MediaStore.Video.Media.INTERNAL_CONTENT_URI, contentValues);
            }
            // c0 records the Uri string, or an empty string when insert returned null; a null Uri
            // then stops the launch below.
            selectionConfig2.c0 = result[0] != null ? result[0].toString() : "";
            fileUri = result[0];
        }
        else {
            File cameraFile = com.bumptech.glide.e_2.h(context2, 2, fileName, commonFragment.e.e, commonFragment.e.W);
            // c0 takes the file's absolute path here instead of a content Uri.
            commonFragment.e.c0 = cameraFile.getAbsolutePath();
            // getUriForFile throws IllegalArgumentException when no FileProvider is declared for
            // this authority or the file lies outside its configured paths.
            Uri providerFileUri = FileProvider.getUriForFile(context2, context2.getPackageName() + ".luckProvider", cameraFile);
            fileUri = providerFileUri;
        }
        if (fileUri == null) {
            return;
        }
        // "output" is MediaStore.EXTRA_OUTPUT, so the capture app writes the video to fileUri.
        cameraIntent.putExtra("output", fileUri);
        if (commonFragment.e.i) {
            cameraIntent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        }
        cameraIntent.putExtra("android.intent.extra.quickCapture", commonFragment.e.l0);
        // MediaStore.EXTRA_DURATION_LIMIT is read in seconds, so u is passed through as a count of
        // seconds.
        cameraIntent.putExtra("android.intent.extra.durationLimit", commonFragment.e.u);
        // MediaStore.EXTRA_VIDEO_QUALITY takes 0 for low quality and 1 for high quality.
        cameraIntent.putExtra("android.intent.extra.videoQuality", commonFragment.e.p);
        // Launched from the fragment, so onActivityResult on that fragment receives request code
        // 909.
        commonFragment.startActivityForResult(cameraIntent, 909);
    }

    @Override
    public void onReset()
    {
    }
}
