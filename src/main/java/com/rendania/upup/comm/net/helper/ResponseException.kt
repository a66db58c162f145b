/*
 * Exception pairing an IResponseCode type with a message, marked as an IResponseException.
 */
package com.rendania.upup.comm.net.helper

class ResponseException(val type: IResponseCode, val msg: String) : Exception(), IResponseException
