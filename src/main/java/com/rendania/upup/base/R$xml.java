package com.rendania.upup.base;

public final class R$xml {
  /**
   * XML resource ID for the network security configuration.
   */
  public static int base_network_security_config = 2132148225;

  private R$xml() {}
}
