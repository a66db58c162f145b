/*
 * Packs many deferred actions into one Runnable: kind picks a branch in run, and payload and
 * target carry that branch's two arguments, cast to whatever types the branch needs. Branches
 * cover tombstone cleanup, RUM bookkeeping, task continuation chaining, a main-thread watchdog, UI
 * updates, video playback setup, billing timeout replies and future cancellation. A kind paired
 * with arguments of the wrong types fails with ClassCastException only when run is called, not at
 * construction. Kinds outside 0 to 28 fall to the last branch.
 */
package app.bluetooth.monitor;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Toast;

import com.android.billingclient.api.BillingResult;
import com.echat.cameralibrary.JCameraView;
import com.ft.sdk.garble.bean.AppState;
import com.ft.sdk.garble.bean.ErrorType;
import com.github.dormetix.chat.EChatFragment;
import com.github.dormetix.chat.otherui.BrowserActivity;
import com.google.android.gms.internal.play_billing.zzbt;
import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.internal.play_billing.zzie;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;
import com.koushikdutta.async.http.BodyDecoderException;

import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Future;

import app.ble.EventBus;
import app.ble.PendingPost;
import app.support.CompositeCallback;
import app.anr.AnrSignal;
import app.log.LogUtil2;
import app.log.Logger2;
import app.log.SdkUtils;
import app.log.MultiCallbackHolder;
import app.db.DbManager;
import app.cache.ArrayCache;
import app.chat.ui.Observer2;
import app.chat.ui.ChatTask;
import app.chat.ui.JsBridge;
import app.util.BoundedHolder;
import app.callback.ValueAcceptor;
import app.toast.ToastState;
import app.media3.VideoSizeListener;
import app.player.PreparedListener;
import app.task.TaskHolder;
import app.task.TaskSource;
import app.task.Continuation;
import app.task.OnCompleteListener;
import app.task.TaskExecutor;
import app.task.TaskExecutors;
import app.trace.StackTraceFormatter;
import app.work.PiracyCheckListener;

