/*
 * Holds login form flags; defaults mean empty, not-yet-valid email and unchecked privacy.
 */
package com.rendania.module_login.ui.bean

data class LoginFormState(
    val isEmailEmpty: Boolean = true,
    var isEmailValid: Boolean = false,
    val isPrivacyCheck: Boolean = false
)
