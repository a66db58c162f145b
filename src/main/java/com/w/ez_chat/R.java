package com.w.ez_chat;

/**
 * The resource ids of this package, one nested class per resource type.
 */
public final class R {
    private R() {
    }

    /**
     * Animation resource IDs, passed to overridePendingTransition or AnimationUtils.loadAnimation.
     */
    public static final class anim {
      public static int activity_alpha_in=0x7f01000c;

      public static int activity_alpha_out=0x7f01000d;

      private anim() {}
    }

    /**
     * These are color resource IDs, not ARGB values. Resolve one with ContextCompat.getColor before
     * handing it to setTextColor or setBackgroundColor, or the ID number itself is drawn as a color.
     */
    public static final class color {
      public static int colorFFFFFF40=0x7f06005a;

      public static int colorFFFFFF90=0x7f06005b;

      public static int colorHealthTestOptionBg=0x7f06005c;

      public static int color_000000=0x7f06005f;

      public static int color_00D0B9=0x7f060060;

      public static int color_0A85FF=0x7f060061;

      public static int color_111111=0x7f060062;

      public static int color_151515=0x7f060063;

      public static int color_262626=0x7f060064;

      public static int color_303030=0x7f060065;

      public static int color_33302C=0x7f060066;

      public static int color_50575F=0x7f060067;

      public static int color_66000000=0x7f060068;

      public static int color_666666=0x7f060069;

      public static int color_66666666=0x7f06006a;

      public static int color_8C8C8C=0x7f06006b;

      public static int color_99C7E1FF=0x7f06006c;

      public static int color_A3A8AE=0x7f06006d;

      public static int color_EBEBEC=0x7f06006f;

      public static int color_EBF5FF=0x7f060070;

      public static int color_F6F6F6=0x7f060071;

      public static int color_F6F6F7=0x7f060072;

      public static int color_FAFAFA=0x7f060073;

      public static int color_FFFFFF=0x7f060074;

      public static int color_underline=0x7f060374;

      /**
       * The class only holds static IDs and is never instantiated.
       */
      private color() {}
    }

    /**
     * Dimension resource IDs. Every field shares the type byte 0x07 in 0x7f07xxxx. The number in a
     * name such as dp_100 is not the field's value and can't be used in arithmetic. Resolve a field
     * through Resources. getDimension keeps the fraction. getDimensionPixelOffset truncates.
     * getDimensionPixelSize rounds and never turns a non-zero size into 0 pixels. IDs are regenerated
     * on each build, so never store one in preferences or files.
     */
    public static final class dimen {
      /**
       * The fields are static but not final, so javac doesn't inline them and callers read them at run
       * time. None of them can appear as a switch case label or an annotation argument, since both
       * need compile-time constants.
       */
      public static int activity_horizontal_margin=0x7f070051;

      public static int activity_vertical_margin=0x7f070052;

      public static int app_bar_height=0x7f070053;

      public static int back_height=0x7f070055;

      public static int back_width=0x7f070056;

      public static int booshelf_top_height=0x7f070057;

      public static int common_margin=0x7f07008f;

      public static int custom_bubble_size=0x7f070097;

      public static int custom_handle_size=0x7f070098;

      public static int design_tab_text_size=0x7f0700c7;

      public static int dirver_horizontal_height=0x7f0700d0;

      /**
       * dp_0 holds a real ID (0x7f0700d3), not 0. Zero is never a valid resource ID, so a "no
       * dimension" marker in an int field has to be 0, not this field.
       */
      public static int dp_0=0x7f0700d3;

      /**
       * dp_0_1 and dp_0_5 take 0x7f0700d4 and 0x7f0700d5. That puts them after dp_0 and before dp_1 at
       * 0x7f0700d6.
       */
      public static int dp_0_1=0x7f0700d4;

      public static int dp_0_5=0x7f0700d5;

      /**
       * ID order differs from the order fields are listed in. dp_1 is 0x7f0700d6, dp_1_5 is 0x7f0700d7
       * and dp_10 is 0x7f0700d8, yet dp_1_5 is listed far below, after dp_199. Never derive one ID
       * from another by adding an offset.
       */
      public static int dp_1=0x7f0700d6;

      /**
       * By ID, dp_10 comes right after dp_1_5, not after dp_9. dp_9 is 0x7f0702cb, near the end of the
       * dp_ range.
       */
      public static int dp_10=0x7f0700d8;

      public static int dp_100=0x7f0700d9;

      /**
       * dp_100_f (0x7f0700da) sits directly after dp_100 (0x7f0700d9) and pushes each later ID up by
       * one, so dp_101 is 0x7f0700db.
       */
      public static int dp_100_f=0x7f0700da;

      public static int dp_101=0x7f0700db;

      public static int dp_102=0x7f0700dc;

      public static int dp_103=0x7f0700dd;

      public static int dp_104=0x7f0700de;

      public static int dp_105=0x7f0700df;

