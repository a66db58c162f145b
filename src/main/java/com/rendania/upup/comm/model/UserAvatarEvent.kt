package com.rendania.upup.comm.model

/**
 * 用户头像修改事件
 */
class UserAvatarEvent(
    val avatar: String
)
