package com.rendania.upup.base.utils

import android.annotation.SuppressLint
import android.content.Context
import android.view.View

/**
 * Moves the view's content down by the status bar's height, for a layout drawn under the status
 * bar; a view of fixed height grows by as much.
 */
fun View.setStatusBarOffset() {
    val statusBarHeight = getStatusBarHeight(context)
    layoutParams?.let { if (it.height > 0) it.height += statusBarHeight }
    setPadding(paddingLeft, paddingTop + statusBarHeight, paddingRight, paddingBottom)
}

@JvmName("setStatusBarOffsetOf")
fun setStatusBarOffset(view: View) = view.setStatusBarOffset()

@SuppressLint("DiscouragedApi", "InternalInsetResource")
fun getStatusBarHeight(context: Context): Int {
    val resId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (resId > 0) context.resources.getDimensionPixelSize(resId) else 0
}
