package co.rendania.module_translate.ui.uiutil

import androidx.recyclerview.widget.LinearLayoutManager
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

    /** Whether the user is near the bottom: the last visible row is one of the last four. */
    fun areLast4ItemsVisible(recyclerView: RecyclerView): Boolean {
        val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return true
        return manager.findLastVisibleItemPosition() >= (recyclerView.adapter?.itemCount ?: 0) - 4
    }
}
