package com.w.ez_chat;

/**
 * An XML resource ID. Resources.getXml returns a parser over the compiled file.
 */
public final class R$xml {
  public static int network_security_config=0x7f160007;

  private R$xml() {}
}
