/*
 * Passes error = true to changeStateView and does nothing else.
 */
package com.rendania.module_mine.ui.vm

internal suspend fun googleReceiptStart(model: MineViewModel) {
    model.changeStateView(error = true)
}
