/*
 * Suspending callable that only delegates to TransViewModel.saveHistory.
 */
package co.rendania.module_translate.ui.vm

internal class StartModeSaveHistory(
    private val model: TransViewModel,
) {
    suspend operator fun invoke() {
        model.saveHistory()
    }
}
