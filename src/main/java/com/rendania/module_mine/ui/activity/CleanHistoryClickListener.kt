/*
 * Dispatches a click to MineCleanDetailActivity's plain history helpers, passing the dialog
 * holder, adapter and clicked view; clickType 0 selects all entries.
 */
package com.rendania.module_mine.ui.activity

import android.view.View
import com.rendania.module_mine.ui.adapter.CleanHistoryAdapter
import kotlin.jvm.internal.Ref

class CleanHistoryClickListener(val dialogHolder: Ref.ObjectRef<*>, val adapter : CleanHistoryAdapter,val clickType : Int):View.OnClickListener {

    override fun onClick(v: View?) {

        when(clickType){
            0->{
                MineCleanDetailActivity.selectAllHistory(dialogHolder,adapter,v)
            }
            else->{
                // Any clickType other than 0, negative values included, removes the selected
                // entries.
                MineCleanDetailActivity.removeSelectedHistory(dialogHolder,adapter,v)
            }
        }
    }


}
