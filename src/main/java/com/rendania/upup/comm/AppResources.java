/*
 * Holds int resource identifiers, grouped into nested classes by kind, so callers can write
 * AppResources.kind.name. The anim, attr, color, dimen, drawable and font groups give hex
 * literals, and mipmap, string, style, xml and styleable give decimal literals. The layout and id
 * groups hold no numbers of their own: each field copies the same-named field of R.layout or R.id
 * when its nested class is first initialized. The styleable group ties back to attr, because each
 * int[] there lists attr ids in ascending order and each index constant picks one slot of such an
 * array. No field anywhere is final, so none of these is a compile-time constant and none can
 * serve as a switch case label or an annotation argument.
 */
package com.rendania.upup.comm;

// Resource identifier constants for animations, attributes, colors, dimensions, drawables and fonts.
public final class AppResources {
  /**
   * The private constructor keeps the outer class from being instantiated, since every member is
   * static and is reached through the class name alone.
   */
  private AppResources() {
  }
  /**
   * Every anim id shares the upper half 0x7f01 and the ids rise as the names rise in order. The
   * steps are uneven: comm_shake_checkbox is 0x7f010030, the next entry is 0x7f010047, and
   * slide_in_from_top 0x7f010063 is followed by 0x7f010065. Code that needs several of these
   * should name each field rather than add an offset to one of them.
   */
  public static final class anim {
    /**
     * The only anim entry with the comm_ prefix, and also the lowest anim id here, at 0x7f010030.
     */
    public static int comm_shake_checkbox=0x7f010030;

    /**
     * The six pop_ entries form one contiguous run from 0x7f010047 to 0x7f01004c: the three
     * dismiss variants come first, then the three show variants, all in name order.
     */
    public static int pop_dismiss_alpha=0x7f010047;

    public static int pop_dismiss_bottom=0x7f010048;

    public static int pop_dismiss_top=0x7f010049;

    public static int pop_show_alpha=0x7f01004a;

    public static int pop_show_bottom=0x7f01004b;

    public static int pop_show_top=0x7f01004c;

    /**
     * shake_interpolator sits apart at 0x7f01005e. It is the only anim name here that ends in
     * interpolator rather than describing a direction or an alpha change.
     */
    public static int shake_interpolator=0x7f01005e;

    /**
     * The slide_in_ group runs from 0x7f010060 to 0x7f010063. The slide_out_ group starts at
     * 0x7f010065, not 0x7f010064, so the two groups are not one unbroken run of eight.
     */
    public static int slide_in_from_bottom=0x7f010060;

    public static int slide_in_from_left=0x7f010061;

    public static int slide_in_from_right=0x7f010062;

    public static int slide_in_from_top=0x7f010063;

    /**
     * slide_out_to_bottom begins the second slide run. The in and out variants for the same edge
     * differ by 5 here, as with bottom 0x60 and 0x65, but the file states no such rule, so pair
     * them by name rather than by arithmetic.
     */
    public static int slide_out_to_bottom=0x7f010065;

    public static int slide_out_to_left=0x7f010066;

    public static int slide_out_to_right=0x7f010067;

    public static int slide_out_to_top=0x7f010068;

    /**
     * As in every nested group, a private constructor stops the holder from being instantiated,
     * because its fields are all static.
     */
    private anim() {
    }
  }
  /**
   * Attribute ids all share the prefix 0x7f04 and rise in ASCII name order, so the names starting
   * with an uppercase letter (ProgressButton_pbColor, SpectMultiple) come before the lowercase
   * ones. The styleable arrays at the end of the class repeat many of these values in decimal. For
   * example, bv_borderColor 0x7f0400bd equals 2130968765, the first element of
   * styleable.BatteryView. Changing a value here without changing the matching array element would
   * make the two disagree.
   */
  public static final class attr {
    /**
     * 0x7f040000 is 2130968576, which is element 0 of styleable.ProgressButton. Because this attr
     * name already begins with ProgressButton_, the styleable index for it is spelled
     * ProgressButton_ProgressButton_pbColor, with the prefix doubled.
     */
    public static int ProgressButton_pbColor=0x7f040000;

    /**
     * 0x7f040001 is 2130968577, element 1 of styleable.ProgressButton. It directly follows
     * pbColor, so the two ProgressButton attrs are adjacent in both places.
     */
    public static int ProgressButton_pbTextColor=0x7f040001;

    /**
     * It begins with an uppercase S, so it sorts before every lowercase name. 0x7f040004 is
     * 2130968580, the first element of styleable.MusicSpectrumBar, matching index
     * MusicSpectrumBar_SpectMultiple = 0.
     */
    public static int SpectMultiple=0x7f040004;

    /**
     * 0x7f040060 is 2130968672, element 0 of styleable.BubbleLayout. It is the lowest of the seven
     * BubbleLayout attrs, which explains why BubbleLayout_background_color is 0.
     */
    public static int background_color=0x7f040060;

    /**
     * 0x7f040093 is 2130968723, element 0 of styleable.CommonLengthEditText, matching
     * CommonLengthEditText_border_background = 0.
     */
    public static int border_background=0x7f040093;

    /**
     * The five bv_ attrs are contiguous, 0x7f0400bd through 0x7f0400c1. They equal 2130968765
     * through 2130968769, the whole of styleable.BatteryView in the same order, which is why the
     * BatteryView indices run 0 to 4 down this list.
     */
    public static int bv_borderColor=0x7f0400bd;

    public static int bv_charging=0x7f0400be;

    public static int bv_infillColor=0x7f0400bf;

    public static int bv_internalSpacing=0x7f0400c0;

    /**
     * bv_percent 0x7f0400c1 is 2130968769, the last BatteryView element. It is read through
     * BatteryView_bv_percent = 4.
     */
    public static int bv_percent=0x7f0400c1;

    /**
     * 0x7f040132 is 2130968882, element 1 of styleable.MusicSpectrumBar. The gap from
     * SpectMultiple (0x004) to this id holds attrs not listed in that array, yet the two sit next
     * to each other in the array because only order matters there, not adjacency.
     */
    public static int colorGradient=0x7f040132;

    /**
     * 0x7f0401b1 is 2130969009, element 1 of styleable.BubbleLayout, matching
     * BubbleLayout_direction = 1.
     */
    public static int direction=0x7f0401b1;

    /**
     * 0x7f0401d7 is 2130969047, the only element of styleable.IconButtonStyle. That is why
     * IconButtonStyle_dy_centerAnchor is 0.
     */
    public static int dy_centerAnchor=0x7f0401d7;

    /**
     * 0x7f0401e5 is 2130969061, element 2 of styleable.MusicSpectrumBar.
     */
    public static int enableSeekBar=0x7f0401e5;

    /**
     * 0x7f040253 is 2130969171, element 3 of styleable.MusicSpectrumBar.
     */
    public static int gapMultiple=0x7f040253;

    /**
     * 0x7f0402ac is 2130969260, element 4 of styleable.MusicSpectrumBar.
     */
    public static int initColor=0x7f0402ac;

    /**
     * 0x7f0402b7 is 2130969271, element 0 of styleable.commonButton. It is the lowest id among
     * that array's twenty attrs, so commonButton_isSelected is 0.
     */
    public static int isSelected=0x7f0402b7;

    /**
     * 0x7f0402b8 is 2130969272, element 1 of styleable.CommonLengthEditText. Its id is next to
     * isSelected, but the two belong to different arrays, so neighbouring attr ids do not imply
     * they are read by the same view.
     */
    public static int is_target_view=0x7f0402b8;

    public static int maxProgress=0x7f0403a1;

    /**
     * 0x7f0403a4 is 2130969508, element 2 and the last of styleable.CommonLengthEditText.
     */
    public static int max_length=0x7f0403a4;

    /**
     * 0x7f0403aa is 2130969514, the sole element of styleable.MaxHeightScrollView, read through
     * index 0.
     */
    public static int mhsv_max_height=0x7f0403aa;

    public static int minProgress=0x7f0403b0;

    /**
     * The four no*Stroke attrs are contiguous, 0x7f0403f6 through 0x7f0403f9, that is 2130969590
     * through 2130969593. They fill commonButton elements 1 to 4 in name order: Bottom, Left,
     * Right, Top.
     */
    public static int noBottomStroke=0x7f0403f6;

    public static int noLeftStroke=0x7f0403f7;

    public static int noRightStroke=0x7f0403f8;

    public static int noTopStroke=0x7f0403f9;

    /**
     * The normal* run starts at 0x7f0403fb (2130969595), skipping 0x7f0403fa, which no field here
     * uses. In styleable.commonButton, element 4 is 2130969593 and element 5 is 2130969595, so
     * values jump by 2 while indices step by 1.
     */
    public static int normalDrawable=0x7f0403fb;

    public static int normalSolidColor=0x7f0403fc;

    public static int normalStrokeColor=0x7f0403fd;

    public static int normalTextColor=0x7f0403fe;

    /**
     * 0x7f040402 is 2130969602, element 2 of styleable.BubbleLayout, matching BubbleLayout_offset
     * = 2.
     */
    public static int offset=0x7f040402;

    /**
     * 0x7f040434 is 2130969652, element 5 of styleable.MusicSpectrumBar.
     */
    public static int poseType=0x7f040434;

    /**
     * The pressed* attrs are contiguous, 0x7f040445 through 0x7f040447, that is 2130969669 through
     * 2130969671. They are commonButton elements 9 to 11.
     */
    public static int pressedDrawable=0x7f040445;

    public static int pressedSolidColor=0x7f040446;

    public static int pressedStrokeColor=0x7f040447;

    public static int progress=0x7f04044c;

    public static int progressBackColor=0x7f04044d;

    public static int progressColor=0x7f040451;

    /**
     * 0x7f040463 is 2130969699, element 3 of styleable.BubbleLayout, matching BubbleLayout_radius
     * = 3.
     */
    public static int radius=0x7f040463;

    /**
     * 0x7f04047d is 2130969725, element 6 of styleable.MusicSpectrumBar. Its two neighbours, 0x47e
     * and 0x47f, belong to commonButton instead, so one contiguous block of ids feeds two arrays.
     */
    public static int roundAngle=0x7f04047d;

    /**
     * 0x7f04047e is 2130969726, element 12 of styleable.commonButton. LeftBottom sorts before
     * LeftTop, which puts the bottom radius first.
     */
    public static int roundLeftBottomRadius=0x7f04047e;

    /**
     * 0x7f04047f is 2130969727, element 13 of styleable.commonButton.
     */
    public static int roundLeftTopRadius=0x7f04047f;

    /**
     * 0x7f040481 is 2130969729, element 14 of styleable.commonButton. No field here holds
     * 0x7f040480 (2130969728), so the array goes from 2130969727 to 2130969729 while the index
     * goes from 13 to 14.
     */
    public static int roundRadius=0x7f040481;

    /**
     * 0x7f040482 and 0x7f040483 are 2130969730 and 2130969731, commonButton elements 15 and 16 in
     * name order, RightBottom before RightTop.
     */
    public static int roundRightBottomRadius=0x7f040482;

    public static int roundRightTopRadius=0x7f040483;

    /**
     * 0x7f040497 is 2130969751, element 17 of styleable.commonButton.
     */
    public static int selectedTextColor=0x7f040497;

    /**
     * shadow_color 0x7f04049c and shadow_size 0x7f04049d are 2130969756 and 2130969757,
     * BubbleLayout elements 4 and 5.
     */
    public static int shadow_color=0x7f04049c;

    public static int shadow_size=0x7f04049d;

    /**
     * 0x7f0404b7 is 2130969783, element 6 and the last of styleable.BubbleLayout, matching
     * BubbleLayout_show_triangle = 6.
     */
    public static int show_triangle=0x7f0404b7;

    /**
     * signText 0x7f0404c1 and signTextColor 0x7f0404c2 are 2130969793 and 2130969794, which make
     * up the whole of styleable.HighLightTextView.
     */
    public static int signText=0x7f0404c1;

    public static int signTextColor=0x7f0404c2;

    /**
     * strokeColor 0x7f040531 and strokeWidth 0x7f040532 are 2130969905 and 2130969906, the last
     * two commonButton elements, at indices 18 and 19.
     */
    public static int strokeColor=0x7f040531;

    public static int strokeWidth=0x7f040532;

    /**
     * The twelve trp_ attrs are contiguous, 0x7f0405fd through 0x7f040608, that is 2130970109
     * through 2130970120. They are the whole of styleable.TextRoundProgress in the same order, so
     * TextRoundProgress_trp_max is 0 and trp_userCustomFont is 11.
     */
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

    /**
     * The last trp_ attr, 0x7f040608, which is 2130970120, sits at index 11 of TextRoundProgress.
     */
    public static int trp_userCustomFont=0x7f040608;

    /**
     * 0x7f04061b is 2130970139, element 7 and the last of styleable.MusicSpectrumBar. It has the
     * highest id of that array's eight attrs.
     */
    public static int unSelectColor=0x7f04061b;

    /**
     * The fifteen verify_ attrs are contiguous, 0x7f040622 through 0x7f040630, that is 2130970146
     * through 2130970160, and they form styleable.VerificationCodeView. Several of these names
     * also exist in the color and dimen groups with different ids. For example, this
     * verify_code_color is 0x7f040623 while color.verify_code_color is 0x7f060371, so the group
     * prefix decides which one a reference reaches.
     */
    public static int verify_code_bg_color=0x7f040622;

    public static int verify_code_color=0x7f040623;

    public static int verify_code_corner=0x7f040624;

    public static int verify_code_height=0x7f040625;

    public static int verify_code_margin=0x7f040626;

    /**
     * 0x7f040627 is 2130970151, which is 2130970146 + 5, so it is read through
     * VerificationCodeView_verify_code_number = 5.
     */
    public static int verify_code_number=0x7f040627;

    public static int verify_code_stroke_color=0x7f040628;

    public static int verify_code_stroke_width=0x7f040629;

    public static int verify_code_width=0x7f04062a;

    public static int verify_cursor_color=0x7f04062b;

    public static int verify_cursor_corner=0x7f04062c;

    public static int verify_cursor_height=0x7f04062d;

    public static int verify_cursor_width=0x7f04062e;

    public static int verify_text_color=0x7f04062f;

    /**
     * verify_text_size 0x7f040630 is 2130970160, the last VerificationCodeView element at index
     * 14. dimen.verify_text_size shares the name but not the id.
     */
    public static int verify_text_size=0x7f040630;

    /**
     * The eleven x_ attrs are contiguous, 0x7f040650 through 0x7f04065a, that is 2130970192
     * through 2130970202. They are the whole of styleable.XEditText, at indices 0 to 10.
     */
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

    /**
     * x_togglePwdDrawableTint has the highest attr id in the group, 0x7f04065a. It is the last
     * XEditText element, at index 10.
     */
    public static int x_togglePwdDrawableTint=0x7f04065a;

    /**
     * As in the other groups, a private constructor stops this holder from being instantiated,
     * since all of its fields are static.
     */
    private attr() {
    }
  }
  /**
   * Color ids share the prefix 0x7f06 and rise in ASCII name order, which places the names that
   * start with digits or uppercase letters (FF0A85FF and the rest) first, at 0x7f060000 through
   * 0x7f060005. Take these names as plain identifiers: the value of each field is an id, never a
   * color value.
   */
  public static final class color {
    public static int FF0A85FF=0x7f060000;

    public static int FF8C8C8C=0x7f060001;

    public static int FFCCCED0=0x7f060002;

    public static int FFF6F6F7=0x7f060003;

    public static int FFF6FAFF=0x7f060004;

    public static int FFFFF9F7=0x7f060005;

    /**
     * The bg_ entries jump from 0x7f060005 to 0x7f060035, so ids between the two runs are not held
     * by any field here.
     */
    public static int bg_262626=0x7f060035;

    public static int bg_ebebec=0x7f060036;

    public static int bg_f63d3d=0x7f060037;

    public static int black=0x7f060038;

    public static int box_line=0x7f060045;

    /**
     * The comm_ colors run without gaps from 0x7f060082 (comm_black) to 0x7f06009f (comm_white),
     * 30 entries in name order.
     */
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

    /**
     * style.comm_theme shares this name but has a different id, 2132018330. Writing
     * AppResources.comm_theme without the group would not compile, because the group must always
     * be named.
     */
    public static int comm_theme=0x7f06009e;

    public static int comm_white=0x7f06009f;

    public static int corner=0x7f0600ab;

    public static int divider_595959=0x7f0600ea;

    public static int divider_ccced0=0x7f0600eb;

    public static int mask_color=0x7f06025a;

    /**
     * The ps_color_ block has no gaps, 0x7f060309 through 0x7f06033a, which is 50 entries. Its
     * suffixes sort by ASCII code, with digits first, then uppercase, then lowercase. That is why
     * ps_color_FFEBEBEB (0x7f06031f) comes just before ps_color_a83 (0x7f060320), and
     * ps_color_8D57FC precedes ps_color_99_black.
     */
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

    /**
     * ps_color_FFEBEBEB is the last uppercase-led suffix, at 0x7f06031f. The lowercase suffixes
     * start at the next id.
     */
    public static int ps_color_FFEBEBEB=0x7f06031f;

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

    /**
     * The scan_ entries are three consecutive ids, 0x7f060340 through 0x7f060342, ordered middle,
     * partial, side by name.
     */
    public static int scan_middle=0x7f060340;

    public static int scan_partial=0x7f060341;

    public static int scan_side=0x7f060342;

    public static int verify_bg_color=0x7f060370;

    /**
     * attr.verify_code_color is 0x7f040623, while this color id is 0x7f060371. A color reference
     * and an attribute reference with the same name are separate values, so picking the wrong
     * group silently yields an id of another type.
     */
    public static int verify_code_color=0x7f060371;

    /**
     * attr.verify_code_stroke_color shares this name as well. Here it is 0x7f060372, and as an
     * attr it is 0x7f040628.
     */
    public static int verify_code_stroke_color=0x7f060372;

    public static int white=0x7f060373;

    /**
     * A private constructor again keeps the holder from being instantiated.
     */
    private color() {
    }
  }
  /**
   * Dimension ids share the prefix 0x7f07. comm_dp_04 through comm_toolbar_title_image_size form
   * one unbroken run of 33 ids, 0x7f07006e through 0x7f07008e. Then other_test_area_height stands
   * alone at 0x7f0704c2, and the nine verify_ dimens follow at 0x7f070534 through 0x7f07053c.
   */
  public static final class dimen {
    /**
     * The leading zero in comm_dp_04 and comm_dp_08 makes name order match the numeric suffixes,
     * so 04, 08, 10, ... 64 take the ids 0x6e through 0x7d in that order. Without the zero, 4
     * would sort after 36.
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

    /**
     * The three comm_radius_ entries are 0x7f07007e through 0x7f070080. They sit between the dp
     * run and the sp run only because of name order.
     */
    public static int comm_radius_22=0x7f07007e;

    public static int comm_radius_23=0x7f07007f;

    public static int comm_radius_24=0x7f070080;

    /**
     * The ten comm_sp_ entries are 0x7f070081 through 0x7f07008a. All their suffixes have two
     * digits, so name order is numeric order.
     */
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

    /**
     * The four comm_toolbar_ dimens close the contiguous run, at 0x7f07008b through 0x7f07008e.
     */
    public static int comm_toolbar_back_image_padding=0x7f07008b;

    public static int comm_toolbar_back_image_size=0x7f07008c;

    public static int comm_toolbar_back_padding_start=0x7f07008d;

    public static int comm_toolbar_title_image_size=0x7f07008e;

    public static int other_test_area_height=0x7f0704c2;

    /**
     * The verify_ dimens share names with attr entries but hold different ids. For example,
     * verify_code_corner is 0x7f070534 here and 0x7f040624 in attr, so the group prefix decides
     * which one code gets.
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

    /**
     * A private constructor prevents instances, as with the other groups.
     */
    private dimen() {
    }
  }
  /**
   * Drawable ids share the prefix 0x7f08 and rise in name order, with gaps between name families,
   * such as bg_product_second 0x7f08019d followed by color_logout_btn_text 0x7f0801b7.
   */
  public static final class drawable {
    public static int bg_btn_retry=0x7f080163;

    public static int bg_logout_btn=0x7f08018f;

    /**
     * mipmap.bg_mode_play shares this name but holds 2131755043. The group named in a reference
     * picks which of the two is used.
     */
    public static int bg_mode_play=0x7f080193;

    public static int bg_product_first=0x7f08019c;

    public static int bg_product_second=0x7f08019d;

    /**
     * Despite its color_ prefix, this entry is in the drawable group and carries a 0x7f08 id like
     * its neighbours, so look it up as a drawable, not through the color group.
     */
    public static int color_logout_btn_text=0x7f0801b7;

    /**
     * The comm_ drawables run from 0x7f0801d0 to 0x7f08022c without a gap. That is 93 entries,
     * ordered by name, so comm_ai_button_bg comes first and comm_user_edit_select_true last.
     */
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

    /**
     * The comm_ixlefen_success_ drawables are consecutive, 0x7f0801fb through 0x7f080202: one
     * button, then the card, check and top variants. The card and top variants come in pro, refill
     * and unlimited forms.
     */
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

    /**
     * The three login_input_icon_ drawables are consecutive at 0x7f0802ea through 0x7f0802ec,
     * ordered clear, hide, show.
     */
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

    /**
     * pop_bg_01 through pop_bg_08 are eight consecutive ids, 0x7f080352 through 0x7f080359. In
     * this file pop_bg_01 + 7 equals pop_bg_08, but nothing here binds them together, so code
     * should keep an explicit list of the fields rather than add to one of them.
     */
    public static int pop_bg_01=0x7f080352;

    public static int pop_bg_02=0x7f080353;

    public static int pop_bg_03=0x7f080354;

