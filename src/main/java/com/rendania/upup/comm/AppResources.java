package com.rendania.upup.comm;

// Resource identifier constants for animations, attributes, colors, dimensions, drawables and fonts.
public final class AppResources {
  /**
   * The private constructor stops instances of this holder. Every member is a static field or a
   * nested holder, so nothing needs an object.
   */
  private AppResources() {
  }
  /**
   * These fields are static but not final, so they are not constant expressions. They cannot be
   * switch case labels or annotation arguments, and any code that can see this class can reassign
   * them at run time.
   */
  public static final class anim {
    /**
     * Each value uses the packed resource-ID layout 0xPPTTEEEE: a package byte, a type byte, then
     * a 16-bit entry index. For example, 0x7f010030 splits into package 0x7f, type 0x01 and entry
     * 0x0030, which is 48. Every field in this group shares type byte 0x01, so no value here can
     * equal one from another group.
     */
    public static int comm_shake_checkbox=0x7f010030;

    /**
     * Entry indices jump from 0x0030 to 0x0047 here, so an ID cannot be derived from its neighbour
     * by adding one.
     */
    public static int pop_dismiss_alpha=0x7f010047;

    public static int pop_dismiss_bottom=0x7f010048;

    public static int pop_dismiss_top=0x7f010049;

    public static int pop_show_alpha=0x7f01004a;

    public static int pop_show_bottom=0x7f01004b;

    public static int pop_show_top=0x7f01004c;

    public static int shake_interpolator=0x7f01005e;

    public static int slide_in_from_bottom=0x7f010060;

    public static int slide_in_from_left=0x7f010061;

    public static int slide_in_from_right=0x7f010062;

    public static int slide_in_from_top=0x7f010063;

    public static int slide_out_to_bottom=0x7f010065;

    public static int slide_out_to_left=0x7f010066;

    public static int slide_out_to_right=0x7f010067;

    public static int slide_out_to_top=0x7f010068;

    /**
     * Each nested group uses the same private-constructor pattern as the outer class and is
     * reached only through its static fields.
     */
    private anim() {
    }
  }
  /**
   * These values identify the attributes themselves, not the values a layout or theme gives them.
   * The actual value still has to be looked up through a theme or styled-attribute query.
   * Attribute IDs carry type byte 0x04.
   */
  public static final class attr {
    /**
     * Attribute entries start at index 0, so 0x7f040000 is entry 0. Names sort by character code,
     * which places upper-case names such as this one and SpectMultiple before the lower-case ones.
     */
    public static int ProgressButton_pbColor=0x7f040000;

    public static int ProgressButton_pbTextColor=0x7f040001;

    public static int SpectMultiple=0x7f040004;

    public static int background_color=0x7f040060;

    public static int border_background=0x7f040093;

    public static int bv_borderColor=0x7f0400bd;

    public static int bv_charging=0x7f0400be;

    public static int bv_infillColor=0x7f0400bf;

    public static int bv_internalSpacing=0x7f0400c0;

    public static int bv_percent=0x7f0400c1;

    public static int colorGradient=0x7f040132;

    public static int direction=0x7f0401b1;

    public static int dy_centerAnchor=0x7f0401d7;

    public static int enableSeekBar=0x7f0401e5;

    public static int gapMultiple=0x7f040253;

    public static int initColor=0x7f0402ac;

    public static int isSelected=0x7f0402b7;

    public static int is_target_view=0x7f0402b8;

    public static int maxProgress=0x7f0403a1;

    public static int max_length=0x7f0403a4;

    public static int mhsv_max_height=0x7f0403aa;

    public static int minProgress=0x7f0403b0;

    public static int noBottomStroke=0x7f0403f6;

    public static int noLeftStroke=0x7f0403f7;

    public static int noRightStroke=0x7f0403f8;

    public static int noTopStroke=0x7f0403f9;

    public static int normalDrawable=0x7f0403fb;

    public static int normalSolidColor=0x7f0403fc;

    public static int normalStrokeColor=0x7f0403fd;

