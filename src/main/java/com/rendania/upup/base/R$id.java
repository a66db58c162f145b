package com.rendania.upup.base;

public final class R$id {
  /**
   * View ID constants for the base layouts, matched by findViewById. They are assigned when the
   * resources are built, so never hardcode the numbers.
   */
  public static int base_statusbarutil_fake_status_bar_view = 2131361914;

  public static int base_statusbarutil_translucent_view = 2131361915;

  public static int fl_empty_layout = 2131362461;

  public static int ll_retry = 2131363311;

  public static int rl_empty_container = 2131363646;

  public static int tv_no_data = 2131364545;

  public static int tv_retry = 2131364582;

  public static int vDefIv = 2131364769;

  public static int vLoadingIv = 2131364794;

  public static int vMsgTv = 2131364811;

  public static int vStateLayout = 2131364843;

  public static int vWarnImage = 2131364893;

  private R$id() {}
}
