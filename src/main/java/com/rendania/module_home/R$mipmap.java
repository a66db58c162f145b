package com.rendania.module_home;

/**
 * Holds the ids of this module's mipmap resources. These share the upper bits 0x7f10, which keeps
 * them apart from the drawable ids in R$drawable.
 */
public final class R$mipmap {

    public static int ani = 0x7f10001f;

    public static int dotted_map = 0x7f100044;

    /**
     * The numbered battery icon ids are separate constants. Code that picks one by level must map
     * each level to a name, since future builds need not keep the values consecutive.
     */
    public static int earbus_icon_battery_01 = 0x7f100045;

    public static int earbus_icon_battery_02 = 0x7f100046;

    public static int earbus_icon_battery_03 = 0x7f100047;

    public static int earbus_icon_battery_04 = 0x7f100048;

    public static int earbus_icon_battery_normal = 0x7f100049;

    public static int found_ai_icon_lab = 0x7f100052;

    public static int goal_icon_aboard = 0x7f100063;

    public static int goal_icon_friend = 0x7f100064;

    public static int goal_icon_home = 0x7f100065;

    public static int goal_icon_language = 0x7f100066;

    public static int goal_icon_offlinemetting = 0x7f100067;

    public static int goal_icon_onlinemetting = 0x7f100068;

    public static int goal_icon_others = 0x7f100069;

    public static int goal_icon_scene_business = 0x7f10006a;

    public static int goal_icon_scene_travel = 0x7f10006b;

    public static int goal_icon_teach = 0x7f10006c;

    public static int goal_icon_tour = 0x7f10006d;

    public static int goal_icon_tourguide = 0x7f10006e;

    public static int goal_icon_travel = 0x7f10006f;

    public static int goal_icon_travelguide = 0x7f100070;

    public static int goal_icon_work = 0x7f100071;

    public static int home_earbuds_state_icon_qa = 0x7f100082;

    public static int home_earbus_icon_link01 = 0x7f100083;

    public static int home_earbus_icon_link02 = 0x7f100084;

    public static int home_edge_icon_l = 0x7f100085;

    public static int home_edge_icon_r = 0x7f100086;

    public static int home_edge_img_full_l = 0x7f100087;

    public static int home_edge_img_full_r = 0x7f100088;

    /**
     * Names such as unpty and upty are used as they stand. Renaming the resource file changes the
     * field name and breaks every reference.
     */
    public static int home_edge_img_unpty_l = 0x7f100089;

    public static int home_edge_img_unpty_r = 0x7f10008a;

    public static int home_img_m2_linkbluethooth = 0x7f10008e;

    public static int home_img_w4_linkbluethooth = 0x7f10008f;

    public static int home_ixlefen_plan_icon_pro = 0x7f10009e;

    public static int home_ixlefen_plan_icon_unlimited = 0x7f10009f;

    public static int home_m2_img_full_l = 0x7f1000a3;

    public static int home_m2_img_full_r = 0x7f1000a4;

    public static int home_m2_img_unpty_l = 0x7f1000a5;

    public static int home_m2_img_unpty_r = 0x7f1000a6;

    public static int home_m3_img_full_l = 0x7f1000a7;

    public static int home_m3_img_full_r = 0x7f1000a8;

    public static int home_m3_img_unpty_l = 0x7f1000ab;

    public static int home_m3_img_unpty_r = 0x7f1000ac;

    public static int home_plus_icon_left = 0x7f1000bd;

    public static int home_plus_icon_right = 0x7f1000be;

    public static int home_plus_icon_right_s = 0x7f1000bf;

    public static int home_plus_img_full_l = 0x7f1000c0;

    public static int home_plus_img_full_r = 0x7f1000c1;

    public static int home_plus_img_unpty_l = 0x7f1000c2;

    public static int home_plus_img_unpty_r = 0x7f1000c3;

    public static int home_product_icon_addnew = 0x7f1000c4;

    public static int home_product_icon_addnew2 = 0x7f1000c5;

    public static int home_top_img_bg01 = 0x7f1000d5;

    public static int home_topbar_icon_list = 0x7f1000d6;

    public static int home_topbar_icon_list_up = 0x7f1000d7;

    public static int home_topbar_icon_record = 0x7f1000d9;

    public static int home_w4black_img_upty_l = 0x7f1000e5;

    public static int home_w4black_img_upty_r = 0x7f1000e6;

    public static int home_zero_img_android = 0x7f1000f3;

    public static int homebar_icon_offline_on = 0x7f1000f5;

    /**
     * ic_launcher and ic_launcher_round are separate ids. Each must exist for the launcher icon
     * reference that uses it.
     */
    public static int ic_launcher = 0x7f10010c;

    public static int ic_launcher_round = 0x7f10010e;

    public static int list_right_icon_next = 0x7f100149;

    public static int tools_nav_icon_setting_def = 0x7f10024b;
    /**
     * The private constructor stops instantiation.
     */
    private R$mipmap() {
    }
}