    public static int normalTextColor=0x7f0403fe;

    public static int offset=0x7f040402;

    public static int poseType=0x7f040434;

    public static int pressedDrawable=0x7f040445;

    public static int pressedSolidColor=0x7f040446;

    public static int pressedStrokeColor=0x7f040447;

    public static int progress=0x7f04044c;

    public static int progressBackColor=0x7f04044d;

    public static int progressColor=0x7f040451;

    public static int radius=0x7f040463;

    public static int roundAngle=0x7f04047d;

    public static int roundLeftBottomRadius=0x7f04047e;

    public static int roundLeftTopRadius=0x7f04047f;

    public static int roundRadius=0x7f040481;

    public static int roundRightBottomRadius=0x7f040482;

    public static int roundRightTopRadius=0x7f040483;

    public static int selectedTextColor=0x7f040497;

    public static int shadow_color=0x7f04049c;

    public static int shadow_size=0x7f04049d;

    public static int show_triangle=0x7f0404b7;

    public static int signText=0x7f0404c1;

    public static int signTextColor=0x7f0404c2;

    public static int strokeColor=0x7f040531;

    public static int strokeWidth=0x7f040532;

    public static int trp_max=0x7f0405fd;

    public static int trp_numSize=0x7f0405fe;

    public static int trp_progressColor=0x7f0405ff;

    public static int trp_progressWidth=0x7f040600;

    public static int trp_roundColor=0x7f040601;

    public static int trp_roundWidth=0x7f040602;

    public static int trp_startAngle=0x7f040603;

    public static int trp_text=0x7f040604;

    public static int trp_textColor=0x7f040605;

    public static int trp_textShow=0x7f040606;

    public static int trp_textSize=0x7f040607;

    public static int trp_userCustomFont=0x7f040608;

    public static int unSelectColor=0x7f04061b;

    public static int verify_code_bg_color=0x7f040622;

    /**
     * The name verify_code_color also appears in the color group as 0x7f060371. The type bytes
     * 0x04 and 0x06 keep the two IDs distinct, so each reference has to be qualified by its nested
     * class.
     */
    public static int verify_code_color=0x7f040623;

    /**
     * verify_code_corner is an attribute here (0x7f040624) and a dimension in the dimen group
     * (0x7f070534). The same name resolves to different IDs depending on the group it is read
     * from.
     */
    public static int verify_code_corner=0x7f040624;

    public static int verify_code_height=0x7f040625;

    public static int verify_code_margin=0x7f040626;

    public static int verify_code_number=0x7f040627;

    public static int verify_code_stroke_color=0x7f040628;

    public static int verify_code_stroke_width=0x7f040629;

    public static int verify_code_width=0x7f04062a;

    public static int verify_cursor_color=0x7f04062b;

    public static int verify_cursor_corner=0x7f04062c;

    public static int verify_cursor_height=0x7f04062d;

    public static int verify_cursor_width=0x7f04062e;

    public static int verify_text_color=0x7f04062f;

    public static int verify_text_size=0x7f040630;

    public static int x_clearDrawable=0x7f040650;

    public static int x_clearDrawableTint=0x7f040651;

    public static int x_disableClear=0x7f040652;

    public static int x_disableEmoji=0x7f040653;

    public static int x_hidePwdDrawable=0x7f040654;

    public static int x_interactionPadding=0x7f040655;

    public static int x_pattern=0x7f040656;

    public static int x_separator=0x7f040657;

    public static int x_showPwdDrawable=0x7f040658;

    public static int x_togglePwdDrawableEnable=0x7f040659;

    public static int x_togglePwdDrawableTint=0x7f04065a;

    private attr() {
    }
  }
  /**
   * Color IDs carry type byte 0x06. As in every group, values rise in the same order as the names
   * sort by character code, so digits sort before upper case and upper case before lower case.
   */
  public static final class color {
    /**
     * The name FF0A85FF is only the resource name. The field holds the identifier 0x7f060000,
     * which is not itself a color and has to be resolved through the resources to get the actual
     * color.
     */
    public static int FF0A85FF=0x7f060000;

