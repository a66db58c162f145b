package co.rendania.btkit;

/**
 * Drawable resource ids. Each value must stay equal to the id in the resource table.
 */
public final class R$drawable {
  public static int ic_launcher_background = 2131231374;

  public static int ic_launcher_foreground = 2131231375;

  private R$drawable() {
  }
}
