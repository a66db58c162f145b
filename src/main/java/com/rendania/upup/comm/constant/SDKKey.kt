/*
 * Declares SDKKey, an empty singleton object with no members.
 */
package com.rendania.upup.comm.constant

object SDKKey
