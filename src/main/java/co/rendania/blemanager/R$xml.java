package co.rendania.blemanager;

/**
 * Android resource ID for the xml preference resource.
 */
public final class R$xml {
    public static int settingpreference = 2132148233;

    private R$xml() {
    }
}
