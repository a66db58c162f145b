/*
 * Function1 predicate over CustomTranslationBean that tests a bean against the Pair captured at
 * construction. caseId 0 uses the direct code-pair match and any other id uses the reversed match,
 * and the utility's result is returned.
 */
package co.rendania.custom_translation.util;

import co.rendania.custom_translation.ui.bean.CustomTranslationBean;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public final class CustomTransPairCallback implements Function1 {
    public final int caseId;
    public final Pair pair;

    public CustomTransPairCallback(Pair pair, int caseId) {
        this.caseId = caseId;
        this.pair = pair;
    }

    @Override
    public final Object invoke(Object value) {
        switch (caseId) {
            case 0 -> {
                // A null argument passes this reference cast and reaches the utility as null.
                CustomTranslationBean bean = (CustomTranslationBean) value;
                return CustomTransUtils.matchesCodePair(pair, bean);
            }
            default -> {
                CustomTranslationBean bean = (CustomTranslationBean) value;
                return CustomTransUtils.matchesReverseCodePair(pair, bean);
            }
        }
    }
}
