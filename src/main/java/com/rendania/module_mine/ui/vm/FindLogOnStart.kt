/*
 * When the log search starts, sets only the second state flag, as the coupon start handler does.
 */
package com.rendania.module_mine.ui.vm

import kotlinx.coroutines.flow.FlowCollector
import java.io.File

class FindLogOnStart(
    private val viewModel: MineViewModel
) {
    suspend operator fun invoke(emit: FlowCollector<File>) {
        viewModel.changeStateView(false, true, false, false)
    }
}