    public static int pop_bg_04=0x7f080355;

    public static int pop_bg_05=0x7f080356;

    public static int pop_bg_06=0x7f080357;

    public static int pop_bg_07=0x7f080358;

    public static int pop_bg_08=0x7f080359;

    /**
     * The pop_me_ and pop_other_ images, 0x7f08035a through 0x7f08035c, follow straight after the
     * pop_bg_ run.
     */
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

    /**
     * The switch_ drawables sit at 0x7f0803f8 through 0x7f080401 except 0x7f0803fa and 0x7f0803fc,
     * which no field here holds, so the run has two holes.
     */
    public static int switch_ai_copy_selector=0x7f0803f8;

    public static int switch_ai_copy_thumb=0x7f0803f9;

    public static int switch_selector=0x7f0803fb;

    public static int switch_thumb=0x7f0803fd;

    public static int switch_track_ai_copy_off=0x7f0803fe;

    public static int switch_track_ai_copy_on=0x7f0803ff;

    public static int switch_track_off=0x7f080400;

    public static int switch_track_on=0x7f080401;

    /**
     * The eight arrowed tooltips are consecutive, 0x7f080404 through 0x7f08040b. tooltip_no_arrow
     * jumps to 0x7f080416, so it cannot be reached by counting on from the arrowed ones.
     */
    public static int tooltip_arrow_down=0x7f080404;

    public static int tooltip_arrow_down_left=0x7f080405;

    public static int tooltip_arrow_down_right=0x7f080406;

    public static int tooltip_arrow_left=0x7f080407;

    public static int tooltip_arrow_right=0x7f080408;

    public static int tooltip_arrow_up=0x7f080409;

    public static int tooltip_arrow_up_left=0x7f08040a;

    public static int tooltip_arrow_up_right=0x7f08040b;

    public static int tooltip_no_arrow=0x7f080416;

    /**
     * The w4plus_ drawables begin at 0x7f080447. The two domain checkbox images are adjacent, and
     * the pop_ ones run unbroken from 0x7f080458 to 0x7f080461.
     */
    public static int w4plus_domain_ic_checked=0x7f080447;

    public static int w4plus_domain_ic_unchecked=0x7f080448;

    public static int w4plus_pop_ai_settings_sub_bg=0x7f080458;

    public static int w4plus_pop_plan_chip_lifetime_bg=0x7f080459;

    public static int w4plus_pop_plan_chip_sub_bg=0x7f08045a;

    public static int w4plus_pop_plan_chip_unsub_bg=0x7f08045b;

    /**
     * The w4plus_pop_switch_ images come in base, _off and _on forms for both thumb and track, six
     * consecutive ids from 0x7f08045c to 0x7f080461, with thumb before track by name.
     */
    public static int w4plus_pop_switch_thumb=0x7f08045c;

    public static int w4plus_pop_switch_thumb_off=0x7f08045d;

    public static int w4plus_pop_switch_thumb_on=0x7f08045e;

    public static int w4plus_pop_switch_track=0x7f08045f;

    public static int w4plus_pop_switch_track_off=0x7f080460;

    public static int w4plus_pop_switch_track_on=0x7f080461;

    /**
     * A private constructor prevents instances of this holder.
     */
    private drawable() {
    }
  }
  /**
   * The font group holds a single id, 0x7f090000, the only value here with the 0x7f09 prefix.
   */
  public static final class font {
    public static int dinexp=0x7f090000;

    /**
     * A private constructor prevents instances.
     */
    private font() {
    }
  }



    /**
     * Unlike the groups above, each layout field is assigned from the same-named field of R.layout
     * when this nested class is first initialized, which happens on the first read of any of its
     * fields. The two names must match exactly: a layout missing from R.layout makes this line
     * fail to compile. A layout that exists only in R.layout is simply not reachable through this
     * class.
     */
    public static final class layout {
        /**
         * The constructor is declared before the fields, but it is private and never runs, so
         * field order has no effect on the copied values.
         */
        private layout() {}

        /**
         * Because the value comes from R.layout and is not final,
         * AppResources.layout.comm_activity_control cannot appear as a switch case label. Compare
         * it with if or else instead.
         */
        public static int comm_activity_control = R.layout.comm_activity_control;
        public static int comm_activity_web = R.layout.comm_activity_web;
        public static int comm_center_toast = R.layout.comm_center_toast;
        /**
         * comm_dialog is the shortest of the many comm_dialog_ layouts. Each variant, such as
         * _confirm, _confirm_cancel and _confirm_cancel_horizontal, is a separate field with its
         * own R.layout value.
         */
        public static int comm_dialog = R.layout.comm_dialog;
        public static int comm_dialog_cancel_subscription = R.layout.comm_dialog_cancel_subscription;
        public static int comm_dialog_confirm = R.layout.comm_dialog_confirm;
        public static int comm_dialog_confirm_cancel = R.layout.comm_dialog_confirm_cancel;
        public static int comm_dialog_confirm_cancel_horizontal = R.layout.comm_dialog_confirm_cancel_horizontal;
        public static int comm_dialog_confirm_cancel_link = R.layout.comm_dialog_confirm_cancel_link;
        public static int comm_dialog_confirm_cancel_no_title = R.layout.comm_dialog_confirm_cancel_no_title;
        public static int comm_dialog_deep_use_reminder = R.layout.comm_dialog_deep_use_reminder;
        public static int comm_dialog_emil_cancel = R.layout.comm_dialog_emil_cancel;
        public static int comm_dialog_item_click = R.layout.comm_dialog_item_click;
        public static int comm_dialog_pay_method = R.layout.comm_dialog_pay_method;
        public static int comm_dialog_phone_call = R.layout.comm_dialog_phone_call;
        public static int comm_dialog_pic_tips = R.layout.comm_dialog_pic_tips;
        public static int comm_dialog_progress = R.layout.comm_dialog_progress;
        public static int comm_dialog_progress_center = R.layout.comm_dialog_progress_center;
        public static int comm_dialog_tips = R.layout.comm_dialog_tips;
        public static int comm_feedback_view = R.layout.comm_feedback_view;
        public static int comm_fish_input = R.layout.comm_fish_input;
        public static int comm_gpt_tip_dialog_confirm = R.layout.comm_gpt_tip_dialog_confirm;
        public static int comm_include_title_bar = R.layout.comm_include_title_bar;
        public static int comm_item_ip_info = R.layout.comm_item_ip_info;
        public static int comm_item_select = R.layout.comm_item_select;
        public static int comm_layout_connecting = R.layout.comm_layout_connecting;
        public static int comm_length_edit_text = R.layout.comm_length_edit_text;
        public static int comm_popup_top_msg = R.layout.comm_popup_top_msg;
        public static int comm_popup_window_select_list = R.layout.comm_popup_window_select_list;
        public static int comm_refresh_header = R.layout.comm_refresh_header;
        public static int comm_test_feedback = R.layout.comm_test_feedback;
        public static int comm_test_feedback_tip = R.layout.comm_test_feedback_tip;
        public static int comm_toast = R.layout.comm_toast;
        public static int dialog_custom_tips = R.layout.dialog_custom_tips;
        public static int dialog_ixlefen_purchase_success = R.layout.dialog_ixlefen_purchase_success;
        public static int dialog_new_user_complete_guide = R.layout.dialog_new_user_complete_guide;
        public static int dialog_new_user_guide = R.layout.dialog_new_user_guide;
        public static int item_guide_dialog = R.layout.item_guide_dialog;
        public static int item_pop_select = R.layout.item_pop_select;
        public static int music_duration_dialog_tips = R.layout.music_duration_dialog_tips;
        public static int pop_select_ai = R.layout.pop_select_ai;
        public static int pop_select_view = R.layout.pop_select_view;
        public static int view_blur_dialog_line_down = R.layout.view_blur_dialog_line_down;
        public static int view_blur_dialog_line_up = R.layout.view_blur_dialog_line_up;
    }


    /**
     * Each id field copies the same-named field of R.id when this class is first initialized,
     * following the layout pattern: the spelling must match R.id exactly, and the fields are not
     * compile-time constants. Several names here differ only slightly, so a typo often compiles
     * yet picks a different view.
     */
    public static final class id {
        private id() {}

        /**
         * all, left, right, top and bottom are copied like the rest from R.id. Being plain words,
         * they are easy to confuse with layout attribute names, but here each is only an id value.
         */
        public static int all = R.id.all;
        public static int bl_root = R.id.bl_root;
        public static int bottom = R.id.bottom;
        public static int btnCancelSubContinue = R.id.btnCancelSubContinue;
        public static int btnCancelSubManage = R.id.btnCancelSubManage;
        public static int btnConfirmLogout = R.id.btnConfirmLogout;
        public static int btnContinue = R.id.btnContinue;
        public static int btnIxleFenSuccessConfirm = R.id.btnIxleFenSuccessConfirm;
        public static int btnRest = R.id.btnRest;
        /**
         * The btn_ ids with underscores (btn_clear_mmkv and the rest) and the camel-case btn ids
         * above them are separate families, copied field by field from R.id in the same way.
         */
        public static int btn_clear_mmkv = R.id.btn_clear_mmkv;
        public static int btn_crash_java = R.id.btn_crash_java;
        public static int btn_crash_native = R.id.btn_crash_native;
        public static int btn_send_stat = R.id.btn_send_stat;
        public static int btn_write_device_sn = R.id.btn_write_device_sn;
        public static int cardIxleFenSuccess = R.id.cardIxleFenSuccess;
        public static int cb_dual_uid_audio = R.id.cb_dual_uid_audio;
        public static int cb_focusme_pcm_dump = R.id.cb_focusme_pcm_dump;
        public static int cb_hardware_algorithm = R.id.cb_hardware_algorithm;
        public static int cb_headset_signal_test_overlay = R.id.cb_headset_signal_test_overlay;
        public static int cb_w4plus_is_google_play = R.id.cb_w4plus_is_google_play;
        public static int check_record_audio = R.id.check_record_audio;
        public static int cl_network_error_group = R.id.cl_network_error_group;
        public static int cl_pop = R.id.cl_pop;
        public static int cl_voice_clone = R.id.cl_voice_clone;
        public static int ctW4PlusPopRefine = R.id.ctW4PlusPopRefine;
        public static int ct_ai_1 = R.id.ct_ai_1;
        public static int ct_rendania_ai = R.id.ct_rendania_ai;
        public static int cv_root = R.id.cv_root;
        public static int defaultRouteIp = R.id.defaultRouteIp;
        public static int ed_hostIpCustom = R.id.ed_hostIpCustom;
        /**
         * etCode1 through etCode5 are five separate fields. Code that walks the five inputs has to
         * list each field, because nothing shown here says their R.id values are consecutive.
         */
        public static int etCode1 = R.id.etCode1;
        public static int etCode2 = R.id.etCode2;
        public static int etCode3 = R.id.etCode3;
        public static int etCode4 = R.id.etCode4;
        public static int etCode5 = R.id.etCode5;
        public static int etPassword = R.id.etPassword;
        public static int et_content = R.id.et_content;
        public static int et_custom_listen_vad = R.id.et_custom_listen_vad;
        public static int et_custom_music_vad = R.id.et_custom_music_vad;
        public static int et_custom_simul_vad = R.id.et_custom_simul_vad;
        public static int et_custom_url = R.id.et_custom_url;
        public static int et_custom_url_lc = R.id.et_custom_url_lc;
        public static int et_custom_url_lc_2 = R.id.et_custom_url_lc_2;
        public static int et_feedback = R.id.et_feedback;
        public static int et_manual_sn = R.id.et_manual_sn;
        public static int et_offline_custom_url = R.id.et_offline_custom_url;
        public static int et_write_device_sn = R.id.et_write_device_sn;
        public static int flSwitchLab = R.id.flSwitchLab;
        public static int flW4PlusPopPlanChip = R.id.flW4PlusPopPlanChip;
        public static int hostIpCustom = R.id.hostIpCustom;
        public static int ivCancelSubClose = R.id.ivCancelSubClose;
        public static int ivCancelSubIcon = R.id.ivCancelSubIcon;
        public static int ivIxleFenSuccessClose = R.id.ivIxleFenSuccessClose;
        public static int ivIxleFenSuccessTier = R.id.ivIxleFenSuccessTier;
        public static int ivW4PlusDomainListClose = R.id.ivW4PlusDomainListClose;
        public static int ivW4PlusPopDomainArrow = R.id.ivW4PlusPopDomainArrow;
        public static int ivW4PlusPopPlanIcon = R.id.ivW4PlusPopPlanIcon;
        public static int ivW4PlusPopRefineIcon = R.id.ivW4PlusPopRefineIcon;
        public static int iv_ai_1_button = R.id.iv_ai_1_button;
        public static int iv_checked = R.id.iv_checked;
        public static int iv_copy_tip = R.id.iv_copy_tip;
        public static int iv_feedback = R.id.iv_feedback;
        public static int iv_icon = R.id.iv_icon;
        public static int iv_online_chat = R.id.iv_online_chat;
        public static int iv_permission_guide = R.id.iv_permission_guide;
        public static int iv_rendania_ai_button = R.id.iv_rendania_ai_button;
        public static int iv_rendania_precision = R.id.iv_rendania_precision;
        public static int iv_rendania_quick = R.id.iv_rendania_quick;
        public static int layoutProgram = R.id.layoutProgram;
        public static int left = R.id.left;
        public static int llCancelSubTips = R.id.llCancelSubTips;
        public static int llGooglePay = R.id.llGooglePay;
        public static int llItemContent = R.id.llItemContent;
        public static int llIxleFenSuccessBenefits = R.id.llIxleFenSuccessBenefits;
        public static int llW4PlusAiSettings = R.id.llW4PlusAiSettings;
        public static int llW4PlusDomainList = R.id.llW4PlusDomainList;
        public static int llW4PlusDomainOptions = R.id.llW4PlusDomainOptions;
        public static int llW4PlusPopDomain = R.id.llW4PlusPopDomain;
        public static int llW4PlusPopPlanChipBg = R.id.llW4PlusPopPlanChipBg;
        public static int llW4PlusPopSettingsHeader = R.id.llW4PlusPopSettingsHeader;
        public static int llWechatPay = R.id.llWechatPay;
        public static int mRootLayout = R.id.mRootLayout;
        public static int mRv = R.id.mRv;
        public static int mTv = R.id.mTv;
        /**
         * The radio ids each copy their own R.id value. Being plain ints, they carry no grouping
         * of their own, so which radio belongs to radioGroupHostIp, rgLC or rgOfflineUrl is not
         * visible from these constants.
         */
        public static int radioCustom = R.id.radioCustom;
        public static int radioCustomLC = R.id.radioCustomLC;
        public static int radioGoogle = R.id.radioGoogle;
        public static int radioGroupHostIp = R.id.radioGroupHostIp;
        public static int radioLingCastJP = R.id.radioLingCastJP;
        public static int radioLingCastRelease = R.id.radioLingCastRelease;
        public static int radioLingCastTest = R.id.radioLingCastTest;
        public static int radioLingCastUAT = R.id.radioLingCastUAT;
        public static int radioLingCastUSA = R.id.radioLingCastUSA;
        public static int radioMock = R.id.radioMock;
        public static int radioOfflineCustom = R.id.radioOfflineCustom;
        public static int radioOfflinePreset1 = R.id.radioOfflinePreset1;
        public static int radioOfflinePreset2 = R.id.radioOfflinePreset2;
        public static int radioOfflinePreset3 = R.id.radioOfflinePreset3;
        public static int radioRelease = R.id.radioRelease;
        public static int radioSZ = R.id.radioSZ;
        public static int radioSensorRelease = R.id.radioSensorRelease;
        public static int radioSensorTest = R.id.radioSensorTest;
        public static int radioTestEnv = R.id.radioTestEnv;
        public static int radioUat = R.id.radioUat;
        public static int radioWechat = R.id.radioWechat;
        public static int radioXJP = R.id.radioXJP;
        public static int radio_w4_lc_network = R.id.radio_w4_lc_network;
        public static int radio_w4_view_control = R.id.radio_w4_view_control;
        public static int rbAdditionalClose = R.id.rbAdditionalClose;
        public static int rbAdditionalOpen = R.id.rbAdditionalOpen;
        public static int rb_all = R.id.rb_all;
        public static int rb_cache_all = R.id.rb_cache_all;
        public static int rb_ip = R.id.rb_ip;
        public static int rgLC = R.id.rgLC;
        public static int rgOfflineUrl = R.id.rgOfflineUrl;
        public static int right = R.id.right;
        public static int rv_data = R.id.rv_data;
        public static int rv_ip_list = R.id.rv_ip_list;
        public static int scrollView = R.id.scrollView;
        public static int sl_online_service = R.id.sl_online_service;
        public static int svW4PlusDomainList = R.id.svW4PlusDomainList;
        public static int switchW4PlusPopMemory = R.id.switchW4PlusPopMemory;
        public static int switchW4PlusPopRefine = R.id.switchW4PlusPopRefine;
        public static int switchW4PlusPopSummary = R.id.switchW4PlusPopSummary;
        public static int switch_open_ai_clone = R.id.switch_open_ai_clone;
        public static int text = R.id.text;
        public static int textDebug = R.id.textDebug;
        public static int textEnv = R.id.textEnv;
        public static int textEnvCur = R.id.textEnvCur;
        /**
         * textEnvCurtextEnvLingCast is one identifier. It is spelled as it stands and copied from
         * the R.id field with the same spelling.
         */
        public static int textEnvCurtextEnvLingCast = R.id.textEnvCurtextEnvLingCast;
        public static int textEnvLingCast = R.id.textEnvLingCast;
        /**
         * textHostIP and textHostIp (next line) differ only in the case of the last letter. Java
         * treats them as distinct fields, each copied from its own R.id entry, so the wrong casing
         * still compiles and targets the other view.
         */
        public static int textHostIP = R.id.textHostIP;
        public static int textHostIp = R.id.textHostIp;
        public static int textOfflineUrl = R.id.textOfflineUrl;
        public static int textOfflineUrlCur = R.id.textOfflineUrlCur;
        public static int textSensor = R.id.textSensor;
        public static int textSensorValue = R.id.textSensorValue;
        public static int top = R.id.top;
        public static int tvAdditional = R.id.tvAdditional;
        public static int tvAutoSelectHint = R.id.tvAutoSelectHint;
        public static int tvCancelSubDesc = R.id.tvCancelSubDesc;
        public static int tvCancelSubTitle = R.id.tvCancelSubTitle;
        public static int tvContent = R.id.tvContent;
        public static int tvCrown = R.id.tvCrown;
        public static int tvDesc1 = R.id.tvDesc1;
        public static int tvDesc2 = R.id.tvDesc2;
        public static int tvForgetPwd = R.id.tvForgetPwd;
        public static int tvIxleFenSuccessDetail = R.id.tvIxleFenSuccessDetail;
        public static int tvIxleFenSuccessSubtitle = R.id.tvIxleFenSuccessSubtitle;
        public static int tvIxleFenSuccessTitle = R.id.tvIxleFenSuccessTitle;
        public static int tvProgramArrow = R.id.tvProgramArrow;
        public static int tvProgramDesc = R.id.tvProgramDesc;
        public static int tvProgramIcon = R.id.tvProgramIcon;
        public static int tvProgramTitle = R.id.tvProgramTitle;
        public static int tvProgress = R.id.tvProgress;
        public static int tvSubtitle = R.id.tvSubtitle;
        public static int tvTitle = R.id.tvTitle;
        public static int tvW4PlusPopDomainLock = R.id.tvW4PlusPopDomainLock;
        public static int tvW4PlusPopDomainValue = R.id.tvW4PlusPopDomainValue;
        public static int tvW4PlusPopMemoryLock = R.id.tvW4PlusPopMemoryLock;
        public static int tvW4PlusPopModelTitle = R.id.tvW4PlusPopModelTitle;
        public static int tvW4PlusPopPlanName = R.id.tvW4PlusPopPlanName;
        public static int tvW4PlusPopRefineTitle = R.id.tvW4PlusPopRefineTitle;
        public static int tvW4PlusPopSummaryLock = R.id.tvW4PlusPopSummaryLock;
        public static int tv_account = R.id.tv_account;
        public static int tv_content = R.id.tv_content;
        public static int tv_copy_subtitle = R.id.tv_copy_subtitle;
        public static int tv_copy_title = R.id.tv_copy_title;
        public static int tv_copy_xing = R.id.tv_copy_xing;
        public static int tv_counter = R.id.tv_counter;
        public static int tv_desc = R.id.tv_desc;
        public static int tv_edit = R.id.tv_edit;
        public static int tv_feedback_tip = R.id.tv_feedback_tip;
        public static int tv_info = R.id.tv_info;
        public static int tv_latency = R.id.tv_latency;
        public static int tv_listen_tips = R.id.tv_listen_tips;
        public static int tv_manual_sn_hint = R.id.tv_manual_sn_hint;
        public static int tv_manual_sn_tips = R.id.tv_manual_sn_tips;
        public static int tv_music_tips = R.id.tv_music_tips;
        public static int tv_network_error = R.id.tv_network_error;
        public static int tv_next = R.id.tv_next;
        public static int tv_password_error = R.id.tv_password_error;
        public static int tv_permission = R.id.tv_permission;
        public static int tv_quick_precision = R.id.tv_quick_precision;
        public static int tv_quick_title = R.id.tv_quick_title;
        public static int tv_retry = R.id.tv_retry;
        public static int tv_simul_tips = R.id.tv_simul_tips;
        public static int tv_step = R.id.tv_step;
        /**
         * tv_tip and tv_tips differ by one letter and are separate fields with separate R.id
         * values.
         */
        public static int tv_tip = R.id.tv_tip;
        public static int tv_tips = R.id.tv_tips;
        public static int tv_title = R.id.tv_title;
        public static int tv_w4_title = R.id.tv_w4_title;
        public static int tv_write_device_sn_hint = R.id.tv_write_device_sn_hint;
        public static int tv_write_device_sn_tips = R.id.tv_write_device_sn_tips;
        public static int vBackIv = R.id.vBackIv;
        public static int vCancelBtn = R.id.vCancelBtn;
        public static int vCancelTv = R.id.vCancelTv;
        public static int vCloseIv = R.id.vCloseIv;
        /**
         * vConfimBtn is spelled as it stands. It must match the R.id field with that spelling, so
         * correcting it here alone would break the build.
         */
        public static int vConfimBtn = R.id.vConfimBtn;
        public static int vConfirmTv = R.id.vConfirmTv;
        public static int vContainVc = R.id.vContainVc;
        public static int vContainerFl = R.id.vContainerFl;
        public static int vContentTv = R.id.vContentTv;
        public static int vGoogleIcon = R.id.vGoogleIcon;
        public static int vGoogleText = R.id.vGoogleText;
        public static int vLoadingLottie = R.id.vLoadingLottie;
        public static int vMsgTv = R.id.vMsgTv;
        public static int vRightIv = R.id.vRightIv;
        public static int vScrollView = R.id.vScrollView;
        public static int vSubtitle = R.id.vSubtitle;
        public static int vSureBtn = R.id.vSureBtn;
        public static int vTimeIv = R.id.vTimeIv;
        public static int vTips = R.id.vTips;
        public static int vTitle = R.id.vTitle;
        public static int vTitleBar = R.id.vTitleBar;
        public static int vTitleLayout = R.id.vTitleLayout;
        public static int vTitleRightIcon = R.id.vTitleRightIcon;
        public static int vTitleRightTv = R.id.vTitleRightTv;
        public static int vTitleTv = R.id.vTitleTv;
        public static int vWarningText = R.id.vWarningText;
        public static int vWechatIcon = R.id.vWechatIcon;
        public static int vWechatText = R.id.vWechatText;
        public static int v_background = R.id.v_background;
        public static int v_disable_bg = R.id.v_disable_bg;
        public static int v_enable_bg = R.id.v_enable_bg;
        public static int v_grid_layout = R.id.v_grid_layout;
        public static int v_lottie_loading = R.id.v_lottie_loading;
        public static int v_oval = R.id.v_oval;
        public static int v_shadow_layout = R.id.v_shadow_layout;
        public static int view = R.id.view;
        public static int viewIxleFenSuccessTop = R.id.viewIxleFenSuccessTop;
        public static int viewMask = R.id.viewMask;
    }

// Integer resource identifiers for image drawables and text strings.