      /**
       * dp_105_f is 0x7f0700e0, between dp_105 at 0x7f0700df and dp_106 at 0x7f0700e1.
       */
      public static int dp_105_f=0x7f0700e0;

      public static int dp_106=0x7f0700e1;

      public static int dp_107=0x7f0700e2;

      public static int dp_108=0x7f0700e3;

      public static int dp_109=0x7f0700e4;

      public static int dp_11=0x7f0700e5;

      public static int dp_110=0x7f0700e6;

      public static int dp_111=0x7f0700e7;

      public static int dp_112=0x7f0700e8;

      public static int dp_113=0x7f0700e9;

      public static int dp_114=0x7f0700ea;

      public static int dp_115=0x7f0700eb;

      public static int dp_116=0x7f0700ec;

      public static int dp_117=0x7f0700ed;

      public static int dp_118=0x7f0700ee;

      public static int dp_119=0x7f0700ef;

      public static int dp_12=0x7f0700f0;

      public static int dp_120=0x7f0700f1;

      public static int dp_121=0x7f0700f2;

      public static int dp_122=0x7f0700f3;

      public static int dp_123=0x7f0700f4;

      /**
       * dp_123_f is 0x7f0700f5, between dp_123 at 0x7f0700f4 and dp_124 at 0x7f0700f6.
       */
      public static int dp_123_f=0x7f0700f5;

      public static int dp_124=0x7f0700f6;

      public static int dp_125=0x7f0700f7;

      public static int dp_126=0x7f0700f8;

      public static int dp_127=0x7f0700f9;

      public static int dp_128=0x7f0700fa;

      public static int dp_129=0x7f0700fb;

      public static int dp_13=0x7f0700fc;

      public static int dp_130=0x7f0700fd;

      public static int dp_131=0x7f0700fe;

      public static int dp_132=0x7f0700ff;

      public static int dp_133=0x7f070100;

      public static int dp_134=0x7f070101;

      public static int dp_135=0x7f070102;

      public static int dp_136=0x7f070103;

      public static int dp_137=0x7f070104;

      public static int dp_138=0x7f070105;

      public static int dp_139=0x7f070106;

      public static int dp_14=0x7f070107;

      public static int dp_140=0x7f070108;

      public static int dp_141=0x7f070109;

      public static int dp_142=0x7f07010a;

      public static int dp_143=0x7f07010b;

      public static int dp_144=0x7f07010c;

      public static int dp_145=0x7f07010d;

      public static int dp_146=0x7f07010e;

      public static int dp_147=0x7f07010f;

      public static int dp_148=0x7f070110;

      public static int dp_149=0x7f070111;

      public static int dp_15=0x7f070112;

      public static int dp_150=0x7f070113;

      public static int dp_151=0x7f070114;

      public static int dp_152=0x7f070115;

      public static int dp_153=0x7f070116;

      public static int dp_154=0x7f070117;

      public static int dp_155=0x7f070118;

      public static int dp_156=0x7f070119;

      public static int dp_157=0x7f07011a;

      public static int dp_158=0x7f07011b;

      public static int dp_159=0x7f07011c;

      public static int dp_16=0x7f07011d;

      public static int dp_160=0x7f07011e;

      public static int dp_161=0x7f07011f;

      public static int dp_162=0x7f070120;

      public static int dp_163=0x7f070121;

      public static int dp_164=0x7f070122;

      public static int dp_165=0x7f070123;

      public static int dp_166=0x7f070124;

      public static int dp_167=0x7f070125;

      public static int dp_168=0x7f070126;

      public static int dp_169=0x7f070127;

      public static int dp_17=0x7f070128;

      public static int dp_170=0x7f070129;

      public static int dp_171=0x7f07012a;

      public static int dp_172=0x7f07012b;

      public static int dp_173=0x7f07012c;

      public static int dp_174=0x7f07012d;

      public static int dp_175=0x7f07012e;

      public static int dp_176=0x7f07012f;

      public static int dp_177=0x7f070130;

      public static int dp_178=0x7f070131;

      public static int dp_179=0x7f070132;

      public static int dp_18=0x7f070133;

      public static int dp_180=0x7f070134;

      public static int dp_181=0x7f070135;

      public static int dp_182=0x7f070136;

      public static int dp_183=0x7f070137;

      public static int dp_184=0x7f070138;

      public static int dp_185=0x7f070139;

      public static int dp_186=0x7f07013a;

      public static int dp_187=0x7f07013b;

      public static int dp_188=0x7f07013c;

      public static int dp_189=0x7f07013d;

      public static int dp_19=0x7f07013e;

      public static int dp_190=0x7f07013f;

      public static int dp_191=0x7f070140;

      public static int dp_192=0x7f070141;

      public static int dp_193=0x7f070142;

      public static int dp_194=0x7f070143;

      public static int dp_195=0x7f070144;

      public static int dp_196=0x7f070145;

