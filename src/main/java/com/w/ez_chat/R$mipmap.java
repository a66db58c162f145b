package com.w.ez_chat;

/**
 * Mipmap resource IDs, loaded like drawables. The resource system picks the density variant when
 * one is resolved.
 */
public final class R$mipmap {
  public static int ic_back=0x7f1000f9;

  public static int ic_book=0x7f1000fc;

  public static int ic_change=0x7f1000fe;

  public static int ic_change_role=0x7f1000ff;

  public static int ic_check=0x7f100100;

  public static int ic_checked=0x7f100101;

  public static int ic_close_scence=0x7f100102;

  public static int ic_close_speak=0x7f100103;

  public static int ic_coffe=0x7f100104;

  public static int ic_example_play=0x7f100106;

  public static int ic_free=0x7f100107;

  public static int ic_head_left=0x7f100108;

  public static int ic_head_right=0x7f100109;

  public static int ic_line=0x7f10010f;

  public static int ic_love=0x7f100114;

  public static int ic_meet=0x7f100115;

  public static int ic_menu=0x7f100116;

  public static int ic_plane=0x7f100118;

  public static int ic_right_tag1=0x7f100119;

  public static int ic_right_tag2=0x7f10011a;

  public static int ic_right_tag3=0x7f10011b;

  public static int ic_scence=0x7f10011e;

  /**
   * The ic_scenceN and ic_scenceN_left IDs interleave: ic_scence1 is 0x7f10011f, ic_scence1_left
   * is 0x7f100120 and ic_scence2 is 0x7f100121. Keep an array of the fields rather than stepping
   * IDs by one or two.
   */
  public static int ic_scence1=0x7f10011f;

  public static int ic_scence1_left=0x7f100120;

  public static int ic_scence2=0x7f100121;

  public static int ic_scence2_left=0x7f100122;

  public static int ic_scence3=0x7f100123;

  public static int ic_scence3_left=0x7f100124;

  public static int ic_scence4=0x7f100125;

  public static int ic_scence4_left=0x7f100126;

  public static int ic_scence5=0x7f100127;

  public static int ic_scence5_left=0x7f100128;

  public static int ic_scence6=0x7f100129;

  public static int ic_scence6_left=0x7f10012a;

  public static int ic_send_speak=0x7f10012b;

  public static int ic_speak_hide=0x7f10012c;

  public static int ic_speak_wave=0x7f10012d;

  public static int ic_speakmark=0x7f10012e;

  public static int ic_talkabout=0x7f10012f;

  public static int ic_to=0x7f100130;

  public static int ic_tospeak=0x7f100131;

  public static int ic_translate_tag=0x7f100132;

  public static int ic_up=0x7f100133;

  private R$mipmap() {}
}
