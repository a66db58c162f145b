package com.rendania.upup.comm.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import com.rendania.upup.comm.databinding.CommPopupTopMsgBinding

/**
 * Popups shared by the screens.
 */
object PopWindowUtil {

    /**
     * The banner shown at the top of the screen while a system permission dialog asks: why the
     * permission is wanted. The caller shows it (showAtLocation, Gravity.TOP) and dismisses it.
     */
    fun buildTopNotification(context: Context, title: String, content: String): PopupWindow {
        val binding = CommPopupTopMsgBinding.inflate(LayoutInflater.from(context))
        binding.tvTitle.text = title
        binding.tvContent.text = content
        return PopupWindow(binding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
