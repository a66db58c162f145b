package co.rendania.btkit;

/**
 * Theme resource ids. Each value must match the resource table.
 */
public final class R$style {
  public static int Theme_AppCompat_Light_Blue = 2132017747;

  public static int Theme_TmkFactoryTest = 2132017836;

  private R$style() {
  }
}
