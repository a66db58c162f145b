package com.w.ez_chat;

/**
 * Animation resource IDs, passed to overridePendingTransition or AnimationUtils.loadAnimation.
 */
public final class R$anim {
  public static int activity_alpha_in=0x7f01000c;

  public static int activity_alpha_out=0x7f01000d;

  private R$anim() {}
}
