/*
 * Formats success and failure counts with a success percentage. With both counts at zero, the rate
 * prints NaN.
 */
package co.rendania.blemanager.dot

data class RateData(
    var success: Int = 0,
    var fail: Int = 0,
) {
    override fun toString(): String {
        val taskNum = success + fail
        return "指令总数：${taskNum}, ${"成功数：$success, 失败数：$fail, 成功率：${success.toFloat() / taskNum * 100}%"}"
    }
}
