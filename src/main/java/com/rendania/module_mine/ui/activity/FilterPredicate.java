/*
 * Predicate that sends each test call to one of two static methods, picked by the int set at
 * construction, and passes along the stored function.
 */
package com.rendania.module_mine.ui.activity;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

public final class FilterPredicate implements Predicate {
    public final int type;
    public final Function1 function;

    public FilterPredicate(int i, Function1 function1) {
        this.type = i;
        this.function = function1;
    }

    @Override
    public final boolean test(Object obj) {
        // Type 0 goes to MineCleanDetailActivity; any other value, such as 1 or -1, goes to
        // MineOfflinePkgActivity, and either cast throws ClassCastException if the function is not
        // a ChildClickListener.
        switch (this.type) {
            case 0:
                return MineCleanDetailActivity.invokePredicate((ChildClickListener)this.function, obj);
            default:
                return MineOfflinePkgActivity.testPackage((ChildClickListener)this.function, obj);
        }
    }
}
