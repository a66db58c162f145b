/*
 * Holds only a selector index and adapts two static one-argument methods to Function1. Invoke
 * casts its argument to Byte for index 0, or to W4CommonMsgBean for any other index.
 */
package co.rendania.w4.ui.vm;

import co.rendania.module_translate.bean.W4CommonMsgBean;

import kotlin.jvm.functions.Function1;

public final class ViewModelMapper implements Function1 {
    public final int index;

    public ViewModelMapper(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                return BaseW4LingCastViewModel.formatByteAsTwoDigits$lambda$29((Byte) obj);
            default:
                return BaseW4ViewModel.isTextVisible$lambda$1((W4CommonMsgBean) obj);
        }
    }
}
