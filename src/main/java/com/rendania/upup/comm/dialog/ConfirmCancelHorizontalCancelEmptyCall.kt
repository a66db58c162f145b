/*
 * Stateless singleton no-op, usable wherever a () -> Unit callback is required.
 */
package com.rendania.upup.comm.dialog

object ConfirmCancelHorizontalCancelEmptyCall : () -> Unit {
    override fun invoke() {}
}
