/*
 * Watches the Activity's decor view on each global layout pass and treats the soft keyboard as
 * shown whenever the visible display frame is shorter than the screen's pixel height. The listener
 * receives true or false on every pass, even when nothing changed, and isVisibility keeps the
 * latest result after an initial check at construction. A companion helper hides the keyboard from
 * an Activity's window.
 */
package com.nordatec.mybase.utils

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.inputmethod.InputMethodManager

class KeyBoardObserverUtil(activity: Activity, keyboardVisibilityListener: ((Boolean) -> Unit)?) {
    //ContentView是Activity中最外层的容器，也是Activity中的根View，它的高度是手以屏幕的高度。
    private val contentView: View = activity.window.decorView

    var isVisibility: Boolean = getScreenHeight(activity) > getWindowContentHeight(activity)
    var height = 0

    private fun getScreenHeight(context: Context): Int {
        return context.resources.displayMetrics.heightPixels
    }

    /**
     * 通过decorView获得当前可视区域的高度。
     */
    private fun getWindowContentHeight(activity: Activity?): Int {
        if (activity == null) {
            return 0
        }
        val localRect = Rect()
        activity.window.decorView.getWindowVisibleDisplayFrame(localRect)
        return localRect.height()
    }

    //通过构造函数设置键盘监听器
    var keyboardVisibilityListener: (((visible: Boolean) -> Unit)?) = keyboardVisibilityListener

    companion object {
        /**
         * 隐藏输入法
         */
        fun hideKeyboard(context: Activity?) {
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(context.window.decorView.windowToken, 0)
        }
    }

    init {
        /**
         * 全局布局监听
         */
        contentView.viewTreeObserver.addOnGlobalLayoutListener {
            //获取屏幕的高
            var isShown = false
            // For example, a 2000-pixel screen with a 1200-pixel visible frame counts as shown,
            // while equal heights count as hidden.
            if (getScreenHeight(activity) > getWindowContentHeight(activity)) {
                isShown = true
                //若为true，则说明键盘弹出了
                this.keyboardVisibilityListener?.invoke(true)
            } else {
                //若为false，则说明键盘收回了
                this.keyboardVisibilityListener?.invoke(false)
            }
            // The listener runs before this assignment, so isVisibility still holds the previous
            // result while the listener is being called.
            isVisibility = isShown
        }
    }
}
