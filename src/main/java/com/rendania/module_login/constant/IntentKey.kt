/*
 * Key names for values carried in Intent extras within the login module.
 */
package com.rendania.module_login.constant

object IntentKey {
    const val Email = "Email"

    const val UserName = "UserName"

    const val UserId = "UserId"

    const val CodeUseWay = "CodeUseWay"

    const val VerifyCode = "VerifyCode"

}