    public static final class mipmap {
        /**
         * Mipmap ids are decimal literals that rise with the listing but are not contiguous. For
         * example, ai_summary_calendar is 2131755031 and the next field, ai_test_img_teacher, is
         * 2131755036, so the ids in between belong to no field here.
         */
        public static int ai_chat_coming_soon = 2131755018;
        public static int ai_floating_window_title_image = 2131755019;
        public static int ai_input_icon_down = 2131755020;
        public static int ai_listen_to_left = 2131755021;
        public static int ai_mode_icon_accurate_def = 2131755022;
        public static int ai_mode_icon_accurate_sel = 2131755023;
        public static int ai_mode_icon_accurate_sel_small = 2131755024;
        public static int ai_mode_icon_clone = 2131755025;
        public static int ai_mode_icon_fast_def = 2131755026;
        public static int ai_mode_icon_fast_sel = 2131755027;
        public static int ai_mode_icon_fast_sel_small = 2131755028;
        public static int ai_refine = 2131755029;
        public static int ai_refine_plus = 2131755030;
        public static int ai_summary_calendar = 2131755031;
        public static int ai_test_img_teacher = 2131755036;
        public static int annullare_done_img = 2131755040;
        public static int appicon_normal_login = 2131755041;
        public static int bg_find_earbuds_stop = 2131755042;
        /**
         * drawable.bg_mode_play shares this name but holds 0x7f080193. A reference must name its
         * group, and the two groups give different values.
         */
        public static int bg_mode_play = 2131755043;
        public static int bi_phone = 2131755044;
        public static int boxicons_earbuds = 2131755046;
        public static int callmode_popup_icon_unlimit = 2131755047;
        public static int charge_icon_facebook = 2131755049;
        public static int charge_icon_google = 2131755050;
        public static int charge_icon_wechat = 2131755051;
        public static int charging_icon_battery = 2131755053;
        public static int close_face = 2131755058;
        public static int comm_ic_cancel_sub_warning = 2131755059;
        public static int comm_ixlefen_success_header_pro = 2131755060;
        public static int comm_ixlefen_success_header_refill = 2131755061;
        public static int comm_ixlefen_success_header_unlimited = 2131755062;
        public static int deep_user_popup_program_src = 2131755075;
        public static int face_start = 2131755082;
        public static int face_to_face_mic = 2131755083;
        public static int found_ai_icon_lab_beta = 2131755091;
        public static int found_new_img_bg = 2131755092;
        public static int history_ai_summary = 2131755122;
        public static int history_detail_but_icon_ai = 2131755123;
        public static int history_detail_result_icon_ai = 2131755124;
        public static int history_search_icon_search = 2131755131;
        public static int histroy_close_refine = 2131755132;
        public static int histroy_open_refine = 2131755133;
        public static int home_ai_summary = 2131755134;
        public static int home_call_live_talk = 2131755136;
        public static int home_device_bt_warning = 2131755137;
        /**
         * The home_ entries keep rising with gaps, such as home_device_bt_warning 2131755137
         * followed by home_edge_img_full_l 2131755143.
         */
        public static int home_edge_img_full_l = 2131755143;
        public static int home_edge_img_full_r = 2131755144;
        public static int home_face_to_face = 2131755147;
        public static int home_float_icon_contact = 2131755148;
        public static int home_float_icon_kefu = 2131755149;
        public static int home_language_icon_exchange = 2131755152;
        public static int home_listen_live_talk = 2131755153;
        public static int home_live_talk_black_earphone_case = 2131755154;
        public static int home_live_talk_black_img_full_l = 2131755155;
        public static int home_live_talk_black_img_full_r = 2131755156;
        public static int home_live_talk_blue_earphone_case = 2131755157;
        public static int home_live_talk_blue_img_full_l = 2131755158;
        public static int home_live_talk_blue_img_full_r = 2131755159;
        public static int home_live_talk_earphone_case = 2131755160;
        public static int home_live_talk_img_full_l = 2131755161;
        public static int home_live_talk_img_full_r = 2131755162;
        public static int home_live_talk_img_upgrade_l = 2131755163;
        public static int home_live_talk_img_upgrade_r = 2131755164;
        public static int home_live_talk_white_earphone_case = 2131755165;
        public static int home_login_guest_background = 2131755168;
        public static int home_login_guest_logo = 2131755169;
        public static int home_login_guest_up = 2131755170;
        public static int home_m2_img_full_r = 2131755172;
        public static int home_m3_img_full_l = 2131755175;
        public static int home_m3_img_full_r = 2131755176;
        public static int home_m3_img_off_l = 2131755177;
        public static int home_m3_img_off_r = 2131755178;
        public static int home_music_live_talk = 2131755196;
        public static int home_product_icon_battery_bg = 2131755206;
        public static int home_product_icon_lowbattery_bg = 2131755207;
        public static int home_product_img_edge = 2131755208;
        public static int home_product_img_live_talk = 2131755209;
        public static int home_product_img_m2 = 2131755210;
        public static int home_product_img_m3 = 2131755211;
        public static int home_product_img_w4 = 2131755212;
        /**
         * The home_product_img_w4plus variants, plain, _black, _blue and _gold, are consecutive at
         * 2131755213 through 2131755216.
         */
        public static int home_product_img_w4plus = 2131755213;
        public static int home_product_img_w4plus_black = 2131755214;
        public static int home_product_img_w4plus_blue = 2131755215;
        public static int home_product_img_w4plus_gold = 2131755216;
        public static int home_product_img_w4pro = 2131755217;
        public static int home_product_img_wt2plus = 2131755218;
        public static int home_product_img_zero_android = 2131755219;
        public static int home_topbar_icon_listdown = 2131755224;
        public static int home_w4_icon_l = 2131755226;
        public static int home_w4_icon_r = 2131755227;
        public static int home_w4_img_full_l = 2131755228;
        public static int home_w4_img_full_r = 2131755229;
        public static int home_w4_img_update = 2131755230;
        public static int home_w4_img_upty_l = 2131755231;
        public static int home_w4_img_upty_r = 2131755232;
        public static int home_w4black_img_full_charge = 2131755233;
        public static int home_w4black_img_full_l = 2131755234;
        public static int home_w4black_img_full_r = 2131755235;
        public static int home_w4black_img_update = 2131755236;
        public static int home_w4plus_black_img_full_l = 2131755239;
        public static int home_w4plus_black_img_full_r = 2131755240;
        public static int home_w4plus_black_img_update = 2131755241;
        public static int home_w4plus_blue_img_full_l = 2131755242;
        public static int home_w4plus_blue_img_full_r = 2131755243;
        public static int home_w4plus_blue_img_update = 2131755244;
        public static int home_w4plus_gold_img_full_l = 2131755245;
        public static int home_w4plus_gold_img_full_r = 2131755246;
        public static int home_w4plus_gold_img_update = 2131755247;
        public static int home_w4plus_img_full_l = 2131755248;
        public static int home_w4plus_img_full_r = 2131755249;
        public static int home_w4plus_img_update = 2131755250;
        public static int home_zero_img_android = 2131755251;
        public static int hugeicons_hold_phone = 2131755254;
        public static int ic_ai_refine_icon = 2131755255;
        public static int ic_ai_refine_plus_icon = 2131755256;
        public static int ic_history_ai_minutes_check = 2131755274;
        public static int ic_history_ai_minutes_empty = 2131755275;
        public static int ic_launcher = 2131755276;
        public static int ic_live_talk_bt_no_permission = 2131755280;
        public static int ic_live_talk_bt_off = 2131755281;
        public static int iconoir_sound_open = 2131755320;
        public static int language_selction_icon_listdown = 2131755330;
        public static int language_selction_icon_listdown2 = 2131755331;
        public static int language_selction_icon_listdown_white = 2131755332;
        public static int language_staus_icon_record_blue = 2131755333;
        public static int language_staus_icon_record_white = 2131755334;
        public static int light_blue_1px = 2131755335;
        public static int list_icon_selction = 2131755336;
        public static int list_right_icon_next = 2131755337;
        public static int live_talk_dialog_image = 2131755339;
        /**
         * The ids keep rising here, 2131755339 then 2131755340, but the ixlefen_ names come after
         * live_talk_dialog_image and so break alphabetical order. Find an entry by searching for
         * its name, not by its position in the listing.
         */
        public static int ixlefen_ftf_mode_earbuds_phone = 2131755340;
        public static int ixlefen_ftf_mode_one_earbud_each = 2131755341;
        public static int mine_banner_img_cn = 2131755397;
        public static int mine_banner_img_intl_en1 = 2131755398;
        public static int mine_banner_img_intl_en2 = 2131755399;
        public static int mine_banner_img_intl_en3 = 2131755400;
        public static int mine_bg_fish = 2131755402;
        public static int mine_dingyue = 2131755405;
        public static int mine_head_def02 = 2131755406;
        public static int mine_head_def_guest = 2131755407;
        public static int mine_head_def_man = 2131755408;
        public static int mine_head_def_man_black = 2131755409;
        public static int mine_icon_fishcoin = 2131755410;
        public static int mine_set_icon_ai_lab = 2131755419;
        public static int mine_set_icon_comment = 2131755421;
        public static int mine_set_icon_community = 2131755422;
        public static int mine_set_icon_wechat = 2131755434;
        public static int mine_set_img_community = 2131755435;
        public static int mine_userid_icon_copy = 2131755443;
        public static int mine_userid_icon_copy_grey = 2131755444;
        public static int modeset_list_icon_more = 2131755447;
        public static int modeset_plus_img_full_r = 2131755448;
        public static int modeset_set_icon_font = 2131755452;
        public static int modeset_set_icon_off = 2131755456;
        public static int modeset_set_icon_off_black = 2131755457;
        public static int modeset_set_icon_phonevolume = 2131755459;
        public static int modeset_set_icon_start_w4 = 2131755464;
        public static int modeset_set_icon_volume_black = 2131755467;
        public static int modeset_set_icon_volume_dark = 2131755469;
        public static int modeset_vounme_icon_slider = 2131755471;
        public static int modesetting_plus_icon_l = 2131755472;
        public static int modesetting_plus_icon_r = 2131755473;
        public static int network_img_empty = 2131755477;
        public static int nodata_img_empty = 2131755491;
        public static int offline_img_m2_big = 2131755495;
        public static int offline_img_m3_big = 2131755496;
        public static int offline_img_w3_big = 2131755498;
        public static int offline_img_w4_big = 2131755499;
        public static int offline_img_w4_new = 2131755500;
        public static int offline_img_wt2plus_big = 2131755501;
        public static int offline_img_zero_android = 2131755502;
        public static int online_language_icon_exchange02 = 2131755508;
        public static int online_language_icon_exchange02_disable = 2131755509;
        public static int order_img_m2 = 2131755522;
        public static int order_img_m3 = 2131755523;
        public static int order_img_w3 = 2131755525;
        public static int order_img_w4 = 2131755526;
        public static int order_img_w4_new = 2131755527;
        public static int order_img_wt2plus = 2131755528;
        public static int order_img_zero_android = 2131755529;
        public static int paid_diamonds = 2131755530;
        public static int paid_lifetime_diamonds = 2131755531;
        public static int paid_not_diamonds = 2131755532;
        public static int pawall_time = 2131755533;
        public static int paywall_ai = 2131755534;
        public static int paywall_endless = 2131755535;
        public static int paywall_tip_iamge = 2131755536;
        public static int pop_ai_icon_beta = 2131755537;
        public static int popup_icon_close = 2131755542;
        public static int ri_flip_vertical_fill = 2131755547;
        public static int rotation_face = 2131755548;
        public static int sbuscription_account = 2131755549;
        public static int splash_img = 2131755561;
        public static int splash_img_ja = 2131755562;
        public static int time_img_unpty = 2131755577;
        public static int tip_ai_refine = 2131755579;
        public static int tip_ai_refine_plus = 2131755580;
        public static int toast_icon_success = 2131755581;
        public static int tools_nav_icon_back_black_def = 2131755582;
        public static int tools_nav_icon_close_black_def = 2131755583;
        public static int tools_nav_icon_close_def = 2131755584;
        public static int tools_nav_icon_close_white_def = 2131755585;
        public static int tools_nav_icon_multiple = 2131755589;
        public static int tools_nav_icon_question = 2131755591;
        public static int tools_nav_icon_white_black_def = 2131755596;
        public static int topbar_icon_listup = 2131755598;
        public static int topbar_icon_phone_def_black = 2131755600;
        public static int topbar_icon_play_def_black = 2131755601;
        public static int translate_eight_hour_dialog_title = 2131755609;
        public static int translate_listen_icon_arrow_down = 2131755612;
        public static int translate_listen_icon_arrow_up = 2131755613;
        public static int translate_media_icon_volume = 2131755618;
        public static int translate_media_question_img_w4pro_android = 2131755619;
        public static int translate_mode_call_img_float = 2131755622;
        public static int translate_mode_guide_img_app_w4pro = 2131755626;
        public static int translate_mode_guide_img_call = 2131755627;
        public static int translate_mode_icon_disable = 2131755629;
        public static int translate_mode_icon_pause1 = 2131755632;
        public static int translate_mode_icon_pause2 = 2131755633;
        public static int translate_mode_icon_pause3 = 2131755634;
        public static int translate_mode_icon_start = 2131755635;
        public static int translate_pop_icon_play2_white = 2131755637;
        public static int translate_sumul_icon_rotate = 2131755639;
        public static int trantext_input_icon_clear = 2131755655;
        public static int uikit_control_chekbox = 2131755665;
        public static int uikit_control_picker_sel = 2131755667;
        public static int uikit_control_picker_selction = 2131755668;
        public static int uikit_control_radio2_sel = 2131755669;
        public static int uikit_control_radio2_selction = 2131755670;
        public static int uikits_control_switch_on = 2131755673;
        /**
         * The w4plus_ mipmaps close the group and run from 2131755674 to 2131755706 without a gap.
         * The feature icons come in plain and _lifetime pairs, such as ic_domain 2131755677 and
         * ic_domain_lifetime 2131755678.
         */
        public static int w4plus_ai_feature_arrow_down = 2131755674;
        public static int w4plus_ai_feature_arrow_right = 2131755675;
        public static int w4plus_ai_feature_arrow_up = 2131755676;
        public static int w4plus_ai_feature_ic_domain = 2131755677;
        public static int w4plus_ai_feature_ic_domain_lifetime = 2131755678;
        public static int w4plus_ai_feature_ic_memory = 2131755679;
        public static int w4plus_ai_feature_ic_memory_lifetime = 2131755680;
        public static int w4plus_ai_feature_ic_refine = 2131755681;
        public static int w4plus_ai_feature_ic_refine_lifetime = 2131755682;
        public static int w4plus_ai_feature_ic_summary = 2131755683;
        public static int w4plus_ai_feature_ic_summary_lifetime = 2131755684;
        public static int w4plus_ai_plan_infinity_lifetime = 2131755685;
        public static int w4plus_ai_plan_infinity_sub = 2131755686;
        public static int w4plus_ai_plan_infinity_unsub = 2131755687;
        public static int w4plus_paywall_benefit_av = 2131755688;
        public static int w4plus_paywall_benefit_av_lifetime = 2131755689;
        public static int w4plus_paywall_benefit_call = 2131755690;
        public static int w4plus_paywall_benefit_call_lifetime = 2131755691;
        public static int w4plus_paywall_benefit_duplex = 2131755692;
        public static int w4plus_paywall_benefit_duplex_lifetime = 2131755693;
        public static int w4plus_paywall_benefit_listen = 2131755694;
        public static int w4plus_paywall_benefit_listen_lifetime = 2131755695;
        public static int w4plus_paywall_infinity_bubble = 2131755696;
        public static int w4plus_paywall_title_star = 2131755697;
        public static int w4plus_paywall_title_wave = 2131755698;
        public static int w4plus_paywall_top_background = 2131755699;
        public static int w4plus_pop_switch_star = 2131755700;
        public static int w4plus_sub_mgr_ic_faq = 2131755701;
        public static int w4plus_sub_mgr_ic_manage = 2131755702;
        public static int w4plus_sub_mgr_progress = 2131755703;
        public static int w4plus_sub_mgr_progress_lifetime = 2131755704;
        public static int w4plus_sub_mgr_top_bg_lifetime = 2131755705;
        public static int w4plus_sub_mgr_top_bg_month = 2131755706;

        /**
         * A private constructor keeps the mipmap holder from being instantiated.
         */
        private mipmap() {
        }
    }

