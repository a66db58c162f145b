/*
 * Logs an avatar update failure with the exception text, passing "AvatarUpload" with the message.
 */
package com.rendania.module_mine.ui.vm

import com.rendania.upup.base.utils.logE

internal suspend fun avatarUpdateError(e: Throwable) {
    logE("reqUpdateAvatar 异常 $e", "AvatarUpload")
}
