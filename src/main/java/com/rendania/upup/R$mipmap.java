package com.rendania.upup;

public final class R$mipmap {
  /**
   * Launcher icon resource IDs, fixed when the resources are built.
   */
  public static int ic_launcher = 2131755276;

  public static int ic_launcher_debug = 2131755277;

  private R$mipmap() {}
}
