/*
 * Builds UUID strings by putting a channel string into fixed templates.
 */
package co.rendania.blemanager.util

/**
 * This template is the Bluetooth base UUID.
 */
fun standardUUIDWith(channel: String) = "0000${channel}-0000-1000-8000-00805f9b34fb"

fun uuidWith(channel: String) = "592e${channel}-432f-4669-84b1-ddc45cc40dd9"

/**
 * The receiver form: "ff10".standardUUIDWith().
 */
@JvmName("standardUUIDOf")
fun String.standardUUIDWith() = standardUUIDWith(this)
