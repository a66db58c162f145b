package co.rendania.blemanager.sample;

import kotlin.jvm.functions.Function4;

public final class BleScanLogCallback implements Function4 {
    public final int mode;

    public BleScanLogCallback(int i10) {
        this.mode = i10;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.mode) {
            case 0:
                return BleScanActivity.onResumeLogEvent(((Integer)obj).intValue(), (String)obj2, (String)obj3, (Throwable)obj4);
            default:
                return BleScanActivity.onLogEvent(((Integer)obj).intValue(), (String)obj2, (String)obj3, (Throwable)obj4);
        }
    }
}
