package com.rendania.upup.comm.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 *@Description 域名IP解析返回的数据
 */
@Parcelize
data class IpRouteBean(
    @SerializedName("defaultRoute")
    val defaultRoute: Route,
    @SerializedName("routes")
    val routes: List<Route>
) : Parcelable {

}
