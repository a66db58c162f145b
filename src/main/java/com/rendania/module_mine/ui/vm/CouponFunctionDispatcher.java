/*
 * Wraps a Kotlin one-argument function so one class can forward to any of seven static selection
 * calls, picked by an integer fixed at construction. Cases 0 to 2 and the default cast the
 * argument to CouponItem, case 3 casts it to DurationCardInfoBean, and the returned object is
 * passed back unchanged.
 */
package com.rendania.module_mine.ui.vm;

import com.rendania.module_mine.ui.bean.CouponItem;
import com.rendania.module_mine.ui.bean.DurationCardInfoBean;

import kotlin.jvm.functions.Function1;

/**
 * Dispatches to one of the view model functions chosen by the selector.
 */
public final class CouponFunctionDispatcher implements Function1 {

    /**
     * Values 0 to 5 each pick one call; any other value, negative ones included, falls through to
     * the default branch.
     */
    public final int selector;

    public CouponFunctionDispatcher(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object p1) {
        // The type of p1 depends on the selector.
        switch (selector) {
            case 0: {
                return DownloadViewModel$reqCouponListByCategory$1$1$2.selectFirst((CouponItem) p1);
            }

            case 1: {
                return DownloadViewModel$reqCouponListByCategory$1$1$2.selectSecond((CouponItem) p1);
            }

            case 2: {
                return DownloadViewModel$reqCouponListByCategory$1$1$2.selectThird((CouponItem) p1);
            }

            /** for duration cards using **/
            case 3: {
                // The only branch that expects a DurationCardInfoBean, so passing a CouponItem
                // here throws ClassCastException.
                return DurationExpiredViewModel$reqDurationInfo$1$3.select((DurationCardInfoBean) p1);
            }
            case 4: {
                return DurationPayViewModel$reqCouponListByCategory$1$1$2.selectFirst((CouponItem) p1);
            }
            case 5: {
                return DurationPayViewModel$reqCouponListByCategory$1$1$2.selectSecond((CouponItem) p1);
            }

            // Reached for every selector outside 0 to 5.
            default: {
                return DurationPayViewModel$reqCouponListByCategory$1$1$2.selectThird((CouponItem) p1);
            }
        }
    }

}
