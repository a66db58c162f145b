/*
 * Serves as several unrelated helpers that share four untyped fields: queue, batch, lock and
 * holder. What each field holds depends on which constructor built the instance. The mode-1
 * constructor sets up a reference table with a ReferenceQueue and a single-thread executor. Any
 * other int mode sets up a lock-guarded log batch that is flushed on a shared pool. The no-arg
 * form drives a poll thread and a handler-based work thread. buildPurchaseParams reads the same
 * fields as purchase inputs. Each method casts the fields to the types its own setup stores, so it
 * only works on an instance built for it.
 */
package app.bluetooth.monitor;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.google.android.gms.internal.play_billing.zzbt;

import app.bluetooth.ota.DataInfo;
import app.dfu.ActionTask;
import app.log.LogUtil2;
import app.logging.Logger2;
import app.net.DataProcessor;
import app.net.PollThread;
import app.net.WorkThread;
import app.purchase.UpdateParams;
import app.render.LayerResult;
import app.render.ShapeResult;
import app.resource.EngineResource;
import app.resource.ResourceData;
import app.resource.ResourceKey;
import app.resource.ResourceListener;
import app.resource.ResourceRef;
import app.thread.LogThreadPool;
import app.thread.ManagedThreadPool;

import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

public final class DataHandler implements DataProcessor {
    public static volatile DataHandler instance;

    /**
     * Role-dependent slots: for example an executor or a String in queue, a map or list in batch,
     * a ReferenceQueue, flag or thread in lock, and a lock, thread or settings object in holder.
     */
    public Object queue;
    public Object batch;
    public Object lock;
    public Object holder;

    /**
     * Stores the two layer results and the two shape results in the slots, with no further setup.
     */
    public DataHandler(LayerResult loadResult, LayerResult loadResult2, ShapeResult shapeResult, ShapeResult shapeResult2) {
        this.queue = loadResult;
        this.batch = loadResult2;
        this.lock = shapeResult;
        this.holder = shapeResult2;
    }

    public DataHandler(int mode) {
        switch (mode) {
            case 1:
                Executor executor = Executors.newSingleThreadExecutor(new NamedThreadFactory(1));
                this.batch = new HashMap<>();
                this.lock = new ReferenceQueue<>();
                this.queue = executor;
                // Submitted only after every field is set, so the task, which receives this
                // instance, sees the map and the queue already assigned.
                executor.execute(new ActionTask(this, 7));
                return;
            default:
                // startFlush submits a task only when it flips this flag from false to true. The
                // ReentrantLock guards the ArrayList batch, which is presized for 40 records even
                // though isBatchFull treats 20 as full.
                this.lock = new AtomicBoolean(false);
                this.holder = new ReentrantLock();
                this.queue = new LinkedBlockingQueue<>();
                this.batch = new ArrayList<>(40);
                return;
        }
    }

    /**
     * Leaves every slot null. startWorkers creates the threads lazily on the first post.
     */
    public DataHandler() {}

    @Override
    public void postFlush(DataInfo dataInfo) {
        if (((WorkThread) this.lock) == null) {
            startWorkers();
        }
        WorkThread workThread = (WorkThread) this.lock;
        if (workThread.handler == null) {
            workThread.handler = new Handler(workThread.getLooper(), workThread);
        }
        Message message = workThread.handler.obtainMessage();
        message.what = 2;
        message.obj = dataInfo;
        workThread.handler.sendMessage(message);
    }

    @Override
    public void postEvent(DataInfo dataInfo) {
        if (((WorkThread) this.lock) == null) {
            startWorkers();
        }
        WorkThread workThread = (WorkThread) this.lock;
        if (workThread.handler == null) {
            workThread.handler = new Handler(workThread.getLooper(), workThread);
        }
        Message message = workThread.handler.obtainMessage();
        message.what = 1;
        message.obj = dataInfo;
        workThread.handler.sendMessage(message);
    }

    /**
     * The poll thread acts as the started marker. The work thread is created if missing and
     * started only together with a new poll thread, so a call while a poll thread exists does
     * nothing.
     */
    public void startWorkers() {
        if (((PollThread) this.holder) == null) {
            PollThread pollThread = new PollThread(this);
            this.holder = pollThread;
            pollThread.start();
            if (((WorkThread) this.lock) == null) {
                this.lock = new WorkThread(this);
            }
            ((WorkThread) this.lock).start();
        }
    }

    /**
     * Maps key to a new ResourceRef registered with the ReferenceQueue in lock. A replaced entry
     * has its resource nulled and its referent cleared, so it no longer holds either.
     */
    public synchronized void registerReference(ResourceKey key, EngineResource resource) {
        ResourceRef ref = new ResourceRef(key, resource, (ReferenceQueue) this.lock);
        ResourceRef previous = (ResourceRef) ((HashMap) this.batch).put(key, ref);
        if (previous != null) {
            previous.resource = null;
            previous.clear();
        }
    }

    /**
     * Removes the entry and reads its resource while holding this monitor. It then builds the
     * EngineResource and calls onReleased after leaving the monitor, so the listener runs
     * unlocked. Refs that are not cacheable, or whose resource was nulled (as registerReference
     * does to replaced refs), stop right after removal.
     */
    public void onReferenceCleared(ResourceRef ref) {
        ResourceData data;
        synchronized (this) {
            ((HashMap) this.batch).remove(ref.key);
            if (!ref.cacheable) {
                return;
            }
            data = ref.resource;
            if (data == null) {
                return;
            }
        }
        EngineResource engineResource = new EngineResource(data, true, false, ref.key, (ResourceListener) this.holder);
        ((ResourceListener) this.holder).onReleased(ref.key, engineResource);
    }

