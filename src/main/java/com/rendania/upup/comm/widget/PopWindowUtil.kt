package com.rendania.upup.comm.widget

import android.app.Activity
import android.view.ViewGroup
import android.widget.PopupWindow
import com.rendania.upup.comm.databinding.CommPopupTopMsgBinding

/**
 * Pop-up windows shared by the screens.
 */
object PopWindowUtil {

    /**
     * The notice shown at the top of the screen while the system asks for a permission: what is
     * asked for (title) and why (content). The caller shows it and dismisses it once answered.
     */
    fun buildTopNotification(activity: Activity, title: String, content: String): PopupWindow {
        val binding = CommPopupTopMsgBinding.inflate(activity.layoutInflater)
        binding.tvTitle.text = title
        binding.tvContent.text = content
        return PopupWindow(
            binding.root,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            false
        )
    }
}
