/*
 * Popup listener for EzChatActivity whose only working hook is onDismiss, which resets the text
 * colour of the binding's cb1 and cb2 to color_000000 whenever a popup using it closes. Every
 * other hook is empty, and onBackPressed always returns false.
 */
package com.w.ez_chat

import popup.PopupListener
import com.lxj.xpopup.core.BasePopupView

/**
 * 功能描述：弹窗监听
 */
 class EzChatActivityPopupListener(private val activity :EzChatActivity) : PopupListener {

    override fun onCreated(popupView: BasePopupView) {
    }

    override fun beforeShow(popupView: BasePopupView) {
    }

    override fun onShow(popupView: BasePopupView) {
    }

    override fun onDismiss(popupView: BasePopupView) {
        // Both views are reset, whichever one opened the popup.
        activity.binding.cb1.setTextColor(activity.resources.getColor(R.color.color_000000))
        activity.binding.cb2.setTextColor(activity.resources.getColor(R.color.color_000000))
    }

    override fun beforeDismiss(popupView: BasePopupView) {
    }

    override fun onBackPressed(popupView: BasePopupView): Boolean {
        return false
    }

    override fun onClickOutside(popupView: BasePopupView) {
    }

    override fun onDrag(
        popupView: BasePopupView,
        value: Int,
        percent: Float,
        upOrLeft: Boolean
    ) {
    }

    override fun onKeyBoardStateChanged(popupView: BasePopupView, height: Int) {
    }
}