    /**
     * String ids are decimal literals that mostly follow ASCII name order, with uppercase-led
     * names such as AIsummary_pop_up_historylist first. There are many gaps. For example,
     * Disconnect_pop_up_prompt is 2131951623 and account_deletion_applyPage_confirm_btn is
     * 2131951651. Names leave alphabetical order in a few places, so search by name rather than
     * scanning by position.
     */
    public static final class string {
        public static int AIsummary_pop_up_historylist = 2131951616;
        public static int AiLab_OralEnglishForeignTeacher_LabelOfAIGC = 2131951617;
        public static int AiLab_funTranslation_LabelOfAIGC = 2131951618;
        public static int BUGLY_APP_ID_DEV = 2131951619;
        public static int BUGLY_APP_ID_RELEASE = 2131951620;
        public static int BUGLY_APP_ID_TEST = 2131951621;
        /**
         * CHANNEL sorts among the uppercase-led names and sits just before
         * Disconnect_pop_up_prompt, at 2131951622.
         */
        public static int CHANNEL = 2131951622;
        public static int Disconnect_pop_up_prompt = 2131951623;
        /**
         * The account_deletion_ strings are consecutive, 2131951651 through 2131951670, and follow
         * a gap of 27 ids after 2131951623.
         */
        public static int account_deletion_applyPage_confirm_btn = 2131951651;
        public static int account_deletion_identity_verify_email_button_confirmCancellation = 2131951652;
        public static int account_deletion_identity_verify_email_button_forgetPassword = 2131951653;
        public static int account_deletion_identity_verify_email_button_goBack = 2131951654;
        public static int account_deletion_identity_verify_email_description = 2131951655;
        public static int account_deletion_identity_verify_email_errorMessage_locked = 2131951656;
        public static int account_deletion_identity_verify_email_errorMessage_unmatch = 2131951657;
        public static int account_deletion_identity_verify_email_password_placeholder = 2131951658;
        public static int account_deletion_identity_verify_email_title = 2131951659;
        public static int account_deletion_identity_verify_email_title_account = 2131951660;
        public static int account_deletion_identity_verify_email_title_password = 2131951661;
        public static int account_deletion_identity_verify_thirdparty_authorizeButton = 2131951662;
        public static int account_deletion_identity_verify_thirdparty_idMismatched = 2131951663;
        public static int account_deletion_identity_verify_thirdparty_title = 2131951664;
        public static int account_deletion_instruction_content = 2131951665;
        public static int account_deletion_instruction_title = 2131951666;
        public static int account_deletion_lastwords_content_1 = 2131951667;
        public static int account_deletion_lastwords_content_2 = 2131951668;
        public static int account_deletion_lastwords_placeholder_text = 2131951669;
        public static int account_deletion_successPage_cancellationStatement = 2131951670;
        public static int account_deletion_successPage_warmFarewell = 2131951671;
        public static int activating_membership = 2131951672;
        public static int activation_failed = 2131951673;
        public static int activation_success = 2131951674;
        public static int add_cutom_translate_word_tip = 2131951676;
        public static int ai1_subtitle = 2131951678;
        public static int ai1_title = 2131951679;
        public static int ai_agent_btn_got_it = 2131951680;
        public static int ai_agent_desc = 2131951681;
        public static int ai_agent_subtitle = 2131951682;
        public static int ai_agent_title = 2131951683;
        public static int ai_card_notify = 2131951684;
        public static int ai_card_notify_content = 2131951685;
        public static int ai_coming_soon_desc = 2131951686;
        public static int ai_consent_btn_agree = 2131951687;
        /**
         * The ai_domain_ strings are consecutive, 2131951688 through 2131951706.
         * ai_domain_general_desc follows ai_domain_general by name, so it sits inside the run
         * rather than at its end.
         */
        public static int ai_domain_biomedicine = 2131951688;
        public static int ai_domain_business_admin = 2131951689;
        public static int ai_domain_communication_media = 2131951690;
        public static int ai_domain_computer_science = 2131951691;
        public static int ai_domain_consumer_electronics = 2131951692;
        public static int ai_domain_electronic_engineering = 2131951693;
        public static int ai_domain_finance = 2131951694;
        public static int ai_domain_general = 2131951695;
        public static int ai_domain_general_desc = 2131951696;
        public static int ai_domain_internet = 2131951697;
        public static int ai_domain_learn_course = 2131951698;
        public static int ai_domain_learn_language = 2131951699;
        public static int ai_domain_live_stream = 2131951700;
        public static int ai_domain_living_abroad = 2131951701;
        public static int ai_domain_manufacturing = 2131951702;
        public static int ai_domain_medicine = 2131951703;
        public static int ai_domain_movies_tv = 2131951704;
        public static int ai_domain_new_energy = 2131951705;
        public static int ai_domain_travel = 2131951706;
        public static int ai_feature_benefit_unlimited_duration = 2131951707;
        public static int ai_feature_benefit_unlimited_lifetime = 2131951708;
        public static int ai_feature_benefit_unlimited_monthly = 2131951709;
        public static int ai_feature_booster_pack = 2131951710;
        public static int ai_feature_free_trial_7days = 2131951711;
        public static int ai_feature_plan_lifetime_edition = 2131951712;
        public static int ai_feature_plan_pro = 2131951713;
        public static int ai_feature_plan_unlimited_lifetime = 2131951714;
        public static int ai_feature_rewrite_optimization = 2131951715;
        public static int ai_feature_warning = 2131951716;
        public static int ai_meeting_summary = 2131951717;
        public static int ai_meeting_summary_daily = 2131951718;
        public static int ai_recap_loading = 2131951719;
        public static int ai_setting_domain_title = 2131951720;
        public static int ai_setting_memory_title = 2131951721;
        public static int ai_setting_model_translation = 2131951722;
        public static int ai_setting_refine_title = 2131951723;
        public static int ai_setting_summary_title = 2131951724;
        public static int ai_setting_trans_refine_desc = 2131951725;
        public static int ai_setting_trans_refine_warning = 2131951726;
        public static int ai_speaking_tutor = 2131951727;
        public static int ai_spoken_teacher = 2131951728;
        public static int ai_spoken_teacher_content = 2131951729;
        public static int ai_spoken_teacher_num_out = 2131951730;
        public static int ai_summary_float_generating = 2131951731;
        public static int ai_translate_settings_title = 2131951732;
        public static int al_meeting = 2131951733;
        public static int al_summary = 2131951734;
        public static int al_summary_detail = 2131951735;
        public static int al_teacher = 2131951736;
        public static int al_teacher_detail = 2131951737;
        public static int allab_title = 2131951739;
        public static int analysis_and_improvement = 2131951740;
        public static int analysis_and_improvement_des = 2131951741;
        public static int audio_video_duration = 2131951746;
        public static int auto_renew_cancelled = 2131951747;
        public static int auto_renewal_XX = 2131951748;
        public static int auto_send_greeting = 2131951749;
        public static int available_during_playback = 2131951750;
        public static int avaliable_when_exit_offline = 2131951751;
        public static int battery_saving_mode_alert = 2131951753;
        public static int bluetooth_check = 2131951754;
        public static int call_audio_switch_alert = 2131951765;
        public static int call_status_changed = 2131951773;
        public static int call_volume_adjustment = 2131951774;
        public static int cancel_auto_renew_instruc = 2131951776;
        public static int cancel_subscription_btn_continue = 2131951777;
        public static int cancel_subscription_btn_manage = 2131951778;
        public static int cancel_subscription_desc = 2131951779;
        public static int cancel_subscription_tip_1 = 2131951780;
        public static int cancel_subscription_tip_2 = 2131951781;
        public static int cancel_subscription_tip_3 = 2131951782;
        public static int cancel_subscription_title = 2131951783;
        public static int chat_shutdown_notice = 2131951789;
        public static int check_it_next_time_at_here = 2131951790;
        public static int cn_translator_intro = 2131951794;
        public static int com_crashlytics_android_build_id = 2131951795;
        public static int comm_headset_signal_test_overlay = 2131951824;
        public static int comm_ixlefen_success_subtitle_google_unlimited = 2131951825;
        public static int comm_ixlefen_success_subtitle_wechat_unlimited = 2131951826;
        public static int common_add = 2131951827;
        public static int common_agree = 2131951828;
        public static int common_alert_tip = 2131951829;
        public static int common_all = 2131951830;
        public static int common_already_close = 2131951831;
        public static int common_already_open = 2131951832;
        public static int common_and = 2131951833;
        public static int common_app_name = 2131951834;
        public static int common_back = 2131951835;
        public static int common_balance = 2131951836;
        public static int common_battery = 2131951837;

		public static int common_ble_connect_tip_ios = 2131951838;

		public static int common_camera_permission_use_content = 2131951839;

		public static int common_cancel = 2131951840;

		public static int common_caution = 2131951841;

		public static int common_chat = 2131951842;

		public static int common_close = 2131951843;

		public static int common_confirm = 2131951844;

		public static int common_confirm_changes = 2131951845;

		public static int common_continue = 2131951846;

		public static int common_copy = 2131951847;

		public static int common_copy_success = 2131951848;

		public static int common_copy_text = 2131951849;

		public static int common_custom = 2131951850;

		public static int common_default = 2131951851;

		public static int common_delete = 2131951852;

		public static int common_detail = 2131951853;

		public static int common_device_permission_request = 2131951854;

		public static int common_disagree = 2131951855;

		public static int common_download = 2131951856;

		public static int common_download_title = 2131951857;

		public static int common_downloading = 2131951858;

		public static int common_edit = 2131951859;

		public static int common_email = 2131951860;

		public static int common_explain = 2131951861;

		public static int common_finish = 2131951862;

		public static int common_get = 2131951863;

		public static int common_go_setting = 2131951864;

		/**
		 * common_have_a_problem is 2131951880, following common_go_setting at 2131951864, so the
		 * 15 ids in between belong to no field here.
		 */
		public static int common_have_a_problem = 2131951880;

		public static int common_histroy = 2131951881;

		public static int common_ignore = 2131951882;

		public static int common_important_notice = 2131951883;

		public static int common_language = 2131951884;

		public static int common_logout_successfully = 2131951885;

		public static int common_network_anomaly = 2131951886;

		public static int common_network_disconnected = 2131951887;

		public static int common_network_error_check_it = 2131951888;

		public static int common_network_error_need_retry = 2131951889;

		public static int common_next_step = 2131951890;

		public static int common_no_data_for_now = 2131951891;

		public static int common_obsolete = 2131951892;

		public static int common_offline = 2131951893;

		public static int common_ok = 2131951894;

		public static int common_online = 2131951895;

		public static int common_open = 2131951896;

		public static int common_permission_bluetooth = 2131951898;

		public static int common_permission_bluetooth_content = 2131951899;

		public static int common_permission_camera = 2131951900;

		public static int common_permission_location = 2131951901;

		public static int common_permission_microphone = 2131951902;

		public static int common_permission_storage = 2131951903;

		public static int common_personal_dictionary = 2131951904;

		public static int common_rename = 2131951905;

		public static int common_request_capture = 2131951906;

		public static int common_request_limit = 2131951907;

		public static int common_request_photo_library = 2131951908;

		public static int common_retry = 2131951909;

		public static int common_save = 2131951910;

		public static int common_save_image = 2131951911;

		public static int common_save_successfully = 2131951912;

		public static int common_select = 2131951913;

		public static int common_selected = 2131951914;

		public static int common_send = 2131951915;

		public static int common_setting = 2131951916;

		public static int common_share = 2131951917;

		public static int common_share_audio = 2131951918;

		public static int common_share_text = 2131951919;

		public static int common_skip = 2131951922;

		public static int common_start = 2131951923;

		public static int common_submit = 2131951924;

		public static int common_sure_to_exit = 2131951925;

		public static int common_think_again = 2131951926;

		public static int common_tip = 2131951927;

		public static int common_title = 2131951928;

		public static int common_unable_to_access_album_content = 2131951929;

		public static int common_unable_to_access_camera_content = 2131951930;

		public static int common_unable_to_access_mic_content = 2131951931;

		public static int common_unable_to_access_storage_content = 2131951932;

		public static int common_under_development = 2131951933;

		public static int common_upgrade_notify = 2131951934;

		public static int common_usage_suggestion = 2131951935;

		public static int common_using = 2131951936;

		public static int common_wait = 2131951937;

		public static int common_wrong_email_format = 2131951938;

		/**
		 * The run of common_ names ends at common_wrong_email_format, 2131951938.
		 * confirm_cancel_membership follows at 2131951939 with no gap.
		 */
		public static int confirm_cancel_membership = 2131951939;

		public static int confirm_turn_off_auto_renew = 2131951940;

		public static int connect_error_dialog_content = 2131951942;

		public static int contect_us_highlight = 2131951946;

		public static int content_generated_by_ai = 2131951947;

		public static int continuous_package_xx = 2131951949;

		public static int coolingOffPeriod_popUpWinodw_button_goBack = 2131951950;

		public static int coolingOffPeriod_popUpWinodw_button_yes = 2131951951;

		public static int coolingOffPeriod_popUpWinodw_description = 2131951952;

		public static int coolingOffPeriod_popUpWinodw_title = 2131951953;

		public static int copy_text = 2131951955;

		public static int cosplay_role_style_1 = 2131951956;

		public static int cosplay_role_style_2 = 2131951957;

		public static int cosplay_role_style_3 = 2131951958;

		public static int cosplay_role_style_description_1 = 2131951959;

		public static int cosplay_role_style_description_2 = 2131951960;

		public static int cosplay_role_style_description_3 = 2131951961;

		public static int cosplay_role_translation_1 = 2131951962;

		public static int cosplay_role_translation_2 = 2131951963;

		public static int cosplay_role_translation_3 = 2131951964;

		public static int cosplay_title_entry = 2131951965;

		public static int cosplay_title_subtitle = 2131951966;

		public static int cosplay_toast_entry_prompt1 = 2131951967;

		public static int cosplay_toast_entry_prompt2 = 2131951968;

		public static int custom_detail = 2131951969;

		public static int custom_dictionary = 2131951970;

		public static int custom_eq_btn_save = 2131951971;

		public static int custom_eq_dialog_cancel = 2131951972;

		public static int custom_eq_dialog_confirm = 2131951973;

		public static int custom_eq_save_dialog_title = 2131951974;

		public static int custom_eq_section_title = 2131951975;

		public static int custom_eq_title = 2131951976;

		public static int custom_trans_input_valid_words = 2131951977;

		public static int custom_trans_src_textView_placeholder = 2131951978;

		public static int custom_trans_translation_over_limit = 2131951979;

		public static int custom_trans_words_over_limit = 2131951980;

		public static int custom_word_entry_is_already_exists = 2131951981;

		public static int daily_ai_summary_sessions = 2131951982;

		public static int daily_ai_tutor_sessions = 2131951983;

		public static int daily_free_calls = 2131951984;

		public static int daily_free_summary = 2131951985;

		public static int data_handle_policy = 2131951987;

		/**
		 * The deep_user_popup_ strings are nine consecutive ids, 2131951988 through 2131951996,
		 * matching the deep_user_popup_program_src mipmap by prefix only.
		 */
		public static int deep_user_popup_auto_select_hint = 2131951988;

		public static int deep_user_popup_btn_continue = 2131951989;

		public static int deep_user_popup_btn_rest = 2131951990;

		public static int deep_user_popup_desc_1 = 2131951991;

		public static int deep_user_popup_desc_2 = 2131951992;

		public static int deep_user_popup_program_desc = 2131951993;

		public static int deep_user_popup_program_title = 2131951994;

		public static int deep_user_popup_subtitle = 2131951995;

		public static int deep_user_popup_title = 2131951996;

		public static int device_already_disconnected = 2131951998;

		public static int device_already_disconnected_use_after_connect = 2131951999;

		public static int device_battery_life_tip = 2131952001;

		public static int device_ble_connect_fail_tip = 2131952002;

		public static int device_ble_version = 2131952003;

		public static int device_connect = 2131952004;

		public static int device_connect_at_least_one_to_use = 2131952005;

		public static int device_connect_device_first = 2131952006;

		public static int device_connect_limit_tip = 2131952007;

		public static int device_connect_one_or_two_to_use = 2131952008;

		public static int device_connect_quick_tip_w4 = 2131952009;

		public static int device_connect_quick_tip_w4plus = 2131952010;

		public static int device_connect_quick_tip_w4plus_lt = 2131952011;

		public static int device_connect_two_above_to_use = 2131952012;

		public static int device_connect_two_to_use = 2131952013;

		public static int device_connect_w4_lite_to_system_bluetooth_tip = 2131952014;

		public static int device_connect_w4_plus_to_system_bluetooth_tip = 2131952015;

		public static int device_connect_w4_to_system_bluetooth_tip = 2131952016;

		public static int device_connected = 2131952017;

		public static int device_converstion_section_title = 2131952018;

		public static int device_current_firmware_version = 2131952019;

		/**
		 * The device_detail_ strings run without a gap from 2131952020 to 2131952049. Inside the
		 * run, eq_bass, eq_custom, eq_default, eq_pop, eq_rock and eq_vocal sit in name order at
		 * 2131952031 through 2131952036.
		 */
		public static int device_detail_3d_surround = 2131952020;

		public static int device_detail_about = 2131952021;

		public static int device_detail_add_new_device = 2131952022;

		public static int device_detail_answer_call = 2131952023;

		public static int device_detail_call_mode = 2131952024;

		public static int device_detail_connected_devices = 2131952025;

		public static int device_detail_device_info = 2131952026;

		public static int device_detail_disconnect = 2131952027;

		public static int device_detail_double_tap = 2131952028;

		public static int device_detail_dual_connection = 2131952029;

		public static int device_detail_dual_connection_toggle = 2131952030;

		public static int device_detail_eq_bass = 2131952031;

		public static int device_detail_eq_custom = 2131952032;

		public static int device_detail_eq_default = 2131952033;

		public static int device_detail_eq_pop = 2131952034;

		public static int device_detail_eq_rock = 2131952035;

		public static int device_detail_eq_vocal = 2131952036;

		public static int device_detail_find_earbuds_section = 2131952037;

		public static int device_detail_hang_up = 2131952038;

		public static int device_detail_left_ear = 2131952039;

		public static int device_detail_long_press = 2131952040;

		public static int device_detail_music_mode = 2131952041;

		public static int device_detail_play_pause = 2131952042;

		public static int device_detail_previous_track = 2131952043;

		public static int device_detail_right_ear = 2131952044;

		public static int device_detail_sound_effect = 2131952045;

		public static int device_detail_switch_device = 2131952046;

		public static int device_detail_this_device = 2131952047;

		public static int device_detail_touch_settings = 2131952048;

		public static int device_detail_triple_tap = 2131952049;

		public static int device_disconnect = 2131952050;

		public static int device_firmware_upgrade = 2131952051;

		public static int device_firmware_upgrading = 2131952052;

		public static int device_firmware_version = 2131952053;

		public static int device_freezed_alert = 2131952054;

		public static int device_freezed_alert_new = 2131952055;

		public static int device_go_to_upgrade = 2131952056;

		public static int device_headset_nickname = 2131952057;

		public static int device_latest_firmware_version = 2131952058;

		public static int device_listen_section_title = 2131952059;

		public static int device_location_permission_content = 2131952060;

		public static int device_m2_ble_guide_tip = 2131952061;

		public static int device_m2_connected_to_other_device = 2131952062;

		public static int device_m2_guide_tip = 2131952063;

		public static int device_m2_not_paired = 2131952064;

		public static int device_m3_guide_tip = 2131952065;

		public static int device_mic_permission_content = 2131952066;

		public static int device_multi_device = 2131952067;

		public static int device_my_side = 2131952068;

		public static int device_new_ble_connection = 2131952069;

		public static int device_new_firmware_version = 2131952070;

		public static int device_not_found = 2131952071;

		public static int device_open_location_content = 2131952072;

		public static int device_ota_upgrade_notify_msg = 2131952073;

		public static int device_other_side = 2131952074;

		public static int device_other_sku = 2131952075;

		public static int device_phone_system_version = 2131952076;

		public static int device_please_disconnect_and_retry = 2131952077;

		public static int device_prevrious_step = 2131952078;

		public static int device_reconnect = 2131952079;

		public static int device_storage_permission_content = 2131952080;

		public static int device_take_out_tip = 2131952081;

		public static int device_unable_to_access_location_content = 2131952082;

		public static int device_unfreezed_alert = 2131952083;

		public static int device_unfreezed_alert_new = 2131952084;

		public static int device_unpair = 2131952085;

		public static int device_unpair_tip = 2131952086;

		public static int device_upgrade = 2131952087;

		public static int device_upgrade_completed = 2131952088;

		public static int device_upgrade_do_not_exit_tip = 2131952089;

		public static int device_upgrade_do_not_off_headset = 2131952090;

		public static int device_upgrade_failed = 2131952091;

		public static int device_upgrade_headset_unavailable = 2131952092;

		public static int device_upgrade_m3_normal_text1 = 2131952093;

		public static int device_upgrade_m3_normal_text2 = 2131952094;

		public static int device_upgrade_m3_unusual_text = 2131952095;

		public static int device_upgrade_normal_situation = 2131952096;

		public static int device_upgrade_retry_tip = 2131952097;

		public static int device_upgrade_st_upgrade_content = 2131952098;

		public static int device_upgrade_success = 2131952099;

		public static int device_upgrade_success_tip_m3 = 2131952100;

		public static int device_upgrade_unusual_situation = 2131952101;

		public static int device_upgrade_w3_normal_text1 = 2131952102;

		public static int device_upgrade_w3_normal_text2 = 2131952103;

		public static int device_upgrade_w3_unusual_text = 2131952104;

		public static int device_upgrade_w4pro = 2131952105;

		public static int device_upgrade_waiting = 2131952106;

		public static int device_w4_lite_auto_recognize = 2131952107;

		public static int device_w4_lite_auto_recognize_des = 2131952108;

		public static int device_w4_lite_not_found = 2131952109;

		public static int device_w4_lite_please_exit_tip = 2131952110;

		public static int device_w4_lite_reconnect = 2131952111;

		public static int device_w4_lite_solve_problem_content = 2131952112;

		public static int device_w4_lite_solve_problem_title = 2131952113;

		public static int device_w4_lite_unpair_tip = 2131952114;

		public static int device_w4_plus_not_found = 2131952115;

		public static int device_w4_plus_reconnect = 2131952116;

		public static int device_w4_plus_solve_problem_content = 2131952117;

		public static int device_w4_plus_solve_problem_title = 2131952118;

		public static int device_w4_pro_low_power_upgrade_tip = 2131952119;

		public static int device_w4_solve_problem_content = 2131952120;

		public static int device_w4_solve_problem_title = 2131952121;

		public static int device_w4_unconnect_bt_tip = 2131952122;

		public static int device_w4_upgrade_desc = 2131952123;

		public static int device_w4_upgrade_title = 2131952124;

		public static int device_w4_upgrade_warning = 2131952125;

		public static int device_zero_attached_tip = 2131952126;

		public static int device_zero_connect_tip = 2131952127;

		public static int device_zero_detached_tip = 2131952128;

		/**
		 * direct_purchase is 2131952156, and device_zero_detached_tip is 2131952128, so 27 ids lie
		 * between the two with no field.
		 */
		public static int direct_purchase = 2131952156;

		public static int discover_connect_xxx_first_then_tutorial_zone_access = 2131952159;

		public static int discover_custom_translate_add_word_tip = 2131952160;

		public static int discover_custom_translate_des = 2131952161;

		public static int discover_custom_translate_opened = 2131952162;

		public static int discover_custom_translate_original = 2131952163;

		public static int discover_custom_translate_translate = 2131952164;

		public static int discover_faq = 2131952165;

		public static int discover_is_allow_to_use = 2131952166;

		public static int discover_new_feature_tip = 2131952167;

		public static int discover_product_wiki = 2131952168;

		public static int discover_updating_tip = 2131952169;

		public static int discover_usage_tutorial = 2131952170;

		/**
		 * The duration_ strings are one unbroken run, 2131952171 through 2131952198.
		 */
		public static int duration_1st_day_of_month_tip = 2131952171;

		public static int duration_adding_package = 2131952172;

		public static int duration_basic_duration = 2131952173;

		public static int duration_buy_more_duration = 2131952174;

		public static int duration_confirm_redeem = 2131952175;

