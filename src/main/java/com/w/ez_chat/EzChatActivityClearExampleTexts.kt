/*
 * Empties both example text views; the safe call skips any view that is null.
 */
package com.w.ez_chat

//清除翻译内容
fun EzChatActivity.clearExampleTexts() {
    tv_example?.text = ""
    tv_example_translate?.text = ""
}
