/*
 * Wraps one mutable String-to-String map that callers read and write directly.
 */
package co.rendania.custom_translation.ui.bean

class DeviceNickNameCache {

    val valueMap = mutableMapOf<String, String>()
    
}
