/*
 * Loads up to 50 rows from the rum_view table, oldest start_time first, and appends each one to
 * items as a k_2 object. It runs as a DbTask, so the caller supplies the database.
 */
package app.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.log.LogUtil2;

import com.ft.sdk.garble.bean.k_2;

import java.util.ArrayList;

/** * 读取数据 */
public final class RumViewReader implements DbTask {
    /**
     * Receives the rows: either a fresh list, or a list passed in by the caller so results add to
     * it.
     */
    public final ArrayList items;

    public RumViewReader() {
        this.items = new ArrayList();
    }

    public RumViewReader(ArrayList items) {
        this.items = items;
    }

    @Override
    public void run(SQLiteDatabase db) {
        Cursor cursor = null;
        try {
            // Selects views still open (is_close=0) and closed views not uploaded since their last
            // change, meaning upload time 0 or earlier than data_update_time. Example: a closed
            // view with upload 100 and update 150 is selected, while upload 150 and update 150 is
            // not.
            cursor = db.query("rum_view", null, "(is_close=1 AND (data_upload_time<data_update_time OR data_upload_time=0 )) OR is_close=0", null, null, null, "start_time asc", String.valueOf(50));
            while (cursor.moveToNext()) {
                String viewId = cursor.getString(cursor.getColumnIndex("id"));
                int isClose = cursor.getInt(cursor.getColumnIndex("is_close"));
                String sessionId = cursor.getString(cursor.getColumnIndex("session_id"));
                int longTaskCount = cursor.getInt(cursor.getColumnIndex("long_task_count"));
                int errorCount = cursor.getInt(cursor.getColumnIndex("error_count"));
                int resourceCount = cursor.getInt(cursor.getColumnIndex("resource_count"));
                int actionCount = cursor.getInt(cursor.getColumnIndex("action_count"));
                long viewDuration = cursor.getLong(cursor.getColumnIndex("time_spent"));
                long startNano = cursor.getLong(cursor.getColumnIndex("start_time"));
                long loadDuration = cursor.getLong(cursor.getColumnIndex("load_time"));
                String viewName = cursor.getString(cursor.getColumnIndex("view_name"));
                String viewReferrer = cursor.getString(cursor.getColumnIndex("view_referrer"));
                String extraAttr = cursor.getString(cursor.getColumnIndex("extra_attr"));
                // Read from view_update_time, not the data_update_time column used in the filter.
                long dataUpdateTime = cursor.getLong(cursor.getColumnIndex("view_update_time"));

                k_2 logBean = new k_2();
                // A stored 1 becomes true; any other value, including 0, becomes false.
                logBean.h = isClose == 1;
                logBean.a = viewId;
                logBean.g = actionCount;
                logBean.k = viewDuration;
                logBean.j = loadDuration;
                logBean.i = startNano;
                logBean.e = resourceCount;
                logBean.f = errorCount;
                logBean.d = longTaskCount;
                logBean.t = sessionId;

                logBean.c = viewName;
                logBean.b = viewReferrer;

                logBean.b(extraAttr);
                logBean.u = dataUpdateTime;
                items.add(logBean);
            }
            cursor.close();
        } catch (Exception e) {
            LogUtil2.error("[FT-SDK]FTDBManager", LogUtil2.stackTraceOf(e));
        }
    }
}
