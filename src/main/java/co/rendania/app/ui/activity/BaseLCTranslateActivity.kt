/*
 * Base for translate screens backed by a BaseW4LingCastViewModel, adding session dialog wiring
 * with subclass-supplied resuming.
 */
package co.rendania.app.ui.activity

import androidx.viewbinding.ViewBinding
import co.rendania.w4.ui.vm.BaseW4LingCastViewModel

abstract class BaseLCTranslateActivity<Binding : ViewBinding, VM : BaseW4LingCastViewModel> :
    BaseTranslateActivity<Binding, VM>() {

    /**
     * The caller supplies how to pause, while resuming always goes to the subclass's resumeRoom.
     */
    fun bindSessionInteractionDialogs(pauseTranslation: () -> Unit) {
        SessionInteractionDialogs(
            activity = this,
            viewModel = mViewModel,
            mode = mTranslateMode,
            pauseTranslation = pauseTranslation,
            resumeTranslation = ::resumeRoom
        )
    }

    abstract fun resumeRoom()
}
