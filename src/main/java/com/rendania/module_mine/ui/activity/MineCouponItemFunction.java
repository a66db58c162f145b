/*
 * One-argument function over a CouponItem that returns a sort key from MineCouponActivity. Index 0
 * yields the remaining-minutes key and any other index the category-code key; an argument that is
 * not a CouponItem throws ClassCastException.
 */
package com.rendania.module_mine.ui.activity;

import com.rendania.module_mine.ui.bean.CouponItem;

import kotlin.jvm.functions.Function1;

public final class MineCouponItemFunction implements Function1 {
    public final int caseIndex;

    public MineCouponItemFunction(int i) {
        this.caseIndex = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                return MineCouponActivity.remainingMinutesSortKey((CouponItem) obj);
            default:
                return MineCouponActivity.categoryCodeSortKey((CouponItem) obj);
        }
    }
}
