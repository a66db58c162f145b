/*
 * Exception with no fields, marked as an IResponseException.
 */
package com.rendania.upup.comm.net.helper

class ResponseEmptyException : Exception(), IResponseException
