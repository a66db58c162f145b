/*
 * Holds the status, decryptOk flag and native handle returned by FocusMeJni.create.
 */
package co.rendania.algo

data class FocusMeCreateResult(
    val status: Int,
    val decryptOk: Int,
    val handle: Long
)
