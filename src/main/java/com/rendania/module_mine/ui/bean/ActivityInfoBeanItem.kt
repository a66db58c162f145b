/*
 * Holds one activity entry with read-only properties; being a data class, equality, hashing and
 * copy cover all nine properties, and timestamps stay unparsed strings.
 */
package com.rendania.module_mine.ui.bean

data class ActivityInfoBeanItem(
    val activityId: Long,
    val activityLink: String,
    val gmtCreate: String,
    val gmtModify: String,
    val headerImage: String,
    val id: Long,
    val isDelete: Boolean,
    val langCode: String,
    val title: String
)