    public static int FF8C8C8C=0x7f060001;

    public static int FFCCCED0=0x7f060002;

    public static int FFF6F6F7=0x7f060003;

    public static int FFF6FAFF=0x7f060004;

    public static int FFFFF9F7=0x7f060005;

    public static int bg_262626=0x7f060035;

    public static int bg_ebebec=0x7f060036;

    public static int bg_f63d3d=0x7f060037;

    public static int black=0x7f060038;

    public static int box_line=0x7f060045;

    public static int comm_black=0x7f060082;

    public static int comm_blue=0x7f060083;

    public static int comm_btn_blue=0x7f060084;

    public static int comm_btn_blue_press=0x7f060085;

    public static int comm_btn_green=0x7f060086;

    public static int comm_btn_green_press=0x7f060087;

    public static int comm_btn_grey=0x7f060088;

    public static int comm_btn_stroke=0x7f060089;

    public static int comm_btn_white=0x7f06008a;

    public static int comm_btn_white_press=0x7f06008b;

    public static int comm_device_bg=0x7f06008c;

    public static int comm_f6=0x7f06008d;

    public static int comm_line=0x7f06008e;

    public static int comm_line2=0x7f06008f;

    public static int comm_line3=0x7f060090;

    public static int comm_page_bg=0x7f060091;

    public static int comm_text_black=0x7f060092;

    public static int comm_text_black_press=0x7f060093;

    public static int comm_text_blue=0x7f060094;

    public static int comm_text_blue_press=0x7f060095;

    public static int comm_text_ff4040=0x7f060096;

    public static int comm_text_grey=0x7f060097;

    public static int comm_text_grey1=0x7f060098;

    public static int comm_text_grey2=0x7f060099;

    public static int comm_text_red=0x7f06009a;

    public static int comm_text_selected=0x7f06009b;

    public static int comm_text_warning=0x7f06009c;

    public static int comm_text_white=0x7f06009d;

    public static int comm_theme=0x7f06009e;

    public static int comm_white=0x7f06009f;

    public static int corner=0x7f0600ab;

    public static int divider_595959=0x7f0600ea;

    public static int divider_ccced0=0x7f0600eb;

    public static int mask_color=0x7f06025a;

    public static int ps_color_0077F6=0x7f060309;

    public static int ps_color_056A8A=0x7f06030a;

    public static int ps_color_08A3D0=0x7f06030b;

    public static int ps_color_20=0x7f06030c;

    public static int ps_color_20c064=0x7f06030d;

    public static int ps_color_245F14=0x7f06030e;

    public static int ps_color_33=0x7f06030f;

    public static int ps_color_394a3e=0x7f060310;

    public static int ps_color_3A931E=0x7f060311;

    public static int ps_color_4d=0x7f060312;

    public static int ps_color_4e4d4e=0x7f060313;

    public static int ps_color_529BeA=0x7f060314;

    public static int ps_color_53575e=0x7f060315;

    public static int ps_color_66=0x7f060316;

    public static int ps_color_70=0x7f060317;

    public static int ps_color_80=0x7f060318;

    public static int ps_color_8D57FC=0x7f060319;

    public static int ps_color_99_black=0x7f06031a;

    public static int ps_color_9b=0x7f06031b;

    public static int ps_color_AD4507=0x7f06031c;

    public static int ps_color_E4E4E4=0x7f06031d;

    public static int ps_color_EB5C09=0x7f06031e;

    public static int ps_color_FFEBEBEB=0x7f06031f;

    /**
     * ps_color_a83 follows ps_color_FFEBEBEB because 'a' sorts after 'F'. The IDs 0x7f06031f and
     * 0x7f060320 keep that order.
     */
    public static int ps_color_a83=0x7f060320;

    public static int ps_color_aab2bd=0x7f060321;

    public static int ps_color_ba3=0x7f060322;

    public static int ps_color_bd=0x7f060323;

