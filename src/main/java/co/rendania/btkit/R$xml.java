package co.rendania.btkit;

/**
 * Preference screen XML id. It must match the resource table.
 */
public final class R$xml {
  public static int settingpreference = 2132148233;

  private R$xml() {
  }
}
