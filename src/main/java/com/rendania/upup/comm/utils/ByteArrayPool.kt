package com.rendania.upup.comm.utils

/**
 * 内存池
 */
object ByteArrayPool {

    // 池中缓存的字节数组
    private val pool = mutableListOf<ByteArray>()

    /**
     * 获取指定大小的 ByteArray
     * @param size 需要获取的 ByteArray 的大小
     * @return 返回一个可用的 ByteArray
     */
    fun getByteArray(size: Int): ByteArray {
        // Only an exact size match is reused. Returning right after remove means the loop never
        // continues over the modified list.
        synchronized(pool) {
            // 先查找池中是否有大小匹配的字节数组
            for (array in pool) {
                // 检查数组大小是否匹配
                if (array.size == size) {
                    pool.remove(array)
                    return array
                }
            }
        }
        // A reused array keeps its old contents, while a new one is zero-filled. Allocation
        // happens outside the lock.
        return ByteArray(size)
    }

    /**
     * 回收 ByteArray
     * @param byteArray 需要回收的 ByteArray
     */
    fun recycleByteArray(byteArray: ByteArray) {
        synchronized(pool) {
            // There is no size cap, so the pool grows with each recycle until clearPool.
            pool.add(byteArray)
        }
    }

    /**
     * 清空内存池
     */
    fun clearPool() {
        synchronized(pool) {
            pool.clear()
        }
    }
}
