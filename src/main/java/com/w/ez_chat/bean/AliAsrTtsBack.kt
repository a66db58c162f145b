/*
 * Holds one task reply: id, result, numeric status and message, all nullable.
 */
package com.w.ez_chat.bean

data class AliAsrTtsBack(

    /**
     * 任务ID
     */
    val task_id: String? = "",

    /**
     * 处理结果
     */
    val result: String? = "",

    /**
     * 任务处理结果
     */
    val status: Int? = 0,

    /**
     * 任务处理信息
     */
    val message: String? = ""
)
