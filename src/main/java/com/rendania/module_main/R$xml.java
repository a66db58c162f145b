package com.rendania.module_main;

/**
 * XML resource ID, read through Resources; the field is not final.
 */
public final class R$xml {
  public static int device_filter = 2132148228;
  
  private R$xml() {}
}
