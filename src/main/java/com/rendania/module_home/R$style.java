package com.rendania.module_home;

/**
 * Holds the ids of this module's style resources. They are applied by id when a view or theme is
 * created, so each id must refer to a style.
 */
public final class R$style {

    public static int BatteryProgressBarStyle = 0x7f14011d;

    public static int IxleFenPlanUpgradeText = 0x7f140136;

    public static int TabTextStyle = 0x7f1401c8;

    public static int Theme_Architecturecomponents = 0x7f14025b;
    /**
     * The private constructor stops instantiation.
     */
    private R$style() {
    }
}
