/*
 * Wraps UtilsKt.decrementPairGuideCount as an IntUnaryOperator, returning its result for each int
 * passed in.
 */
package com.rendania.upup.comm.utils;

import java.util.function.IntUnaryOperator;

public final class IntUnaryDelegate implements IntUnaryOperator {
    @Override // java.util.function.IntUnaryOperator
    public final int applyAsInt(int value) {
        return UtilsKt.decrementPairGuideCount(value);
    }
}
