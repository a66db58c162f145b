/*
 * Fills the isColdStart field of a MainTabActivity from route parameters. autowiredInject asks
 * each parser that TheRouter registers for a boolean named isColdStart. A parser that returns a
 * non-null value sets the field, so a later parser overrides an earlier one. Errors from a parser
 * are swallowed and printed only in debug mode.
 */
package com.rendania.module_main.ui.activity;

import androidx.annotation.Keep;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class MainTabActivity__TheRouter__Autowired {

    public static final String THEROUTER_APT_VERSION = "1.2.4";

    public static final String TAG = "Created by sample_dev, and APT Version is 1.2.4.";

    public static void autowiredInject(final Object target) {
        // Any other target, including null, is ignored and left unchanged.
        if (target instanceof MainTabActivity) {
            MainTabActivity t = ((MainTabActivity)target);

            for (AutowiredParser action : TheRouter.getParserList()) {

                try {
                    Boolean isColdStart = (Boolean)action.parse("boolean", target, new AutowiredItem(
                            "boolean",
                            "isColdStart",
                            0,
                            "",
                            "com.rendania.module_main.ui.activity.MainTabActivity",
                            "isColdStart",
                            false,
                            "No desc."
                    ));
                    // A null result means this parser found no value, so the field keeps whatever
                    // it held.
                    if (isColdStart != null) {
                        t.isColdStart = isColdStart;
                    }
                } catch (Exception e) {
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }

            }
        }
    }

}
