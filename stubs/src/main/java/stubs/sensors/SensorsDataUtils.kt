// Stands in for SensorsDataUtils.enableAndroidId of the Sensors Analytics SDK 6.7.10 and later,
// which Maven Central doesn't serve (6.6.1, the newest it has, is the one built here, and has no
// such switch): it keeps the choice, which nothing in the served SDK reads.
package stubs.sensors

object SensorsDataUtils {
    @Volatile
    var isAndroidIdEnabled = true
        private set

    @JvmStatic
    fun enableAndroidId(enabled: Boolean) {
        isAndroidIdEnabled = enabled
    }
}
