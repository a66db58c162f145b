package co.rendania.btkit.sample;

import co.rendania.example.TranslateExampleActivity;
import co.rendania.module_translate.tools.ModeUtil;

import java.util.function.Function;

import kotlin.jvm.functions.Function0;

/**
 * obj must be a Boolean for type 0 and a Long otherwise, and target must have the class each type
 * casts it to.
 */
public final class SwitchFunction implements Function {
    public final int type;
    public final Object target;

    @Override
    public final Object apply(Object obj) {
        switch (this.type) {
            case 0:
                boolean isRestart = (Boolean) obj;
                return BleScanActivity.startScanIfGranted((BleScanActivity) this.target, isRestart);
            case 1:
                Long audioSize = (Long) obj;
                return TranslateExampleActivity.onPlayDone((TranslateExampleActivity) this.target, audioSize);
            default:
                Long audioSize2 = (Long) obj;
                return ((ModeUtil.Companion) null).invokePlayTextDone((Function0) this.target, audioSize2);
        }
    }

    public SwitchFunction(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }
}