      public static int dp_197=0x7f070146;

      public static int dp_198=0x7f070147;

      public static int dp_199=0x7f070148;

      /**
       * dp_1_5 is listed here by name, but its ID 0x7f0700d7 sits beside dp_1.
       */
      public static int dp_1_5=0x7f0700d7;

      /**
       * dp_2 is 0x7f070149 and dp_20 is 0x7f07014b. The value between them belongs to dp_2_5, which is
       * listed after dp_299.
       */
      public static int dp_2=0x7f070149;

      public static int dp_20=0x7f07014b;

      public static int dp_200=0x7f07014c;

      public static int dp_201=0x7f07014d;

      public static int dp_202=0x7f07014e;

      public static int dp_203=0x7f07014f;

      public static int dp_204=0x7f070150;

      public static int dp_205=0x7f070151;

      public static int dp_206=0x7f070152;

      public static int dp_207=0x7f070153;

      public static int dp_208=0x7f070154;

      public static int dp_209=0x7f070155;

      public static int dp_21=0x7f070156;

      public static int dp_210=0x7f070157;

      public static int dp_211=0x7f070158;

      public static int dp_212=0x7f070159;

      public static int dp_213=0x7f07015a;

      public static int dp_214=0x7f07015b;

      public static int dp_215=0x7f07015c;

      public static int dp_216=0x7f07015d;

      public static int dp_217=0x7f07015e;

      public static int dp_218=0x7f07015f;

      public static int dp_219=0x7f070160;

      public static int dp_22=0x7f070161;

      public static int dp_220=0x7f070162;

      public static int dp_221=0x7f070163;

      public static int dp_222=0x7f070164;

      public static int dp_223=0x7f070165;

      public static int dp_224=0x7f070166;

      public static int dp_225=0x7f070167;

      public static int dp_226=0x7f070168;

      public static int dp_227=0x7f070169;

      public static int dp_228=0x7f07016a;

      public static int dp_229=0x7f07016b;

      public static int dp_23=0x7f07016c;

      public static int dp_230=0x7f07016d;

      public static int dp_231=0x7f07016e;

      public static int dp_232=0x7f07016f;

      public static int dp_233=0x7f070170;

      public static int dp_234=0x7f070171;

      public static int dp_235=0x7f070172;

      public static int dp_236=0x7f070173;

      public static int dp_237=0x7f070174;

      public static int dp_238=0x7f070175;

      public static int dp_239=0x7f070176;

      public static int dp_24=0x7f070177;

      public static int dp_240=0x7f070178;

      public static int dp_241=0x7f070179;

      public static int dp_242=0x7f07017a;

      public static int dp_243=0x7f07017b;

      public static int dp_244=0x7f07017c;

      public static int dp_245=0x7f07017d;

      public static int dp_246=0x7f07017e;

      public static int dp_247=0x7f07017f;

      public static int dp_248=0x7f070180;

      public static int dp_249=0x7f070181;

      public static int dp_25=0x7f070182;

      public static int dp_250=0x7f070183;

      public static int dp_251=0x7f070184;

      public static int dp_252=0x7f070185;

      public static int dp_253=0x7f070186;

      public static int dp_254=0x7f070187;

      public static int dp_255=0x7f070188;

      public static int dp_256=0x7f070189;

      public static int dp_257=0x7f07018a;

      public static int dp_258=0x7f07018b;

      public static int dp_259=0x7f07018c;

      public static int dp_26=0x7f07018d;

      public static int dp_260=0x7f07018e;

      public static int dp_261=0x7f07018f;

      public static int dp_262=0x7f070190;

      public static int dp_263=0x7f070191;

      public static int dp_264=0x7f070192;

      public static int dp_265=0x7f070193;

      public static int dp_266=0x7f070194;

      public static int dp_267=0x7f070195;

      public static int dp_268=0x7f070196;

      public static int dp_269=0x7f070197;

      public static int dp_27=0x7f070198;

      public static int dp_270=0x7f070199;

      public static int dp_271=0x7f07019a;

      public static int dp_272=0x7f07019b;

      public static int dp_273=0x7f07019c;

      public static int dp_274=0x7f07019d;

      public static int dp_275=0x7f07019e;

      public static int dp_276=0x7f07019f;

      public static int dp_277=0x7f0701a0;

      public static int dp_278=0x7f0701a1;

      public static int dp_279=0x7f0701a2;

      public static int dp_28=0x7f0701a3;

      public static int dp_280=0x7f0701a4;

      public static int dp_281=0x7f0701a5;

      public static int dp_282=0x7f0701a6;

      public static int dp_283=0x7f0701a7;

      public static int dp_284=0x7f0701a8;

      public static int dp_285=0x7f0701a9;

      public static int dp_286=0x7f0701aa;

      public static int dp_287=0x7f0701ab;

      public static int dp_288=0x7f0701ac;

      public static int dp_289=0x7f0701ad;