/**
 * Runs one of several deferred actions, selected by {@code kind}.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Final and set by every constructor, so an instance always runs the same branch however often
     * run is called.
     */
    public final int kind;
    /**
     * First argument of the chosen branch, for example a directory path for kind 0, the
     * main-thread Handler for kind 9, a Future for kind 22 and a billing client for 18 to 21 and
     * 23 to 26.
     */
    public final Object payload;
    /**
     * Second argument, usually the object acted on, for example the watchdog signal for kind 9,
     * the EventBus for kind 16 or an Integer input mode for kind 27.
     */
    public final Object target;

    /**
     * Stores kind, payload and target; the boolean is not kept, so it has no effect on run.
     */
    public TaskRunnable(int kind, Object payload, Object target, boolean unusedFlag) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Sets the same three fields as the four-argument form, with target given before payload.
     */
    public TaskRunnable(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Builds a kind 16 task that delivers the next PendingPost from a fresh CompositeCallback to
     * the given bus.
     */
    public TaskRunnable(EventBus eventBus) {
        this.kind = 16;
        this.target = eventBus;
        this.payload = new CompositeCallback(9, false);
    }

    /**
     * Builds the kind 9 watchdog: the payload Handler posts to the main looper, and the target is
     * a new signal that starts unsignaled.
     */
    public TaskRunnable() {
        this.kind = 9;
        this.payload = new Handler(Looper.getMainLooper());
        AnrSignal signal = new AnrSignal();
        signal.signaled = false;
        this.target = signal;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Kind 0: payload names a directory that is scanned for entries whose names start
                // with tombstone.
                File anrDir = new File((String) this.payload);
                File[] listFiles;
                // A missing directory or a null listing, as File.listFiles returns when the path
                // is not a directory or reading fails, ends the branch with no work.
                if (anrDir.exists() && (listFiles = anrDir.listFiles()) != null) {
                    for (File tombstoneFile : listFiles) {
                        if (tombstoneFile.getName().startsWith("tombstone")) {
                            try {
                                // Each tombstone goes to the handler with the app state read from
                                // its path before it is deleted; if handling throws IOException,
                                // the error is logged, the delete is skipped and the file stays on
                                // disk.
                                LoginActivityNameComponent.handleTombstone((LoginActivityNameComponent) this.target, tombstoneFile, AppState.getValueFrom(SdkUtils.readAppState(tombstoneFile.getAbsolutePath())), true, null);
                                File anrFile = new File(tombstoneFile.getAbsolutePath());
                                // A tombstone that is a directory is emptied first because
                                // File.delete fails on a non-empty directory; only one level is
                                // cleared, so nested subdirectories still block the delete.
                                if (anrFile.isDirectory()) {
                                    for (File content : anrFile.listFiles()) {
                                        content.delete();
                                    }
                                }
                                anrFile.delete();
                            } catch (IOException e) {
                                LogUtil2.logError("[FT-SDK]FTExceptionHandler", LogUtil2.stackTraceOf(e));
                            }
                        }
                    }
                    return;
                }
                return;
            case 1:
                String remove = (String) this.payload;
                // Kind 1: the id is logged and removed from the helper's entries before the
                // registry lookup.
                LogUtil2.logInfo("[FT-SDK]RUMGlobalManager", "final remove id:" + remove);
                ((ConnectionStateHelper) this.target).entries.remove(remove);
                RegistryEntry entry = (RegistryEntry) ((IdRegistry) createInitModeIdleHandler.registry.entries).get(remove);
                return;
            case 2:
                // Kind 2: the payload id is queued against rum_view and the target id against
                // rum_action, both for the pending_resource_count field, in that order.
                DbManager.getInstance().enqueueEvent("rum_view", (String) this.payload, "pending_resource_count");
                DbManager.getInstance().enqueueEvent("rum_action", (String) this.target, "pending_resource_count");
                return;
            case 3:
                com.ft.sdk.garble.bean.a_2 session = (com.ft.sdk.garble.bean.a_2) this.payload;
                ConnectionStateHelper connectionStateMonitor = (ConnectionStateHelper) this.target;
                // Kind 3: reporting goes through the static method, so the helper in target plays
                // no part in the call.
                ConnectionStateHelper.reportSession(session);
                return;
            case 4:
                ((WebView) ((ArrayCache) this.target).view).evaluateJavascript((String) this.payload, new MineDurationItemHandler(this));
                return;
            case 5: {
                Task task = (Task) this.payload;
                // Kind 5: when task.i() is true the source is cancelled and the continuation never
                // runs; otherwise the continuation's return value is not used, and the source
                // completes with null unless it threw.
                boolean iStatus = task.i();
                TaskHolder holder = (TaskHolder) this.target;
                if (iStatus) {
                    ((TaskSource) holder.listener).cancel();
                } else {
                    try {
                        ((com.google.android.gms.common.api.internal.a_2) holder.continuation).then(task);
                    } catch (RuntimeExecutionException e) {
                        // The execution exception is unwrapped so the source gets the real cause;
                        // a cause that is not an Exception, such as an Error or null, cannot be
                        // passed to setException, so the wrapper itself is set.
                        if (e.getCause() instanceof Exception) {
                            ((TaskSource) holder.listener).setException((Exception) e.getCause());
                            return;
                        } else {
                            ((TaskSource) holder.listener).setException(e);
                            return;
                        }
                    } catch (Exception e) {
                        ((TaskSource) holder.listener).setException(e);
                        return;
                    }
                    ((TaskSource) holder.listener).setResult(null);
                    return;
                }
                return;
            }
            case 6: {
                TaskHolder holder = (TaskHolder) this.target;
                Task then;
                try {
                    // Kind 6: the continuation maps the finished task in payload to a follow-up
                    // task, and any failure here completes the source exceptionally with the same
                    // unwrapping as kind 5.
                    then = (Task) ((Continuation) holder.continuation).then((Task) this.payload);
                } catch (RuntimeExecutionException e) {
                    if (e.getCause() instanceof Exception) {
                        ((TaskSource) holder.listener).setException((Exception) e.getCause());
                        return;
                    } else {
                        ((TaskSource) holder.listener).setException(e);
                        return;
                    }
                } catch (Exception e) {
                    ((TaskSource) holder.listener).setException(e);
                    return;
                }
                // A null follow-up cannot be chained, so it becomes a NullPointerException on the
                // source rather than a throw out of run.
                if (then == null) {
                    ((TaskSource) holder.listener).setException(new NullPointerException("Continuation returned null"));
                    return;
                }
                TaskExecutor executor = TaskExecutors.executor;
                then.c(executor, holder);
                then.b(executor, holder);
                then.a(executor, holder);
                return;
            }
            case 7: {
                TaskHolder holder = (TaskHolder) this.target;
                // Kind 7: holder.continuation serves as the lock, and the listener is read while
                // that lock is held; a null listener makes the branch a no-op.
                synchronized (holder.continuation) {
                    OnCompleteListener onCompleteListener = (OnCompleteListener) ((TaskHolder) this.target).listener;
                    if (onCompleteListener != null) {
                        onCompleteListener.onComplete((Task) this.payload);
                    }
                }
                return;
            }
            case 8:
                ((ImageViewTouchBase) this.target).i((Drawable) this.payload);
                return;
            case 9:
                // Posts the signal to the main thread and reports an ANR when it is not handled within 5 seconds.
                while (!Thread.interrupted()) {
                    try {
                        AnrSignal monitor = (AnrSignal) this.target;
                        synchronized (monitor) {
                            ((AnrSignal) this.target).signaled = false;
                            // Handler.post returns false when the main looper is exiting, and then
                            // the watchdog thread ends.
                            if (((Handler) this.payload).post((AnrSignal) this.target)) {
                                ((AnrSignal) this.target).wait(5000L);
                                if (!((AnrSignal) this.target).signaled) {
                                    // The report holds the main thread's stack, a newline and then
                                    // every thread's stack; if collecting all stacks throws, the
                                    // error is logged and only the main stack is sent.
                                    StringBuilder builder = new StringBuilder()
                                            .append(StackTraceFormatter.formatStackTrace(((Handler) this.payload).getLooper().getThread().getStackTrace()))
                                            .append("\n");
                                    String allStackTraces;
                                    try {
                                        allStackTraces = StackTraceFormatter.formatAllStackTraces(Thread.getAllStackTraces());
                                    } catch (Exception e) {
                                        LogUtil2.logError("[FT-SDK]Utils", LogUtil2.stackTraceOf(e));
                                        allStackTraces = "";
                                    }
                                    String anrMessage = builder.append(allStackTraces).toString();
                                    Observer2 observer = CancelAccountClickListener.observer;
                                    ErrorType errorType = ErrorType.ANR_ERROR;
                                    AppState appState = AppState.RUN;
                                    ConnectionStateHelper reporter = (ConnectionStateHelper) observer.value;
                                    // With no reporter in the observer nothing is sent, but the
                                    // thread still goes on to the untimed wait below.
                                    if (reporter != null) {
                                        reporter.report(anrMessage, "android_anr", SdkUtils.currentNanoTime(), errorType.toString(), appState, null, null);
                                    }
                                    ((AnrSignal) this.target).wait();
                                }
                            } else {
                                return;
                            }
                        }
                    } catch (InterruptedException e) {
                        LogUtil2.logError("[FT-SDK]ANRDetectRunnable", "ANR Thread interrupt");
                        return;
                    }
                }
                return;
            case 10:
                com.bumptech.glide.d.p(((JsBridge) this.target).fragment.getHostContext(), (String) this.payload, System.currentTimeMillis());
                return;
            case 11: {
                EChatFragment fragment = ((ChatTask) ((Observer2) this.payload).value).fragment;
                BitmapFactory.decodeFile(((File) this.target).getAbsolutePath());
                fragment.getClass();
                return;
            }
            case 12: {
                PiracyCheckListener checkListener = (PiracyCheckListener) this.target;
                // Kind 12 is the success path and delivers the payload before complete; kind 13
                // logs the payload as a throwable instead, and both end with complete.
                checkListener.deliverValue(this.payload);
                checkListener.complete();
                return;
            }
            case 13: {
                PiracyCheckListener checkListener = (PiracyCheckListener) this.target;
                checkListener.getClass();
                Logger2.logError("ThreadUtils", "onFail: ", (Throwable) this.payload);
                checkListener.complete();
                return;
            }
            case 14:
                BoundedHolder.getInstance().getClass();
                Toast.makeText(((Context) this.target).getApplicationContext(), (String) this.payload, Toast.LENGTH_SHORT).show();
                // Kind 14: the toast uses the application context of target, and the shown text is
                // then kept in ToastState.message.
                ToastState.message = (String) this.payload;
                return;
            case 15:
                ((ValueAcceptor) this.target).accept(this.payload);
                return;
            case 16:
                // Kind 16: each run delivers exactly one queued post; an empty queue breaks that
                // precondition and throws instead of returning quietly.
                PendingPost poll = ((CompositeCallback) this.payload).poll();
                if (poll != null) {
                    ((EventBus) this.target).post(poll);
                    return;
                }
                throw new IllegalStateException("No pending post available");
            case 17:
                JCameraView jCameraView = (JCameraView) this.target;
                String str = (String) this.payload;
                try {
                    // Kind 17: the camera view's player is reset and reused when present,
                    // otherwise created, so repeated plays share one MediaPlayer.
                    if (jCameraView.l == null) {
                        jCameraView.l = new MediaPlayer();
                    } else {
                        jCameraView.l.reset();
                    }
                    Logger2.logDebug("play", "play path : " + str);
                    // Only strings starting with content: use the Context and Uri overload, so a
                    // content URI is parsed with Uri.parse; empty, null and plain path strings
                    // such as /a/b.mp4 go to setDataSource(String).
                    if (TextUtils.isEmpty(str) || !str.startsWith("content:")) {
                        jCameraView.l.setDataSource(str);
                    } else {
                        jCameraView.l.setDataSource(jCameraView.getContext(), Uri.parse(str));
                    }
                    jCameraView.l.setSurface(jCameraView.f.getHolder().getSurface());
                    jCameraView.l.setVideoScalingMode(1);
                    jCameraView.l.setAudioStreamType(3);
                    jCameraView.l.setOnVideoSizeChangedListener(new VideoSizeListener(this));
                    jCameraView.l.setOnPreparedListener(new PreparedListener(this, 2));
                    jCameraView.l.setLooping(true);
                    // prepare blocks until the source is ready, and playback is set to loop. Only
                    // IOException is caught, so other setup failures propagate out of run.
                    jCameraView.l.prepare();
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
            case 18: {
                // Kinds 18, 20, 21 and 23 to 26 answer a billing call that timed out: each uses
                // the S.k result with the EXECUTE_ASYNC_TIMEOUT reason, and they differ in the
                // client method called and how the listener in target is reached.
                zzie timeoutReason = zzie.EXECUTE_ASYNC_TIMEOUT;
                BillingResult billingResult = com.android.billingclient.api.S.k;
                ((com.android.billingclient.api.h) this.payload).G(3, billingResult, timeoutReason);
                ((com.android.billingclient.api.b_2) this.target).e(billingResult);
                return;
            }
            case 19: {
                com.android.billingclient.api.h client = (com.android.billingclient.api.h) this.payload;
                BillingResult billingResult = (BillingResult) this.target;
                // Kind 19: the result in target goes to the listener held in client.f.c with a
                // null second argument; with no listener set, the branch only logs.
                if (((com.android.billingclient.api.x_2) client.f.c) != null) {
                    ((com.android.billingclient.api.x_2) client.f.c).f(billingResult, null);
                    return;
                } else {
                    zzc.zzn("BillingClient", "No valid listener is set in BroadcastManager");
                    return;
                }
            }
            case 20: {
                BillingResult billingResult = com.android.billingclient.api.S.k;
                zzie timeoutReason = zzie.EXECUTE_ASYNC_TIMEOUT;
                ((com.android.billingclient.api.h) this.payload).m((com.android.billingclient.api.e_2) this.target, billingResult, timeoutReason, null);
                return;
            }
            case 21: {
                BillingResult billingResult = com.android.billingclient.api.S.k;
                zzie timeoutReason = zzie.EXECUTE_ASYNC_TIMEOUT;
                ((com.android.billingclient.api.h) this.payload).k((com.android.billingclient.api.c) this.target, billingResult, timeoutReason, null);
                return;
            }
            case 22:
                Future future = (Future) this.payload;
                // Kind 22: a future that is still running is cancelled with interruption, and then
                // the optional runnable in target runs; a finished future leaves everything
                // untouched and target is never run.
                if (!future.isDone() && !future.isCancelled()) {
                    future.cancel(true);
                    zzc.zzn("BillingClient", "Async task is taking too long, cancel it!");
                    Runnable runnable = (Runnable) this.target;
                    if (runnable != null) {
                        runnable.run();
                        return;
                    }
                    return;
                }
                return;
            case 23: {
                zzie timeoutReason = zzie.EXECUTE_ASYNC_TIMEOUT;
                BillingResult billingResult = com.android.billingclient.api.S.k;
                ((com.android.billingclient.api.h) this.payload).G(7, billingResult, timeoutReason);
                // Kind 23, like 18 and 25, first passes an integer code with the timeout to G,
                // then gives the listener the result plus a value built from zzbt.zzk().
                com.android.billingclient.api.A_2 emptyResult = new com.android.billingclient.api.A_2(zzbt.zzk(), zzbt.zzk());
                ((com.android.billingclient.api.v_2) this.target).a(billingResult, emptyResult);
                return;
            }
            case 24: {
                BillingResult billingResult = com.android.billingclient.api.S.k;
                zzie timeoutReason = zzie.EXECUTE_ASYNC_TIMEOUT;
                ((com.android.billingclient.api.h) this.payload).n((MultiCallbackHolder) this.target, billingResult, timeoutReason, null);
                return;
            }
            case 25: {
                zzie timeoutReason = zzie.EXECUTE_ASYNC_TIMEOUT;
                BillingResult billingResult = com.android.billingclient.api.S.k;
                ((com.android.billingclient.api.h) this.payload).G(9, billingResult, timeoutReason);
                zzbt emptyList = zzbt.zzk();
                ((com.android.billingclient.api.w) this.target).a(billingResult, emptyList);
                return;
            }
            case 26: {
                BillingResult billingResult = com.android.billingclient.api.S.k;
                zzie timeoutReason = zzie.EXECUTE_ASYNC_TIMEOUT;
                ((com.android.billingclient.api.h) this.payload).o((com.android.billingclient.api.j_2) this.target, billingResult, timeoutReason, null);
                return;
            }
            case 27:
                try {
                    // Kind 27: target must hold an Integer soft-input mode; a null window is
                    // skipped, and any exception, a bad cast included, is swallowed.
                    Window window = ((Activity) this.payload).getWindow();
                    if (window != null) {
                        window.setSoftInputMode(((Integer) this.target).intValue());
                        return;
                    }
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 28:
                BrowserHelper.loadUrl(((BrowserActivity) this.target).c, (String) this.payload);
                return;
            default:
                ((com.koushikdutta.async.http.c) this.payload).d((BodyDecoderException) this.target);
                return;
        }
    }
}
