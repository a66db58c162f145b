/*
 * A zero-argument callback that calls one of three memoryFeatureBtn static methods on
 * W4PlusAiFeatureCardHelper with the stored helper and returns the result.
 */
package co.rendania.w4.subscription;

import kotlin.jvm.functions.Function0;

public final class FeatureCardInvoker implements Function0 {
    public final int switching_field;
    public final W4PlusAiFeatureCardHelper helper;

    public FeatureCardInvoker(W4PlusAiFeatureCardHelper w4PlusAiFeatureCardHelper, int i) {
        this.switching_field = i;
        this.helper = w4PlusAiFeatureCardHelper;
    }

    @Override
    public final Object invoke() {
        // The cases do not follow the target numbering: 0 maps to lambda26, 1 to lambda24, and any
        // other value to lambda27.
        switch (switching_field) {
            case 0:
                return W4PlusAiFeatureCardHelper.memoryFeatureBtn$lambda26(this.helper);
            case 1:
                return W4PlusAiFeatureCardHelper.memoryFeatureBtn$lambda24(this.helper);
            default:
                return W4PlusAiFeatureCardHelper.memoryFeatureBtn$lambda27(this.helper);
        }
    }
}
