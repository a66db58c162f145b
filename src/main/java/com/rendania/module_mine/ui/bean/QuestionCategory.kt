package com.rendania.module_mine.ui.bean

/**
 * 常见问题的问题分类
 */
data class QuestionCategory(
    val gmtCreate : String = "",
    val gmtModify : String = "",
    val id : Long,
    val isDelete : Boolean = false,
    val mark : String = "",
    val topic : String,
)
