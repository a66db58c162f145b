/*
 * A Runnable that, each time it runs, sets the gravity of the binding's content text view to the
 * stored value.
 */
package com.rendania.upup.comm.dialog

import com.rendania.upup.comm.databinding.CommDialogConfirmCancelHorizontalBinding

class ConfirmCancelHorizontalGravityRunnable(
    private val binding: CommDialogConfirmCancelHorizontalBinding,
    private val gravity: Int
) : Runnable
{
    override fun run()
    {
        binding.vContentTv.gravity = gravity
    }
}
