/*
 * Passes the observed SDK message list to dealSdkResult without changing it.
 */
package co.rendania.new_user.ui.activity

import co.rendania.module_translate.bean.MsgBean

private fun TranslatorIntroActivity.observeDealSdkResult(msgs: MutableList<MsgBean>) {
    dealSdkResult(msgs)
}
