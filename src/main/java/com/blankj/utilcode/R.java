package com.blankj.utilcode;

/**
 * The resource ids of this package, one nested class per resource type.
 */
public final class R {
    private R() {
    }

    /**
     * Animator resource IDs. The fields are not final, so the app build can give them values other
     * than those shown.
     */
    public static final class animator {
        public static int design_appbar_state_list_animator = 0x7f020001;
        public static int design_fab_hide_motion_spec = 0x7f020002;
        public static int design_fab_show_motion_spec = 0x7f020003;
        public static int mtrl_btn_state_list_anim = 0x7f020013;
        public static int mtrl_btn_unelevated_state_list_anim = 0x7f020014;
        public static int mtrl_chip_state_list_anim = 0x7f020016;
        public static int mtrl_fab_hide_motion_spec = 0x7f02001c;
        public static int mtrl_fab_show_motion_spec = 0x7f02001d;
        public static int mtrl_fab_transformation_sheet_collapse_spec = 0x7f02001e;
        public static int mtrl_fab_transformation_sheet_expand_spec = 0x7f02001f;
        /**
         * Private so this holder of IDs is never instantiated.
         */
        private animator() {
        }
    }
}
