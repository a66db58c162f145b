/*
 * Runnable that applies a stored gravity to the confirm dialog's content text view when it runs.
 */
package co.rendania.module_translate.ui.fragment

import com.rendania.upup.comm.databinding.CommDialogConfirmCancelHorizontalBinding

class TransFragmentCosplayGuideGravityRunnable(
    private val binding: CommDialogConfirmCancelHorizontalBinding,
    private val gravity: Int,
) : Runnable {
    override fun run() {
        binding.vContentTv.gravity = gravity
    }
}