		public static int duration_cost = 2131952176;

		public static int duration_cost_detail = 2131952177;

		public static int duration_duration_has_expired = 2131952178;

		public static int duration_end_time = 2131952179;

		public static int duration_exchange_right_now = 2131952180;

		public static int duration_expired_date = 2131952181;

		public static int duration_expired_date_tip = 2131952182;

		public static int duration_expired_duration = 2131952183;

		public static int duration_expired_expired = 2131952184;

		public static int duration_expired_used = 2131952185;

		public static int duration_left_xxx_mins = 2131952186;

		public static int duration_limited_time_discount = 2131952187;

		public static int duration_limited_time_free = 2131952188;

		public static int duration_obtain_time = 2131952189;

		public static int duration_plus_duration = 2131952190;

		public static int duration_redeem_success = 2131952191;

		public static int duration_start_time = 2131952192;

		public static int duration_system_grant = 2131952193;

		public static int duration_used_detail = 2131952194;

		public static int duration_validity_period = 2131952195;

		public static int duration_xxx_mins = 2131952196;

		public static int duration_xxx_mins_yyy_seconds = 2131952197;

		public static int duration_xxx_mins_yyy_seconds_translation = 2131952198;

		public static int earbuds_case = 2131952199;

		public static int earbuds_playback_volume = 2131952200;

		public static int en_translator_intro = 2131952220;

		public static int es_translator_intro = 2131952224;

		public static int exit_activity = 2131952225;

		public static int expiration_XX = 2131952228;

		public static int expiration_time = 2131952229;

		public static int expiry_date = 2131952230;

		public static int extra_video_minutes = 2131952232;

		/**
		 * The face_to_face_ strings run from 2131952261 to 2131952279, directly after a gap from
		 * extra_video_minutes at 2131952232.
		 */
		public static int face_to_face_guide_btn_done = 2131952261;

		public static int face_to_face_guide_btn_next = 2131952262;

		public static int face_to_face_guide_step1 = 2131952263;

		public static int face_to_face_guide_step2 = 2131952264;

		public static int face_to_face_guide_step3 = 2131952265;

		public static int face_to_face_hint = 2131952266;

		public static int face_to_face_lang_swap_failed = 2131952267;

		public static int face_to_face_lang_swapped = 2131952268;

		public static int face_to_face_mic_playing = 2131952269;

		public static int face_to_face_mic_start = 2131952270;

		public static int face_to_face_status_playing_wait_tip = 2131952271;

		public static int face_to_face_title = 2131952272;

		public static int face_to_face_toast_face_to_face = 2131952273;

		public static int face_to_face_toast_side_by_side = 2131952274;

		public static int face_to_face_toast_standard = 2131952275;

		public static int face_to_face_translation_paused_tip = 2131952276;

		public static int face_to_face_translation_pickup_translating_tip = 2131952277;

		public static int face_to_face_translation_playing_interrupt_tip = 2131952278;

		public static int face_to_face_translation_release_to_play_tip = 2131952279;

		public static int feature_description = 2131952283;

		public static int feedback_device_connection_option = 2131952284;

		public static int feedback_hardware_option = 2131952285;

		public static int feedback_option_tranlsate_usage_option = 2131952286;

		public static int fill_prompt = 2131952287;

		public static int floating_window_permission_request = 2131952288;

		public static int floating_window_subtitle_warning = 2131952289;

		public static int free_limit = 2131952290;

		public static int free_usage_limit_reached = 2131952291;

		public static int fun_detail = 2131952292;

		public static int fun_translate = 2131952293;

		public static int generate_button = 2131952294;

		public static int generating_status = 2131952295;

		public static int generation_failed = 2131952296;

		public static int greeting_auto_send_disabled = 2131952298;

		public static int greeting_auto_send_enabled = 2131952299;

		public static int greeting_settings = 2131952300;

		public static int greeting_words = 2131952301;

		public static int hestory_delete_dialog_content = 2131952303;

		public static int hestory_delete_dialog_content_2 = 2131952304;

		/**
		 * The history_ai_minutes_ strings are consecutive, 2131952306 through 2131952310, and
		 * history_ai_translation_polish_enabled_tip follows at 2131952311.
		 */
		public static int history_ai_minutes_extract_follow_up_todos = 2131952306;

		public static int history_ai_minutes_generate_meeting_minutes = 2131952307;

		public static int history_ai_minutes_generate_now_btn = 2131952308;

		public static int history_ai_minutes_summarize_viewpoints = 2131952309;

		public static int history_ai_minutes_tab = 2131952310;

		public static int history_ai_translation_polish_enabled_tip = 2131952311;

		public static int history_audio_is_broken = 2131952312;

		public static int history_cant_share_multi_audios = 2131952313;

		public static int history_delete_records = 2131952314;

		public static int history_exportFile_txt = 2131952315;

		public static int history_key_points_tab = 2131952316;

		public static int home_add_more_earphone = 2131952317;

		public static int home_card_ai_translate_title = 2131952319;

		public static int home_card_call_translate = 2131952320;

		public static int home_card_plan_unlimited = 2131952321;

		public static int home_card_slogan_free_exhausted = 2131952322;

		public static int home_card_slogan_unlimited = 2131952323;

		public static int home_card_status_unlocked = 2131952324;

		public static int home_card_video_translate = 2131952325;

		public static int home_click_here_to_view_the_history = 2131952326;

		public static int home_device_bt_no_permission = 2131952327;

		public static int home_device_bt_no_permission_tip = 2131952328;

		public static int home_device_bt_off = 2131952329;

		public static int home_device_bt_off_tip = 2131952330;

		public static int home_device_connected = 2131952331;

		public static int home_device_connecting = 2131952332;

		public static int home_device_connecting_close_case = 2131952333;

		public static int home_device_connecting_open_case = 2131952334;

		public static int home_device_connecting_repair = 2131952335;

		public static int home_device_estimated_time = 2131952336;

		public static int home_family_communication = 2131952337;

		public static int home_finish_tutorial_zone_customer_service_tip = 2131952338;

		public static int home_finish_tutorial_zone_xxx_mode_tip = 2131952339;

		public static int home_is_connecting = 2131952340;

		public static int home_is_connecting_xxx = 2131952341;

		public static int home_language_study = 2131952342;

		public static int home_m4_need_help = 2131952343;

		public static int home_m4_searching = 2131952344;

		public static int home_m4_searching_tip = 2131952345;

		public static int home_making_friends = 2131952346;

		public static int home_mode_face_to_face = 2131952347;

		public static int home_mode_live_listening = 2131952348;

		public static int home_mode_multi_media = 2131952349;

		public static int home_mode_voice_call = 2131952350;

		public static int home_offline_meeting = 2131952351;

		public static int home_online_meeting = 2131952352;

		public static int home_others = 2131952353;

		public static int home_product_usage_title = 2131952354;

		public static int home_routine_work = 2131952355;

		public static int home_study_abroad = 2131952356;

		public static int home_teaching = 2131952357;

		public static int home_tour = 2131952358;

		public static int home_tour_guide = 2131952359;

		/**
		 * The home_troubleshoot_ strings run from 2131952360 and continue below the comment inside
		 * this group, up to home_troubleshoot_whats_happening at 2131952387.
		 */
		public static int home_troubleshoot_audio_fix_desc = 2131952360;

		public static int home_troubleshoot_audio_pair_desc = 2131952361;

		public static int home_troubleshoot_audio_step1 = 2131952362;

		public static int home_troubleshoot_audio_step2 = 2131952363;

		public static int home_troubleshoot_bt_not_connected_desc = 2131952364;

		public static int home_troubleshoot_bt_not_connected_step1 = 2131952365;

		public static int home_troubleshoot_bt_not_connected_step2 = 2131952366;

		public static int home_troubleshoot_bt_not_connected_still = 2131952367;

		public static int home_troubleshoot_bt_not_connected_still_desc = 2131952368;

		public static int home_troubleshoot_bt_not_connected_still_title = 2131952369;

		public static int home_troubleshoot_bt_off_desc = 2131952370;

		public static int home_troubleshoot_bt_off_step1 = 2131952371;

		public static int home_troubleshoot_bt_off_step2 = 2131952372;

		public static int home_troubleshoot_bt_off_step3 = 2131952373;

		public static int home_troubleshoot_bt_perm_desc = 2131952374;

		public static int home_troubleshoot_bt_perm_step1 = 2131952375;

		public static int home_troubleshoot_bt_perm_step2 = 2131952376;

		public static int home_troubleshoot_btn_go_pair = 2131952377;

// Resource identifiers of the app, here the string resources.
        public static int home_troubleshoot_btn_settings = 2131952378;
        public static int home_troubleshoot_follow_steps = 2131952379;
        public static int home_troubleshoot_how_to_fix = 2131952380;
        public static int home_troubleshoot_step1_desc = 2131952381;
        public static int home_troubleshoot_step1_title = 2131952382;
        public static int home_troubleshoot_step2_desc = 2131952383;
        public static int home_troubleshoot_step2_title = 2131952384;
        public static int home_troubleshoot_timeout_desc = 2131952385;
        public static int home_troubleshoot_title = 2131952386;
        public static int home_troubleshoot_whats_happening = 2131952387;
        public static int home_tutorial_zone_subtitle = 2131952388;
        public static int how_to_obtain = 2131952389;
        public static int human_detail = 2131952390;
        public static int human_pro = 2131952391;
        public static int im_add_friend = 2131952394;
        public static int im_chat_records = 2131952395;
        public static int im_contacts = 2131952396;
        public static int im_create_group = 2131952397;
        public static int im_join_group = 2131952398;
        public static int im_message = 2131952399;
        public static int industry_input_example = 2131952401;
        public static int industry_input_title = 2131952402;
        public static int instant_reading = 2131952404;
        public static int ios_camera_permission_deny_tip = 2131952405;
        public static int ios_photo_lib_permission_deny_tip = 2131952406;
        public static int ja_translator_intro = 2131952408;
        public static int language_dropdown_title = 2131952409;
        public static int lc_network_weak_toast = 2131952411;
        public static int lc_room_close_content = 2131952412;
        public static int listen_increase_volume = 2131952413;
        public static int listen_own_headphones = 2131952414;
        public static int listen_own_headphones_hightlight = 2131952415;
        public static int live_listen_auto_play_translation_enabled_tip = 2131952416;
        public static int live_listen_auto_play_translation_paused_tip = 2131952417;
        public static int live_listening_earbud_play_language = 2131952418;
        public static int live_listening_hint = 2131952419;
        public static int live_listening_pickup_listen_tip = 2131952420;
        public static int live_listening_refine_plus = 2131952421;
        public static int live_listening_settings_ai_refine = 2131952422;
        public static int live_listening_settings_ai_refine_desc = 2131952423;
        public static int live_listening_settings_title = 2131952424;
        public static int live_listening_source_language = 2131952425;
        /**
         * The ids still rise, 2131952425 then 2131952426, but the ixlefen_ names follow
         * live_listening_source_language and so sit out of alphabetical order. The ixlefen_ block
         * runs unbroken through 2131952481.
         */
        public static int ixlefen_auto_lang_set_tip = 2131952426;
        public static int ixlefen_earbuds_management_name_input_hint = 2131952427;
        public static int ixlefen_earbuds_management_voice_assistant = 2131952428;
        public static int ixlefen_face_to_face_earbud_user_speaks_label = 2131952429;
        public static int ixlefen_face_to_face_earbuds_phone_desc = 2131952430;
        public static int ixlefen_face_to_face_earbuds_phone_title = 2131952431;
        public static int ixlefen_face_to_face_left_earbud_user_speaks_label = 2131952432;
        public static int ixlefen_face_to_face_one_earbud_each_desc = 2131952433;
        public static int ixlefen_face_to_face_one_earbud_each_title = 2131952434;
        public static int ixlefen_face_to_face_phone_between_earbuds_play_tip = 2131952435;
        public static int ixlefen_face_to_face_phone_between_pickup_tip = 2131952436;
        public static int ixlefen_face_to_face_phone_user_speaks_label = 2131952437;
        public static int ixlefen_face_to_face_right_earbud_user_speaks_label = 2131952438;
        public static int ixlefen_face_to_face_select_dialog_mode_title = 2131952439;
        public static int ixlefen_face_to_face_start_translation_btn = 2131952440;
        public static int ixlefen_face_to_face_translation_time_available_tip = 2131952441;
        public static int ixlefen_face_to_face_translation_time_exhausted_free_tip = 2131952442;
        public static int ixlefen_firmware_upgrade_tip = 2131952443;
        public static int ixlefen_home_battery_estimated_available_time = 2131952444;
        public static int ixlefen_paywall_brief_refill = 2131952445;
        public static int ixlefen_paywall_brief_unlimited = 2131952446;
        public static int ixlefen_paywall_brief_wechat_no_refund = 2131952447;
        public static int ixlefen_paywall_wc_unlimited_yearly_card = 2131952448;
        public static int ixlefen_plan_wc_pro_monthly = 2131952449;
        public static int ixlefen_plan_wc_pro_yearly = 2131952450;
        public static int ixlefen_plan_wc_unlimited_monthly = 2131952451;
        public static int ixlefen_plan_wc_unlimited_yearly = 2131952452;
        public static int ixlefen_setting_ai_model_translation_desc = 2131952453;
        public static int ixlefen_sub_manage_booster_using = 2131952454;
        public static int ixlefen_sub_manage_free_duration = 2131952455;
        public static int ixlefen_sub_manage_reset_date = 2131952456;
        public static int ixlefen_sub_manage_total_used = 2131952457;
        public static int ixlefen_sub_manage_upgrade_subscription = 2131952458;
        public static int ixlefen_sub_manage_usage_detail_title = 2131952459;
        public static int ixlefen_sub_manage_usage_progress = 2131952460;
        public static int ixlefen_sub_success_booster_subtitle = 2131952461;
        public static int ixlefen_sub_success_subtitle = 2131952462;
        public static int ixlefen_sub_success_title = 2131952463;
        public static int ixlefen_subscribe_page_benefit_booster_title = 2131952464;
        public static int ixlefen_subscribe_page_benefit_pro_title = 2131952465;
        public static int ixlefen_subscribe_page_booster_minutes = 2131952466;
        public static int ixlefen_subscribe_page_buy_btn = 2131952467;
        public static int ixlefen_subscribe_page_live_key_points = 2131952468;
        public static int ixlefen_subscribe_page_meeting_summary = 2131952469;
        public static int ixlefen_subscribe_page_permanently_valid = 2131952470;
        public static int ixlefen_subscribe_page_personal_glossary = 2131952471;
        public static int ixlefen_subscribe_page_plan_pro_monthly = 2131952472;
        public static int ixlefen_subscribe_page_plan_pro_yearly = 2131952473;
        public static int ixlefen_subscribe_page_plan_unlimited_yearly = 2131952474;
        public static int ixlefen_subscription = 2131952475;
        public static int ixlefen_subscription_manage = 2131952476;
        public static int ixlefen_subscription_manager_exhausted = 2131952477;
        public static int ixlefen_subscription_manager_free_time_in_use = 2131952478;
        public static int ixlefen_subscription_manager_pro_time_in_use = 2131952479;
        public static int ixlefen_subscription_manager_renew_brief_no_price = 2131952480;
        public static int ixlefen_subscription_manager_unlimited_time_in_use = 2131952481;
        /**
         * ixlefen_subscription_manager_unlimited_time_in_use ends at 2131952481 and this group
         * starts at 2131952483. A range test such as "value between the first and last login_ id"
         * does not prove a value names a login_ string, because no field here holds 2131952482.
         */
        public static int login_auto_create_user = 2131952483;
        public static int login_automatic_reconnection = 2131952484;
        public static int login_confirm_pwd = 2131952485;
        public static int login_do_you_forget_pwd = 2131952486;
        public static int login_dont_receive_email = 2131952487;
        public static int login_dont_receive_email_yet = 2131952488;
        /**
         * login_email_way is 2131952490, following login_dont_receive_email_yet at 2131952488, so
         * 2131952489 belongs to no field here either.
         */
        public static int login_email_way = 2131952490;
        public static int login_has_read_user_protocol = 2131952491;
        public static int login_has_send_verify_email = 2131952492;
        public static int login_if_wait_email = 2131952493;
        public static int login_last_record = 2131952494;
        public static int login_login = 2131952495;
        public static int login_login_in_another_device = 2131952496;
        public static int login_more_ways = 2131952497;
        public static int login_must_agree_protocol = 2131952498;
        public static int login_name_or_pwd_error = 2131952499;
        public static int login_new_pwd = 2131952500;
        public static int login_not_receive_code_content = 2131952501;
        public static int login_not_receive_code_title = 2131952502;
        public static int login_other_way = 2131952503;
        public static int login_password_verifyPage_inputGuide = 2131952504;
        public static int login_please_agree_protocol = 2131952505;
        public static int login_please_check_protocol = 2131952506;
        public static int login_please_input_email = 2131952507;
        public static int login_please_input_nickname = 2131952508;
        public static int login_please_input_pwd = 2131952509;
        public static int login_privacy_protocol = 2131952510;
        public static int login_protocol_alert_content = 2131952511;
        public static int login_protocol_title = 2131952512;
        public static int login_pwd_err_remain_nums = 2131952513;
        public static int login_pwd_err_remain_one_num = 2131952514;
        public static int login_pwd_format_limit = 2131952515;
        public static int login_pwd_is_locked = 2131952516;
        public static int login_quit_app = 2131952517;
        public static int login_register = 2131952518;
        public static int login_register_account = 2131952519;
        public static int login_resend_verify_code = 2131952520;
        public static int login_reset_email_tip = 2131952521;
        public static int login_reset_pwd = 2131952522;
        public static int login_select_your_product_to_connect = 2131952523;
        public static int login_send_code_success = 2131952524;
        public static int login_send_verify_code = 2131952525;
        public static int login_set_nickname = 2131952526;
        public static int login_tell_us_your_nickname = 2131952527;
        public static int login_two_pwds_dont_match = 2131952528;
        public static int login_user_and_privacy_protocol = 2131952529;
        public static int login_user_protocol = 2131952530;
        public static int login_verify_code = 2131952531;
        public static int login_wechat_way = 2131952532;
        public static int login_welcome_back = 2131952533;
        public static int login_welcome_register = 2131952534;
        public static int login_welcome_use = 2131952535;
        public static int login_wrong_pds = 2131952536;
        public static int login_wrong_pwd_format = 2131952537;
        public static int login_wrong_verify_code = 2131952538;
        public static int low_volume_accuracy_warning = 2131952539;
        /**
         * m4_ai_refine_tip is 2131952551 and low_volume_accuracy_warning is 2131952539, so the
         * login_ and m4_ groups are separated by 11 unused ids.
         */
        public static int m4_ai_refine_tip = 2131952551;
        public static int m4_device_info_mac_left = 2131952552;
        public static int m4_device_info_mac_right = 2131952553;
        public static int m4_device_info_phone_model = 2131952554;
        public static int m4_device_info_sn_left = 2131952555;
        public static int m4_device_info_sn_right = 2131952556;
        public static int m4_eq_add_custom = 2131952557;
        public static int m4_eq_preset_classic = 2131952558;
        public static int m4_eq_preset_country = 2131952559;
        public static int m4_eq_preset_jazz = 2131952560;
        public static int m4_eq_set_fail = 2131952561;
        public static int m4_eq_set_success = 2131952562;
        public static int m4_find_earbuds_play_sound = 2131952563;
        public static int m4_find_earbuds_playing_left = 2131952564;
        public static int m4_find_earbuds_playing_right = 2131952565;
        public static int m4_find_earbuds_select_tip = 2131952566;
        public static int m4_find_earbuds_tip = 2131952567;
        public static int m4_find_earbuds_title = 2131952568;
        public static int m4_gesture_next_track = 2131952569;
        public static int m4_gesture_off = 2131952570;
        public static int m4_gesture_voice_assistant = 2131952571;
        public static int m4_offline_mode_restriction_hint = 2131952572;
        public static int main_discover = 2131952575;
        public static int main_exit_tips = 2131952576;
        public static int main_home = 2131952577;
        public static int main_login_on_another_device = 2131952578;
        public static int main_person = 2131952579;
        public static int main_token_expired = 2131952580;
        /**
         * member_expired_XX is 2131952601, after main_token_expired at 2131952580, a gap of 20
         * ids. The _XX suffix is part of the name as it stands.
         */
        public static int member_expired_XX = 2131952601;
        public static int member_help_center = 2131952602;
        public static int member_redeem = 2131952603;
        public static int message_Sending = 2131952604;
        public static int message_sent = 2131952605;
        /**
         * The mine_ strings form the largest unbroken run in the group, from 2131952606 to
         * 2131952820, with one exception: mine_audio_duration_coupon is 2131952615 while
         * mine_amount is 2131952613, so 2131952614 is skipped.
         */
        public static int mine_about_company = 2131952606;
        public static int mine_account_balance = 2131952607;
        public static int mine_account_setting = 2131952608;
        public static int mine_actually_paid = 2131952609;
        public static int mine_add_entry_hint = 2131952610;
        public static int mine_add_img = 2131952611;
        public static int mine_ai_lab = 2131952612;
        public static int mine_amount = 2131952613;
        public static int mine_audio_duration_coupon = 2131952615;
        public static int mine_balance_not_enough_tip = 2131952616;
        public static int mine_buy = 2131952617;
        public static int mine_cache = 2131952618;
        public static int mine_cache_desc = 2131952619;
        public static int mine_calculating = 2131952620;
        public static int mine_call_xxx_to_contact_us = 2131952621;
        public static int mine_cancel_account = 2131952622;
        public static int mine_cancel_account_dialog_content = 2131952623;
        public static int mine_cancel_account_warning = 2131952624;
        public static int mine_cancel_download = 2131952625;
        public static int mine_cancel_success_content = 2131952626;
        public static int mine_change_avator = 2131952627;
        public static int mine_change_success = 2131952628;
        public static int mine_charge = 2131952629;
        public static int mine_charge_fish_card = 2131952630;
        public static int mine_charge_tip_text = 2131952631;
        public static int mine_chat_history_desc = 2131952632;
        public static int mine_check = 2131952633;
        public static int mine_choose_pay_method = 2131952634;
        public static int mine_clean = 2131952635;
        public static int mine_clean_cache_content = 2131952636;
        public static int mine_clean_cache_title = 2131952637;
        public static int mine_clean_chat_history = 2131952638;
        public static int mine_clean_chat_history_content = 2131952639;
        public static int mine_clean_history = 2131952640;
        public static int mine_clean_history_content = 2131952641;
        public static int mine_clean_offline_cache_content = 2131952642;
        public static int mine_clean_offline_clean_success_tip = 2131952643;
        public static int mine_clean_offline_pkg = 2131952644;
        public static int mine_clean_up_completed = 2131952645;
        public static int mine_cleanable_storage_space = 2131952646;
        public static int mine_click_to_login = 2131952647;
        public static int mine_common_offline_package_coupon = 2131952648;
        public static int mine_confirm_buy = 2131952649;
        public static int mine_confirm_cancel = 2131952650;
        public static int mine_confirm_order = 2131952651;
        public static int mine_confirm_to_login = 2131952652;
        public static int mine_contact_us = 2131952653;
        public static int mine_coupon = 2131952654;
        public static int mine_coupon_available_num = 2131952655;
        public static int mine_coupon_out_of_date = 2131952656;
        public static int mine_customer_service_working_time_content = 2131952657;
        public static int mine_customer_service_working_time_title = 2131952658;
        public static int mine_download_fail_not_enough_memory = 2131952659;
        public static int mine_download_not_wifi_tip = 2131952660;
        public static int mine_download_right_now = 2131952661;
        public static int mine_email = 2131952662;
        public static int mine_empty_custom_trans = 2131952663;
        public static int mine_empty_purchased_offline_source_for_now = 2131952664;
        public static int mine_exchange = 2131952665;
        public static int mine_exchange_fish_card_tip = 2131952666;
        public static int mine_exchange_success = 2131952667;
        public static int mine_expire_in_days = 2131952668;
        public static int mine_expire_in_today = 2131952669;
        public static int mine_facebook_group = 2131952670;
        public static int mine_finish_time = 2131952671;
        public static int mine_fish_balance = 2131952672;
        public static int mine_fish_card_num = 2131952673;
        public static int mine_fish_redeem = 2131952674;
        public static int mine_follow_the_official_account = 2131952675;
        public static int mine_following_not_apply_order = 2131952676;
        public static int mine_gender = 2131952677;
        public static int mine_gender_default = 2131952678;
        public static int mine_gender_female = 2131952679;
        public static int mine_gender_male = 2131952680;
        public static int mine_give_a_mark = 2131952681;
        public static int mine_go_to_charge = 2131952682;
        public static int mine_go_to_connect = 2131952683;
        public static int mine_go_to_use = 2131952684;
        public static int mine_google_goods_failed_to_get = 2131952685;
        public static int mine_google_service_err = 2131952686;
        public static int mine_guide1_desc = 2131952687;
        public static int mine_guide1_title = 2131952688;
        public static int mine_guide2_desc = 2131952689;
        public static int mine_guide2_title = 2131952690;
        public static int mine_guide3_desc = 2131952691;
        public static int mine_have_fish_card = 2131952692;
        public static int mine_have_purchased = 2131952693;
        public static int mine_help_and_feedback = 2131952694;
        public static int mine_history = 2131952695;
        public static int mine_history_desc = 2131952696;
        public static int mine_id_error = 2131952697;
        public static int mine_image_saved = 2131952698;
        /**
         * The mine_lan_ strings are eight consecutive ids, 2131952709 through 2131952716, ordered
         * de, en, es, fr, ja, ko, ru, zh by name.
         */
        public static int mine_indicator_light_status = 2131952699;
        public static int mine_input_id = 2131952700;
        public static int mine_input_password = 2131952701;
        public static int mine_input_password_to_confirm = 2131952702;
        public static int mine_input_your_suggestion = 2131952703;
        public static int mine_install_the_mailbox_first = 2131952704;
        public static int mine_invalid_card_number = 2131952705;
        public static int mine_invalid_qr_code = 2131952706;
        public static int mine_join = 2131952707;
        public static int mine_kinds_of_offline_source = 2131952708;
        public static int mine_lan_de = 2131952709;
        public static int mine_lan_en = 2131952710;
        public static int mine_lan_es = 2131952711;
        public static int mine_lan_fr = 2131952712;
        public static int mine_lan_ja = 2131952713;
        public static int mine_lan_ko = 2131952714;
        public static int mine_lan_ru = 2131952715;
        public static int mine_lan_zh = 2131952716;
        public static int mine_login_fail = 2131952717;
        public static int mine_login_success = 2131952718;
        public static int mine_logout = 2131952719;
        public static int mine_logout_tip_text = 2131952720;
        public static int mine_member_offline_package_coupon = 2131952721;
        public static int mine_my_fish = 2131952722;
        public static int mine_my_order = 2131952723;
        public static int mine_net_err_download_fail = 2131952724;
        public static int mine_never_connected_product = 2131952725;
        public static int mine_nickname = 2131952726;
        public static int mine_no_coupons_available = 2131952727;
        public static int mine_no_purchase_data_for_now = 2131952728;
        public static int mine_no_recharge_data_for_now = 2131952729;
        public static int mine_no_used_coupons = 2131952730;
        public static int mine_not_available_for_now = 2131952731;
        public static int mine_not_downloaded_success_tip = 2131952732;
        public static int mine_now_is_cleaning = 2131952733;
        public static int mine_official_accounts = 2131952734;
        public static int mine_official_website = 2131952735;
        public static int mine_offline_not_downloaded_hint = 2131952736;
        public static int mine_offline_package_buy = 2131952737;
        public static int mine_offline_package_coupon = 2131952738;
        public static int mine_offline_package_purchase_issues = 2131952739;
        public static int mine_offline_pkg = 2131952740;
        public static int mine_offline_pkg_desc = 2131952741;
        public static int mine_offline_pkg_never_connected = 2131952742;
        public static int mine_offline_source_size = 2131952743;
        public static int mine_offline_translate = 2131952744;
        public static int mine_offline_translate_resources = 2131952745;
        public static int mine_online_chat = 2131952746;
        public static int mine_order_apple = 2131952747;
        public static int mine_order_apple_recharge = 2131952748;
        public static int mine_order_fish_card = 2131952749;
        public static int mine_order_google = 2131952750;
        public static int mine_order_google_recharge = 2131952751;
        public static int mine_order_num = 2131952752;
        public static int mine_order_paid = 2131952753;
        public static int mine_order_system = 2131952754;
        public static int mine_order_wechat = 2131952755;
        public static int mine_other_issues = 2131952756;
        public static int mine_other_language = 2131952757;
        public static int mine_paid_time = 2131952758;
        public static int mine_pairing_connection_problem = 2131952759;
        public static int mine_pay_cancel = 2131952760;
        public static int mine_pay_failed = 2131952761;
        public static int mine_pay_success = 2131952762;
        public static int mine_personal_center = 2131952763;
        public static int mine_phone_chat = 2131952764;
        public static int mine_please_authorize_login = 2131952765;
        public static int mine_please_describe_the_problem = 2131952766;
        public static int mine_please_input_email = 2131952767;
        public static int mine_please_input_email_or_phone_num = 2131952768;
        public static int mine_please_input_need_to_trans = 2131952769;
        public static int mine_please_input_nickname = 2131952770;
        public static int mine_please_input_pin = 2131952771;
        public static int mine_please_input_title = 2131952772;
        public static int mine_please_install_wechat = 2131952773;
        public static int mine_please_install_wechat_then_pay = 2131952774;
        public static int mine_profile_already_plus_des = 2131952775;
        public static int mine_profile_normal_des = 2131952776;
        public static int mine_purchase_detail = 2131952777;
        public static int mine_purchase_fail = 2131952778;
        public static int mine_purchase_success = 2131952779;
        public static int mine_quick_response = 2131952780;
        public static int mine_recharge_detail = 2131952781;
        public static int mine_recharge_fail = 2131952782;
        public static int mine_recharge_platform = 2131952783;
        public static int mine_recharge_problem = 2131952784;
        public static int mine_recharge_question = 2131952785;
        public static int mine_recharge_question_tip = 2131952786;
        public static int mine_recharge_success = 2131952787;
        public static int mine_redeem_center = 2131952788;
        public static int mine_scan_qr_login = 2131952789;
        public static int mine_scan_tip_text = 2131952790;
        public static int mine_select_all = 2131952791;
        public static int mine_select_from_album = 2131952792;
        public static int mine_select_product = 2131952793;
        public static int mine_selected_size = 2131952794;
        public static int mine_service_email_address = 2131952795;
        public static int mine_shenzhen_tmk_company = 2131952796;
        public static int mine_spending = 2131952797;
        public static int mine_storage = 2131952798;
        public static int mine_submit_too_frequently = 2131952799;
        public static int mine_take_photo = 2131952800;
        public static int mine_text_translate = 2131952801;
        public static int mine_text_translate_record = 2131952802;
        public static int mine_text_translate_record_emtpy_tip = 2131952803;
        public static int mine_text_translate_src_placeholder = 2131952804;
        public static int mine_thanks_feedback = 2131952805;
        public static int mine_there_is_no_coupon_yet = 2131952806;
        public static int mine_tmk_product = 2131952807;
        public static int mine_translation_usage_question = 2131952808;
        public static int mine_upload_log = 2131952809;
        public static int mine_use = 2131952810;
        public static int mine_use_fish_card = 2131952811;
        public static int mine_use_guide = 2131952812;
        public static int mine_used = 2131952813;
        public static int mine_user_manual = 2131952814;
        public static int mine_valid_until = 2131952815;
        public static int mine_version_update = 2131952816;
        public static int mine_waiting_for_download = 2131952817;
        public static int mine_wechat_pay = 2131952818;
        public static int mine_write_email = 2131952819;
        public static int mine_xxx_lan_pair_download_finish = 2131952820;
        public static int monthly_additional_minutes = 2131952821;
        public static int monthly_audio_video_minutes = 2131952822;
        public static int monthly_bonus_minutes = 2131952823;
        /**
         * new_feature_ai_teacher_des is 2131952881 and monthly_bonus_minutes is 2131952823,
         * leaving 57 ids without a field.
         */
        public static int new_feature_ai_teacher_des = 2131952881;
        public static int new_feature_ai_teacher_title = 2131952882;
        public static int new_feature_custom_translate_current_support_intro = 2131952883;
        public static int new_feature_custom_translate_example = 2131952884;
        public static int new_feature_custom_translate_intro = 2131952885;
        public static int new_feature_custom_translate_is_similar_or_same = 2131952886;
        public static int new_feature_custom_translate_tip = 2131952887;
        public static int new_feature_custom_words = 2131952888;
        public static int new_feature_online_tts_des = 2131952889;


