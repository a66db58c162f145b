/*
 * Row model for a chat file entry that can be selected for cleanup.
 */
package com.rendania.module_mine.ui.bean

/**
 * isSelected is a constructor var, so it is part of equals and hashCode, and toggling it changes
 * equality.
 */
data class CleanChatHistoryBean(val iconUrl: String,  // 图标路径
                                val name: String,  // 文件名称
                                val size: String,  // 大小
                                var isSelected: Boolean = false // 是否选择
)
