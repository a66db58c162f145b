package co.rendania.module_device;

/**
 * Holds color resource IDs for this module. The fields are not final, so callers read them when
 * they run instead of copying the numbers in. Refer to the fields, never the numbers.
 */
public final class R$color {

    public static int black;

    public static int colorAccent;

    public static int colorPrimary;

    public static int colorPrimaryDark;

    public static int purple_200;

    public static int purple_500;

    public static int purple_700;

    public static int teal_200;

    public static int teal_700;

    public static int white;

    /**
     * Private, so this class cannot be instantiated.
     */
    private R$color() {
    }

    static {
        R$color.white = 2131100531;
        R$color.black = 2131099704;
        R$color.purple_200 = 2131100475;
        R$color.purple_500 = 2131100476;
        R$color.purple_700 = 2131100477;
        R$color.teal_200 = 2131100495;
        R$color.teal_700 = 2131100496;
        R$color.colorPrimary = 2131099741;
        R$color.colorPrimaryDark = 2131099742;
        R$color.colorAccent = 2131099736;
    }
}
