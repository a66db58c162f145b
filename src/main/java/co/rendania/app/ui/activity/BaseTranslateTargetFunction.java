/*
 * Function1 that forwards its single argument, together with a stored target, to one of five
 * static handlers; caseIndex picks the handler, and both the target and the argument are cast to
 * the types that handler needs only when invoke runs.
 */
package co.rendania.app.ui.activity;

import co.rendania.custom_translation.ui.bean.CustomTranslateBean;
import co.rendania.w4.signal.HeadsetSignalTestOverlay;
import co.rendania.w4.signal.HeadsetSignalTestStatus;

import kotlin.jvm.functions.Function1;

public final class BaseTranslateTargetFunction implements Function1 {
    public final int caseIndex;
    public final Object target;

    public BaseTranslateTargetFunction(Object target, int index) {
        this.caseIndex = index;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        int index = this.caseIndex;
        Object target = this.target;
        switch (index) {
            case 0:
                // Unlike the other branches, the target here is a HeadsetSignalTestOverlay rather
                // than an activity.
                return BaseTranslateActivity.renderHeadsetSignalTestStatus((HeadsetSignalTestOverlay) target, (HeadsetSignalTestStatus) value);
            case 1:
                return BaseTranslateActivity.forwardSaveCustomTranslate((BaseTranslateActivity) target, (CustomTranslateBean) value);
            case 2: {
                // A null value throws NullPointerException during unboxing before the timer
                // handler runs.
                long longValue = ((Long) value).longValue();
                return SimulLCModeActivity.access$onTimerTick((SimulLCModeActivity) target, longValue);
            }
            case 3: {
                long longValue = ((Long) value).longValue();
                return SimulModeActivity.access$onTimerTick((SimulModeActivity) target, longValue);
            }
            // Also reached by any index outside 0 to 3.
            default:
                return TranslateHistoryDetailActivity.access$saveCustomTranslation((TranslateHistoryDetailActivity) target, (CustomTranslateBean) value);
        }
    }
}
