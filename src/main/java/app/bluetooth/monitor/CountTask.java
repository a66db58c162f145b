/*
 * Runnable that bumps one counter for both an action and a view, then asks the tracker to refresh.
 * Each run enqueues two events through the DbManager singleton: first rum_action with actionName,
 * then rum_view with viewName, both with the same counter name.
 */
package app.bluetooth.monitor;

import app.db.DbManager;

public final class CountTask implements Runnable {

    /**
     * Picks the counter: 0 gives long_task_count, 1 gives resource_count, and any other value,
     * negatives included, gives error_count.
     */
    public final int kind;
    public final ConnectionStateHelper tracker;
    public final String actionName;
    public final String viewName;

    public CountTask(ConnectionStateHelper tracker, String actionName, String viewName, int kind) {
        this.kind = kind;
        this.tracker = tracker;
        this.actionName = actionName;
        this.viewName = viewName;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                DbManager.getInstance().enqueueEvent("rum_action", actionName, "long_task_count");
                DbManager.getInstance().enqueueEvent("rum_view", viewName, "long_task_count");
                // In every branch the refresh comes after both events are queued.
                tracker.refresh();
                break;
            case 1:
                DbManager.getInstance().enqueueEvent("rum_action", actionName, "resource_count");
                DbManager.getInstance().enqueueEvent("rum_view", viewName, "resource_count");
                tracker.refresh();
                break;
            default:
                DbManager.getInstance().enqueueEvent("rum_action", actionName, "error_count");
                DbManager.getInstance().enqueueEvent("rum_view", viewName, "error_count");
                tracker.refresh();
                break;
        }
    }
}
