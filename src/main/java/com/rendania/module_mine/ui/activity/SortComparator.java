/*
 * Comparator that hands each comparison to one of two static helpers, chosen by the int type,
 * along with the stored Function2.
 */
package com.rendania.module_mine.ui.activity;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;

public final class SortComparator implements Comparator {
    public final int type;
    public final Function2 function;

    /**
     * Takes the function first and the type second, the reverse order of FilterPredicate's
     * constructor.
     */
    public SortComparator(Function2 function2, int i) {
        this.type = i;
        this.function = function2;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // Type 0 casts the function to QueryListenerFunction; any other type casts it to
        // OfflinePkgSortFunction, and a mismatched function throws ClassCastException.
        switch (this.type) {
            case 0:
                return MineChargeActivity$queryListener$1$1.invokeComparator((QueryListenerFunction)this.function, obj, obj2);
            default:
                return MineOfflinePkgActivity.compareWithComparator((OfflinePkgSortFunction)this.function, obj, obj2);
        }
    }
}
