package co.rendania.module_translate.ui.uiutil

import androidx.recyclerview.widget.RecyclerView

/**
 * The message lists' auto-scroll: the screens jump to the newest message unless the user is
 * dragging or flinging the list.
 */
object RecycleViewUtil {

    fun isRecyclerViewScrolling(recyclerView: RecyclerView): Boolean =
        recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE

    fun scrollToBottom(recyclerView: RecyclerView) {
        val count = recyclerView.adapter?.itemCount ?: 0
        if (count > 0) recyclerView.scrollToPosition(count - 1)
    }
}
