/*
 * The companion holds one shared string, cosplayError, which can be read without an instance.
 */
package co.rendania.module_translate.bean

class CosplayCode {
    companion object {
        val cosplayError = "!"
    }
}
