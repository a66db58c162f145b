/*
 * Native bindings that create a handle from a gain, process sample buffers into output, and
 * destroy the handle.
 */
package co.rendania.algo

object AgcJni {
    @JvmStatic external fun create(gain: Float): Long
    @JvmStatic external fun destroy(handle: Long)
    @JvmStatic external fun process(handle: Long, input: ShortArray, output: ShortArray): Float
}
