/*
 * Parcelable enum of login methods, in which each constant's method string is declared equal to
 * its constant name.
 */
package com.rendania.upup.comm.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
enum class LoginMethod(var method: String) : Parcelable {
    Google("Google"),
    FaceBook("FaceBook"),
    Email("Email"),
    Wechat("Wechat"),
    Guest("Guest"),
    Unknown("Unknown")
}
