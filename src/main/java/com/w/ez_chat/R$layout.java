package com.w.ez_chat;

/**
 * Layout IDs for setContentView or LayoutInflater.inflate.
 */
public final class R$layout {
  public static int activity_ez_chat=0x7f0d0044;

  public static int dialog_loading=0x7f0d00e0;

  public static int dialog_scence=0x7f0d00ea;

  public static int dialog_speak=0x7f0d00f4;

  public static int item_chat=0x7f0d0142;

  private R$layout() {}
}
