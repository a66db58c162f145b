package com.rendania.upup.base;

public final class R$layout {
  /**
   * Layout resource IDs for the base module, used when inflating.
   */
  public static int base_include_status_layout = 2131558537;

  public static int base_layout_state_view = 2131558538;

  public static int base_round_toast = 2131558539;

  public static int base_success_toast = 2131558540;

  public static int base_toast = 2131558541;

  public static int base_warn_toast = 2131558542;

  private R$layout() {}
}
