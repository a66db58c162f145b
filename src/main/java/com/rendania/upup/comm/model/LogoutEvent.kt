/*
 * Data class with a single isLogOut flag that defaults to true when omitted.
 */
package com.rendania.upup.comm.model

data class LogoutEvent (
    val isLogOut: Boolean = true,
){

}
