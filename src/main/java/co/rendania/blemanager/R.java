package co.rendania.blemanager;

/**
 * The resource ids of this package, one nested class per resource type.
 */
public final class R {
    private R() {
    }

    /**
     * Android resource IDs for anim resources, read by field name.
     */
    public static final class anim {
        public static int rotate = 2130772061;

        /**
         * Private so the class only holds IDs and is never instantiated.
         */
        private anim() {
        }
    }

    /**
     * Android resource IDs for array resources, one per named array.
     */
    public static final class array {
        public static int math_entities = 2130903040;
        public static int math_values = 2130903041;
        public static int max_conn_entities = 2130903042;
        public static int max_conn_values = 2130903043;
        public static int product_options = 2130903044;
        public static int product_options_values = 2130903045;

        private array() {
        }
    }

    /**
     * Android resource IDs for drawable resources used by this module.
     */
    public static final class drawable {
        public static int ic_launcher_background = 2131231374;
        public static int ic_launcher_foreground = 2131231375;

        private drawable() {
        }
    }

    /**
     * Android resource IDs for views; every value here is distinct, so each name finds one view. The
     * fields are not final, so they cannot serve as switch case labels.
     */
    public static final class id {
        public static int action_scan = 2131361870;
        public static int action_settings = 2131361871;
        public static int btn = 2131361966;
        public static int btn_connect = 2131362009;
        public static int btn_detail = 2131362013;
        public static int btn_disconnect = 2131362014;
        public static int btn_play_test = 2131364993;
        public static int btn_question = 2131362036;
        public static int btn_scan = 2131362041;
        public static int btn_start_test_left = 2131364994;
        public static int btn_start_test_right = 2131364995;
        public static int cl_start_record = 2131364996;
        public static int dialog_seekbar = 2131362322;
        public static int et = 2131362375;
        public static int et_mac = 2131362400;
        public static int et_name = 2131362402;
        public static int et_uuid = 2131362411;
        public static int fragment = 2131362475;
        public static int img_blue = 2131362571;
        public static int img_loading = 2131362575;
        public static int img_next = 2131362576;
        public static int layout_add = 2131362982;
        public static int layout_connected = 2131362987;
        public static int layout_container = 2131362988;
        public static int layout_idle = 2131362989;
        public static int layout_setting = 2131362994;
        public static int list_device = 2131363015;
        public static int list_msg = 2131363017;
        public static int list_service = 2131363018;
        public static int ll_bottom = 2131363266;
        public static int ll_bottom_content = 2131363267;
        public static int ll_device_content = 2131363276;
        public static int message = 2131363413;
        public static int preferences_container = 2131363544;
        public static int switch_list = 2131363880;
        public static int toolbar = 2131363957;
        public static int tvConnect = 2131364023;
        public static int tv_tip_content = 2131364650;
        public static int tv_tip_title = 2131364652;
        public static int tv_title = 2131364663;
        public static int tv_update_time = 2131365004;
        public static int tv_value = 2131364687;
        public static int txt = 2131364704;
        public static int txt_mac = 2131364716;
        public static int txt_name = 2131364718;
        public static int txt_rssi = 2131364719;
        public static int txt_setting = 2131364720;
        public static int txt_title = 2131364722;
        public static int txt_type = 2131364723;
        public static int txt_uuid = 2131364724;

        /**
         * Private so the class only holds IDs and is never instantiated.
         */
        private id() {
        }
    }

    /**
     * Android resource IDs for layouts, the values taken where a layout reference is inflated or set
     * as content.
     */
    public static final class layout {
        public static int activity_ble_setting = 2131558450;
        public static int activity_blescan = 2131558451;
        public static int activity_operation = 2131558518;
        public static int activity_user = 2131558526;
        public static int adapter_characteristic = 2131558533;
        public static int adapter_device = 2131558534;
        public static int adapter_oneline_msg = 2131558535;
        public static int adapter_service = 2131558536;
        public static int dialog_signal_strength = 2131558643;
        public static int fragment_characteric_list = 2131558669;
        public static int fragment_characteric_operation = 2131558670;
        public static int fragment_service_list = 2131558685;
        public static int layout_characteric_operation = 2131558837;
        public static int layout_characteric_operation_button = 2131558838;
        public static int layout_characteric_operation_et = 2131558839;
        public static int layout_toast = 2131558896;

        private layout() {
        }
    }

    /**
     * Android resource ID for the menu resource of this module.
     */
    public static final class menu {
        public static int menu_scan_page = 2131689474;

        private menu() {
        }
    }

    /**
     * Android resource IDs for mipmap images; these live apart from the drawable IDs and are not
     * interchangeable with them.
     */
    public static final class mipmap {
        public static int ic_blue_connected = 2131755258;
        public static int ic_blue_remote = 2131755259;
        public static int ic_enter = 2131755269;
        public static int ic_launcher = 2131755276;
        public static int ic_launcher_round = 2131755278;
        public static int ic_loading = 2131755282;
        public static int ic_rssi = 2131755292;
        public static int ic_scan = 2131755293;
        public static int question = 2131755543;
        public static int setting = 2131755556;

        private mipmap() {
        }
    }

    /**
     * Android resource IDs for strings; getString resolves each to the text for the current locale.
     * The fields are not final, so they cannot appear as switch case labels.
     */
    public static final class string {
        public static int active_disconnected = 2131951675;
        public static int app_name = 2131951743;
        public static int cancel = 2131951775;
        public static int characteristic = 2131951787;
        public static int characteristic_list = 2131951788;
        public static int close_notification = 2131951793;
        public static int connect = 2131951941;
        public static int connect_fail = 2131951943;
        public static int connected = 2131951944;
        public static int console = 2131951945;
        public static int data_changed = 2131951986;
        public static int disconnect = 2131952157;
        public static int disconnected = 2131952158;
        public static int enter = 2131952221;
        public static int expand_search_settings = 2131952227;
        public static int gpsNotifyMsg = 2131952297;
        public static int input_hex = 2131952403;
        public static int mac = 2131952573;
        public static int name = 2131952880;
        public static int notifyTitle = 2131952909;
        public static int open_notification = 2131952916;
        public static int please_open_blue = 2131952973;
        public static int read = 2131953087;
        public static int retrieve_search_settings = 2131953103;
        public static int scan_setting = 2131953105;
        public static int select_operation_type = 2131953107;
        public static int service = 2131953204;
        public static int service_list = 2131953205;
        public static int setting = 2131953206;
        public static int setting_mac = 2131953211;
        public static int setting_name = 2131953212;
        public static int setting_uuid = 2131953213;
        public static int start_scan = 2131953250;
        public static int stop_scan = 2131953252;
        public static int type = 2131953608;
        public static int write = 2131953767;

        private string() {
        }
    }

    /**
     * Android resource IDs for the themes this module declares.
     */
    public static final class style {
        public static int Theme_AppCompat_Light_Blue = 2132017747;
        public static int Theme_TmkFactoryTest = 2132017836;

        private style() {
        }
    }

    /**
     * Android resource ID for the xml preference resource.
     */
    public static final class xml {
        public static int settingpreference = 2132148233;

        private xml() {
        }
    }
}