      public static int dp_29=0x7f0701ae;

      public static int dp_290=0x7f0701af;

      public static int dp_291=0x7f0701b0;

      public static int dp_292=0x7f0701b1;

      public static int dp_293=0x7f0701b2;

      public static int dp_294=0x7f0701b3;

      public static int dp_295=0x7f0701b4;

      public static int dp_296=0x7f0701b5;

      public static int dp_297=0x7f0701b6;

      public static int dp_298=0x7f0701b7;

      public static int dp_299=0x7f0701b8;

      /**
       * dp_2_5 (0x7f07014a) fills the slot between dp_2 and dp_20 in ID order.
       */
      public static int dp_2_5=0x7f07014a;

      /**
       * dp_3 is 0x7f0701b9 and dp_30 is 0x7f0701bb. The value between them belongs to dp_3_5, which is
       * listed after dp_399.
       */
      public static int dp_3=0x7f0701b9;

      public static int dp_30=0x7f0701bb;

      public static int dp_300=0x7f0701bc;

      public static int dp_301=0x7f0701bd;

      public static int dp_302=0x7f0701be;

      public static int dp_303=0x7f0701bf;

      public static int dp_304=0x7f0701c0;

      public static int dp_305=0x7f0701c1;

      public static int dp_306=0x7f0701c2;

      public static int dp_307=0x7f0701c3;

      public static int dp_308=0x7f0701c4;

      public static int dp_309=0x7f0701c5;

      public static int dp_31=0x7f0701c6;

      public static int dp_310=0x7f0701c7;

      public static int dp_311=0x7f0701c8;

      public static int dp_312=0x7f0701c9;

      public static int dp_313=0x7f0701ca;

      public static int dp_314=0x7f0701cb;

      public static int dp_315=0x7f0701cc;

      public static int dp_316=0x7f0701cd;

      public static int dp_317=0x7f0701ce;

      public static int dp_318=0x7f0701cf;

      public static int dp_319=0x7f0701d0;

      public static int dp_32=0x7f0701d1;

      public static int dp_320=0x7f0701d2;

      public static int dp_321=0x7f0701d3;

      public static int dp_322=0x7f0701d4;

      public static int dp_323=0x7f0701d5;

      public static int dp_324=0x7f0701d6;

      public static int dp_325=0x7f0701d7;

      public static int dp_326=0x7f0701d8;

      public static int dp_327=0x7f0701d9;

      public static int dp_328=0x7f0701da;

      public static int dp_329=0x7f0701db;

      public static int dp_33=0x7f0701dc;

      public static int dp_330=0x7f0701dd;

      public static int dp_331=0x7f0701de;

      public static int dp_332=0x7f0701df;

      public static int dp_333=0x7f0701e0;

      public static int dp_334=0x7f0701e1;

      public static int dp_335=0x7f0701e2;

      public static int dp_336=0x7f0701e3;

      public static int dp_337=0x7f0701e4;

      public static int dp_338=0x7f0701e5;

      public static int dp_339=0x7f0701e6;

      public static int dp_34=0x7f0701e7;

      public static int dp_340=0x7f0701e8;

      public static int dp_341=0x7f0701e9;

      public static int dp_342=0x7f0701ea;

      public static int dp_343=0x7f0701eb;

      public static int dp_344=0x7f0701ec;

      public static int dp_345=0x7f0701ed;

      public static int dp_346=0x7f0701ee;

      public static int dp_347=0x7f0701ef;

      public static int dp_348=0x7f0701f0;

      public static int dp_349=0x7f0701f1;

      public static int dp_35=0x7f0701f2;

      public static int dp_350=0x7f0701f3;

      public static int dp_351=0x7f0701f4;

      public static int dp_352=0x7f0701f5;

      public static int dp_353=0x7f0701f6;

      public static int dp_354=0x7f0701f7;

      public static int dp_355=0x7f0701f8;

      public static int dp_356=0x7f0701f9;

      public static int dp_357=0x7f0701fa;

      public static int dp_358=0x7f0701fb;

      public static int dp_359=0x7f0701fc;

      public static int dp_36=0x7f0701fd;

      public static int dp_360=0x7f0701fe;

      public static int dp_361=0x7f0701ff;

      public static int dp_362=0x7f070200;

      public static int dp_363=0x7f070201;

      public static int dp_364=0x7f070202;

      public static int dp_365=0x7f070203;

      public static int dp_366=0x7f070204;

      public static int dp_367=0x7f070205;

      public static int dp_368=0x7f070206;

      public static int dp_369=0x7f070207;

      public static int dp_37=0x7f070208;

      public static int dp_370=0x7f070209;

      public static int dp_371=0x7f07020a;

      public static int dp_372=0x7f07020b;

      public static int dp_373=0x7f07020c;

      public static int dp_374=0x7f07020d;

      public static int dp_375=0x7f07020e;

      public static int dp_376=0x7f07020f;