        public static int new_feature_online_tts_title = 2131952890;
        public static int new_feature_trial = 2131952891;
        public static int new_feature_trial_intro = 2131952892;
        public static int new_firmware_upgrade = 2131952893;
        public static int next_auto_renew_time = 2131952894;
        public static int next_renewal_amount = 2131952895;
        public static int no_auto_renew_activated = 2131952896;
        public static int no_custorm_words = 2131952897;
        public static int no_subscription_found = 2131952898;
        public static int notification_bt_off_desc = 2131952901;
        public static int notification_bt_off_title = 2131952902;
        public static int notification_bt_permission_desc = 2131952903;
        public static int notification_bt_permission_title = 2131952904;
        public static int notification_content = 2131952905;
        public static int notification_recording = 2131952906;
        public static int notification_tips = 2131952907;
        public static int offlineEngine_noLocalPack_msg = 2131952910;
        public static int offlineEngine_page_tip_1 = 2131952911;
        public static int offline_package_coupons = 2131952912;
        public static int offline_pkg_download_tips = 2131952913;
        public static int open_app_to_get_time = 2131952915;
        public static int optimize_prompt_before_regenerate = 2131952917;
        public static int order_apple_pay = 2131952918;
        public static int order_auto_renew = 2131952919;
        public static int order_google_pay = 2131952920;
        public static int order_order_auto_generate = 2131952921;
        public static int order_recharge = 2131952922;
        public static int order_redeem_card = 2131952923;
        public static int order_toast_paying = 2131952924;
        public static int order_video_audio_package = 2131952925;
        public static int order_wechat_pay = 2131952926;
        public static int pag_xxx_media_duration = 2131952927;
        public static int page_title = 2131952928;
        /**
         * The pair_guide_ strings are one unbroken run, 2131952929 through 2131952957, with the
         * page_, setup_ and success_ subgroups ordered by name inside it.
         */
        public static int pair_guide_bluetooth_disabled = 2131952929;
        public static int pair_guide_bluetooth_icon = 2131952930;
        public static int pair_guide_connect_ble_hint = 2131952931;
        public static int pair_guide_connection_failed = 2131952932;
        public static int pair_guide_discovering_title = 2131952933;
        public static int pair_guide_manual_btn_settings = 2131952934;
        public static int pair_guide_manual_case_tip = 2131952935;
        public static int pair_guide_manual_step1 = 2131952936;
        public static int pair_guide_manual_step2 = 2131952937;
        public static int pair_guide_manual_title = 2131952938;
        public static int pair_guide_no_device_found = 2131952939;
        public static int pair_guide_notify_bt_body = 2131952940;
        public static int pair_guide_notify_bt_title = 2131952941;
        public static int pair_guide_notify_connected_body = 2131952942;
        public static int pair_guide_notify_connected_title = 2131952943;
        public static int pair_guide_page_btn_connect = 2131952944;
        public static int pair_guide_page_btn_manual = 2131952945;
        public static int pair_guide_page_instruction = 2131952946;
        public static int pair_guide_page_instruction_sub = 2131952947;
        public static int pair_guide_page_title = 2131952948;
        public static int pair_guide_permission_denied = 2131952949;
        public static int pair_guide_permission_settings_hint = 2131952950;
        public static int pair_guide_searching_hint = 2131952951;
        public static int pair_guide_setup_btn = 2131952952;
        public static int pair_guide_setup_pair_msg = 2131952953;
        public static int pair_guide_setup_title = 2131952954;
        public static int pair_guide_success_btn = 2131952955;
        public static int pair_guide_success_msg = 2131952956;
        public static int pair_guide_success_title = 2131952957;
        public static int participants_choice = 2131952958;
        public static int participants_dropdown_title = 2131952959;
        public static int paywall_subscription_disclaimer = 2131952965;
        public static int phone_playback_volume = 2131952968;
        public static int play_translate_earbuds = 2131952969;
        public static int please_charge_the_headset = 2131952970;
        public static int please_close_other_audio = 2131952971;
        public static int please_dont_select_same_language = 2131952972;
        public static int please_turn_off_offline_feature = 2131952974;
        public static int plus_card_redeem = 2131952975;
        public static int plus_monthly_subscription = 2131952976;
        public static int plus_one_year_plus = 2131952977;
        public static int plus_timkettle_name = 2131952978;
        public static int popup_description = 2131952979;
        public static int popup_title = 2131952980;
        public static int possible_errors = 2131952981;
        public static int possible_errors_1 = 2131952982;
        public static int possible_errors_2 = 2131952983;
        public static int possible_errors_3 = 2131952984;
        public static int possible_errors_4 = 2131952985;
        public static int profile_applicable_products = 2131952987;
        public static int profile_applicable_to_all_products = 2131952988;
        public static int profile_bonus_xxx_coupons_tip = 2131952989;
        public static int profile_download_successfully = 2131952990;
        public static int profile_duration_coupon = 2131952991;
        public static int profile_fb_community = 2131952992;
        public static int profile_fb_join_community = 2131952993;
        public static int profile_fb_join_community_secion1 = 2131952994;
        public static int profile_fb_join_community_secion2 = 2131952995;
        public static int profile_fb_join_community_secion3 = 2131952996;
        public static int profile_get_duration = 2131952997;
        public static int profile_handle_policy = 2131952998;
        public static int profile_join_now = 2131952999;
        public static int profile_left_xxx_bonus_coupons_tip = 2131953000;
        public static int profile_log_upload_content = 2131953001;
        public static int profile_log_upload_switch_tip = 2131953002;
        public static int profile_log_upload_title = 2131953003;
        public static int profile_offline_package_equity = 2131953004;
        public static int profile_offline_resource_download = 2131953005;
        public static int profile_privacy_policy = 2131953006;
        public static int profile_user_agreement = 2131953007;
        public static int profile_valid_until_xxx = 2131953008;
        public static int profile_w4_lite_bonus_xxx_coupons_tip = 2131953009;
        /**
         * purchase_more_time is 2131953086, after profile_w4_lite_bonus_xxx_coupons_tip at
         * 2131953009, a gap of 76 ids.
         */
        public static int purchase_more_time = 2131953086;
        public static int read_subscription_agreement = 2131953088;
        public static int recover_purchase = 2131953089;
        public static int recovery_failed_retry = 2131953090;
        public static int recovery_success = 2131953091;
        public static int redeem_code_message = 2131953092;
        public static int redeem_notice = 2131953093;
        public static int refine_popup_enable = 2131953094;
        public static int refreshing_remaining_time = 2131953095;
        public static int regenerate_button = 2131953096;
        public static int remaining_time = 2131953097;
        public static int remaining_time_zero = 2131953098;
        public static int renew_payment = 2131953099;
        public static int resource_download_fail_tip = 2131953101;
        public static int resource_downloading_tip = 2131953102;
        public static int sensitive_content_warning = 2131953108;
        /**
         * setting_bluetooth_highlight is 2131953207, after sensitive_content_warning at
         * 2131953108, a gap of 98 ids.
         */
        public static int setting_bluetooth_highlight = 2131953207;
        public static int setting_change_volume_when_calling_android = 2131953208;
        public static int setting_change_volume_when_calling_ios = 2131953209;
        public static int setting_change_volume_when_calling_toast = 2131953210;
        public static int settings_app_playback_volume_title = 2131953214;
        public static int settings_dialog_mode_continuous_pickup_desc = 2131953215;
        public static int settings_dialog_mode_continuous_pickup_title = 2131953216;
        public static int settings_dialog_mode_directional_pickup_desc = 2131953217;
        public static int settings_dialog_mode_directional_pickup_title = 2131953218;
        public static int settings_dialog_mode_title = 2131953219;
        public static int settings_earbud_playback_volume_title = 2131953220;
        public static int settings_pickup_playback_mode_title = 2131953221;
        public static int settings_play_timbre_title = 2131953222;
        public static int settings_speech_interval_duration_tip = 2131953223;
        public static int settings_speech_interval_duration_title = 2131953224;
        public static int single_ear_connect_has_problem = 2131953225;
        public static int sn_code = 2131953226;
        public static int sub_manage_unlimited_duration = 2131953253;
        public static int sub_manage_unlimited_slogan = 2131953254;
        public static int sub_toast_effective = 2131953255;
        public static int subscription_agreement = 2131953256;
        public static int subscription_change_annual_active_title = 2131953257;
        public static int subscription_change_google_play_detail_pro_monthly_to_annual = 2131953258;
        public static int subscription_change_google_play_detail_unlimited_monthly_to_annual = 2131953259;
        public static int subscription_change_title = 2131953260;
        public static int subscription_free_trial_auto_renew_monthly_tip = 2131953261;
        public static int subscription_management = 2131953262;
        public static int subscription_now = 2131953263;
        public static int subscription_period = 2131953264;
        public static int subscription_plus_benefits = 2131953265;
        public static int subscription_renewal = 2131953266;
        public static int sure_to_delete_word_entry = 2131953268;
        public static int time_cost_details = 2131953271;
        /**
         * The ids keep rising from time_cost_details (2131953271) to here (2131953272), but the
         * rendania_ names sort before t and so break name order. The rendania_ block runs unbroken
         * through 2131953288.
         */
        public static int rendania_ai_clone_limit = 2131953272;
        public static int rendania_ai_clone_subtitle = 2131953273;
        public static int rendania_ai_clone_title = 2131953274;
        public static int rendania_ai_subtitle = 2131953275;
        public static int rendania_ai_title = 2131953276;
        public static int rendania_call_trans_listen_tip = 2131953277;
        public static int rendania_charging_low_on_power = 2131953278;
        public static int rendania_firmware_upgrade_tip = 2131953279;
        public static int rendania_offline_version2_tip = 2131953280;
        public static int rendania_precision_subtitle = 2131953281;
        public static int rendania_precision_title = 2131953282;
        public static int rendania_push_setting = 2131953283;
        public static int rendania_push_setting_content = 2131953284;
        public static int rendania_quick_subtitle = 2131953285;
        public static int rendania_quick_title = 2131953286;
        public static int rendania_unlimited_duration = 2131953287;
        public static int rendania_unlimited_duration_content = 2131953288;
        public static int tmk_w4_pro_highlight = 2131953292;
        public static int topic_input_example = 2131953293;
        public static int topic_input_title = 2131953294;
        /**
         * The trans_ strings run unbroken from 2131953295 to 2131953502. Names that are prefixes
         * of longer ones come first, as with trans_length_of_pause before its _long and _short
         * variants.
         */
        public static int trans_about_xx_mode_tile = 2131953295;
        public static int trans_add_entry = 2131953296;
        public static int trans_add_lexicon = 2131953297;
        public static int trans_add_to_lexicon_disable_item_toast = 2131953298;
        public static int trans_add_word_library = 2131953299;
        public static int trans_ai_speech_intro = 2131953300;
        public static int trans_ai_speech_learning = 2131953301;
        public static int trans_all_language = 2131953302;
        public static int trans_big = 2131953303;
        public static int trans_bigger = 2131953304;
        public static int trans_break_time_setting_tip = 2131953305;
        public static int trans_choose_word_lib = 2131953306;
        public static int trans_click_icon_to_listen = 2131953307;
        public static int trans_click_mic_to_speak = 2131953308;
        public static int trans_click_to_switch_to_another_lan = 2131953309;
        public static int trans_common_language = 2131953310;
        public static int trans_continue_add = 2131953311;
        public static int trans_create_lexicon = 2131953312;
        public static int trans_create_tag = 2131953313;
        public static int trans_cur_lan = 2131953314;
        public static int trans_current_network_is_poor = 2131953315;
        public static int trans_custom_trans = 2131953316;
        public static int trans_custom_trans_main_page_tips = 2131953317;
        public static int trans_default_lexicon = 2131953318;
        public static int trans_delete_lexicon_warning = 2131953319;
        public static int trans_do_you_want_delete_records = 2131953320;
        public static int trans_downloaded_lan_list = 2131953321;
        public static int trans_duration_purchase_des = 2131953322;
        public static int trans_each_side_wears_one = 2131953323;
        public static int trans_env_noise_noise_tip = 2131953324;
        public static int trans_env_noise_quiet_tip = 2131953325;
        public static int trans_environment = 2131953326;
        public static int trans_environmental_noise = 2131953327;
        public static int trans_export_by_email = 2131953328;
        public static int trans_font = 2131953329;
        public static int trans_font_size = 2131953330;
        public static int trans_freetalk_translation = 2131953331;
        public static int trans_go_to_buy = 2131953332;
        public static int trans_go_to_create_lexicon = 2131953333;
        public static int trans_go_to_download = 2131953334;
        public static int trans_go_to_open = 2131953335;
        public static int trans_headset = 2131953336;
        public static int trans_headset_light = 2131953337;
        public static int trans_i_hear = 2131953338;
        public static int trans_input_export = 2131953339;
        public static int trans_input_mark = 2131953340;
        public static int trans_input_search_text = 2131953341;
        public static int trans_interview_translation = 2131953342;
        public static int trans_is_playing_translate = 2131953343;
        public static int trans_is_recording = 2131953344;
        public static int trans_know_about_xxx_mode = 2131953345;
        public static int trans_language_not_match_warning = 2131953346;
        public static int trans_language_setting = 2131953347;
        public static int trans_length_of_pause = 2131953348;
        /**
         * trans_length_of_pause_long_long is 2131953350, between _long and _short. Name order, not
         * the length of the pause, decides the position.
         */
        public static int trans_length_of_pause_long = 2131953349;
        public static int trans_length_of_pause_long_long = 2131953350;
        public static int trans_length_of_pause_short = 2131953351;
        public static int trans_length_of_pause_short_short = 2131953352;
        public static int trans_listen_guide1_desc = 2131953353;
        public static int trans_listen_guide1_title = 2131953354;
        public static int trans_listen_guide2_desc = 2131953355;
        public static int trans_listen_translation = 2131953356;
        public static int trans_manual_guide1_desc = 2131953357;
        public static int trans_manual_guide1_title = 2131953358;
        public static int trans_manual_guide2_desc = 2131953359;
        public static int trans_manual_guide4_desc = 2131953360;
        public static int trans_manual_guide4_title = 2131953361;
        public static int trans_meeting_translation = 2131953362;
        public static int trans_modify_entry = 2131953363;
        public static int trans_more_offline_pkg = 2131953364;
        public static int trans_multi_touch_guide1 = 2131953365;
        public static int trans_multi_touch_guide2 = 2131953366;
        public static int trans_multi_touch_guide3 = 2131953367;
        public static int trans_multi_touch_guide4 = 2131953368;
        public static int trans_multi_touch_guide5 = 2131953369;
        public static int trans_multi_touch_guide6 = 2131953370;
        public static int trans_multi_touch_guide7 = 2131953371;
        public static int trans_multi_touch_guide8 = 2131953372;
        public static int trans_multi_touch_headset_lan_switch = 2131953373;
        public static int trans_multi_touch_modify_name = 2131953374;
        public static int trans_multi_touch_modify_name_content = 2131953375;
        public static int trans_multi_touch_tip = 2131953376;
        public static int trans_multi_touch_use_tip1 = 2131953377;
        public static int trans_multi_touch_use_tip2 = 2131953378;
        public static int trans_net_err_suggest_open_offline = 2131953379;
        public static int trans_network_err_open_offline = 2131953380;
        public static int trans_no_custom_word_lib = 2131953381;
        public static int trans_no_digit = 2131953382;
        public static int trans_no_history_data = 2131953383;
        public static int trans_no_special_char = 2131953384;
        public static int trans_noise_noise = 2131953385;
        public static int trans_noiser = 2131953386;
        public static int trans_none_offline_pkg = 2131953387;
        public static int trans_not_match_language_item = 2131953388;
        public static int trans_not_yet_available_tip = 2131953389;
        public static int trans_now_is_listening = 2131953390;
        public static int trans_offline_grab_mic = 2131953391;
        public static int trans_offline_is_enabled = 2131953392;
        public static int trans_offline_not_yet_available = 2131953393;
        public static int trans_offline_open_tip = 2131953394;
        public static int trans_offline_pkg_not_buy = 2131953395;
        public static int trans_offline_pkg_not_download = 2131953396;
        public static int trans_offline_translation_is_off = 2131953397;
        public static int trans_offline_translation_is_on = 2131953398;
        public static int trans_online_is_enabled = 2131953399;
        public static int trans_other_hear = 2131953400;
        public static int trans_phone = 2131953401;
        public static int trans_play_translate_switch = 2131953402;
        public static int trans_play_voice_tone = 2131953403;
        public static int trans_please_select_content_first = 2131953404;
        public static int trans_please_speak_xx = 2131953405;
        public static int trans_please_turn_up_the_volume = 2131953406;
        public static int trans_quick_startup = 2131953407;
        public static int trans_quick_startup_content = 2131953408;
        public static int trans_quiet = 2131953409;
        public static int trans_quiet_need_tip = 2131953410;
        public static int trans_quieter = 2131953411;
        public static int trans_repeated_entry_hint = 2131953412;
        public static int trans_sbt_w_listen = 2131953413;
        public static int trans_sbt_w_simul = 2131953414;
        public static int trans_sbt_w_speaker = 2131953415;
        public static int trans_sbt_w_touch = 2131953416;
        public static int trans_search_language = 2131953417;
        public static int trans_select_lexicon_prompt = 2131953418;
        public static int trans_setting_grab_mic_close_tip = 2131953419;
        public static int trans_setting_grab_mic_tip = 2131953420;
        public static int trans_setting_light_on_tip = 2131953421;
        public static int trans_simul_guide1_desc = 2131953422;
        public static int trans_simul_guide1_title = 2131953423;
        public static int trans_simul_guide2_desc = 2131953424;
        public static int trans_simul_guide2_title = 2131953425;
        public static int trans_simul_guide3_desc = 2131953426;
        public static int trans_simul_guide3_title = 2131953427;
        public static int trans_simul_translation = 2131953428;
        public static int trans_small = 2131953429;
        public static int trans_smaller = 2131953430;
        public static int trans_speak_speed = 2131953431;
        public static int trans_speaker_guide1_desc = 2131953432;
        public static int trans_speaker_guide3_desc = 2131953433;
        public static int trans_speaker_translation = 2131953434;
        public static int trans_speech_not_play = 2131953435;
        public static int trans_speech_play = 2131953436;
        public static int trans_start_experience = 2131953437;
        public static int trans_tag = 2131953438;
        public static int trans_tag_medical = 2131953439;
        public static int trans_tag_study = 2131953440;
        public static int trans_tag_travel = 2131953441;
        public static int trans_tag_work = 2131953442;
        public static int trans_target_bubble_tips = 2131953443;
        public static int trans_too_short_warning = 2131953444;
        public static int trans_touch_translation = 2131953445;
        public static int trans_trans_speech = 2131953446;
        public static int trans_translate_font_tip = 2131953447;
        public static int trans_tts_open_tip = 2131953448;
        public static int trans_tts_speed = 2131953449;
        public static int trans_unnamed = 2131953450;
        public static int trans_use_left_ear = 2131953451;
        public static int trans_use_method_listen = 2131953452;
        public static int trans_use_method_one = 2131953453;
        public static int trans_use_method_simul = 2131953454;
        public static int trans_use_method_simul_one = 2131953455;
        public static int trans_use_method_simul_two = 2131953456;
        public static int trans_use_method_speaker = 2131953457;
        public static int trans_use_method_speaker_one = 2131953458;
        public static int trans_use_method_speaker_two = 2131953459;
        public static int trans_use_method_touch = 2131953460;
        public static int trans_use_method_touch_one = 2131953461;
        public static int trans_use_method_touch_two = 2131953462;
        public static int trans_use_method_two = 2131953463;
        public static int trans_use_right_ear = 2131953464;
        public static int trans_using_offline_translation = 2131953465;
        public static int trans_video_subtitle = 2131953466;
        public static int trans_video_translation = 2131953467;
        public static int trans_w4_duration = 2131953468;
        public static int trans_w4_video_insufficient_duration = 2131953469;
        public static int trans_w4listen_auto_switch = 2131953470;
        public static int trans_w4listen_auto_switch_des = 2131953471;
        public static int trans_w4listen_dialogue = 2131953472;
        public static int trans_w4listen_listen = 2131953473;
        public static int trans_w4listen_listen_play_des = 2131953474;
        public static int trans_w4listen_listen_play_des_highlight = 2131953475;
        public static int trans_w4listen_listen_record_des = 2131953476;
        public static int trans_w4listen_listen_record_des_highlight = 2131953477;
        public static int trans_w4listen_playing_by_earbuds = 2131953478;
        public static int trans_w4listen_recording_by_earbuds = 2131953479;
        public static int trans_w4listen_recording_by_phone = 2131953480;
        public static int trans_w4listen_showing_by_phone = 2131953481;
        public static int trans_w4listen_speak = 2131953482;
        public static int trans_w4listen_speak_play_des = 2131953483;
        public static int trans_w4listen_speak_play_des_highlight = 2131953484;
        public static int trans_w4listen_speak_record_des = 2131953485;
        public static int trans_w4listen_speak_record_des_highlight = 2131953486;
        public static int trans_w4listen_subtitle = 2131953487;
        public static int trans_w4listen_translation = 2131953488;
        public static int trans_w4listen_volume_des_for_speak_mode = 2131953489;
        public static int trans_w4listen_volume_tip_for_speak_mode = 2131953490;
        public static int trans_w4simul_subtitle = 2131953491;
        public static int trans_w4simul_translation = 2131953492;
        public static int trans_w4video_left_time = 2131953493;
        public static int trans_w4video_other_app = 2131953494;
        public static int trans_w4video_record_des = 2131953495;
        public static int trans_w4video_show_des = 2131953496;
        public static int trans_w4video_work_mode_change = 2131953497;
        public static int trans_w_reconnect_tip = 2131953498;
        public static int trans_wear_2_headphones = 2131953499;
        public static int trans_xx_mode_intro = 2131953500;
        public static int trans_xx_offline_trans_packs = 2131953501;
        public static int trans_zero_is_recording = 2131953502;
        /**
         * The translate_ strings start at 2131953503. translate_low_volume is 2131953527 after
         * 2131953523, so three ids go unused inside the block.
         */
        public static int translate_ai_model_beta_intro = 2131953503;
        public static int translate_ai_model_intro = 2131953504;
        public static int translate_al = 2131953505;
        public static int translate_call_auto_start_tip = 2131953506;
        public static int translate_disable_power_saving_mode = 2131953507;
        public static int translate_dont_support_current_lan_couple = 2131953508;
        public static int translate_free_talk_conversation = 2131953509;
        public static int translate_free_talk_headset_recording_xxx = 2131953510;
        public static int translate_free_talk_headset_recording_xxx_tip = 2131953511;
        public static int translate_free_talk_intro = 2131953512;
        public static int translate_free_talk_listen = 2131953513;
        public static int translate_free_talk_other_intro = 2131953514;
        public static int translate_free_talk_other_intro_highlight_key = 2131953515;
        public static int translate_free_talk_phone_recording_xxx = 2131953516;
        public static int translate_free_talk_phone_recording_xxx_tip = 2131953517;
        public static int translate_free_talk_recording_intro_replace_key = 2131953518;
        public static int translate_free_talk_select_headset_intro = 2131953519;
        public static int translate_free_talk_select_headset_intro_highlight_key = 2131953520;
        public static int translate_free_talk_self_intro = 2131953521;
        public static int translate_free_talk_self_intro_highlight_key = 2131953522;
        public static int translate_free_talk_self_intro_x_recording = 2131953523;
        public static int translate_low_volume = 2131953527;
        public static int translate_power_saving_mode = 2131953528;
        public static int translate_sure_to_exit = 2131953529;
        public static int translate_switch_model = 2131953530;
        public static int translate_tap_to_pause = 2131953531;
        public static int translate_two_call_android_tip2 = 2131953532;
        public static int translate_two_call_auto_start_tip = 2131953533;

/**
 * 应用资源类，集合资源 id
 */
        public static int translate_two_call_far_end_tts_disable_tip = 2131953534;
                /**
                 * Inside the string group, translate_two_call_far_end_tts_enable_tip continues the
                 * run at 2131953535. The deeper indentation from here on does not change which
                 * class these fields belong to.
                 */
                public static int translate_two_call_far_end_tts_enable_tip = 2131953535;
                public static int translate_two_call_ios_tip2 = 2131953536;
                public static int translate_two_call_near_end_tts_disable_tip = 2131953537;
                public static int translate_two_call_tip1 = 2131953538;
                public static int translate_two_call_volume = 2131953539;
                public static int translate_video_original_volume = 2131953540;
                public static int translate_video_tts_volume = 2131953541;
                public static int translate_w4_diconnected_tip = 2131953542;
                public static int translate_w4_lite_suggestion_section4_ios_des = 2131953543;
                public static int translate_w4_lite_suggestion_section4_ios_title = 2131953544;
                public static int translate_w4_suggestion_section1_des = 2131953545;
                public static int translate_w4_suggestion_section1_title = 2131953546;
                public static int translate_w4_suggestion_section2_des = 2131953547;
                public static int translate_w4_suggestion_section2_title = 2131953548;
                public static int translate_w4_suggestion_section3_des = 2131953549;
                public static int translate_w4_suggestion_section3_title = 2131953550;
                public static int translate_w4_suggestion_section4_android_des = 2131953551;
                public static int translate_w4_suggestion_section4_android_title = 2131953552;
                public static int translate_w4_suggestion_section4_ios_des = 2131953553;
                public static int translate_w4_suggestion_section4_ios_title = 2131953554;
                public static int translate_w4_video_auto_start_tip = 2131953555;
                public static int translate_w4listen_l_recording_tip = 2131953556;
                public static int translate_w4listen_r_recording_tip = 2131953557;
                public static int translate_w4listen_switch_l_recording_tip = 2131953558;
                public static int translate_w4listen_switch_r_recording_tip = 2131953559;
                public static int translate_w4pro_simul_list_tip = 2131953560;
                public static int translate_when_all_auto_start = 2131953561;
                public static int translate_word = 2131953562;
                public static int translation_in_progress_notice = 2131953563;
                public static int translation_interrupted = 2131953564;
                public static int translation_interrupted_continue = 2131953565;
                public static int translator_free_conversation_msg = 2131953566;
                public static int translator_free_conversation_new_user_msg = 2131953567;
                public static int translator_hi_msg = 2131953568;
                public static int translator_prompt_r_msg = 2131953569;
                public static int translator_prompt_start_msg = 2131953570;
                public static int translator_speed_power_msg = 2131953571;
                public static int translator_start_conversation = 2131953572;
                public static int turn_off_auto_renew = 2131953573;
                public static int tutorail_zone_away_from_mouth = 2131953574;
                public static int tutorail_zone_continue = 2131953575;
                public static int tutorail_zone_home_intro = 2131953576;
                public static int tutorail_zone_home_ready_tip = 2131953577;
                public static int tutorail_zone_home_step1_title = 2131953578;
                public static int tutorail_zone_home_step2_des = 2131953579;
                public static int tutorail_zone_home_step2_title = 2131953580;
                public static int tutorail_zone_select_translator_tip = 2131953581;
                public static int tutorail_zone_settlement_congradulation_tip = 2131953582;
                public static int tutorail_zone_settlement_mastered_skill1 = 2131953583;
                public static int tutorail_zone_settlement_mastered_skill2 = 2131953584;
                public static int tutorail_zone_toward_the_mouth = 2131953585;
                public static int tutorail_zone_w3_simul_detail_des_section1 = 2131953586;
                public static int tutorail_zone_w3_simul_detail_des_section2 = 2131953587;
                public static int tutorail_zone_w3_simul_detail_des_section3 = 2131953588;
                public static int tutorail_zone_w3_simul_detail_des_section4 = 2131953589;
                public static int tutorail_zone_wear_msg = 2131953590;
                public static int tutorial_zone = 2131953591;
                public static int tutorial_zone_away_from_mouth_des = 2131953592;
                public static int tutorial_zone_choose_translator = 2131953593;
                public static int tutorial_zone_des = 2131953594;
                public static int tutorial_zone_keep_current_speech_rate_tip = 2131953595;
                public static int tutorial_zone_prompt_louder_tip = 2131953596;
                public static int tutorial_zone_prompt_slowly_tip = 2131953597;
                public static int tutorial_zone_say_again = 2131953598;
                public static int tutorial_zone_simul_select_lan_dialog_title = 2131953599;
                public static int tutorial_zone_start_speak = 2131953600;
                public static int tutorial_zone_task_completed = 2131953601;
                public static int tutorial_zone_title = 2131953602;
                public static int tutorial_zone_title_tips = 2131953603;
                public static int tutorial_zone_toward_the_mouth_des = 2131953604;
                public static int tutorial_zone_translator = 2131953605;
                public static int tutorial_zone_wear_tips = 2131953606;
                public static int tutrail_zone_home_step1_des = 2131953607;
                /**
                 * unlimited_downloads is 2131953619, after tutrail_zone_home_step1_des at
                 * 2131953607. The tutorail_, tutorial_ and tutrail_ spellings are distinct names
                 * and sort separately.
                 */
                public static int unlimited_downloads = 2131953619;
                public static int unlimited_offline_packages = 2131953620;
                public static int unlimited_uses = 2131953621;
                public static int unlock_benefits = 2131953622;
                public static int update_toast_prompt = 2131953623;
                public static int use_redemption = 2131953624;
                public static int use_redemption_code = 2131953625;
                public static int voice_man = 2131953629;
                public static int voice_select_dialog_tip = 2131953630;
                public static int voice_select_dialog_title = 2131953631;
                public static int voice_select_success = 2131953632;
                public static int voice_tts_introduce_content = 2131953633;
                public static int voice_tts_introduce_content2 = 2131953634;
                public static int voice_tts_introduce_content3 = 2131953635;
                public static int voice_tts_introduce_tip = 2131953636;
                public static int voice_tts_introduce_title = 2131953637;
                public static int voice_ui_use = 2131953638;
                public static int voice_user_profile = 2131953639;
                public static int voice_woman = 2131953640;
                public static int w4_lite_coupons = 2131953641;
                public static int w4_pro_update_tip = 2131953642;
                public static int w4_pro_update_tip_failed = 2131953643;
                public static int w4_pro_update_tip_highlight = 2131953644;
                /**
                 * The w4plus_ strings run unbroken from 2131953645 to 2131953754, the longest
                 * single-prefix run near the end of the group.
                 */
                public static int w4plus_ai_float_unlock = 2131953645;
                public static int w4plus_ai_float_unlock_hint = 2131953646;
                public static int w4plus_ai_float_view_all = 2131953647;
                public static int w4plus_ai_float_waiting = 2131953648;
                public static int w4plus_ai_pack_title = 2131953649;
                public static int w4plus_ai_summary_page_recapping = 2131953650;
                public static int w4plus_ai_summary_page_title = 2131953651;
                public static int w4plus_paywall_v2_agreement_need_agree = 2131953652;
                public static int w4plus_paywall_v2_agreement_prefix = 2131953653;
                public static int w4plus_paywall_v2_benefit_av_desc = 2131953654;
                public static int w4plus_paywall_v2_benefit_av_title = 2131953655;
                public static int w4plus_paywall_v2_benefit_call_desc = 2131953656;
                public static int w4plus_paywall_v2_benefit_duplex_desc = 2131953657;
                public static int w4plus_paywall_v2_benefit_duplex_title = 2131953658;
                public static int w4plus_paywall_v2_benefit_listen_desc = 2131953659;
                public static int w4plus_paywall_v2_benefit_listen_title = 2131953660;
                public static int w4plus_paywall_v2_pay_method = 2131953661;
                public static int w4plus_paywall_v2_plan_label = 2131953662;
                public static int w4plus_paywall_v2_plan_label_wechat = 2131953663;
                public static int w4plus_paywall_v2_subscribe = 2131953664;
                public static int w4plus_pop_ai_model_select = 2131953665;
                public static int w4plus_pop_plan_lifetime_short = 2131953666;
                public static int w4plus_pop_plan_unlimited_short = 2131953667;
                public static int w4plus_sub_ability_has_free = 2131953668;
                public static int w4plus_sub_ai_card_locked_title = 2131953669;
                public static int w4plus_sub_ai_card_plan_fmt = 2131953670;
                public static int w4plus_sub_ai_card_unlocked_title = 2131953671;
                public static int w4plus_sub_ai_domain_translation = 2131953672;
                public static int w4plus_sub_ai_effective = 2131953673;
                public static int w4plus_sub_ai_memory_desc = 2131953674;
                public static int w4plus_sub_ai_realtime_summary = 2131953675;
                public static int w4plus_sub_ai_refine_desc = 2131953676;
                public static int w4plus_sub_ai_session_memory = 2131953677;
                public static int w4plus_sub_ai_summary_desc = 2131953678;
                public static int w4plus_sub_brief_google = 2131953679;
                public static int w4plus_sub_cancel_continue = 2131953680;
                public static int w4plus_sub_cancel_desc = 2131953681;
                public static int w4plus_sub_cancel_manage_subscription = 2131953682;
                public static int w4plus_sub_cancel_point_cancel_first = 2131953683;
                public static int w4plus_sub_cancel_point_lost = 2131953684;
                public static int w4plus_sub_cancel_point_no_refund = 2131953685;
                public static int w4plus_sub_cancel_title = 2131953686;
                public static int w4plus_sub_cross_platform_alipay = 2131953687;
                public static int w4plus_sub_cross_platform_apple = 2131953688;
                public static int w4plus_sub_cross_platform_google = 2131953689;
                public static int w4plus_sub_domain_select_title = 2131953690;
                public static int w4plus_sub_entry_w4plus = 2131953691;
                public static int w4plus_sub_err_monthly_card_active = 2131953692;
                public static int w4plus_sub_err_subscription_active = 2131953693;
                public static int w4plus_sub_home_upgrade_now = 2131953694;
                public static int w4plus_sub_legal_privacy_policy = 2131953695;
                public static int w4plus_sub_legal_subscription_agreement = 2131953696;
                public static int w4plus_sub_legal_terms_of_use = 2131953697;
                public static int w4plus_sub_login_required = 2131953698;
                public static int w4plus_sub_manage_benefit_av_call = 2131953699;
                public static int w4plus_sub_manage_benefit_av_call_short = 2131953700;
                public static int w4plus_sub_manage_benefit_domain = 2131953701;
                public static int w4plus_sub_manage_benefit_memory = 2131953702;
                public static int w4plus_sub_manage_benefit_refine = 2131953703;
                public static int w4plus_sub_manage_benefit_summary = 2131953704;
                public static int w4plus_sub_manage_benefit_summary_short = 2131953705;
                public static int w4plus_sub_manage_current_account = 2131953706;
                public static int w4plus_sub_manage_go_to_app_store = 2131953707;
                public static int w4plus_sub_manage_go_to_google_play = 2131953708;
                public static int w4plus_sub_manage_manage_subscription = 2131953709;
                public static int w4plus_sub_manage_plan_benefit_title = 2131953710;
                public static int w4plus_sub_manage_purchased_account_bound = 2131953711;
                public static int w4plus_sub_manage_purchased_benefit_title = 2131953712;
                public static int w4plus_sub_manage_renew_date = 2131953713;
                public static int w4plus_sub_manage_renew_detail = 2131953714;
                public static int w4plus_sub_manage_restore_purchase = 2131953715;
                public static int w4plus_sub_manage_title = 2131953716;
                public static int w4plus_sub_manage_unlimited_desc = 2131953717;
                public static int w4plus_sub_mgr_renew_now = 2131953718;
                public static int w4plus_sub_mgr_v2_faq = 2131953719;
                public static int w4plus_sub_mgr_v2_manage = 2131953720;
                public static int w4plus_sub_mgr_v2_month_grid_title = 2131953721;
                public static int w4plus_sub_mgr_v2_plan_month = 2131953722;
                public static int w4plus_sub_mgr_v2_plan_month_card = 2131953723;
                public static int w4plus_sub_mgr_v2_renew_fmt = 2131953724;
                public static int w4plus_sub_mgr_valid_until_fmt = 2131953725;
                public static int w4plus_sub_my_subscription = 2131953726;
                public static int w4plus_sub_order_creating = 2131953727;
                public static int w4plus_sub_pay_failed = 2131953728;
                public static int w4plus_sub_pay_not_available = 2131953729;
                public static int w4plus_sub_paywall_av_remaining = 2131953730;
                public static int w4plus_sub_paywall_call_remaining = 2131953731;
                public static int w4plus_sub_paywall_current_plan = 2131953732;
                public static int w4plus_sub_paywall_most_popular = 2131953733;
                public static int w4plus_sub_paywall_plan_benefit_ai = 2131953734;
                public static int w4plus_sub_paywall_plan_benefit_av = 2131953735;
                public static int w4plus_sub_paywall_subscribe_button = 2131953736;
                public static int w4plus_sub_paywall_subscribe_button_price = 2131953737;
                public static int w4plus_sub_paywall_subscribe_button_simple = 2131953738;
                public static int w4plus_sub_paywall_title = 2131953739;
                public static int w4plus_sub_plan_free = 2131953740;
                public static int w4plus_sub_plan_purchased = 2131953741;
                public static int w4plus_sub_plan_unlimited = 2131953742;
                /**
                 * The price strings come in _default and _fmt forms per currency, cny at
                 * 2131953743 and 2131953744 and usd at 2131953746 and 2131953747.
                 * w4plus_sub_price_period_fmt sits between them by name.
                 */
                public static int w4plus_sub_price_cny_default = 2131953743;
                public static int w4plus_sub_price_cny_fmt = 2131953744;
                public static int w4plus_sub_price_period_fmt = 2131953745;
                public static int w4plus_sub_price_usd_default = 2131953746;
                public static int w4plus_sub_price_usd_fmt = 2131953747;
                public static int w4plus_sub_status_duration_used_up = 2131953748;
                public static int w4plus_sub_status_remaining_minutes = 2131953749;
                public static int w4plus_sub_status_unlimited = 2131953750;
                public static int w4plus_sub_status_unlock_after_subscribe = 2131953751;
                public static int w4plus_sub_status_unlock_experience = 2131953752;
                public static int w4plus_sub_trial_ended = 2131953753;
                public static int w4plus_sub_trial_minutes = 2131953754;
                public static int w4pro_coupons = 2131953755;
                public static int welcome_gift_package = 2131953756;
                public static int welcome_message = 2131953757;
                public static int welcome_page_agreement_checkbox = 2131953758;
                public static int welcome_page_agreement_toast = 2131953759;
                public static int welcome_page_privacy_policy = 2131953760;
                public static int welcome_page_subtitle_1 = 2131953761;
                public static int welcome_page_subtitle_2 = 2131953762;
                public static int welcome_page_swipe_up = 2131953763;
                public static int welcome_page_terms_of_use = 2131953764;
                public static int welcome_page_title = 2131953765;
                public static int welcome_redeem_member = 2131953766;
                /**
                 * The last three strings are consecutive, 2131953774 through 2131953776.
                 * xx_audio_video_duration follows welcome_redeem_member at 2131953766 after a gap
                 * of seven ids.
                 */
                public static int xx_audio_video_duration = 2131953774;
                public static int xx_minutes = 2131953775;
                public static int xx_seconds = 2131953776;

