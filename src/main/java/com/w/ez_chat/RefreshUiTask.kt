/*
 * Writes a message into the active tag view and scrolls to the end once the text outgrows it.
 * exampleState decides whether the nullable example tag or the binding's speak tag is used. The
 * message is also kept in activity.refreshText.
 */
package com.w.ez_chat

import android.text.method.ScrollingMovementMethod

internal class RefreshUiTask(
    private val activity: EzChatActivity,
    private val msg: String,
) {
    fun run() {
        activity.refreshText = msg
        if (activity.exampleState) {
            activity.tv_example_tag?.text = activity.refreshText
            activity.tv_example_tag?.movementMethod = ScrollingMovementMethod.getInstance()
            val contentHeight = activity.tv_example_tag?.let { activity.getTextViewContentHeight(it) } ?: 0
            // Scrolls only past maxHeight; the offset is content minus visible height, so 600
            // content in a 200-high view scrolls to 400 and shows the last lines.
            if (contentHeight > activity.tv_example_tag?.maxHeight!!) {
                activity.tv_example_tag?.scrollTo(0, contentHeight - activity.tv_example_tag?.height!!)
            }
        } else {
            activity.binding.tvSpeakTag.text = activity.refreshText
            activity.binding.tvSpeakTag.movementMethod = ScrollingMovementMethod.getInstance()
            val contentHeight = activity.getTextViewContentHeight(activity.binding.tvSpeakTag)
            if (contentHeight > activity.binding.tvSpeakTag.maxHeight) {
                activity.binding.tvSpeakTag.scrollTo(0, contentHeight - activity.binding.tvSpeakTag.height)
            }
        }
    }
}
