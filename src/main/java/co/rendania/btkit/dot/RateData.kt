/*
 * Counts successes and failures and prints the success percentage; with both zero, 0/0 yields NaN.
 */
package co.rendania.btkit.dot

data class RateData(
    var success: Int = 0,
    var fail: Int = 0
) {
    override fun toString(): String {
        val total = success + fail
        val rate = success.toFloat() / total.toFloat() * 100.0f
        return "指令总数：${total}, 成功数：${success}, 失败数：${fail}, 成功率：${rate}%"
    }
}