                /**
                 * A private constructor prevents instances of the string holder.
                 */
                private string() {
                }
    }

    /**
     * Style ids are decimal literals in ASCII name order, so every uppercase-led name comes before
     * activity_bottom_in_out. The ids also jump widely, such as W4ModeTabText at 2132017948
     * followed by activity_bottom_in_out at 2132018311.
     */
    public static final class style {
        public static int BottomSheetDialog = 2132017438;
                public static int DialogAboveInputStyle = 2132017444;
                public static int MineCustomTabText = 2132017487;
                public static int ModeTabText = 2132017488;
                public static int MyScrollViewStyle = 2132017489;
                public static int Theme_App_Starting = 2132017731;
                public static int TooltipTextAppearance = 2132017947;
                public static int W4ModeTabText = 2132017948;
                public static int activity_bottom_in_out = 2132018311;
                public static int activity_top_in_out = 2132018312;
                public static int activity_translate = 2132018313;
                public static int app_upgrade_dialog_theme = 2132018314;
                public static int bottomSheetStyleWrapper = 2132018315;
                public static int bottom_in_out_theme = 2132018316;
                public static int comm_CircleStyle = 2132018324;
                /**
                 * Names sort character by character, so comm_RoundedStyle_10 (2132018325) and _12
                 * come before _4 (2132018327) and _8. The suffix gives no numeric order.
                 */
                public static int comm_RoundedStyle_10 = 2132018325;
                public static int comm_RoundedStyle_12 = 2132018326;
                public static int comm_RoundedStyle_4 = 2132018327;
                public static int comm_RoundedStyle_8 = 2132018328;
                public static int comm_RoundedStyle_App_Icon = 2132018329;
                /**
                 * color.comm_theme shares this name but holds 0x7f060082-range value 0x7f06009e.
                 * The group in the reference decides which one is meant.
                 */
                public static int comm_theme = 2132018330;
                public static int comm_transparent_dialog = 2132018331;
                public static int comm_transparent_dialog_top = 2132018332;
                /**
                 * The three popwindow_ styles are consecutive, 2132018336 through 2132018338, and
                 * pair by name with the pop_ show and dismiss anims.
                 */
                public static int popwindow_alpha_anim_style = 2132018336;
                public static int popwindow_bottom_anim_style = 2132018337;
                public static int popwindow_top_anim_style = 2132018338;
                public static int top_in_out_theme = 2132018340;

