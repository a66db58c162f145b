package co.rendania.blemanager;

/**
 * Android resource ID for the menu resource of this module.
 */
public final class R$menu {
    public static int menu_scan_page = 2131689474;

    private R$menu() {
    }
}
