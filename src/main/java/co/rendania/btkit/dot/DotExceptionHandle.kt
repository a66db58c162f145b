/*
 * Base class whose subclasses run blocks through runWithExceptionHandling, which prints any
 * Exception's message and returns null instead of rethrowing.
 */
package co.rendania.btkit.dot

// 基础异常处理类
abstract class DotExceptionHandle {

    // 核心异常处理方法
    private fun handleException(e: Exception) {
        println("Exception caught: ${e.message}")
    }

    // 执行可能抛出异常的逻辑
    fun <T> runWithExceptionHandling(block: () -> T): T? {
        return try {
            block()
        } catch (e: Exception) {
            handleException(e)
            null
        }
    }
}
