package com.rendania.module_mine.ui.bean

import com.chad.library.adapter.base.entity.SectionEntity

/**
 * Wraps either a date header or one duration record in a single sectioned list.
 */
data class DurationDetailsRecordBean(
    var dateTitle: String, // section header title
    val durationDetailsItemBean: DurationDetailsBeanItem? = null
) : SectionEntity {
    // An entry without an item is a section header
    override val isHeader: Boolean
        get() = durationDetailsItemBean == null
}
