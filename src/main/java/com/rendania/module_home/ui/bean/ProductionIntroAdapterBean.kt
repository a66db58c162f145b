/*
 * Parcelable list of section entries, holding headers and items together.
 */
package com.rendania.module_home.ui.bean

import android.os.Parcelable

import java.util.ArrayList

import kotlinx.parcelize.Parcelize

@Parcelize
class ProductionIntroAdapterBean : ArrayList<ProductionIntroBean>(),Parcelable
