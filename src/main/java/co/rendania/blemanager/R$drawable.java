package co.rendania.blemanager;

/**
 * Android resource IDs for drawable resources used by this module.
 */
public final class R$drawable {
    public static int ic_launcher_background = 2131231374;
    public static int ic_launcher_foreground = 2131231375;

    private R$drawable() {
    }
}
