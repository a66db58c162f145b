package co.rendania.blemanager;

/**
 * Android resource IDs for strings; getString resolves each to the text for the current locale.
 * The fields are not final, so they cannot appear as switch case labels.
 */
public final class R$string {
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

    private R$string() {
    }
}
