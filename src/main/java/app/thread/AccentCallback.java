/*
 * Pool subclass with a static instance slot that nothing here assigns.
 */
package app.thread;

public final class AccentCallback extends BaseActivityProvider {
    public static AccentCallback instance;

    public AccentCallback(int poolSize, String name, int priority) {
        super(poolSize, name, priority);
    }
}
