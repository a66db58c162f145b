/*
 * Table giving each CollectType ordinal a fixed case number (1, 2 or 3 as assigned below) so that
 * switches over the enum use stable numbers; unlisted constants read 0.
 */
package app.bluetooth.monitor;

import com.ft.sdk.garble.bean.CollectType;

public abstract class CollectTypeSwitchMap {

    // Maps CollectType ordinals to switch case indices.
    public static final int[] $SwitchMap$com$ft$sdk$garble$bean$CollectType = new int[CollectType.values().length];

    static {
        // Separate guards let a constant that is absent at runtime leave its slot at 0 without
        // halting the others.
        try {
            $SwitchMap$com$ft$sdk$garble$bean$CollectType[CollectType.NOT_COLLECT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ft$sdk$garble$bean$CollectType[CollectType.COLLECT_BY_ERROR_SAMPLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ft$sdk$garble$bean$CollectType[CollectType.COLLECT_BY_SAMPLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }

}
