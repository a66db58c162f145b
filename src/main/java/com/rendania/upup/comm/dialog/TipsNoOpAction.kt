/*
 * Singleton function object with an empty body, so callers can pass it without allocating a
 * lambda.
 */
package com.rendania.upup.comm.dialog

internal object TipsNoOpAction : (() -> Unit) {
    override fun invoke() {
        // 空操作，作为默认回调
    }
}
