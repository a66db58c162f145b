/*
 * Lower and upper password length bounds for the login module.
 */
package com.rendania.module_login.constant

object Constant {
    const val PASSWORD_MIN_LENGTH = 6
    const val PASSWORD_MAX_LENGTH = 16
}
