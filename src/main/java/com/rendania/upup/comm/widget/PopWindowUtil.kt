package com.rendania.upup.comm.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import com.rendania.upup.comm.databinding.CommPopupTopMsgBinding

object PopWindowUtil {
    /**
     * A notice the width of the screen, for the top edge: why a permission is asked for while the
     * system asks. The caller shows it (showAtLocation with Gravity.TOP) and dismisses it.
     */
    fun buildTopNotification(context: Context, title: String, content: String): PopupWindow {
        val binding = CommPopupTopMsgBinding.inflate(LayoutInflater.from(context))
        binding.tvTitle.text = title
        binding.tvContent.text = content
        return PopupWindow(
            binding.root,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
}