      public static int dp_377=0x7f070210;

      public static int dp_378=0x7f070211;

      public static int dp_379=0x7f070212;

      public static int dp_38=0x7f070213;

      public static int dp_380=0x7f070214;

      public static int dp_381=0x7f070215;

      public static int dp_382=0x7f070216;

      public static int dp_383=0x7f070217;

      public static int dp_384=0x7f070218;

      public static int dp_385=0x7f070219;

      public static int dp_386=0x7f07021a;

      public static int dp_387=0x7f07021b;

      public static int dp_388=0x7f07021c;

      public static int dp_389=0x7f07021d;

      public static int dp_39=0x7f07021e;

      public static int dp_390=0x7f07021f;

      public static int dp_391=0x7f070220;

      public static int dp_392=0x7f070221;

      public static int dp_393=0x7f070222;

      public static int dp_394=0x7f070223;

      public static int dp_395=0x7f070224;

      public static int dp_396=0x7f070225;

      public static int dp_397=0x7f070226;

      public static int dp_398=0x7f070227;

      public static int dp_399=0x7f070228;

      /**
       * dp_3_5 (0x7f0701ba) sits between dp_3 and dp_30 by ID.
       */
      public static int dp_3_5=0x7f0701ba;

      public static int dp_4=0x7f070229;

      public static int dp_40=0x7f07022b;

      public static int dp_400=0x7f07022c;

      public static int dp_401=0x7f07022d;

      public static int dp_402=0x7f07022e;

      public static int dp_403=0x7f07022f;

      public static int dp_404=0x7f070230;

      public static int dp_405=0x7f070231;

      public static int dp_406=0x7f070232;

      public static int dp_407=0x7f070233;

      public static int dp_408=0x7f070234;

      public static int dp_409=0x7f070235;

      public static int dp_41=0x7f070236;

      public static int dp_410=0x7f070237;

      public static int dp_411=0x7f070238;

      public static int dp_412=0x7f070239;

      public static int dp_413=0x7f07023a;

      public static int dp_414=0x7f07023b;

      public static int dp_415=0x7f07023c;

      public static int dp_416=0x7f07023d;

      public static int dp_417=0x7f07023e;

      public static int dp_418=0x7f07023f;

      public static int dp_419=0x7f070240;

      public static int dp_42=0x7f070241;

      public static int dp_420=0x7f070242;

      public static int dp_421=0x7f070243;

      public static int dp_422=0x7f070244;

      public static int dp_423=0x7f070245;

      public static int dp_424=0x7f070246;

      public static int dp_425=0x7f070247;

      public static int dp_426=0x7f070248;

      public static int dp_427=0x7f070249;

      public static int dp_428=0x7f07024a;

      public static int dp_429=0x7f07024b;

      public static int dp_43=0x7f07024c;

      public static int dp_430=0x7f07024d;

      public static int dp_431=0x7f07024e;

      public static int dp_432=0x7f07024f;

      public static int dp_433=0x7f070250;

      public static int dp_434=0x7f070251;

      public static int dp_435=0x7f070252;

      public static int dp_436=0x7f070253;

      public static int dp_437=0x7f070254;

      public static int dp_438=0x7f070255;

      public static int dp_439=0x7f070256;

      public static int dp_44=0x7f070257;

      public static int dp_440=0x7f070258;

      public static int dp_441=0x7f070259;

      public static int dp_442=0x7f07025a;

      public static int dp_443=0x7f07025b;

      public static int dp_444=0x7f07025c;

      public static int dp_445=0x7f07025d;

      public static int dp_446=0x7f07025e;

      public static int dp_447=0x7f07025f;

      public static int dp_448=0x7f070260;

      public static int dp_449=0x7f070261;

      public static int dp_45=0x7f070262;

      public static int dp_450=0x7f070263;

      public static int dp_451=0x7f070264;

      public static int dp_452=0x7f070265;

      public static int dp_453=0x7f070266;

      public static int dp_454=0x7f070267;

      public static int dp_455=0x7f070268;

      public static int dp_456=0x7f070269;

      public static int dp_457=0x7f07026a;

      public static int dp_458=0x7f07026b;

      public static int dp_459=0x7f07026c;

      public static int dp_46=0x7f07026d;

      public static int dp_460=0x7f07026e;

      public static int dp_461=0x7f07026f;

      public static int dp_462=0x7f070270;

      public static int dp_463=0x7f070271;

      public static int dp_464=0x7f070272;

      public static int dp_465=0x7f070273;

      public static int dp_466=0x7f070274;

      public static int dp_467=0x7f070275;

      public static int dp_468=0x7f070276;

      public static int dp_469=0x7f070277;

      public static int dp_47=0x7f070278;

      public static int dp_470=0x7f070279;

      public static int dp_471=0x7f07027a;

      public static int dp_472=0x7f07027b;

      public static int dp_473=0x7f07027c;