    public static int ps_color_bfe85d=0x7f060324;

    public static int ps_color_black=0x7f060325;

    public static int ps_color_blue=0x7f060326;

    public static int ps_color_e=0x7f060327;

    public static int ps_color_e0ff6100=0x7f060328;

    public static int ps_color_eb=0x7f060329;

    public static int ps_color_ec=0x7f06032a;

    public static int ps_color_f0=0x7f06032b;

    public static int ps_color_f2=0x7f06032c;

    public static int ps_color_fa=0x7f06032d;

    public static int ps_color_fa632d=0x7f06032e;

    public static int ps_color_ff572e=0x7f06032f;

    public static int ps_color_ffd042=0x7f060330;

    public static int ps_color_ffe85d=0x7f060331;

    public static int ps_color_grey=0x7f060332;

    public static int ps_color_grey_3e=0x7f060333;

    public static int ps_color_half_grey=0x7f060334;

    public static int ps_color_half_white=0x7f060335;

    public static int ps_color_light_grey=0x7f060336;

    public static int ps_color_transparent=0x7f060337;

    public static int ps_color_transparent_e0db=0x7f060338;

    public static int ps_color_transparent_white=0x7f060339;

    public static int ps_color_white=0x7f06033a;

    public static int scan_middle=0x7f060340;

    public static int scan_partial=0x7f060341;

    public static int scan_side=0x7f060342;

    public static int verify_bg_color=0x7f060370;

    public static int verify_code_color=0x7f060371;

    public static int verify_code_stroke_color=0x7f060372;

    public static int white=0x7f060373;

    private color() {
    }
  }
  /**
   * Dimension IDs carry type byte 0x07.
   */
  public static final class dimen {
    /**
     * comm_dp_04 holds the identifier 0x7f07006e, not a size. The dimension has to be read through
     * the resources, and the number in the name plays no part in the value.
     */
    public static int comm_dp_04=0x7f07006e;

    public static int comm_dp_08=0x7f07006f;

    public static int comm_dp_10=0x7f070070;

    public static int comm_dp_12=0x7f070071;

    public static int comm_dp_14=0x7f070072;

    public static int comm_dp_16=0x7f070073;

    public static int comm_dp_18=0x7f070074;

    public static int comm_dp_20=0x7f070075;

    public static int comm_dp_22=0x7f070076;

    public static int comm_dp_24=0x7f070077;

    public static int comm_dp_28=0x7f070078;

    public static int comm_dp_30=0x7f070079;

    public static int comm_dp_32=0x7f07007a;

    public static int comm_dp_36=0x7f07007b;

    public static int comm_dp_40=0x7f07007c;

    public static int comm_dp_64=0x7f07007d;

    public static int comm_radius_22=0x7f07007e;

    public static int comm_radius_23=0x7f07007f;

    public static int comm_radius_24=0x7f070080;

    public static int comm_sp_10=0x7f070081;

    public static int comm_sp_11=0x7f070082;

    public static int comm_sp_12=0x7f070083;

    public static int comm_sp_13=0x7f070084;

    public static int comm_sp_14=0x7f070085;

    public static int comm_sp_16=0x7f070086;

    public static int comm_sp_18=0x7f070087;

    public static int comm_sp_20=0x7f070088;

    public static int comm_sp_22=0x7f070089;

    public static int comm_sp_24=0x7f07008a;

    public static int comm_toolbar_back_image_padding=0x7f07008b;

    public static int comm_toolbar_back_image_size=0x7f07008c;

    public static int comm_toolbar_back_padding_start=0x7f07008d;

    public static int comm_toolbar_title_image_size=0x7f07008e;

    public static int other_test_area_height=0x7f0704c2;

    /**
     * The verify_* dimensions share names with attributes in the attr group. Each group still
     * yields its own ID, for example 0x7f070534 here against 0x7f040624 there.
     */
    public static int verify_code_corner=0x7f070534;

    public static int verify_code_height=0x7f070535;

    public static int verify_code_margin=0x7f070536;

