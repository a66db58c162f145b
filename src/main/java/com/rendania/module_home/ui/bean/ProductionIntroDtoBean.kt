package com.rendania.module_home.ui.bean

import android.os.Parcelable

import java.util.ArrayList

import kotlinx.parcelize.Parcelize

/**
 * 产品分区列表以及每个分区下的产品wiki列表
 */
@Parcelize
class ProductionIntroDtoBean : ArrayList<ProductionIntroBeanItem>(),Parcelable
