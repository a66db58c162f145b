/*
 * A Parcelable list of ProductionInfoBean entries that can be used directly as an ArrayList.
 */
package com.rendania.module_home.ui.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
class ProductionRecommendBean: ArrayList<ProductionInfoBean>(),Parcelable
