/*
 * Passes a non-null recording file name to the PreMain presenter's getAsrByWhisper and ignores
 * null; mPresenter must be a PreMain or the cast throws.
 */
package com.w.ez_chat

//录音返回
fun EzChatActivity.getAsrFromFile(fileName: String?) {
    if (fileName != null) {
        (mPresenter as PreMain).getAsrByWhisper(this, fileName)
    }
}