      public static int dp_474=0x7f07027d;

      public static int dp_475=0x7f07027e;

      public static int dp_476=0x7f07027f;

      public static int dp_477=0x7f070280;

      public static int dp_478=0x7f070281;

      public static int dp_479=0x7f070282;

      public static int dp_48=0x7f070283;

      public static int dp_480=0x7f070284;

      public static int dp_481=0x7f070285;

      public static int dp_482=0x7f070286;

      public static int dp_483=0x7f070287;

      public static int dp_484=0x7f070288;

      public static int dp_485=0x7f070289;

      public static int dp_486=0x7f07028a;

      public static int dp_487=0x7f07028b;

      public static int dp_488=0x7f07028c;

      public static int dp_489=0x7f07028d;

      public static int dp_49=0x7f07028e;

      public static int dp_490=0x7f07028f;

      public static int dp_491=0x7f070290;

      public static int dp_492=0x7f070291;

      public static int dp_493=0x7f070292;

      public static int dp_494=0x7f070293;

      public static int dp_495=0x7f070294;

      public static int dp_496=0x7f070295;

      public static int dp_497=0x7f070296;

      public static int dp_498=0x7f070297;

      public static int dp_499=0x7f070298;

      /**
       * dp_4_5 (0x7f07022a) sits between dp_4 (0x7f070229) and dp_40 (0x7f07022b).
       */
      public static int dp_4_5=0x7f07022a;

      public static int dp_5=0x7f070299;

      public static int dp_50=0x7f07029a;

      /**
       * dp_500 (0x7f07029b) ends the run of names starting with dp_5. After it the two-digit names
       * resume with dp_51 at 0x7f07029c.
       */
      public static int dp_500=0x7f07029b;

      public static int dp_51=0x7f07029c;

      public static int dp_52=0x7f07029d;

      /**
       * dp_526 (0x7f07029e) lands between dp_52 (0x7f07029d) and dp_53 (0x7f07029f). A three-digit
       * name doesn't place an ID inside the dp_100 to dp_499 block.
       */
      public static int dp_526=0x7f07029e;

      public static int dp_53=0x7f07029f;

      public static int dp_54=0x7f0702a0;

      public static int dp_55=0x7f0702a1;

      public static int dp_56=0x7f0702a2;

      public static int dp_57=0x7f0702a3;

      public static int dp_58=0x7f0702a4;

      public static int dp_59=0x7f0702a5;

      public static int dp_6=0x7f0702a6;

      public static int dp_60=0x7f0702a7;

      /**
       * dp_600 (0x7f0702a8) sits between dp_60 (0x7f0702a7) and dp_61 (0x7f0702a9).
       */
      public static int dp_600=0x7f0702a8;

      public static int dp_61=0x7f0702a9;

      public static int dp_62=0x7f0702aa;

      public static int dp_63=0x7f0702ab;

      public static int dp_64=0x7f0702ac;

      /**
       * dp_640 (0x7f0702ad) sits between dp_64 (0x7f0702ac) and dp_65 (0x7f0702ae).
       */
      public static int dp_640=0x7f0702ad;

      public static int dp_65=0x7f0702ae;

      public static int dp_66=0x7f0702af;

      public static int dp_67=0x7f0702b0;

      public static int dp_68=0x7f0702b1;

      public static int dp_69=0x7f0702b2;

      public static int dp_7=0x7f0702b3;

      public static int dp_70=0x7f0702b5;

      public static int dp_71=0x7f0702b6;

      public static int dp_72=0x7f0702b7;

      /**
       * dp_720 (0x7f0702b8) sits between dp_72 (0x7f0702b7) and dp_73 (0x7f0702b9).
       */
      public static int dp_720=0x7f0702b8;

      public static int dp_73=0x7f0702b9;

      public static int dp_74=0x7f0702ba;

      public static int dp_75=0x7f0702bb;

      public static int dp_76=0x7f0702bc;

      public static int dp_77=0x7f0702bd;

      public static int dp_78=0x7f0702be;

      public static int dp_79=0x7f0702bf;

      /**
       * dp_7_5 (0x7f0702b4) sits between dp_7 (0x7f0702b3) and dp_70 (0x7f0702b5).
       */
      public static int dp_7_5=0x7f0702b4;

      public static int dp_8=0x7f0702c0;

      public static int dp_80=0x7f0702c1;

      public static int dp_81=0x7f0702c2;

      public static int dp_82=0x7f0702c3;

      public static int dp_83=0x7f0702c4;

      public static int dp_84=0x7f0702c5;

      public static int dp_85=0x7f0702c6;

      public static int dp_86=0x7f0702c7;

      public static int dp_87=0x7f0702c8;

      public static int dp_88=0x7f0702c9;

      public static int dp_89=0x7f0702ca;

      public static int dp_9=0x7f0702cb;

      public static int dp_90=0x7f0702cc;

      public static int dp_91=0x7f0702cd;

