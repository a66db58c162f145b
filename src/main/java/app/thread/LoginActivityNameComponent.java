/*
 * Lazily created singleton pool named FTEventCsr with one core thread at priority 8. The class
 * lock ensures the instance is created only once, even under concurrent first calls.
 */
package app.thread;

public final class LoginActivityNameComponent extends BaseActivityProvider {
    public static LoginActivityNameComponent instance;

    public static LoginActivityNameComponent getInstance() {
        LoginActivityNameComponent loginActivityNameComponent;
        synchronized (LoginActivityNameComponent.class) {
            if (instance == null) {
                instance = new LoginActivityNameComponent(1, "FTEventCsr", 8);
            }
            loginActivityNameComponent = instance;
        }
        return loginActivityNameComponent;
    }

    public LoginActivityNameComponent(int poolSize, String name, int priority) {
        super(poolSize, name, priority);
    }
}
