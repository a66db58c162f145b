/*
 * Pool subclass whose static instance field is never assigned in this class.
 */
package app.thread;

public final class ActionClickListener extends BaseActivityProvider {
    public static ActionClickListener instance;

    public ActionClickListener(int poolSize, String name, int priority) {
        super(poolSize, name, priority);
    }
}
