/*
 * Lazily created singleton pool named FTDataProcess, with one core thread per available processor,
 * running at thread priority 1.
 */
package app.thread;

public final class LoginActivityForgetComponent extends BaseActivityProvider {
    public static final int CPU_COUNT;
    public static LoginActivityForgetComponent instance;

    static {
        // The processor count is read once at class load and never refreshed.
        CPU_COUNT = Runtime.getRuntime().availableProcessors();
    }

    public static LoginActivityForgetComponent getInstance() {
        LoginActivityForgetComponent loginActivityForgetComponent;
        synchronized (LoginActivityForgetComponent.class) {
            // Creation is guarded by the class lock, so concurrent first calls still make a single
            // instance.
            if (instance == null) {
                instance = new LoginActivityForgetComponent(CPU_COUNT, "FTDataProcess", 1);
            }
            loginActivityForgetComponent = instance;
        }
        return loginActivityForgetComponent;
    }

    public LoginActivityForgetComponent(int poolSize, String name, int priority) {
        super(poolSize, name, priority);
    }
}
