/*
 * Runnable that, when run, applies the stored gravity value to the content text view of the
 * confirm/cancel dialog binding.
 */
package co.rendania.w4.ui.activity

import com.rendania.upup.comm.databinding.CommDialogConfirmCancelHorizontalBinding

class ContentGravityRunnable(
    private val binding: CommDialogConfirmCancelHorizontalBinding,
    private val gravity: Int,
) : Runnable {
    override fun run() {
        binding.vContentTv.gravity = gravity
    }
}
