/*
 * Runs one of many small, unrelated jobs as a Runnable: the kind chosen at construction selects
 * the branch of run() that executes, and target holds the object that branch casts and acts on.
 * Kinds 0 to 28 cover cancelling a notification, SDK database and log-queue work, preview and
 * capture UI updates, showing a popup, a Bluetooth GATT connect, a billing timeout, deleting a
 * file, network-change fan-out and a permission request. The host constructors instead fix kind 29
 * and wrap an Activity, Fragment or Dialog in an i_2, which onResume, onConfigurationChanged and
 * onDestroy then drive. onDestroy clears target, so those methods do nothing after it.
 */
package app.dfu;

import app.bluetooth.monitor.ClickDelayListener;
import app.bluetooth.monitor.ConnectionStateHelper;
import app.bluetooth.monitor.DataHandler;
import app.bluetooth.monitor.TypedDelegate;
import app.cache.TrackedReference;
import app.camera.FragmentClickListener;
import app.camera.OrientationManager;
import app.capture.CaptureListener;
import app.chat.ui.Observer2;
import app.db.DbManager;
import app.log.LogUtil2;
import app.log.Logger2;
import app.log.ViewSumCallback;
import app.media3.MediaHelper;
import app.popup.PopupDialog;
import app.task.ScheduledUpdate;
import app.thread.CancellableTask;
import app.util.DurationFormatter;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.text.TextUtils;
import android.transition.ChangeBounds;
import android.transition.ChangeImageTransform;
import android.transition.ChangeTransform;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.OverScroller;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.H_2;
import com.android.billingclient.api.S;
import com.android.billingclient.api.h;
import com.blankj.utilcode.util.N_2;
import com.blankj.utilcode.util.NetworkUtils$NetworkChangedReceiver;
import com.blankj.utilcode.util.NetworkUtils$NetworkType;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.blankj.utilcode.util.f;
import com.blankj.utilcode.util.o;
import com.blankj.utilcode.util.p;
import com.blankj.utilcode.util.t_2;
import com.echat.cameralibrary.CaptureButton;
import com.echat.cameralibrary.JCameraView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.zabq;
import com.google.android.gms.common.api.internal.zact;
import com.google.android.gms.internal.play_billing.zzie;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.OSUtils;
import com.gyf.immersionbar.e_2;
import com.gyf.immersionbar.i_2;
import com.gyf.immersionbar.j_2;
import com.gyf.immersionbar.k_2;
import com.luck.picture.lib.PictureSelectorPreviewFragment;
import com.luck.picture.lib.adapter.holder.BasePreviewHolder;
import com.luck.picture.lib.adapter.holder.PreviewAudioHolder;
import com.luck.picture.lib.magical.MagicalView;
import com.luck.picture.lib.magical.ViewParams;
import com.luck.picture.lib.widget.SlideSelectTouchListener;
import com.lxj.xpopup.R;
import com.lxj.xpopup.impl.AttachListPopupView;

import java.io.File;
import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;

import preview.anim.ViewParamsStore;

/**
 * Each branch of run() casts target to its own type, so a target built for one kind but run under
 * another throws ClassCastException.
 */
public final class ActionTask implements Runnable {

    /**
     * Selects the branch run() takes. It is final, so a task never changes jobs after
     * construction, and values without a case fall to the default branch.
     */
    public final int kind;
    /**
     * Not final because onDestroy sets it to null, which turns the lifecycle methods and the
     * default branch into no-ops.
     */
    public Object target;

    /**
     * General constructor. Note the argument order: target comes first and kind second.
     */
    public ActionTask(Object target , int kind) {
        this.kind = kind;
        this.target = target;
    }

    /* =========  构造函数  ========= */

    public ActionTask(Object object) {
        // Kind 29 sends run() to its default branch. target is still null inside a constructor, so
        // each null check below always passes and target becomes a new i_2 for the host. Any
        // object that is not an Activity or a Fragment of either hierarchy leaves target null.
        this.kind = 29;
        if (object instanceof Activity) {
            i_2 bar = (i_2) this.target;
            if (bar == null) {
                this.target = new i_2((Activity) object);
            }
        } else if (object instanceof Fragment) {
            i_2 bar = (i_2) this.target;
            if (bar == null) {
                // DialogFragment is tested before the plain Fragment constructor because every
                // DialogFragment is also a Fragment, and the dialog overload would otherwise never
                // be chosen.
                if (object instanceof DialogFragment) {
                    this.target = new i_2((DialogFragment) object);
                } else {
                    this.target = new i_2((Fragment) object);
                }
            }
        }else if(object instanceof android.app.Fragment) {
            i_2 bar = (i_2) this.target;
            if (bar == null) {
                if (object instanceof android.app.DialogFragment) {
                    this.target = new i_2((android.app.DialogFragment) object);
                } else {
                    this.target = new i_2((android.app.Fragment) object);
                }
            }
        }
    }

