package com.rendania.upup.base;

/**
 * The resource ids of this package, one nested class per resource type.
 */
public final class R {
    private R() {
    }

    /**
     * 本地动画
     */
    public static final class anim {
      /**
       * Animation resource IDs. They are not final, so they are read at runtime.
       */
      public static int base_anim_fade_in = 2130771999;

      public static int base_anim_fade_out = 2130772000;

      private anim() {}
    }

    /**
     * Attribute resource IDs, referenced by the styleable arrays.
     */
    public static final class attr {
      /** <p>可以设置背景色
        */
      public static int background_color = 2130968672;

      private attr() {}
    }

    public static final class drawable {
      /**
       * Drawable resource IDs. Use the names, since the numbers change when resources change.
       */
      public static int base_ic_default_empty = 2131231058;

      public static int base_rect_000000_50_10 = 2131231059;

      public static int base_rect_000000_aa_12 = 2131231060;

      public static int base_rect_000000_ff_12 = 2131231061;

      public static int base_rect_cc000000_16_corner = 2131231062;

      public static int base_rect_white_18_grey_corner = 2131231063;

      public static int network_img_unpty = 2131231554;

      private drawable() {}
    }

    public static final class id {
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

      private id() {}
    }

    public static final class layout {
      /**
       * Layout resource IDs for the base module, used when inflating.
       */
      public static int base_include_status_layout = 2131558537;

      public static int base_layout_state_view = 2131558538;

      public static int base_round_toast = 2131558539;

      public static int base_success_toast = 2131558540;

      public static int base_toast = 2131558541;

      public static int base_warn_toast = 2131558542;

      private layout() {}
    }

    public static final class mipmap {
      /**
       * Mipmap icon resource IDs used by the base module.
       */
      public static int pop_scran_icon_notice = 2131755541;

      public static int toast_icon_success = 2131755581;

      private mipmap() {}
    }

    public static final class string {
      /**
       * String resource IDs for the network error and retry text.
       */
      public static int common_network_error_check_it = 2131951888;

      public static int common_retry = 2131951909;

      private string() {}
    }

    /**
     * The StateLayout array lists attribute IDs in lookup order. StateLayout_background_color is its
     * index for TypedArray reads.
     */
    public static final class styleable {
      /** Attributes that can be used with a StateLayout.
         <p>Includes the background_color attribute.</p>
       */
      public static int[] StateLayout = {
        2130968672
      };
      /**
        <p>This symbol is the offset where the {@link com.rendania.upup.base.R$attr#background_color}
        attribute's value can be found in the {@link #StateLayout} array.
      */
      public static int StateLayout_background_color = 0;

      private styleable() {}
    }

    public static final class xml {
      /**
       * XML resource ID for the network security configuration.
       */
      public static int base_network_security_config = 2132148225;

      private xml() {}
    }
}
