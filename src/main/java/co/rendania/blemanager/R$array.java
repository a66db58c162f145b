package co.rendania.blemanager;

/**
 * Android resource IDs for array resources, one per named array.
 */
public final class R$array {
    public static int math_entities = 2130903040;
    public static int math_values = 2130903041;
    public static int max_conn_entities = 2130903042;
    public static int max_conn_values = 2130903043;
    public static int product_options = 2130903044;
    public static int product_options_values = 2130903045;

    private R$array() {
    }
}
