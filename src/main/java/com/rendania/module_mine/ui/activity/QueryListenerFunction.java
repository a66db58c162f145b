/*
 * Casts both arguments to u_2 and returns compareProductPrice's result; an argument of another
 * type throws ClassCastException.
 */
package com.rendania.module_mine.ui.activity;

import kotlin.jvm.functions.Function2;

public final class QueryListenerFunction implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return MineChargeActivity$queryListener$1$1.compareProductPrice((com.android.billingclient.api.u_2) obj,
                (com.android.billingclient.api.u_2) obj2);
    }
}
