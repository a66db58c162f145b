/*
 * Adapts a caller-supplied no-argument callback into a dialog dismiss listener, running it each
 * time onDismiss fires.
 */
package com.rendania.upup.comm.dialog

import android.content.DialogInterface

/**
 * GPT 提示弹窗消失监听
 * */
internal class GptTipDismissListener(
    private val closeCall: () -> Unit
) : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface) {
        closeCall.invoke()
    }
}