    public static int verify_code_stroke_width=0x7f070537;

    public static int verify_code_width=0x7f070538;

    public static int verify_cursor_corner=0x7f070539;

    public static int verify_cursor_height=0x7f07053a;

    public static int verify_cursor_width=0x7f07053b;

    public static int verify_text_size=0x7f07053c;

    private dimen() {
    }
  }
  /**
   * Drawable IDs carry type byte 0x08.
   */
  public static final class drawable {
    /**
     * The first drawable entry is index 0x0163, which is 355, so indices here do not start from
     * zero.
     */
    public static int bg_btn_retry=0x7f080163;

    public static int bg_logout_btn=0x7f08018f;

    public static int bg_mode_play=0x7f080193;

    public static int bg_product_first=0x7f08019c;

    public static int bg_product_second=0x7f08019d;

    /**
     * This entry sits in the drawable group with type byte 0x08 despite its name, so it must be
     * loaded as a drawable, not as a color resource.
     */
    public static int color_logout_btn_text=0x7f0801b7;

    public static int comm_ai_button_bg=0x7f0801d0;

    public static int comm_bg_ai_selector=0x7f0801d1;

    public static int comm_bg_deep_use_program=0x7f0801d2;

    public static int comm_blue_border_12_corner=0x7f0801d3;

    public static int comm_btn_blue_13_corner=0x7f0801d4;

    public static int comm_btn_blue_16_corner=0x7f0801d5;

    public static int comm_btn_blue_22_corner=0x7f0801d6;

    public static int comm_btn_deep_use_continue=0x7f0801d7;

    public static int comm_btn_deep_use_rest=0x7f0801d8;

    public static int comm_btn_gray_24_corner=0x7f0801d9;

    public static int comm_btn_gray_border_16_corner=0x7f0801da;

    public static int comm_btn_gray_border_24_corner=0x7f0801db;

    public static int comm_btn_unavailable_16_corner=0x7f0801dc;

    public static int comm_btn_yellow_16_corner=0x7f0801dd;

    public static int comm_circle_grey_bg=0x7f0801de;

    public static int comm_cursor=0x7f0801df;

    public static int comm_dialog_cancel=0x7f0801e0;

    public static int comm_dialog_cancel_grey_border=0x7f0801e1;

    public static int comm_dialog_shadow=0x7f0801e2;

    public static int comm_dialog_sure=0x7f0801e3;

    public static int comm_dialog_sure_20_corner=0x7f0801e4;

    public static int comm_dialog_sure_radius_30=0x7f0801e5;

    public static int comm_dot_red=0x7f0801e6;

    public static int comm_et_black_border=0x7f0801e7;

    public static int comm_et_blue_bg=0x7f0801e8;

    public static int comm_gray_border_8_corner=0x7f0801e9;

    public static int comm_half_bottom_round_white_12=0x7f0801ea;

    public static int comm_half_bottom_round_white_16=0x7f0801eb;

    public static int comm_half_bottom_round_white_8dp=0x7f0801ec;

    public static int comm_half_top_round_f6f6f7_16dp=0x7f0801ed;

    public static int comm_half_top_round_gray_16dp=0x7f0801ee;

    public static int comm_half_top_round_white=0x7f0801ef;

    public static int comm_half_top_round_white_16dp=0x7f0801f0;

    public static int comm_half_top_round_white_8dp=0x7f0801f1;

    public static int comm_half_top_white_12dp=0x7f0801f2;

    public static int comm_half_top_white_32dp=0x7f0801f3;

    public static int comm_ic_arrow_back=0x7f0801f4;

    public static int comm_ic_arrow_down=0x7f0801f5;

    public static int comm_ic_arrow_right=0x7f0801f6;

    public static int comm_ic_arrow_up=0x7f0801f7;

    public static int comm_ic_arrow_white=0x7f0801f8;

    public static int comm_ic_close=0x7f0801f9;

    public static int comm_ios_touch_bar=0x7f0801fa;

    public static int comm_ixlefen_success_button=0x7f0801fb;

