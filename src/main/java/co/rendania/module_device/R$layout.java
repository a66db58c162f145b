package co.rendania.module_device;

public final class R$layout {

    /**
     * Layouts inflated by ActivityDeviceBinding and DeviceFragmentHomeBinding.
     */
    public static int activity_device;

    public static int device_fragment_home;

    private R$layout() {
    }

    static {
        R$layout.activity_device = 2131558457;
        R$layout.device_fragment_home = 2131558603;
    }
}