    public ActionTask(Activity activity , Dialog dialog) {
        // Same kind 29 as the one-argument constructor. The null check always passes here too, so
        // target becomes an i_2 built from both the activity and the dialog.
        this.kind = 29;
        i_2 bar = (i_2) this.target;
        if (bar == null) {
            this.target = new i_2(activity , dialog);
        }
    }

    /* =========  公开方法  ========= */

    public void syncNavigationBar(){
        i_2 bar = (i_2) this.target;
        if(bar != null){
            if(bar.m){
                bar.h_2.getClass();
            }
            return;
        }
    }

    public void onResume() {
        i_2 bar = (i_2) this.target;
        if (bar != null) {
            bar.A();

            // 改变导航栏
            if(OSUtils.isEMUI3_x()){
                if(bar.m && !bar.f && bar.h_2.r){
                    bar.j();
                }else {
                    bar.f();
                }
                syncNavigationBar();
            }else{
                bar.f();
                syncNavigationBar();
            }
        }
    }

    public void onDestroy() {
        i_2 bar = (i_2) this.target;
        if (bar != null) {
            // Cleanup of shared state happens only while the wrapper still holds an activity. The
            // wrapper is removed from the shared list in com.gyf.immersionbar.d.a.b only if that
            // list exists, so a null list is skipped instead of throwing.
            if (bar.a != null) {
                int barState = e_2.e;
                ArrayList arrayList = com.gyf.immersionbar.d.a.b;
                if (arrayList != null) {
                    arrayList.remove(bar);
                }
                int navigationState = k_2.b;
                j_2.a.removeOnNavigationBarListener(null);
            }
            // When g is set and a parent wrapper e exists, q() is called on the parent unless the
            // parent's h_2.f is FLAG_SHOW_BAR.
            if(bar.g){
                i_2 parentBar = bar.e;
                if(parentBar != null){
                    if(parentBar.h_2.f != BarHide.FLAG_SHOW_BAR){
                        parentBar.q();
                    }
                }
            }

            // Clearing m and then target makes later calls to onResume, onConfigurationChanged and
            // the default branch do nothing for this task.
            bar.m = false;
            this.target = null;
        }
    }

    public void onConfigurationChanged() {
        i_2 bar = (i_2) this.target;
        if (bar != null) {
            bar.A();
            // After A(), the method stops if f is set, if m is clear, or if h_2 is null.
            // Otherwise, EMUI 3.x with h_2.s set calls j(); any other case calls q(), unless h_2.f
            // is FLAG_SHOW_BAR.
            if (bar.f || !bar.m || bar.h_2 == null) {
                return;
            }
            if (OSUtils.isEMUI3_x() && bar.h_2.s) {
                bar.j();
            } else if (bar.h_2.f != BarHide.FLAG_SHOW_BAR) {
                bar.q();
            }
        }
    }

