/*
 * Key-value string storage whose put reports success as a Boolean.
 */
package com.rendania.upup.comm.service.subscription

interface IxleFenSuccessStorage {
    fun get(key: String): String
    fun put(key: String, value: String): Boolean
}
