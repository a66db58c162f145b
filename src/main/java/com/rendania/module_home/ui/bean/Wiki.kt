/*
 * Immutable wiki entry that Android can put into a Bundle as a Parcelable.
 */
package com.rendania.module_home.ui.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class Wiki(
    val gmtCreate: String,
    val gmtModify: String,
    val icon: String,
    val id: Long,
    val isDelete: Boolean,
    val langCode: String,
    val title: String,
    val url: String,
    val wikiId: Long,
    val moduleId:Long,
    val product: String? = ""
) : Parcelable
