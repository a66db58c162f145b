/*
 * Opens a history entry's detail screen by loading the entry through the view model in the
 * activity's lifecycle scope. It then hands the entry over through IntentHelper under the key
 * HistoryEntity and runs the caller's launch callback. The view model's openingHistory flag drops
 * further opens while one is in flight, and it stays set after a successful launch.
 */
package co.rendania.module_translate.ui.activity

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import co.rendania.module_translate.ui.db.history.HistoryNotFoundException
import co.rendania.module_translate.ui.vm.HistoryViewModel
import com.rendania.upup.base.utils.logE
import com.rendania.upup.comm.utils.IntentHelper
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch

internal fun FragmentActivity.openHistory(
    viewModel: HistoryViewModel,
    historyId: Long,
    intent: Intent,
    launchDetail: (Intent) -> Unit,
    onMissing: (Long) -> Unit,
    onOpened: () -> Unit = {},
) {
    if (viewModel.openingHistory) return
    viewModel.openingHistory = true
    lifecycleScope.launch {
        // openingHistory stays set only once the detail screen has been launched
        var shouldResetOpening = true
        try {
            val history = viewModel.loadHistory(historyId)
            // If the activity fell below STARTED during the load, nothing is launched and the
            // finally block clears the flag.
            if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return@launch

            IntentHelper.addObjectForKey(history, "HistoryEntity")
            onOpened()
            launchDetail(intent)
            shouldResetOpening = false
        } catch (cancel: CancellationException) {
            // Cancellation is rethrown so that it is neither logged as a failure nor swallowed.
            throw cancel
        } catch (missing: HistoryNotFoundException) {
            onMissing(historyId)
        } catch (ex: Exception) {
            logE(ex, "Failed to open history id=$historyId")
        } finally {
            if (shouldResetOpening) {
                viewModel.openingHistory = false
            }
        }
    }
}

internal const val DELETED_HISTORY_IDS = "deleted_history_ids"
