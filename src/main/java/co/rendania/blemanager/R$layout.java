package co.rendania.blemanager;

/**
 * Android resource IDs for layouts, the values taken where a layout reference is inflated or set
 * as content.
 */
public final class R$layout {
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

    private R$layout() {
    }
}
