/*
 * Waits 300 ms, then smooth-scrolls the list to the activity's locateToIndex. Because it is a
 * suspend function, it must run inside a coroutine.
 */
package co.rendania.w4.ui.activity

import co.rendania.module_translate.databinding.TranslateHistoryDetailActivityBinding
import co.rendania.app.ui.activity.TranslateHistoryDetailActivity
import kotlinx.coroutines.delay

suspend fun scrollToLocateIndex(
    binding: TranslateHistoryDetailActivityBinding,
    activity: TranslateHistoryDetailActivity
) {
    delay(300)
    binding.vRecycleView.smoothScrollToPosition(activity.locateToIndex)
}
