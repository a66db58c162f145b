package com.rendania.upup.comm.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName as b_2

import kotlinx.parcelize.Parcelize

/**
 *@Description 域名IP解析返回的数据
 */
@Parcelize
data class IpRouteBean(
    @b_2("defaultRoute")
    val defaultRoute: Route,
    @b_2("routes")
    val routes: List<Route>
) : Parcelable {

}
