package co.rendania.module_translate.ui.uiutil

import androidx.recyclerview.widget.RecyclerView

/** The message lists' scrolling: whether the user is moving the list, and going to its newest row. */
object RecycleViewUtil {

    fun isRecyclerViewScrolling(recyclerView: RecyclerView): Boolean =
        recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE

    fun scrollToBottom(recyclerView: RecyclerView) {
        val count = recyclerView.adapter?.itemCount ?: 0
        if (count > 0) recyclerView.scrollToPosition(count - 1)
    }
}
