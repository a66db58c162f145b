package com.rendania.module_main;

/**
 * Style resource ID; it is not final, so it cannot be used as a case label.
 */
public final class R$style {
  public static int Theme_Architecturecomponents = 2132017755;
  
  private R$style() {}
}
