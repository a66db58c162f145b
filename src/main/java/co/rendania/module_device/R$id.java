package co.rendania.module_device;

public final class R$id {

    /**
     * Both IDs are looked up by the binding classes in this module.
     */
    public static int openPage;

    public static int openTim;

    private R$id() {
    }

    static {
        R$id.openPage = 2131363498;
        R$id.openTim = 2131363499;
    }
}
