/*
 * Lets only a signed-in, non-guest user continue to AI summary; anyone else is sent to the login
 * welcome screen and gets false.
 */
package co.rendania.module_translate.ui.activity

import com.therouter.TheRouter
import com.rendania.upup.comm.service.login.LoginServiceImplWrap

internal fun requireAiSummaryLogin(): Boolean {
    if (LoginServiceImplWrap.isLogin() && !LoginServiceImplWrap.isGuestLogin()) {
        return true
    }
    TheRouter.build("/module_login/Welcome").withBoolean("isFromInner", true).navigation()
    return false
}
