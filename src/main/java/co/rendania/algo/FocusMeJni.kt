/*
 * Kotlin bindings for a native component addressed by a long handle. The handle is made by create
 * from a plaintext and a ciphertext buffer, and create also reports a status and a decryption
 * flag. putData and getData move short samples in and out of it, destroy releases it, and load
 * goes through the shared NativeLoader.
 */
package co.rendania.algo

object FocusMeJni {
    const val PLAINTEXT_BYTES: Int = 16
    const val CIPHERTEXT_BYTES: Int = 16

    @JvmStatic
    external fun getVersion(): String?

    @JvmStatic
    external fun generatePlaintext(plaintext: ByteArray): Int

    @JvmStatic
    fun create(plaintext: ByteArray, ciphertext: ByteArray): FocusMeCreateResult {
        // Both out-parameters start at 1, so the result reports 1 for any value the native call
        // leaves unwritten.
        val decryptOk = intArrayOf(1)
        val status = intArrayOf(1)
        val handle = createNative(plaintext, ciphertext, decryptOk, status)
        return FocusMeCreateResult(status[0], decryptOk[0], handle)
    }

    @Deprecated("Use create(plaintext, ciphertext) to inspect status and decryptOk")
    @JvmStatic
    fun create(plaintext: ByteArray, ciphertext: ByteArray, decryptOk: IntArray): Long {
        // Only decryptOk is copied into the caller's array and status is dropped; an empty array
        // is left untouched.
        val result = create(plaintext, ciphertext)
        if (decryptOk.isNotEmpty()) {
            decryptOk[0] = result.decryptOk
        }
        return result.handle
    }

    @JvmStatic
    external fun destroy(handle: Long)

    @JvmStatic
    external fun setBandSelective(handle: Long, enable: Boolean): Int

    @JvmStatic
    external fun putData(handle: Long, input: ShortArray): Int

    @JvmStatic
    external fun getData(handle: Long, output: ShortArray): Int

    @JvmStatic
    external fun getDataAvailable(handle: Long): Int

    @JvmStatic
    external fun getPutDataRemaining(handle: Long): Int

    @JvmStatic
    fun load() {
        // Uses the same guarded loader as TmkAlgo.load, so calling both loads the library only
        // once.
        NativeLoader.load()
    }

    @JvmStatic
    private external fun createNative(
        plaintext: ByteArray,
        ciphertext: ByteArray,
        decryptOk: IntArray,
        status: IntArray
    ): Long
}
