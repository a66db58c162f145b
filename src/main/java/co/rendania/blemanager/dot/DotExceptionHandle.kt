/*
 * Runs a caller's block and returns its result. On any Exception it prints the message and returns
 * null, which callers cannot tell apart from a null result.
 */
package co.rendania.blemanager.dot

abstract class DotExceptionHandle {

    // 定义异常处理函数
    private fun handleException(e: Exception) {
        // 处理程序崩溃问题
        println("Exception caught: ${e.message}")
    }

    // 执行代码块并捕获异常
    fun <T> runWithExceptionHandling(block: () -> T): T? {
        return try {
            block() // 执行传入的代码块
        } catch (e: Exception) {
            handleException(e) // 捕获异常并调用异常处理函数
            null // 返回 null
        }
    }

}
