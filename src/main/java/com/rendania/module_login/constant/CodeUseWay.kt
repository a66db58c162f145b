/*
 * Values telling whether a verification code serves registration or password reset.
 */
package com.rendania.module_login.constant

object CodeUseWay {
    const val Register = "register"
    const val Reset = "resetPass"
}
