/*
 * Copies three boolean values supplied through TheRouter onto a LoginActivityWelcome. For each
 * parser TheRouter registers, autowiredInject asks it to parse one item per field and writes any
 * non-null result to the matching field. Because every parser runs in order, a later parser's
 * non-null value overwrites an earlier one's.
 */
package com.rendania.module_login.ui.activity;

import androidx.annotation.Keep;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class LoginActivityWelcome__TheRouter__Autowired {
  public static final String THEROUTER_APT_VERSION = "1.2.4";

  public static final String TAG = "Created by jdoe, and APT Version is 1.2.4.";

  public LoginActivityWelcome__TheRouter__Autowired() {
  }

  /**
   * A target that is not a LoginActivityWelcome is left untouched. A failure for one field is
   * caught and printed only in debug mode, and it does not stop the other fields or parsers.
   */
  public static void autowiredInject(Object target) {
    if (target instanceof LoginActivityWelcome) {
      LoginActivityWelcome usualObj = (LoginActivityWelcome) target;
      for (AutowiredParser parser : TheRouter.getParserList()) {
        try {
          // The item names the key IS_TOKEN_EXPIRE for the field isTokenExpire. A null result
          // leaves the field as it was. A non-Boolean result fails the cast and is caught below.
          Boolean value = (Boolean)parser.parse("boolean", target, new AutowiredItem("boolean","IS_TOKEN_EXPIRE",0,"","com.rendania.module_login.ui.activity.LoginActivityWelcome","isTokenExpire",false,"No desc.")); {
            if (value != null) {
              usualObj.isTokenExpire = value;
            }
          }
        } catch (Exception e) {
          if (TheRouter.isDebug()) {
            e.printStackTrace();
          }
        }

        try {
          // Here the key and the field share the name isFromInner; the handling of null and
          // failure is the same as above.
          Boolean value = (Boolean)parser.parse("boolean", target, new AutowiredItem("boolean","isFromInner",0,"","com.rendania.module_login.ui.activity.LoginActivityWelcome","isFromInner",false,"No desc.")); {
            if (value != null) {
              usualObj.isFromInner = value;
            }
          }
        } catch (Exception e) {
          if (TheRouter.isDebug()) {
            e.printStackTrace();
          }
        }

        try {
          Boolean value = (Boolean)parser.parse("boolean", target, new AutowiredItem("boolean","isSecondGuestLoginGuide",0,"","com.rendania.module_login.ui.activity.LoginActivityWelcome","isSecondGuestLoginGuide",false,"No desc.")); {
            if (value != null) {
              usualObj.isSecondGuestLoginGuide = value;
            }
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
