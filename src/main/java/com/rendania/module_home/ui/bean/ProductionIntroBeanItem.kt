/*
 * Parcelable named module with its nullable list of wiki entries.
 */
package com.rendania.module_home.ui.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductionIntroBeanItem(val moduleName:String,
                                     val wiki: List<Wiki>?):Parcelable
