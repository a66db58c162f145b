package com.rendania.module_mine.tools

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.utils.logD
import com.rendania.upup.comm.utils.LanguageUtil

/**
 * Opens the online customer-service chat (EChatActivity of the chat module), telling it which
 * page the user came from.
 */
object TMKEChatUtil {

    private const val ECHAT_ACTIVITY = "com.github.dormetix.chat.EChatActivity"

    fun openEChat(context: Context, pageFrom: Int) {
        val intent = Intent().setClassName(context, ECHAT_ACTIVITY).putExtra("FROM_PAGE", pageFrom)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** The customer-service phone for the app's language, as the contact page shows it. */
    @JvmStatic
    fun getDefaultContactPhone(): String =
        if (LanguageUtil.isSimpleZh()) "(+86) 400-0000000" else "+1(555) 010-0000"

    /**
     * The chat's phone entries (0: its title, 1: its call animation) open the dialer on the
     * customer-service phone; in simplified Chinese without the country code, as the contact page
     * dials it.
     */
    @JvmStatic
    fun onPhoneCallEntry(entry: Int) {
        logD("phone entry $entry")
        val phone = getDefaultContactPhone()
        val number = if (LanguageUtil.isSimpleZh()) phone.split(" ")[1] else phone
        BaseApp.context().startActivity(
            Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
