package com.rendania.module_mine;

/**
 * Layout ids passed when inflating a screen, dialog or list item. Ids from R$id only find views
 * that the inflated layout declares; a layout id is not a view id.
 */
public final class R$layout {
    public static int activity_account_settings = 2131558445;
    public static int activity_cancel_account = 2131558453;
    public static int activity_duration_cost_detail = 2131558461;
    public static int activity_duration_details = 2131558462;
    public static int activity_duration_expired = 2131558463;
    public static int activity_duration_expired_details = 2131558464;
    public static int activity_duration_increase = 2131558465;
    public static int activity_duration_pay = 2131558466;
    public static int activity_feedback_success = 2131558471;
    public static int activity_improvement = 2131558478;
    public static int activity_join_facebook = 2131558479;
    public static int activity_mine = 2131558492;
    public static int activity_mine_about = 2131558493;
    public static int activity_mine_buy_detail = 2131558494;
    public static int activity_mine_buy_success = 2131558495;
    public static int activity_mine_charge = 2131558496;
    public static int activity_mine_clean_detail = 2131558498;
    public static int activity_mine_contact_us = 2131558499;
    public static int activity_mine_coupon = 2131558500;
    /**
     * activity_mine_coupon_uesd is referenced by this exact name; it is a different layout from
     * activity_mine_coupon (2131558501 vs 2131558500).
     */
    public static int activity_mine_coupon_uesd = 2131558501;
    public static int activity_mine_exchange_fish = 2131558502;
    public static int activity_mine_feedback = 2131558503;
    public static int activity_mine_my_order = 2131558504;
    public static int activity_mine_official_account = 2131558505;
    public static int activity_mine_offline_pkg = 2131558506;
    public static int activity_mine_order_detail = 2131558507;
    public static int activity_mine_personal = 2131558508;
    public static int activity_mine_report = 2131558509;
    public static int activity_mine_setting = 2131558510;
    public static int activity_mine_storage_space = 2131558511;
    public static int activity_my_subscription = 2131558515;
    public static int activity_push_setting = 2131558520;
    public static int activity_w4_mine_buy_detail = 2131558528;
    /**
     * dialog_mine_guide1 to dialog_mine_guide3 hold consecutive values 2131558625 to 2131558627,
     * but each is its own layout; do not compute one from another by adding to the value.
     */
    public static int dialog_mine_guide1 = 2131558625;
    public static int dialog_mine_guide2 = 2131558626;
    public static int dialog_mine_guide3 = 2131558627;
    public static int dialog_rating = 2131558633;
    public static int duration_pay_success_dialog = 2131558649;
    public static int empty_recycle_view_header = 2131558662;
    public static int footer_recycleview_used = 2131558664;
    public static int fragment_duration_info = 2131558678;
    public static int gv_filter_image = 2131558688;
    public static int header_coupon_not_available = 2131558689;
    public static int item_clean_chat_history = 2131558723;
    public static int item_clean_history = 2131558724;
    public static int item_clean_offline_pkg = 2131558725;
    public static int item_coupon_card = 2131558726;
    public static int item_duration_pay_info = 2131558737;
    public static int item_duration_price_info = 2131558738;
    /**
     * item_language_pair_item and item_language_pair_item_blue are separate layouts; views found
     * in one are not in the other unless both declare them.
     */
    public static int item_language_pair_item = 2131558753;
    public static int item_language_pair_item_blue = 2131558754;
    public static int item_offline_trans = 2131558775;
    public static int item_offline_trans_header = 2131558776;
    public static int item_order_buy = 2131558778;
    public static int item_order_charge = 2131558779;
    public static int item_order_duration = 2131558780;
    public static int item_question_category = 2131558788;
    public static int item_storage_space = 2131558792;
    public static int mine_cost_duration_details_item = 2131558936;
    public static int mine_fragment_home = 2131558937;
    public static int mine_fragment_order_buy = 2131558938;
    public static int mine_fragment_order_charge = 2131558939;
    public static int mine_layout_duration_details_item = 2131558940;
    public static int mine_layout_duration_expired_details_item = 2131558941;
    public static int mine_layout_record_time_item = 2131558942;
    public static int pop_confirm_order = 2131558990;
    public static int pop_coupon = 2131558991;
    public static int pop_duration_confirm_order = 2131558992;
    public static int pop_gender = 2131558993;
    public static int view_pay_info = 2131559092;
    public static int widget_fish_card = 2131559104;
    public static int widget_mine_item = 2131559105;

    private R$layout() {
    }
}
