package com.rendania.upup;

public final class R$style {
  /**
   * Theme resource ID, assigned when the resources are built.
   */
  public static int Theme_Architecturecomponents = 2132017755;

  private R$style() {}
}