    /**
     * Appends under the ReentrantLock that sendBatch and isBatchFull also take.
     */
    public void addRecord(com.ft.sdk.garble.bean.d logRecord) {
        ReentrantLock reentrantLock = (ReentrantLock) this.holder;
        reentrantLock.lock();
        try {
            ((ArrayList) this.batch).add(logRecord);
        } finally {
            reentrantLock.unlock();
        }
    }

    /**
     * Copies and then clears the pending records under the lock. This lets writers keep adding
     * while conversion runs without it.
     */
    public void sendBatch() {
        ReentrantLock reentrantLock = (ReentrantLock) this.holder;
        reentrantLock.lock();
        ArrayList pending = (ArrayList) this.batch;
        ArrayList list;
        try {
            list = new ArrayList<>(pending);
            pending.clear();
        } finally {
            reentrantLock.unlock();
        }
        LogUtil2.debug("[FT-SDK]TrackLogManager", "Sending log batch, size: " + list.size());
        TypedDelegate typedDelegate = TypedDelegate.getInstance();
        try {
            ArrayList syncList = new ArrayList<>();
            // Each record is converted on its own. One that throws is logged and skipped, and the
            // rest still reach applyLogCachePolicy.
            for (com.ft.sdk.garble.bean.d logRecord : (ArrayList<com.ft.sdk.garble.bean.d>) list) {
                try {
                    syncList.add(com.ft.sdk.garble.bean.h.b((RumWriter) typedDelegate.delegate, logRecord));
                } catch (Exception e) {
                    LogUtil2.error("[FT-SDK]FTTrackInner", LogUtil2.stackTraceOf(e));
                }
            }
            TypedDelegate.applyLogCachePolicy(syncList);
        } catch (Exception e) {
            LogUtil2.error("[FT-SDK]FTTrackInner", LogUtil2.stackTraceOf(e));
        }
    }

    /**
     * Returns true once 20 or more records are queued. Below that, it returns true only for a null
     * record when the batch is non-empty. For example: size 5 with null gives true, size 5 with a
     * record gives false, and size 0 with null gives false.
     */
    public boolean isBatchFull(com.ft.sdk.garble.bean.d logRecord) {
        ReentrantLock reentrantLock = (ReentrantLock) this.holder;
        reentrantLock.lock();
        ArrayList list = (ArrayList) this.batch;
        try {
            if (list.size() < 20) {
                return logRecord == null && !list.isEmpty();
            }
            return true;
        } finally {
            reentrantLock.unlock();
        }
    }

    public void startFlush() {
        // Only the caller whose compareAndSet moves the flag from false to true submits the flush
        // task; other callers return at once.
        if (((AtomicBoolean) this.lock).compareAndSet(false, true)) {
            ManagedThreadPool pool;
            // The shared pool is created lazily under the LogThreadPool class lock, so concurrent
            // first calls build a single instance.
            synchronized (LogThreadPool.class) {
                if (LogThreadPool.instance == null) {
                    LogThreadPool.instance = new LogThreadPool(1, "FTLogCsr", 4);
                }
                pool = LogThreadPool.instance;
            }
            pool.execute(new ActionTask(this, 5));
        }
    }

    @Override
    public void release() {
        Logger2.log(5, "DataHandler", "-release-");
        PollThread pollThread = (PollThread) this.holder;
        if (pollThread != null) {
            Logger2.log(4, "DataHandler", "-stopThread-");
            pollThread.running = false;
            pollThread.shutdown();
            this.holder = null;
        }
        HandlerThread workThread = (WorkThread) this.lock;
        if (workThread != null) {
            workThread.quitSafely();
            this.lock = null;
        }
    }

    /**
     * Validates the product list in batch and the settings object in holder. It then copies them,
     * together with the Strings in queue and lock, into a new params object.
     */
    public com.android.billingclient.api.n_2 buildPurchaseParams() {
        ArrayList products = (ArrayList) this.batch;
        boolean hasProducts = products != null && !products.isEmpty();
        // A null or empty product list throws IllegalArgumentException.
        if (!hasProducts) {
            throw new IllegalArgumentException("Details of the products must be provided.");
        }
        if (products != null) {
            for (com.android.billingclient.api.l_2 productParams : (ArrayList<com.android.billingclient.api.l_2>) products) {
                // Any null element in the list throws as well.
                if (productParams == null) {
                    throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                }
            }
        }
        com.android.billingclient.api.n_2 params = new com.android.billingclient.api.n_2();
        params.a = hasProducts && !((com.android.billingclient.api.l_2) ((ArrayList) this.batch).get(0)).a.d().isEmpty();
        params.b = (String) this.queue;
        params.c = (String) this.lock;
        com.android.billingclient.api.m_2 update = (com.android.billingclient.api.m_2) this.holder;
        // With null passed for the external id, noExternalId is true, and hasOldPurchase is true
        // exactly when update.a is non-empty.
        boolean hasOldPurchase = !(TextUtils.isEmpty(update.a) && TextUtils.isEmpty(null));
        boolean noExternalId = TextUtils.isEmpty(null);
        if (hasOldPurchase && !noExternalId) {
            throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
        }
        // Throws when update.b is false and update.a is null or empty. When update.b is true, this
        // check passes whatever update.a holds.
        if (!update.b && !hasOldPurchase && noExternalId) {
            throw new IllegalArgumentException("Old SKU purchase information(token/id) or original external transaction id must be provided.");
        }
        UpdateParams updateParams = new UpdateParams();
        updateParams.oldToken = update.a;
        updateParams.replacementMode = update.c;
        params.d = updateParams;
        params.f = new ArrayList<>();
        ArrayList productList = (ArrayList) this.batch;
        params.e = productList != null ? zzbt.zzj(productList) : zzbt.zzk();
        return params;
    }
}
