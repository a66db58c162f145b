package co.rendania.blemanager;

/**
 * Android resource IDs for anim resources, read by field name.
 */
public final class R$anim {
    public static int rotate = 2130772061;

    /**
     * Private so the class only holds IDs and is never instantiated.
     */
    private R$anim() {
    }
}
