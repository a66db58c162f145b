/*
 * Reuses byte arrays through one shared list guarded by its own lock: getByteArray removes and
 * returns the first pooled array of exactly the requested length, with its old contents, or else
 * allocates one.
 */
package co.rendania.w4.util

object ByteArrayPool {

    private val pool = mutableListOf<ByteArray>()

    fun clearPool(){
        synchronized(pool){
            pool.clear()
        }
    }

    fun getByteArray(length: Int): ByteArray {
        synchronized(pool) {
            for (i in pool.indices) {
                if (pool[i].size == length) {
                    val byteArray = pool[i]
                    pool.remove(byteArray)
                    return byteArray
                }
            }
        }
        return ByteArray(length)
    }

    fun recycleByteArray(byteArray: ByteArray) {
        synchronized(pool) {
            pool.add(byteArray)
        }
    }
}
