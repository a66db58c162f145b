/*
 * Holds a user's account record as a data class that Android components can pass to each other as
 * a Parcelable; only avatar can be reassigned after construction.
 */
package com.rendania.upup.comm.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class UserBean(
    val authCode: String?,
    val authToken: String?,
    var avatar: String?,
    val code: String?,
    val email: String?,
    val gmtCreate: String?,
    val gmtModify: String?,
    val id: Long,
    val isDelete: Boolean?,
    val nickname: String?,
    val optType: String?,
    val password: String?,
    val registerType: Int,
    val type: Int,
    val gender: Int,
    val thirdUni: String,
    val thirdUniHash: Long,
    val logoffToken: String,
    val imId: String?,
    val scene: String?
) : Parcelable {
}
