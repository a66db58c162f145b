package com.w.ez_chat;

/**
 * View IDs assigned in inflated layouts. findViewById returns null when the current hierarchy has
 * no view with the ID. An ID from a different layout therefore compiles and then yields null.
 */
public final class R$id {
  /**
   * These fields are not final, so a click handler can't switch on them, because case labels need
   * compile-time constants. Compare getId() against them with if/else instead.
   */
  public static int cb1=0x7f0a0144;

  public static int cb2=0x7f0a0145;

  public static int chronometer=0x7f0a0167;

  public static int iv_back=0x7f0a03e1;

  public static int iv_change1=0x7f0a03e7;

  public static int iv_close=0x7f0a03f0;

  public static int iv_close_scence=0x7f0a03f1;

  public static int iv_hide=0x7f0a040f;

  public static int iv_line=0x7f0a0424;

  public static int iv_loading=0x7f0a042c;

  public static int iv_loading2=0x7f0a042d;

  public static int iv_menu=0x7f0a0431;

  public static int iv_play=0x7f0a043d;

  public static int iv_play2=0x7f0a043e;

  public static int iv_right_2=0x7f0a0451;

  public static int iv_scence=0x7f0a0455;

  public static int iv_scencebg=0x7f0a0456;

  public static int iv_send=0x7f0a045d;

  public static int iv_speak=0x7f0a0461;

  public static int iv_talkabout=0x7f0a0469;

  public static int iv_to=0x7f0a0471;

  public static int iv_translate_left=0x7f0a0476;

  public static int iv_up=0x7f0a0479;

  public static int iv_wait=0x7f0a048d;

  public static int iv_wait2=0x7f0a048e;

  public static int iv_wait3=0x7f0a048f;

  public static int lav_play=0x7f0a049c;

  public static int lav_play2=0x7f0a049d;

  public static int lav_waitExam=0x7f0a049e;

  public static int lav_wait_right=0x7f0a049f;

  public static int ll_empty2_left=0x7f0a05cf;

  public static int ll_empty_left=0x7f0a05d0;

  public static int ll_empty_right=0x7f0a05d1;

  public static int ll_example=0x7f0a05d3;

  public static int lly1=0x7f0a0605;

  public static int lly2=0x7f0a0606;

  public static int lly_dialog=0x7f0a0607;

  public static int lly_rulemean=0x7f0a0608;

  public static int lly_tag1_right=0x7f0a0609;

  public static int lly_tag2_right=0x7f0a060a;

  public static int m_head_left=0x7f0a0631;

  public static int m_head_right=0x7f0a0632;

  public static int m_talk2_right=0x7f0a0633;

  public static int m_talk_left=0x7f0a0634;

  public static int m_talk_right=0x7f0a0635;

  public static int m_talk_translate_left=0x7f0a0636;

  public static int pbar=0x7f0a06ce;

  public static int rl_bottom=0x7f0a073a;

  public static int rl_bottom_item1=0x7f0a073b;

  public static int rl_bottom_item2=0x7f0a073c;

  public static int rl_left=0x7f0a0740;

  public static int rl_right=0x7f0a0741;

  /**
   * rl_s1 to rl_s6 take consecutive IDs 0x7f0a0743 to 0x7f0a0748 only because their names sort
   * next to each other. IDs are regenerated each build in name order, so one added in between
   * shifts the rest. Don't loop by adding to rl_s1.
   */
  public static int rl_s1=0x7f0a0743;

  public static int rl_s2=0x7f0a0744;

  public static int rl_s3=0x7f0a0745;

  public static int rl_s4=0x7f0a0746;

  public static int rl_s5=0x7f0a0747;

  public static int rl_s6=0x7f0a0748;

  public static int rv_view=0x7f0a0787;

  public static int state_bar=0x7f0a0807;

  public static int tv_ai_model_info=0x7f0a09fc;

  public static int tv_aigc_label=0x7f0a0a04;

  public static int tv_bottom=0x7f0a0a11;

  public static int tv_center=0x7f0a0a1b;

  public static int tv_dialog_loading_data=0x7f0a0a4d;

  public static int tv_ex_tag1=0x7f0a0a66;

  public static int tv_example=0x7f0a0a67;

  public static int tv_example_tag=0x7f0a0a68;

  public static int tv_example_translate=0x7f0a0a69;

  public static int tv_speak_tag=0x7f0a0af7;

  public static int tv_tag1_right=0x7f0a0b11;

  public static int tv_tag2_right=0x7f0a0b12;

  public static int tv_tip_right=0x7f0a0b2b;

  public static int tv_up=0x7f0a0b4c;

  public static int v_center=0x7f0a0c28;

  private R$id() {}
}
