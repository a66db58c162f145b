package co.rendania.blemanager;

/**
 * Android resource IDs for mipmap images; these live apart from the drawable IDs and are not
 * interchangeable with them.
 */
public final class R$mipmap {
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

    private R$mipmap() {
    }
}