      public static int dp_92=0x7f0702ce;

      public static int dp_93=0x7f0702cf;

      public static int dp_94=0x7f0702d0;

      public static int dp_95=0x7f0702d1;

      public static int dp_96=0x7f0702d2;

      public static int dp_97=0x7f0702d3;

      public static int dp_98=0x7f0702d4;

      public static int dp_99=0x7f0702d5;

      /**
       * The dp_m_ IDs follow dp_99 and run from 0x7f0702d6 to 0x7f0702de in name-text order. dp_m_1,
       * dp_m_10 and dp_m_12 come before dp_m_2, and dp_m_60 comes before dp_m_8.
       */
      public static int dp_m_1=0x7f0702d6;

      public static int dp_m_10=0x7f0702d7;

      public static int dp_m_12=0x7f0702d8;

      public static int dp_m_2=0x7f0702d9;

      public static int dp_m_20=0x7f0702da;

      public static int dp_m_30=0x7f0702db;

      public static int dp_m_5=0x7f0702dc;

      public static int dp_m_60=0x7f0702dd;

      public static int dp_m_8=0x7f0702de;

      public static int fab_margin=0x7f0702e2;

      public static int header_height=0x7f0702e7;

      public static int header_padding=0x7f0702e8;

      public static int header_title=0x7f0702e9;

      public static int liftmenu_offset=0x7f0702f7;

      public static int margin_middle_size=0x7f0703c7;

      public static int navigation_drawer_width=0x7f0704b2;

      public static int rack_title_high=0x7f0704ca;

      public static int rightmenu_offset=0x7f0704cb;

      public static int rightmenu_offset2=0x7f0704cc;

      public static int shadow_width=0x7f0704cd;

      public static int slidingmenu_offset=0x7f0704ce;

      /**
       * The sp_ IDs run from 0x7f0704cf to 0x7f0704ff in the same text order. sp_10 precedes sp_2, and
       * sp_64 (0x7f0704fc) sits between sp_6 and sp_7.
       */
      public static int sp_10=0x7f0704cf;

      public static int sp_11=0x7f0704d0;

      public static int sp_12=0x7f0704d1;

      public static int sp_13=0x7f0704d2;

      public static int sp_14=0x7f0704d3;

      public static int sp_15=0x7f0704d4;

      public static int sp_16=0x7f0704d5;

      public static int sp_17=0x7f0704d6;

      public static int sp_18=0x7f0704d7;

      public static int sp_19=0x7f0704d8;

      public static int sp_2=0x7f0704d9;

      public static int sp_20=0x7f0704da;

      public static int sp_21=0x7f0704db;

      public static int sp_22=0x7f0704dc;

      public static int sp_23=0x7f0704dd;

      public static int sp_24=0x7f0704de;

      public static int sp_25=0x7f0704df;

      public static int sp_26=0x7f0704e0;

      public static int sp_27=0x7f0704e1;

      public static int sp_28=0x7f0704e2;

      public static int sp_29=0x7f0704e3;

      public static int sp_3=0x7f0704e4;

      public static int sp_30=0x7f0704e5;

      public static int sp_31=0x7f0704e6;

      public static int sp_32=0x7f0704e7;

      public static int sp_33=0x7f0704e8;

      public static int sp_34=0x7f0704e9;

      public static int sp_35=0x7f0704ea;

      public static int sp_36=0x7f0704eb;

      public static int sp_37=0x7f0704ec;

      public static int sp_38=0x7f0704ed;

      public static int sp_39=0x7f0704ee;

      public static int sp_4=0x7f0704ef;

      public static int sp_40=0x7f0704f0;

      public static int sp_41=0x7f0704f1;

      public static int sp_42=0x7f0704f2;

      public static int sp_43=0x7f0704f3;

      public static int sp_44=0x7f0704f4;

      public static int sp_45=0x7f0704f5;

      public static int sp_46=0x7f0704f6;

      public static int sp_47=0x7f0704f7;

      public static int sp_48=0x7f0704f8;

      public static int sp_49=0x7f0704f9;

      public static int sp_5=0x7f0704fa;

      public static int sp_6=0x7f0704fb;

      public static int sp_64=0x7f0704fc;

      public static int sp_7=0x7f0704fd;

      public static int sp_8=0x7f0704fe;

      public static int sp_9=0x7f0704ff;

      /**
       * This is the app's own ID (0x7f070507). Platform android.R.dimen IDs start with 0x01, so this
       * field never refers to a framework dimension of the same name.
       */
      public static int status_bar_height=0x7f070507;

      public static int tab_bar_height=0x7f07050c;

      public static int tab_icon_height=0x7f07050d;

      public static int tab_icon_width=0x7f07050e;

      public static int tablayout_height=0x7f07050f;

      public static int text_margin=0x7f070510;

      public static int text_size_17=0x7f070511;

      public static int textview_font_size_biggest=0x7f070512;

