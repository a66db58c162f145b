package co.rendania.btkit.sample;

import co.rendania.example.TranslateExampleActivity;
import co.rendania.module_translate.tools.ModeUtil;

import java.util.function.Function;

import kotlin.jvm.functions.Function0;

/**
 * input must be a Boolean for type 0 and a Long otherwise, and target must have the class each
 * type casts it to.
 */
public final class SwitchFunction implements Function {
    public final int type;
    public final Object target;

    @Override
    public final Object apply(Object input) {
        switch (this.type) {
            case 0:
                boolean isRestart = (Boolean) input;
                return BleScanActivity.startScanIfGranted((BleScanActivity) this.target, isRestart);
            case 1:
                Long audioSize = (Long) input;
                return TranslateExampleActivity.onPlayDone((TranslateExampleActivity) this.target, audioSize);
            default:
                Long audioSize2 = (Long) input;
                return ((ModeUtil.Companion) null).invokePlayTextDone((Function0) this.target, audioSize2);
        }
    }

    public SwitchFunction(Object target, int type) {
        this.type = type;
        this.target = target;
    }
}
