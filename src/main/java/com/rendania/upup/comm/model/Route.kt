/*
 * Describes an endpoint that Gson reads from the ip, port and code keys and that is passed around
 * as a Parcelable; two routes count as the same when their ip and port match.
 */
package com.rendania.upup.comm.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Route(
    @SerializedName("ip")
    val ip : String,
    @SerializedName("port")
    val port: Int,
    @SerializedName("code")
    val code: String,
    var isChecked : Boolean = false,
    var latency : Long = -1,
    var aiAbility : AiAbility
):Parcelable{
    /**
     * Code, latency and isChecked are ignored here, so copies of one endpoint collapse into a
     * single entry in sets and maps.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Route) return false
        return ip == other.ip && port == other.port
    }

    override fun hashCode(): Int {
        return ip.hashCode() * 31 + port
    }
}