    public static int comm_ixlefen_success_card_pro=0x7f0801fc;

    public static int comm_ixlefen_success_card_refill=0x7f0801fd;

    public static int comm_ixlefen_success_card_unlimited=0x7f0801fe;

    public static int comm_ixlefen_success_check=0x7f0801ff;

    public static int comm_ixlefen_success_top_pro=0x7f080200;

    public static int comm_ixlefen_success_top_refill=0x7f080201;

    public static int comm_ixlefen_success_top_unlimited=0x7f080202;

    public static int comm_oval_white=0x7f080203;

    public static int comm_rect_000000_50_12=0x7f080204;

    public static int comm_rect_00ffcc_100_10=0x7f080205;

    public static int comm_rect_262626_corner_8=0x7f080206;

    public static int comm_rect_e4f2ff_corner_16=0x7f080207;

    public static int comm_rect_ebebeb_13_corner=0x7f080208;

    public static int comm_rect_ebebec_8_corner=0x7f080209;

    public static int comm_rect_f6f6f7_8_corner=0x7f08020a;

    public static int comm_rect_fdfdfd_100_3=0x7f08020b;

    public static int comm_rect_fff9f7_12_corner=0x7f08020c;

    public static int comm_rect_grey_30_corner=0x7f08020d;

    public static int comm_rect_grey_35_corner=0x7f08020e;

    public static int comm_rect_stroke_12=0x7f08020f;

    public static int comm_rect_white=0x7f080210;

    public static int comm_rect_white_100_12=0x7f080211;

    public static int comm_rect_white_12_corner=0x7f080212;

    public static int comm_rect_white_16_corner=0x7f080213;

    public static int comm_rect_white_20_corner=0x7f080214;

    public static int comm_rect_white_20_gray_corner=0x7f080215;

    public static int comm_rect_white_8_corner=0x7f080216;

    public static int comm_rect_white_corner=0x7f080217;

    public static int comm_round_4dp=0x7f080218;

    public static int comm_round_black_24dp=0x7f080219;

    public static int comm_round_black_8dp=0x7f08021a;

    public static int comm_round_blue_bg_16=0x7f08021b;

    public static int comm_round_blue_bg_70_26=0x7f08021c;

    public static int comm_round_blue_bg_70_28=0x7f08021d;

    public static int comm_round_blue_bg_e4_16=0x7f08021e;

    public static int comm_round_corner_12_0a85ff=0x7f08021f;

    public static int comm_round_corner_12_f6f6f7=0x7f080220;

    public static int comm_round_corner_12_ffffff=0x7f080221;

    public static int comm_round_corner_4_0a85ff=0x7f080222;

    public static int comm_round_corner_8_f6f6f7=0x7f080223;

    public static int comm_round_edittext_bg=0x7f080224;

    public static int comm_round_edittext_bg_err=0x7f080225;

    public static int comm_round_grey_bg_70_26=0x7f080226;

    public static int comm_round_layout_bg_grey=0x7f080227;

    public static int comm_round_mask_layer_corner_12=0x7f080228;

    public static int comm_shape_line=0x7f080229;

    public static int comm_text_press_black=0x7f08022a;

    public static int comm_text_press_blue=0x7f08022b;

    public static int comm_user_edit_select_true=0x7f08022c;

    public static int ic_history_ai_refine_off=0x7f08028b;

    public static int ic_history_ai_refine_on=0x7f08028c;

    public static int layer_blur_dialog_circle=0x7f0802d7;

    public static int login_input_icon_clear=0x7f0802ea;

    public static int login_input_icon_hide=0x7f0802eb;

    public static int login_input_icon_show=0x7f0802ec;

    public static int mine_download_card_bg=0x7f080308;

    public static int mine_fish_card_bg=0x7f080309;

    public static int mine_fish_card_bg_selected=0x7f08030a;

    public static int mine_product_img_bg=0x7f080311;

    public static int my_scrollbar_thumb_vertical=0x7f08033f;

    public static int my_scrollbar_track_vertical=0x7f080340;