                /**
                 * A private constructor prevents instances of the style holder.
                 */
                private style() {
                }
    }

    /**
     * The xml group holds a single decimal id, 2132148227.
     */
    public static final class xml {
        public static int comm_provider_paths = 2132148227;

        private xml() {
        }
    }

    /**
     * Each int[] lists, in ascending order, the decimal form of attr ids defined earlier in this
     * class. Each ArrayName_attrName constant is the position of that attr in its array. Arrays in
     * this form are what Context.obtainStyledAttributes takes, and a TypedArray is then read by
     * position. Every reader shares the same array object, and nothing copies it, so changing an
     * element changes it for all callers.
     */
    public static final class styleable {
        /**
         * The five elements equal attr.bv_borderColor through attr.bv_percent (0x7f0400bd through
         * 0x7f0400c1). Positions 0 to 4 therefore match BatteryView_bv_borderColor through
         * BatteryView_bv_percent below.
         */
        public static int[] BatteryView = {2130968765, 2130968766, 2130968767, 2130968768, 2130968769};
        /**
         * The elements are attr.background_color, direction, offset, radius, shadow_color,
         * shadow_size and show_triangle, in that order. For example, 2130969602 is 0x7f040402,
         * offset, at index 2, read as BubbleLayout_offset.
         */
        public static int[] BubbleLayout = {2130968672, 2130969009, 2130969602, 2130969699, 2130969756, 2130969757,
                2130969783};
        /**
         * The elements are attr.border_background (0x7f040093), is_target_view (0x7f0402b8) and
         * max_length (0x7f0403a4), matching indices 0, 1 and 2.
         */
        public static int[] CommonLengthEditText = {2130968723, 2130969272, 2130969508};
        /**
         * The elements are attr.signText and signTextColor, 0x7f0404c1 and 0x7f0404c2.
         */
        public static int[] HighLightTextView = {2130969793, 2130969794};
        /**
         * The single element is attr.dy_centerAnchor, 0x7f0401d7.
         */
        public static int[] IconButtonStyle = {2130969047};
        /**
         * The single element is attr.mhsv_max_height, 0x7f0403aa.
         */
        public static int[] MaxHeightScrollView = {2130969514};
        /**
         * The elements are SpectMultiple, colorGradient, enableSeekBar, gapMultiple, initColor,
         * poseType, roundAngle and unSelectColor. The values ascend even though the attrs are far
         * apart, for example 2130969725 (roundAngle, 0x7f04047d) at index 6, then 2130970139
         * (unSelectColor, 0x7f04061b) at index 7.
         */
        public static int[] MusicSpectrumBar = {2130968580, 2130968882, 2130969061, 2130969171, 2130969260, 2130969652,
                2130969725, 2130970139};
        /**
         * The elements are attr.ProgressButton_pbColor (0x7f040000) and ProgressButton_pbTextColor
         * (0x7f040001), the two lowest attr ids here.
         */
        public static int[] ProgressButton = {2130968576, 2130968577};
        /**
         * The elements are the twelve contiguous trp_ attrs, 2130970109 (trp_max) through
         * 2130970120 (trp_userCustomFont), so index n is simply 2130970109 + n in this file.
         */
        public static int[] TextRoundProgress = {2130970109, 2130970110, 2130970111, 2130970112, 2130970113, 2130970114,
                2130970115, 2130970116, 2130970117, 2130970118, 2130970119, 2130970120};
        /**
         * The elements are the fifteen contiguous verify_ attrs, 0x7f040622 through 0x7f040630.
         * For example, index 5 holds 2130970151, which is attr.verify_code_number.
         */
        public static int[] VerificationCodeView = {2130970146, 2130970147, 2130970148, 2130970149, 2130970150,
                2130970151, 2130970152, 2130970153, 2130970154, 2130970155, 2130970156, 2130970157, 2130970158,
                2130970159, 2130970160};
        /**
         * The elements are the eleven contiguous x_ attrs, 0x7f040650 through 0x7f04065a, ordered
         * as the XEditText_ indices 0 to 10 below.
         */
        public static int[] XEditText = {2130970192, 2130970193, 2130970194, 2130970195, 2130970196, 2130970197,
                2130970198, 2130970199, 2130970200, 2130970201, 2130970202};
        /**
         * The twenty elements are isSelected, the four no*Stroke attrs, the four normal* attrs,
         * the three pressed* attrs, the five round* radii, selectedTextColor, strokeColor and
         * strokeWidth. The values are not contiguous: 2130969593 is followed by 2130969595 and
         * 2130969727 by 2130969729. Index constants count positions, not id differences.
         */
        public static int[] commonButton = {2130969271, 2130969590, 2130969591, 2130969592, 2130969593, 2130969595,
                2130969596, 2130969597, 2130969598, 2130969669, 2130969670, 2130969671, 2130969726, 2130969727,
                2130969729, 2130969730, 2130969731, 2130969751, 2130969905, 2130969906};
        /**
         * The BatteryView indices 0 to 4 follow the attr ids 0x7f0400bd to 0x7f0400c1 in ascending
         * order, so adding an attr with a lower id to the array would shift every index after it.
         */
        public static int BatteryView_bv_borderColor = 0;
        public static int BatteryView_bv_charging = 1;
        public static int BatteryView_bv_infillColor = 2;
        public static int BatteryView_bv_internalSpacing = 3;
        public static int BatteryView_bv_percent = 4;
        /**
         * The BubbleLayout indices 0 to 6 follow the ascending order of the seven attr ids, which
         * here is also the alphabetical order of the attr names.
         */
        public static int BubbleLayout_background_color = 0;
        public static int BubbleLayout_direction = 1;
        public static int BubbleLayout_offset = 2;
        public static int BubbleLayout_radius = 3;
        public static int BubbleLayout_shadow_color = 4;
        public static int BubbleLayout_shadow_size = 5;
        public static int BubbleLayout_show_triangle = 6;
        /**
         * The CommonLengthEditText indices 0 to 2 follow the ascending attr ids 0x93, 0x2b8 and
         * 0x3a4.
         */
        public static int CommonLengthEditText_border_background = 0;
        public static int CommonLengthEditText_is_target_view = 1;
        public static int CommonLengthEditText_max_length = 2;
        public static int HighLightTextView_signText = 0;
        public static int HighLightTextView_signTextColor = 1;
        /**
         * It is 0 because IconButtonStyle holds a single element.
         */
        public static int IconButtonStyle_dy_centerAnchor = 0;
        /**
         * It is 0 because MaxHeightScrollView holds a single element.
         */
        public static int MaxHeightScrollView_mhsv_max_height = 0;
        /**
         * The MusicSpectrumBar indices 0 to 7 follow the ascending ids of its eight attrs.
         * SpectMultiple has the lowest id, 0x7f040004, and comes first.
         */
        public static int MusicSpectrumBar_SpectMultiple = 0;
        public static int MusicSpectrumBar_colorGradient = 1;
        public static int MusicSpectrumBar_enableSeekBar = 2;
        public static int MusicSpectrumBar_gapMultiple = 3;
        public static int MusicSpectrumBar_initColor = 4;
        public static int MusicSpectrumBar_poseType = 5;
        public static int MusicSpectrumBar_roundAngle = 6;
        public static int MusicSpectrumBar_unSelectColor = 7;
        /**
         * The prefix is doubled because the attr name already begins with ProgressButton_. Index 0
         * reads element 2130968576, which is attr.ProgressButton_pbColor.
         */
        public static int ProgressButton_ProgressButton_pbColor = 0;
        public static int ProgressButton_ProgressButton_pbTextColor = 1;
        /**
         * The TextRoundProgress indices 0 to 11 match the contiguous trp_ ids one for one, so
         * trp_max is at index 0 and trp_userCustomFont at index 11.
         */
        public static int TextRoundProgress_trp_max = 0;
        public static int TextRoundProgress_trp_numSize = 1;
        public static int TextRoundProgress_trp_progressColor = 2;
        public static int TextRoundProgress_trp_progressWidth = 3;
        public static int TextRoundProgress_trp_roundColor = 4;
        public static int TextRoundProgress_trp_roundWidth = 5;
        public static int TextRoundProgress_trp_startAngle = 6;
        public static int TextRoundProgress_trp_text = 7;
        public static int TextRoundProgress_trp_textColor = 8;
        public static int TextRoundProgress_trp_textShow = 9;
        public static int TextRoundProgress_trp_textSize = 10;
        /**
         * Index 11 is the last slot of the 12-element TextRoundProgress array.
         */
        public static int TextRoundProgress_trp_userCustomFont = 11;
        public static int VerificationCodeView_verify_code_bg_color = 0;
        public static int VerificationCodeView_verify_code_color = 1;
        public static int VerificationCodeView_verify_code_corner = 2;
        public static int VerificationCodeView_verify_code_height = 3;
        public static int VerificationCodeView_verify_code_margin = 4;
        /**
         * Index 5 reads 2130970151, which is 2130970146 + 5, attr.verify_code_number.
         */
        public static int VerificationCodeView_verify_code_number = 5;
        public static int VerificationCodeView_verify_code_stroke_color = 6;
        public static int VerificationCodeView_verify_code_stroke_width = 7;
        public static int VerificationCodeView_verify_code_width = 8;
        public static int VerificationCodeView_verify_cursor_color = 9;
        public static int VerificationCodeView_verify_cursor_corner = 10;
        public static int VerificationCodeView_verify_cursor_height = 11;
        public static int VerificationCodeView_verify_cursor_width = 12;
        public static int VerificationCodeView_verify_text_color = 13;
        /**
         * Index 14 is the last slot of the 15-element VerificationCodeView array, and holds
         * attr.verify_text_size 0x7f040630.
         */
        public static int VerificationCodeView_verify_text_size = 14;
        /**
         * The XEditText indices 0 to 10 match the contiguous x_ ids 0x7f040650 to 0x7f04065a.
         */
        public static int XEditText_x_clearDrawable = 0;
        public static int XEditText_x_clearDrawableTint = 1;
        public static int XEditText_x_disableClear = 2;
        public static int XEditText_x_disableEmoji = 3;
        public static int XEditText_x_hidePwdDrawable = 4;
        public static int XEditText_x_interactionPadding = 5;
        public static int XEditText_x_pattern = 6;
        public static int XEditText_x_separator = 7;
        public static int XEditText_x_showPwdDrawable = 8;
        public static int XEditText_x_togglePwdDrawableEnable = 9;
        public static int XEditText_x_togglePwdDrawableTint = 10;
        /**
         * The lowercase c in commonButton sorts after every uppercase styleable name, which is why
         * this block comes last. Index 0 reads 2130969271, attr.isSelected.
         */
        public static int commonButton_isSelected = 0;
        public static int commonButton_noBottomStroke = 1;
        public static int commonButton_noLeftStroke = 2;
        public static int commonButton_noRightStroke = 3;
        public static int commonButton_noTopStroke = 4;
        /**
         * Index 5 reads 2130969595 (0x7f0403fb) while index 4 reads 2130969593. The skipped
         * 2130969594 is not in the array, so the indices stay consecutive.
         */
        public static int commonButton_normalDrawable = 5;
        public static int commonButton_normalSolidColor = 6;
        public static int commonButton_normalStrokeColor = 7;
        public static int commonButton_normalTextColor = 8;
        public static int commonButton_pressedDrawable = 9;
        public static int commonButton_pressedSolidColor = 10;
        public static int commonButton_pressedStrokeColor = 11;
        public static int commonButton_roundLeftBottomRadius = 12;
        public static int commonButton_roundLeftTopRadius = 13;
        /**
         * Index 14 reads 2130969729, attr.roundRadius 0x7f040481. The array has no element for
         * 2130969728, so roundLeftTopRadius at 13 and roundRadius at 14 are adjacent even though
         * their ids differ by 2.
         */
        public static int commonButton_roundRadius = 14;
        public static int commonButton_roundRightBottomRadius = 15;
        public static int commonButton_roundRightTopRadius = 16;
        public static int commonButton_selectedTextColor = 17;
        public static int commonButton_strokeColor = 18;
        /**
         * Index 19 is the last slot of the 20-element commonButton array. It reads 2130969906,
         * attr.strokeWidth 0x7f040532.
         */
        public static int commonButton_strokeWidth = 19;

        /**
         * A private constructor keeps the styleable holder from being instantiated. As elsewhere,
         * its arrays and indices are reached only through static access.
         */
        private styleable() {
        }
    }
}
