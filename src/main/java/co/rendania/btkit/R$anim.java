package co.rendania.btkit;

/**
 * Animation resource ids. Each value must equal the id in the resource table, or lookups load a
 * different animation or none.
 */
public final class R$anim {
    public static int rotate = 2130772061;

    private R$anim() {
    }
}
