package com.rendania.module_mine.tools

import android.app.Activity
import android.content.Context
import android.content.Intent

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
}
