/*
 * A single Function1 that dispatches by a fixed mode to one of four static helpers in the
 * translate activities, each of which takes a differently typed argument.
 */
package co.rendania.module_translate.ui.activity;

import co.rendania.btkit.bean.RawBlePeripheral;
import co.rendania.module_translate.bean.HistoryEntity;
import co.rendania.module_translate.bean.MsgBean;

import kotlin.jvm.functions.Function1;

public final class ActivityMapFunction implements Function1 {
    public final int mode;

    public ActivityMapFunction(int i) {
        this.mode = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument type must match the mode: 0 takes a RawBlePeripheral, 2 takes a
        // HistoryEntity, and 1 and every other value take a MsgBean. A mismatch throws
        // ClassCastException at the cast.
        switch (this.mode) {
            case 0:
                return TranslateActivityMain$showWaitReConnectDialog$1.handlePeripheral((RawBlePeripheral) obj);
            case 1:
                return AiSummaryActivity.filterSummaryMsg((MsgBean) obj);
            case 2:
                return TranslateActivityHistory.isHeaderEntity((HistoryEntity) obj);
            default:
                return TranslateActivityMain.filterMsg((MsgBean) obj);
        }
    }
}
