/*
 * Contract pairing a numeric response code with its default message.
 */
package com.rendania.upup.comm.net.helper

interface IResponseCode {
    val code: Int
    val message: String
}
