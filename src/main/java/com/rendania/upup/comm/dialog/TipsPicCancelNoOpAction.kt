/*
 * Singleton () -> Unit whose invoke does nothing; it is a distinct object from TipsNoOpAction.
 */
package com.rendania.upup.comm.dialog

internal object TipsPicCancelNoOpAction : (() -> Unit) {
    override fun invoke() {
        // 空操作
    }
}
