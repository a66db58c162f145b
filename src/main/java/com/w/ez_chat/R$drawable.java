package com.w.ez_chat;

/**
 * Drawable resource IDs, loaded with ContextCompat.getDrawable or setBackgroundResource. Like
 * every R field they are plain ints. Passing one where a color or layout ID is expected compiles,
 * and only fails at run time.
 */
public final class R$drawable {
  public static int progress_loading=0x7f080360;

  public static int selector_bgitem_scence=0x7f0803bd;

  public static int selector_radio_check=0x7f0803be;

  public static int selector_textcolor_radio=0x7f0803bf;

  public static int shape_bg_corners6_eeeeee=0x7f0803c3;

  public static int shape_bottom_bg_corners16=0x7f0803c7;

  public static int shape_bottom_bg_corners16_ffffff=0x7f0803c8;

  public static int shape_bottom_item_bg_corners12=0x7f0803c9;

  public static int shape_bottom_item_bg_corners12_checked=0x7f0803ca;

  public static int shape_bottom_speakitem1_bg_corners12=0x7f0803cc;

  public static int shape_left_bg2_corners10=0x7f0803de;

  public static int shape_left_bg_corners10=0x7f0803df;

  public static int shape_right2_bg_corners10=0x7f0803e9;

  public static int shape_right3_bg_corners10=0x7f0803ea;

  public static int shape_right_bg2_corners10=0x7f0803eb;

  public static int shape_right_bg_corners10=0x7f0803ec;

  public static int shape_speak_corners=0x7f0803f0;

  public static int shape_tag_bg2_corners3=0x7f0803f1;

  public static int shape_tag_bg_corners3=0x7f0803f2;

  private R$drawable() {}
}