    public static int news_avd_v02=0x7f080343;

    public static int pop_bg_01=0x7f080352;

    public static int pop_bg_02=0x7f080353;

    public static int pop_bg_03=0x7f080354;

    public static int pop_bg_04=0x7f080355;

    public static int pop_bg_05=0x7f080356;

    public static int pop_bg_06=0x7f080357;

    public static int pop_bg_07=0x7f080358;

    public static int pop_bg_08=0x7f080359;

    public static int pop_me_img_speaking=0x7f08035a;

    public static int pop_other_img_record=0x7f08035b;

    public static int pop_other_img_speaking=0x7f08035c;

    public static int progress_bg=0x7f08035e;

    public static int progress_bg_paid=0x7f08035f;

    public static int red_circle=0x7f0803bb;

    public static int shape_ai_select_dialog_bg=0x7f0803c0;

    public static int shape_bg_ai_selected=0x7f0803c1;

    public static int shape_bg_ai_unselected=0x7f0803c2;

    public static int shape_blur_dialog_circle_inside=0x7f0803c5;

    public static int shape_blur_dialog_circle_outside=0x7f0803c6;

    public static int shape_common_edit_enable_bg=0x7f0803d0;

    public static int shape_common_edit_text_cancel_account=0x7f0803d1;

    public static int shape_common_grey=0x7f0803d2;

    public static int shape_common_length_edit_text=0x7f0803d3;

    public static int shape_common_length_edit_text_ai=0x7f0803d4;

    public static int shape_common_length_edit_text_error=0x7f0803d5;

    public static int shape_gradient_blue_bg=0x7f0803da;

    public static int shape_gradient_green_bg=0x7f0803db;

    public static int shape_gradient_white_bg=0x7f0803dc;

    public static int splash_screen_window_bg=0x7f0803f7;

    public static int switch_ai_copy_selector=0x7f0803f8;

    public static int switch_ai_copy_thumb=0x7f0803f9;

    public static int switch_selector=0x7f0803fb;

    public static int switch_thumb=0x7f0803fd;

    public static int switch_track_ai_copy_off=0x7f0803fe;

    public static int switch_track_ai_copy_on=0x7f0803ff;

    public static int switch_track_off=0x7f080400;

    public static int switch_track_on=0x7f080401;

    public static int tooltip_arrow_down=0x7f080404;

    public static int tooltip_arrow_down_left=0x7f080405;

    public static int tooltip_arrow_down_right=0x7f080406;

    public static int tooltip_arrow_left=0x7f080407;

    public static int tooltip_arrow_right=0x7f080408;

    public static int tooltip_arrow_up=0x7f080409;

    public static int tooltip_arrow_up_left=0x7f08040a;

    public static int tooltip_arrow_up_right=0x7f08040b;

    public static int tooltip_no_arrow=0x7f080416;

    public static int w4plus_domain_ic_checked=0x7f080447;

    public static int w4plus_domain_ic_unchecked=0x7f080448;

    public static int w4plus_pop_ai_settings_sub_bg=0x7f080458;

    public static int w4plus_pop_plan_chip_lifetime_bg=0x7f080459;

    public static int w4plus_pop_plan_chip_sub_bg=0x7f08045a;

    public static int w4plus_pop_plan_chip_unsub_bg=0x7f08045b;

    public static int w4plus_pop_switch_thumb=0x7f08045c;

    public static int w4plus_pop_switch_thumb_off=0x7f08045d;

    public static int w4plus_pop_switch_thumb_on=0x7f08045e;

    public static int w4plus_pop_switch_track=0x7f08045f;

    public static int w4plus_pop_switch_track_off=0x7f080460;

    public static int w4plus_pop_switch_track_on=0x7f080461;

    private drawable() {
    }
  }
  /**
   * Font IDs carry type byte 0x09.
   */
  public static final class font {
    /**
     * This is the only font entry, at index 0, giving 0x7f090000.
     */
    public static int dinexp=0x7f090000;

    private font() {
    }
  }
}
