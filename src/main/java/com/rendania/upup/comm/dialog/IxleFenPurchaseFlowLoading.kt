/*
 * Keeps one non-cancelable progress dialog per Activity hashCode in a concurrent map, holding the
 * Activity weakly next to its Dialog. show, hide and hideAll run their work directly when already
 * on the main thread, or post it there via runOnUiThread, then reach showInternal, dismiss or
 * dismissAllDialogs. An entry is added only after show() succeeds and is removed before its dialog
 * is closed.
 */
package com.rendania.upup.comm.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

/**
 * IxleFen 购买流程中的加载弹窗，按 Activity 记录与关闭
 */
object IxleFenPurchaseFlowLoading {

    fun show(activity: Activity) {
        val task: () -> Unit = {
            if (!activity.isFinishing && !activity.isDestroyed) {
                showInternal(activity)
            }
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task()
        } else {
            activity.runOnUiThread { task() }
        }
    }

    fun hide(activity: Activity) {
        val task: () -> Unit = { dismiss(activity.hashCode()) }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task()
        } else {
            activity.runOnUiThread { task() }
        }
    }

    /** 关闭全部加载弹窗。 */
    fun hideAll() {
        val task: () -> Unit = { dismissAllDialogs() }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dismissAllDialogs()
        } else {
            // 尝试找到一个可用的 Activity 来在主线程执行，若找不到 context 则直接同步调用
            val ctxPair = dialogs.values.firstOrNull()
            val ctx = ctxPair?.first?.get()
            if (ctx != null) {
                ctx.runOnUiThread { task() }
            } else {
                // 没有可用 context，直接在当前线程尝试 dismiss（非 UI 线程可能有问题，但兜底）
                dismissAllDialogs()
            }
        }
    }

    private val dialogs = ConcurrentHashMap<Int, Pair<WeakReference<Activity>, Dialog>>()

    private fun dismiss(key: Int) {
        // remove hands the entry to one caller only, so each stored dialog is dismissed at most
        // once through this path.
        dialogs.remove(key)?.let { (_, dialog) ->
            try {
                if (dialog.isShowing) dialog.dismiss()
            } catch (ignored: RuntimeException) {
            }
        }
    }

    private fun dismissAllDialogs() {
        // 遍历并移除所有已记录的 Dialog
        for (key in dialogs.keys.toList()) {
            dismiss(key)
        }
    }

    private fun showInternal(activity: Activity) {
        val key = activity.hashCode()
        // Returns only if the same Activity instance's dialog is still showing; a stale entry with
        // that hash is replaced.
        if (dialogs[key]?.first?.get() === activity && dialogs[key]?.second?.isShowing == true) return
        dismiss(key)
        val dialog = com.rendania.upup.comm.dialog.DialogFactory.createProcessDialog(activity)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        try {
            dialog.show()
            dialogs[key] = WeakReference(activity) to dialog
        } catch (ignored: RuntimeException) {
            try {
                dialog.dismiss()
            } catch (ignored2: RuntimeException) {
            }
        }
    }
}
