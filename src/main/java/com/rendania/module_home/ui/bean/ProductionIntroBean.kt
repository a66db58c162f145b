/*
 * Sectioned-list entry that acts as a header or an item row.
 */
package com.rendania.module_home.ui.bean

import android.os.Parcelable

import com.chad.library.adapter.base.entity.SectionEntity

import kotlinx.parcelize.Parcelize

@Parcelize
 data class ProductionIntroBean(var title:String? = null,
                               val item: ProductionIntroItemBean?= null):SectionEntity,Parcelable{
    /**
     * A non-empty title marks a header, whatever item holds.
     */
    override val isHeader: Boolean get() = !title.isNullOrEmpty()
}
