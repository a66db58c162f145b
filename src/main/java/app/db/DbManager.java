/*
 * Runs DbTask callbacks against one lazily opened SQLite database, and schedules an ActionTask 20
 * seconds after the last task once no work is pending. Callers reach execute directly or through
 * enqueueEvent and updateRumAllData. Execute counts each run with onActivity and undoes that count
 * in its finally block with releaseAndSchedule, which may arm the delayed task. Writes and all the
 * bookkeeping share the single lock, while reads run their task outside it. Writes of more than 10
 * items run inside one transaction.
 */
package app.db;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.bluetooth.monitor.AppContext;
import app.dfu.ActionTask;
import app.log.LogUtil2;
import app.net.SdkTaskHolder;
import app.thread.ThreadPoolHolder;

import com.ft.sdk.garble.bean.DataType;

import java.util.ArrayList;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** * 数据库操作类，负责读取，写入数据 */
public final class DbManager {

    // 创建单例模式
    public static DbManager instance;
    /**
     * Built on the first execute under lock, then reused by every later call.
     */
    public DbHelper dbHelper;
    public final Object lock = new Object();
    /**
     * The pending delayed ActionTask; it is cancelled whenever new activity arrives, so ongoing
     * work keeps pushing it back.
     */
    public ScheduledFuture flushFuture;


    /**
     * Counts execute runs between onActivity and releaseAndSchedule; the delayed task is scheduled
     * only when this is back at 0.
     */
    public int pendingCount = 0;
    public long lastActivityTime = 0;

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static DbManager getInstance() {
        if (instance == null) {
            instance = new DbManager();
        }
        return instance;
    }

    public void onActivity() {
        synchronized (lock) {
            pendingCount++;
            lastActivityTime = System.currentTimeMillis();
            if (flushFuture != null) {
                flushFuture.cancel(false);
                flushFuture = null;
            }
        }
    }

    public void releaseAndSchedule() {
        synchronized (lock) {
            if (ThreadPoolHolder.getInstance().isRunning()) {
                // Clamped at 0, so a release without a matching onActivity cannot drive the count
                // negative, such as when execute returns early on a closed database or fails
                // before onActivity. Nothing changes while the pool is not running.
                pendingCount = Math.max(0, pendingCount - 1);
                lastActivityTime = System.currentTimeMillis();
                scheduleClose();
            }
        }
    }

    public void scheduleClose() {
        // Called from releaseAndSchedule under lock; any earlier schedule is dropped so at most
        // one delayed task is pending.
        if (flushFuture != null) {
            flushFuture.cancel(false);
            flushFuture = null;
        }
        // 没任务则延迟20s执行 ActionTask
        if (pendingCount == 0) {
            ThreadPoolHolder threadPool = ThreadPoolHolder.getInstance();
            ActionTask closeTask = new ActionTask(this, 8);
            // Schedule needs a live ScheduledThreadPoolExecutor, so a stopped executor is rebuilt
            // first.
            if (!threadPool.isRunning()) {
                LogUtil2.debug("[FT-SDK]BaseThreadPool", " DBScheduleThreadPool reStartPool");
                threadPool.executor = threadPool.createExecutor();
            }
            flushFuture = ((ScheduledThreadPoolExecutor) threadPool.executor).schedule(closeTask, 20000L, TimeUnit.MILLISECONDS);
        }
    }

    public void enqueueEvent(String eventType, String eventContent, String id) {
        if (eventContent == null) {
            return;
        }
        // Null content is dropped above; one event counts as one item, so it never uses a
        // transaction.
        this.execute(true, 1, new SdkTaskHolder(false, eventType, eventContent, id));
    }

    public void execute(boolean isWrite, int itemSize, DbTask dbTask) {
        try {
            SQLiteOpenHelper dbHelper;
            synchronized (lock) {
                if (this.dbHelper == null) {
                    Application application = AppContext.getApplication();
                    this.dbHelper = new DbHelper(application, "gc_cache_database.db", null, 3);
                }
                dbHelper = this.dbHelper;
            }
            // Reads open the database through the same helper; a closed database skips the task,
            // but finally still releases.
            SQLiteDatabase db = isWrite ? dbHelper.getWritableDatabase() : dbHelper.getReadableDatabase();
            if (!db.isOpen()) return;
            onActivity();
            // 批量写入时使用事务
            if (isWrite && itemSize > 10 && !db.inTransaction()) {
                db.beginTransaction();
                try {
                    synchronized (lock) {
                        dbTask.run(db);
                    }
                    // Committed only if the task did not throw, and endTransaction in finally
                    // rolls back otherwise; if the task ended the transaction itself, both steps
                    // are skipped.
                    if (db.inTransaction()) db.setTransactionSuccessful();
                } finally {
                    if (db.inTransaction()) db.endTransaction();
                }
            } else {
                if (isWrite) {
                    synchronized (lock) {
                        dbTask.run(db);
                    }
                } else {
                    dbTask.run(db);
                }
            }
            if (isWrite) {
                AccentCallback.getInstance();
            }
        } catch (Exception e) {
            // Errors are logged, not rethrown, so callers see only what the task itself recorded.
            LogUtil2.error("[FT-SDK]DBManager", LogUtil2.stackTraceOf(e));
        } finally {
            releaseAndSchedule();
        }
    }

    public boolean updateRumAllData(ArrayList results, boolean isUpdateTime) {
        // The one-element array lets the write task report back; it stays false if the task fails
        // or never sets it.
        boolean[] success = new boolean[1];

        DbTask writeRumDataAction = new CancelAccountClickListener(0, results, success, isUpdateTime);

        // The list size decides whether the write runs in a transaction.
        this.execute(true, results.size(), writeRumDataAction);
        return success[0];
    }

    /**
     * Joins the types into an OR filter: values x and y give type='x' OR type='y', and an empty
     * array gives an empty string.
     */
    public static String buildTypeFilter(DbManager dbManager, DataType[] types) {
        StringBuilder typeConditionBuilder = new StringBuilder();
        int index = 0;
        while (true) {
            if (index < types.length) {
                typeConditionBuilder.append("type=");
                typeConditionBuilder.append("'");
                typeConditionBuilder.append(types[index].getValue());
                typeConditionBuilder.append("'");
                if (index < types.length - 1) {
                    typeConditionBuilder.append(" OR ");
                }
                index++;
            } else {
                return typeConditionBuilder.toString();
            }
        }
    }
}
