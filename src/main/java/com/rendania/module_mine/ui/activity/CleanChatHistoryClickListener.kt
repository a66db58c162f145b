/*
 * Forwards a click to MineCleanDetailActivity's chat-history helpers with the shared dialog
 * holder, adapter and clicked view: clickType 0 selects all entries, and any other value removes
 * the selected ones.
 */
package com.rendania.module_mine.ui.activity

import android.view.View
import com.rendania.module_mine.ui.adapter.CleanChatHistoryAdapter
import kotlin.jvm.internal.Ref

class CleanChatHistoryClickListener(val dialogHolder: Ref.ObjectRef<*>, val adapter : CleanChatHistoryAdapter,val clickType : Int):View.OnClickListener {

    override fun onClick(v: View?) {

        when(clickType){
            0->MineCleanDetailActivity.selectAllChatHistory(dialogHolder,adapter,v)
            else->MineCleanDetailActivity.removeSelectedChatHistory(dialogHolder,adapter,v)
        }
    }
}
