package co.rendania.btkit;

/**
 * Menu resource id. It must equal the id in the resource table.
 */
public final class R$menu {
  public static int menu_scan_page = 2131689474;

  private R$menu() {
  }
}
