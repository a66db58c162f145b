package co.rendania.module_device;

public final class R$string {

    /**
     * String resource ID. Read it through this field rather than copying its number.
     */
    public static int device_app_name;

    private R$string() {
    }

    static {
        R$string.device_app_name = 2131952000;
    }
}