    @Override
    public final void run(){
        // The target must match the kind it was built for, because every case casts it without
        // checking.
        switch (this.kind){
            case 0:
                // DFU 完成后取消通知
                DfuListener listener = (DfuListener) this.target;
                // manager.context must already be set, or getSystemService throws
                // NullPointerException. The notification with fixed id 283 is cancelled at once,
                // with no delay.
                DfuManager m = listener.manager;
                NotificationManager notificationManager = (NotificationManager) m.context.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancel(283);
                break;

            case 1:
                // target is a view instance id string. The event for that id is queued under
                // "rum_view" with "action_count" through the shared DbManager.
                String instanceId = (String) this.target;
                DbManager manager = DbManager.getInstance();
                manager.enqueueEvent("rum_view", instanceId, "action_count");
                break;

            case 2:
                ClickDelayListener clickListener = (ClickDelayListener) this.target;
                // Actions are updated before views from the same payload. A JSONException from
                // updateActions also skips updateViews. Either failure is only logged, so run()
                // returns normally.
                try {
                    ConnectionStateHelper.updateActions(clickListener.payload);
                    ConnectionStateHelper.updateViews(clickListener.payload);
                } catch (JSONException e) {
                    LogUtil2.error("[FT-SDK]RUMGlobalManager", LogUtil2.getStackTrace(e));
                }
                break;

            case 3:
                // 执行action相关sqlite操作
                DbManager actionManager = DbManager.getInstance();
                // The bean's id, view name and action name are logged before the work is handed to
                // execute, wrapped in an Observer2.
                com.ft.sdk.garble.bean.a_2 actionData = (com.ft.sdk.garble.bean.a_2) this.target;
                LogUtil2.debug("[FT-SDK]FTDBManager",
                        "initSumAction id:" + actionData.a + ",ViewName:" + actionData.l + ",actionName:" + actionData.c);
                actionManager.execute(true, 1, new Observer2(actionData));
                break;

            case 4:
                // 执行view相关sqlite操作
                DbManager viewManager = DbManager.getInstance();
                // Same pattern as kind 3, but for the view bean, and the work is wrapped in a
                // ViewSumCallback.
                com.ft.sdk.garble.bean.k_2 viewData = (com.ft.sdk.garble.bean.k_2) this.target;
                LogUtil2.debug("[FT-SDK]FTDBManager", "initSumView id:" + viewData.a + ",name:" + viewData.c);
                viewManager.execute(true, 1, new ViewSumCallback(viewData));
                break;

            case 5:
                // 处理来自队列的日志
                DataHandler processor = (DataHandler) this.target;
                // For this kind the DataHandler's lock field holds an AtomicBoolean, whereas kind
                // 7 expects a ReferenceQueue in the same field.
                AtomicBoolean isProcessing = (AtomicBoolean) processor.lock;
                LinkedBlockingQueue<com.ft.sdk.garble.bean.d> queue = (LinkedBlockingQueue<com.ft.sdk.garble.bean.d>) processor.queue;
                try {
                    // Each poll waits up to 200 ms. A record that arrives is added to the current
                    // batch, and a full batch is sent. The loop ends when the thread is
                    // interrupted, or when a poll times out while the queue is still empty.
                    while (!Thread.currentThread().isInterrupted()) {
                        com.ft.sdk.garble.bean.d log = queue.poll(200, TimeUnit.MILLISECONDS);
                        if (log != null) {
                            processor.addRecord(log);
                        }
                        // isBatchFull is called after a timed-out poll as well, with null as its
                        // argument.
                        if (processor.isBatchFull(log)) {
                            processor.sendBatch();
                        }
                        if (log == null && queue.isEmpty()) {
                            break;
                        }
                    }
                } catch (InterruptedException e) {
                    LogUtil2.error("[FT-SDK]TrackLogManager", "Log processing thread interrupted" + LogUtil2.getStackTrace(e));
                } catch (Exception e) {
                    LogUtil2.error("[FT-SDK]TrackLogManager", "Unexpected error processing logs:" + LogUtil2.getStackTrace(e));
                } finally {
                    // The processing flag is cleared on every exit path, including errors, so a
                    // later flush can start. Records that remain after the flag is cleared are
                    // handed straight to startFlush.
                    isProcessing.set(false);
                    if (!queue.isEmpty()) {
                        processor.startFlush();
                    }
                }
                break;

            case 6:
                // 更新音频进度条
                PreviewAudioHolder audioHolder = (PreviewAudioHolder) this.target;
                {
                    // Text and progress change only when the formatted position differs from the
                    // label's current text. The task then reposts itself for 1000 minus (position
                    // mod 1000) ms. For example, position 2350 gives a 650 ms delay, so the next
                    // tick lands at 3000. The loop stops only when this runnable is removed from
                    // h_2.
                    long mediaPlayerDuration = audioHolder.p.getCurrentPosition();
                    String curTime = DurationFormatter.format(mediaPlayerDuration);
                    if (!TextUtils.equals(curTime, audioHolder.l.getText())) {
                        audioHolder.l.setText(curTime);
                        // With more than 1000 ms left, the bar shows the exact position. Inside
                        // the last second it is pinned to the full duration. For example, a
                        // duration of 60000 and a position of 59300 leave 700, so progress is set
                        // to 60000.
                        if (audioHolder.p.getDuration() - mediaPlayerDuration > 1000) {
                            audioHolder.m.setProgress((int) mediaPlayerDuration);
                        } else {
                            audioHolder.m.setProgress(audioHolder.p.getDuration());
                        }
                    }
                    // 延迟对齐下一秒
                    audioHolder.h_2.postDelayed(this, 1000 - mediaPlayerDuration % 1000);
                }
                break;

            case 7:
                // 持续处理引用队列中被回收的引用
                {
                    DataHandler reference = (DataHandler) this.target;
                    // This case exits only on interrupt. It blocks on remove() and handles each
                    // reference as it is enqueued, so it must run on a thread of its own.
                    while (true) {
                        try {
                            while (true) {
                                // The lock field must hold a ReferenceQueue for this kind.
                                // remove() waits with no timeout, so the inner loop ends only when
                                // an InterruptedException is thrown.
                                reference.handleReference((TrackedReference) ((ReferenceQueue) reference.lock).remove());
                            }
                        } catch (InterruptedException e) {
                            // Catching InterruptedException clears the thread's interrupt status,
                            // so it is set again for code further up the stack before the task
                            // ends.
                            Thread.currentThread().interrupt();
                            return;
                        }
                    }
                }

            case 8:
                // 空闲时关闭数据库连接
                DbManager dbManager = (DbManager) this.target;
                {
                    synchronized (dbManager.lock) {
                        // The database closes only when no operation is pending and the last
                        // activity was at least 20000 ms ago. For example, last activity at 100000
                        // and a current time of 125000 give 25000 idle ms, so the helper is
                        // closed.
                        if (dbManager.pendingCount == 0) {
                            long idleTime = System.currentTimeMillis() - dbManager.lastActivityTime;
                            if (idleTime >= 20000) {
                                // Java monitors are reentrant, so taking dbManager.lock again
                                // inside the outer block on the same lock never waits.
                                synchronized (dbManager.lock) {
                                    if (dbManager.dbHelper != null) {
                                        dbManager.dbHelper.close();
                                        LogUtil2.debug("[FT-SDK]DBManager", "DB close");
                                    }
                                }
                            }
                        }
                    }
                }
                break;

            case 9:
                ScheduledUpdate viewHolder = (ScheduledUpdate) this.target;
                {
                    // scheduled is cleared only after perform returns. If perform throws, the flag
                    // stays true.
                    ScheduledUpdate.perform(viewHolder);
                    viewHolder.scheduled = false;
                }
                break;

            case 10:
                MagicalView magicalView = (MagicalView) this.target;
                {
                    // The delayed transition must begin before the size, translation and margin
                    // changes below. That way those changes animate over 250 ms with bounds,
                    // transform and image-transform transitions, instead of jumping.
                    ViewGroup parent = (ViewGroup) magicalView.p.getParent();
                    // 开启一个延迟的Transition动画
                    TransitionManager.beginDelayedTransition(parent, new TransitionSet()
                            .setDuration(250)
                            .addTransition(new ChangeBounds())
                            .addTransition(new ChangeTransform())
                            .addTransition(new ChangeImageTransform()));
                    PictureSelectorPreviewFragment fragment = (PictureSelectorPreviewFragment) ((TypedDelegate) magicalView.v).delegate;
                    // When w is set, the stored view params are read one position past s. For
                    // example, s = 3 reads entry 4.
                    int position = fragment.w ? fragment.s + 1 : fragment.s;
                    ViewParams params = ViewParamsStore.getViewParams(position);
                    // With no stored params for that position, the current preview item's image
                    // keeps its size and scale type.
                    if (params != null) {
                        BasePreviewHolder holder = fragment.o.b(fragment.n.getCurrentItem());
                        if (holder != null) {
                            // The image view takes the params' c and d as its layout width and
                            // height and is cropped to fill them.
                            holder.f.getLayoutParams().width = params.c;
                            holder.f.getLayoutParams().height = params.d;
                            holder.f.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        }
                    }
                    magicalView.p.setTranslationX(0);
                    magicalView.p.setTranslationY(0);
                    // 恢复包装视图的宽高、topMargin、leftMargin
                    magicalView.r.setWidth(magicalView.e);
                    magicalView.r.setHeight(magicalView.d_2);
                    ViewGroup.MarginLayoutParams topParams = (ViewGroup.MarginLayoutParams) magicalView.r.layoutParams;
                    topParams.topMargin = magicalView.c;
                    ((FrameLayout) magicalView.r.container).setLayoutParams(topParams);
                    // Both margin writes go to the same layoutParams object, so after the second
                    // setLayoutParams the container carries both topMargin and leftMargin.
                    ViewGroup.MarginLayoutParams leftParams = (ViewGroup.MarginLayoutParams) magicalView.r.layoutParams;
                    leftParams.leftMargin = magicalView.b;
                    ((FrameLayout) magicalView.r.container).setLayoutParams(leftParams);
                    magicalView.b(true);
                }
                break;

            case 11:
                Observer2 notifier = (Observer2) this.target;
                if (notifier != null) {
                    notifier.getClass();
                }
                break;

            case 12:
                // 触发取消事件
                CancellableTask runnable = (CancellableTask) this.target;
                Logger2.warn("ThreadUtils", "onCancel: " + Thread.currentThread());
                // onCancel runs on whatever thread executes this task, and that thread is logged
                // first at warn level.
                runnable.onCancel();
                break;

            case 13:
                // 自动滚动
                SlideSelectTouchListener touchListener = (SlideSelectTouchListener) this.target;
                {
                    OverScroller scroller = touchListener.m;
                    if (scroller != null && scroller.computeScrollOffset()) {
                        // Each frame scrolls by f clamped to 16 pixels in either direction. For
                        // example, f = 40 scrolls 16, and f = -5 scrolls -5.
                        int scrollDistance = touchListener.f;
                        int delta = (scrollDistance > 0)
                                ? Math.min(scrollDistance, 16)
                                : Math.max(scrollDistance, -16);
                        touchListener.l.scrollBy(0, delta);
                        // g and h equal to Float.MIN_VALUE mean no last touch point is recorded.
                        // Only when both hold real values is a() called with the list and that
                        // point.
                        if (touchListener.g != Float.MIN_VALUE
                                && touchListener.h != Float.MIN_VALUE) {
                            touchListener.a(touchListener.l, touchListener.g, touchListener.h);
                        }
                        // The next step is posted for the following animation frame. Scrolling
                        // stops once the scroller is null or finished, because then nothing is
                        // reposted.
                        ViewCompat.postOnAnimation(touchListener.l, touchListener.n);
                    }
                }
                break;

            case 14:
                // 执行显示
                AttachListPopupView popupView = (AttachListPopupView) this.target;
                {
                    // The exception is thrown before any observer, dialog or layout listener is
                    // set up, so a failed show leaves no partial state behind.
                    if (popupView.a == null) {
                        throw new IllegalArgumentException("如果弹窗对象是复用的，则不要设置isDestroyOnDismiss(true)");
                    }

                    if(popupView.getContext() instanceof FragmentActivity){
                        ((FragmentActivity)popupView.getContext()).getLifecycle().addObserver(popupView);
                    }
                    popupView.f();
                    popupView.a.getClass();
                    // The PopupDialog is built once and cached in j. The popup view is first
                    // detached from any current parent, because a view can have only one parent.
                    if (popupView.j == null) {
                        PopupDialog dialog = new PopupDialog(popupView.getContext(), R.style._XPopup_TransparentDialog);
                        if (popupView.getParent() != null) {
                            ((ViewGroup) popupView.getParent()).removeView(popupView);
                        }
                        dialog.popupView = popupView;
                        popupView.j = dialog;
                    }

                    Activity activity = popupView.getActivity();
                    // show() is skipped when there is no activity, when the activity is finishing,
                    // or when the dialog is already showing, so a repeated call does not show it
                    // twice.
                    if (activity != null &&
                            !activity.isFinishing()
                            && !popupView.j.isShowing()) {
                        popupView.j.show();
                    }
                    Window hostWindow = popupView.getHostWindow();
                    MediaHelper instance = new MediaHelper(popupView ,8);

                    SparseArray sparseArray = com.lxj.xpopup.util.b_2.a;
                    int flags = hostWindow.getAttributes().flags;

                    // Window flag bit 512 is cleared only when it is set, before the layout
                    // listener is attached.
                    if ((flags & 512) != 0) {
                        hostWindow.clearFlags(512);
                    }
                    View rootView = hostWindow.findViewById(android.R.id.content);
                    int[] usableHeight = {com.lxj.xpopup.util.b_2.a(hostWindow)};
                    f globalLayoutListener = new f(hostWindow, usableHeight, instance , 1);
                    ViewTreeObserver.OnGlobalLayoutListener removeLayoutListener = ((ViewTreeObserver.OnGlobalLayoutListener) globalLayoutListener);
                    rootView.getViewTreeObserver()
                            .removeOnGlobalLayoutListener(removeLayoutListener);

                    rootView.getViewTreeObserver()
                            .addOnGlobalLayoutListener(globalLayoutListener);

                    // The listener is stored in the shared SparseArray under the popup's view id.
                    // Showing another popup with the same id replaces that entry.
                    com.lxj.xpopup.util.b_2.a.append(popupView.getId(), globalLayoutListener);
                }
                break;

            case 15:
                {
                    MediaHelper mediaHelper = (MediaHelper) this.target;
                    Object targerObject = mediaHelper.target;
                }
                break;

            case 16:

                CaptureButton btnCapture = (CaptureButton) this.target;

                // a is set to 3 for the duration of the probe and is reset to 1 only when audio
                // turns out to be unusable.
                btnCapture.a = 3;

                // The probe records 44100 Hz mono 16-bit PCM. The recorder's buffer is 100 times
                // the minimum size, while the read below asks for only one minimum-sized chunk of
                // samples.
                int sampleRate = 44100; // 采样率
                int channelConfig = AudioFormat.CHANNEL_IN_MONO;
                int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
                int minBufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
                boolean isRecorderAvailable = true;
                AudioRecord audioRecorder = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, sampleRate, channelConfig, audioFormat, minBufferSize * 100);
                short[] audioData = new short[minBufferSize];
                try {
                    // If startRecording throws, the recorder is released at once and marked
                    // unavailable, and the state checks below are skipped.
                    audioRecorder.startRecording();
                } catch (Exception e) {
                    isRecorderAvailable = false;
                    audioRecorder.release();
                }
                if (isRecorderAvailable) {
                    // Not reaching the recording state counts as the recorder being held
                    // elsewhere, and reading zero or fewer samples counts as an empty result. In
                    // every path the recorder is released before the method moves on.
                    if (audioRecorder.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                        isRecorderAvailable = false;
                        audioRecorder.stop();
                        audioRecorder.release();
                        Logger2.info("CheckAudioPermission","录音机被占用");
                    }else {
                        // 验证录音结果是否为空
                        int readSize = audioRecorder.read(audioData, 0, minBufferSize);
                        if (readSize <= 0) {
                            isRecorderAvailable = false;
                            audioRecorder.stop();
                            audioRecorder.release();
                            Logger2.info("CheckAudioPermission","录音的结果为空");
                        }else {
                            audioRecorder.stop();
                            audioRecorder.release();
                        }
                    }
                }

                if(!isRecorderAvailable){
                    btnCapture.a = 1;

                    // With a listener, break skips the button animation after onAudioUnavailable
                    // is delivered.
                    CaptureListener captureListener = btnCapture.w;
                    if (captureListener != null) {
                        captureListener.onAudioUnavailable();
                        break;
                    }
                }
                // 没有监听器时仍继续执行动画
                btnCapture.b(btnCapture.n, btnCapture.n + btnCapture.i, btnCapture.o, btnCapture.o - btnCapture.j);
                break;

            case 17:
                FragmentClickListener fragment = (FragmentClickListener) this.target;
                {
                    // The control view is hidden with GONE rather than INVISIBLE, so it takes no
                    // layout space while showControls is false.
                    fragment.cameraView.i.setVisibility(
                        OrientationManager.getInstance().showControls ? View.VISIBLE : View.GONE
                    );
                }
                break;

            case 18:

                JCameraView cameraView = (JCameraView) this.target;

                // Same visibility toggle as kind 17, but the camera view is the target itself
                // instead of being reached through a fragment listener.
                cameraView.i.setVisibility(OrientationManager.getInstance().showControls ? View.VISIBLE : View.GONE);

                break;

            case 19:

                /*
                 * 向系统发出连接蓝牙设备的请求
                 */

                cn.wandersnail.ble.i_2 gattConnection = (cn.wandersnail.ble.i_2) this.target;

                // Nothing at all happens while h is set.
                if (!gattConnection.h) {
                    cn.wandersnail.ble.e_2 connectOption = gattConnection.d_2;
                    cn.wandersnail.ble.j_2 connectCall = gattConnection.v;

                    // When option c is set and b() returns true on the v object, i(false) is
                    // called on its g before the new connection is requested.
                    if (connectOption.c && connectCall.b()) {
                        cn.wandersnail.ble.b_2 result_host_device = connectCall.g;
                        if (result_host_device != null) {
                            result_host_device.i(false);
                        }
                    }

                    BluetoothDevice bluetoothDevice = gattConnection.c.a;

                    connectOption.getClass();

                    boolean starvationProtect = false;
                    // connectGatt's autoConnect argument is true only when x is set on the
                    // connection.
                    if (gattConnection.x) {
                        connectOption.getClass();
                        starvationProtect = true;
                    }

                    // 定义连接参数
                    int connectionPriority = 0;

                    // If the v object has no Application yet, l() is called. If that supplies one,
                    // h(context) is invoked with it. The connect below uses whatever h holds
                    // afterwards, which may still be null.
                    if (connectCall.h == null) {
                        connectCall.l();
                        Application context = connectCall.h;
                        if (context != null) {
                            connectCall.h(context);
                        }
                    }

                    Application context_ble = connectCall.h;

                    connectOption.getClass();
                    connectOption.getClass();

                    // 0 is passed as connectGatt's transport argument and 1 as its phy argument.
                    // The returned BluetoothGatt is stored in e.
                    gattConnection.e = bluetoothDevice.connectGatt(
                            context_ble, starvationProtect, gattConnection.u, connectionPriority, 1
                    );
                }

                break;

            case 20:// 超时

                H_2 billingResult_task = (H_2) this.target;

                h helper = billingResult_task.e;
                // The same S.k value is handed to r, tagged with EXECUTE_ASYNC_TIMEOUT, and then
                // delivered through c, so the recorded outcome matches the one reported.
                helper.s(0);
                helper.r(billingResult_task.d, S.k, zzie.EXECUTE_ASYNC_TIMEOUT);
                billingResult_task.c(S.k);

                break;

            case 21:

                File file = (File) this.target;

                // A failed delete is only logged at warn level. The task neither retries nor
                // throws.
                if (!file.delete()) {
                    Logger2.warn("LogUtils", "delete " + file + " failed!");
                }

                break;
            case 22:
                // 判断网络变化
                NetworkUtils$NetworkType newNetworkType = p.b();
                NetworkUtils$NetworkChangedReceiver networkChangedReceiver = (NetworkUtils$NetworkChangedReceiver) this.target;
                // The field a remembers the last type reported, so a broadcast whose type equals
                // it notifies no one.
                if (networkChangedReceiver.a == newNetworkType) break;
                networkChangedReceiver.a = newNetworkType;
                // NETWORK_NO sends onDisconnected to every listener in b. Any other type sends
                // onConnected with the new type.
                if (newNetworkType == NetworkUtils$NetworkType.NETWORK_NO) {
                    for (o onNetworkChangedListener : (HashSet<o>) networkChangedReceiver.b) {
                        onNetworkChangedListener.onDisconnected();
                    }
                } else {
                    for (o onNetworkChangedListener : (HashSet<o>) networkChangedReceiver.b) {
                        onNetworkChangedListener.onConnected(newNetworkType);
                    }
                }
                break;

            case 23:
                // 请求权限
                String[] permissions = (String[]) t_2.i.e.toArray(new String[0]);
                UtilsTransActivity activity2 = (UtilsTransActivity) this.target;
                activity2.requestPermissions(permissions, 1);
                break;

            case 24:
                // Kinds 24 and 25 do the same thing: call a() on the N_2 target.
                N_2 navBar = (N_2) ((Object) this.target);
                navBar.a();
                break;

            case 25:
                N_2 navBar2 = (N_2) ((Object) this.target);
                navBar2.a();
                break;

            case 26:

                com.bumptech.glide.j_2 singleRequest = (com.bumptech.glide.j_2) this.target;
                singleRequest.c.a(singleRequest);

                break;

            case 27:
                ((zabq) this.target).g();
                break;

            case 28:
                zact apiTask = (zact) this.target;
                apiTask.g.b(new ConnectionResult(4));
                break;
            default:
                // Kind 29, set by the host constructors, lands here along with any kind that has
                // no case. Nothing happens unless target is set and its wrapper holds an activity.
                i_2 bar = (i_2) this.target;
                if(bar != null){
                    Activity activity = bar.a;
                    if(activity != null){
                        new com.gyf.immersionbar.a_2(activity);
                        throw null;
                    }
                }
                break;
        }
    }
}
