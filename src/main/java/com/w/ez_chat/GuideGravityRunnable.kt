/*
 * Sets the gravity of the dialog binding's vContentTv when run, so the caller can post it to run
 * later.
 */
package com.w.ez_chat

import com.rendania.upup.comm.databinding.CommDialogConfirmCancelHorizontalBinding

/**
 * 功能描述：设置弹窗内容对齐方式
 */
class GuideGravityRunnable(private val binding :CommDialogConfirmCancelHorizontalBinding,private val gravity :Int) : Runnable{

    override fun run() {
        binding.vContentTv.gravity = gravity
    }
}
