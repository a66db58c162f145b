package co.rendania.blemanager.util

import java.util.UUID

/**
 * UUIDs of the earbud services. A 16-bit UUID is written as its 4 hex digits and stands for the
 * Bluetooth base form 0000xxxx-0000-1000-8000-00805f9b34fb.
 */
object UUIDHelper {

    private const val BASE_PREFIX = "0000"
    private const val BASE_SUFFIX = "-0000-1000-8000-00805f9b34fb"

    @JvmStatic
    fun uuidFromString(uuid: String): UUID =
        UUID.fromString(if (uuid.length == 4) standardUUIDWith(uuid) else uuid)

    /**
     * The 4 hex digits for a UUID of the base form, the full lower-case text for any other.
     */
    @JvmStatic
    fun uuidToString(uuid: UUID): String {
        val text = uuid.toString().lowercase()
        return if (text.startsWith(BASE_PREFIX) && text.endsWith(BASE_SUFFIX)) text.substring(4, 8) else text
    }
}
