/*
 * A no-argument function that builds a view through W4PlusAiCardHelper: index 0 gives the card
 * view, 1 the title view and any other value the content view. No result is kept, so each invoke
 * runs the factory again.
 */
package co.rendania.module_translate.ui.widget;

import kotlin.jvm.functions.Function0;

public final class W4PlusAiCardSupplier implements Function0 {
    public final int index;
    public final W4PlusAiCardHelper helper;

    public W4PlusAiCardSupplier(W4PlusAiCardHelper w4PlusAiCardHelper, int i) {
        this.index = i;
        this.helper = w4PlusAiCardHelper;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return W4PlusAiCardHelper.createCardView(this.helper);
            case 1:
                return W4PlusAiCardHelper.createTitleView(this.helper);
            default:
                return W4PlusAiCardHelper.createContentView(this.helper);
        }
    }
}
