/*
 * Pairs a service and characteristic UUID string with a category; each Type's toString returns its
 * lowercase label, such as "electric".
 */
package co.rendania.blemanager.cmd

/**
 * Data holder of ble service description.
 *
 */
class BleServiceDesc(
    var type: Type,
    var service: String,
    var characteristic: String,
) {

    enum class Type(private val mName: String) {
        CMD("cmd"),
        ELECTRIC("electric"),
        DATA("data"),
        NONE("none");

        override fun toString(): String {
            return mName
        }
    }
}