      public static int title_button_paddingheight=0x7f070513;

      public static int title_text_size=0x7f070514;

      public static int wy_margin_large=0x7f07053d;

      public static int wy_margin_normal=0x7f07053e;

      public static int wy_margin_small=0x7f07053f;

      public static int wy_margin_xlarge=0x7f070540;

      public static int wy_padding_large=0x7f070541;

      public static int wy_padding_normal=0x7f070542;

      public static int wy_padding_small=0x7f070543;

      public static int wy_padding_xlarge=0x7f070544;

      public static int wy_read_text_bottom=0x7f070545;

      public static int wy_read_text_top=0x7f070546;

      /**
       * The class only holds static IDs and is never instantiated.
       */
      private dimen() {}
    }

    /**
     * Drawable resource IDs, loaded with ContextCompat.getDrawable or setBackgroundResource. Like
     * every R field they are plain ints. Passing one where a color or layout ID is expected compiles,
     * and only fails at run time.
     */
    public static final class drawable {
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

      private drawable() {}
    }

    /**
     * View IDs assigned in inflated layouts. findViewById returns null when the current hierarchy has
     * no view with the ID. An ID from a different layout therefore compiles and then yields null.
     */
    public static final class id {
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

      private id() {}
    }

    /**
     * Layout IDs for setContentView or LayoutInflater.inflate.
     */
    public static final class layout {
      public static int activity_ez_chat=0x7f0d0044;

      public static int dialog_loading=0x7f0d00e0;

      public static int dialog_scence=0x7f0d00ea;

      public static int dialog_speak=0x7f0d00f4;

      public static int item_chat=0x7f0d0142;

      private layout() {}
    }

    /**
     * Mipmap resource IDs, loaded like drawables. The resource system picks the density variant when
     * one is resolved.
     */
    public static final class mipmap {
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

      private mipmap() {}
    }

    public static final class string {
      public static int app_test=0x7f130080;

      /**
       * IDs follow the name text, not the number. ez_app_1 is 0x7f130269, ez_app_10 is 0x7f13026a and
       * ez_app_2 is 0x7f130274. Resolve with getString and never compute a neighbouring string's ID.
       */
      public static int ez_app_1=0x7f130269;

      public static int ez_app_10=0x7f13026a;

      public static int ez_app_11=0x7f13026b;

      public static int ez_app_12=0x7f13026c;

      public static int ez_app_13=0x7f13026d;

      public static int ez_app_14=0x7f13026e;

      public static int ez_app_15=0x7f13026f;

      public static int ez_app_16=0x7f130270;

      public static int ez_app_17=0x7f130271;

      public static int ez_app_18=0x7f130272;

      public static int ez_app_19=0x7f130273;

      public static int ez_app_2=0x7f130274;

      public static int ez_app_20=0x7f130275;

      public static int ez_app_21=0x7f130276;

      public static int ez_app_22=0x7f130277;

      public static int ez_app_23=0x7f130278;

      public static int ez_app_24=0x7f130279;

      public static int ez_app_25=0x7f13027a;

      public static int ez_app_26=0x7f13027b;

      public static int ez_app_3=0x7f13027c;

      public static int ez_app_33=0x7f130871;

      public static int ez_app_34=0x7f130872;

      public static int ez_app_4=0x7f13027d;

      public static int ez_app_5=0x7f13027e;

      public static int ez_app_6=0x7f13027f;

      public static int ez_app_7=0x7f130280;

      public static int ez_app_8=0x7f130281;

      public static int ez_app_9=0x7f130282;

      private string() {}
    }

    /**
     * Style IDs, passed to a Dialog constructor as its theme or to TextView.setTextAppearance. The
     * digits in names like tv_12_000000 are part of the name, not the field's value.
     */
    public static final class style {
      public static int AppTheme=0x7f14000c;

      public static int dialogTransparent=0x7f14049d;

      public static int tv_11_33302C=0x7f1404a5;

      public static int tv_11_666666=0x7f1404a6;

      public static int tv_12_000000=0x7f1404a7;

      public static int tv_12_151515=0x7f1404a8;

      public static int tv_12_66000000=0x7f1404a9;

      public static int tv_12_8C8C8C=0x7f1404aa;

      public static int tv_12_A3A8AE=0x7f1404ab;

      public static int tv_15_00D0B9=0x7f1404ac;

      public static int tv_15_303030=0x7f1404ad;

      public static int tv_15_50575F=0x7f1404ae;

      public static int tv_15_FFFFFF=0x7f1404af;

      public static int tv_16_0A85FF=0x7f1404b0;

      public static int tv_16_262626=0x7f1404b1;

      public static int tv_17_262626=0x7f1404b2;

      private style() {}
    }

    /**
     * An XML resource ID. Resources.getXml returns a parser over the compiled file.
     */
    public static final class xml {
      public static int network_security_config=0x7f160007;

      private xml() {}
    }
}
