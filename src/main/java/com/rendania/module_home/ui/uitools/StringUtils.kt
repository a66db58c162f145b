/*
 * Turns device records and a language code into display strings: product names from device codes,
 * and the Bluetooth settings path shown in the connection tip.
 */
package com.rendania.module_home.ui.uitools

import com.rendania.module_home.ui.bean.UserDeviceDTO

object StringUtils {
     /*
    * 将数字转换
    * @param data
    * @return
    */
    fun correctSensorProduct(data: List<UserDeviceDTO>): List<String> {
        val res: MutableList<String> = mutableListOf()
        for (sn in data) {
            // Each listed code maps to a fixed product name, and any unlisted code becomes
            // "UNKNOWN".
            val device = when (sn.code) {
                "001" -> {
                    "WT2 Plus"
                }
                "003" -> {
                    "M2"
                }
                "004" -> {
                    "W3"
                }
                "005" -> {
                    "M3"
                }
                "002" -> {
                    "Zero"
                }
                "008" -> {
                    "W4 Pro"
                }
                "012" -> {
                    "W4"
                }
                else -> {
                    "UNKNOWN"
                }
            }
            res.add(device)
        }
        // Duplicates are dropped, so devices coded "012", "012" and "999" give ["W4", "UNKNOWN"].
        return res.distinct()
    }

    /**
     * 根据 国家码选择 蓝牙说明箭头路径
     * @param code String
     * @return MutableList<String>
     */
    fun getBleConnectionTips(code: String): MutableList<String> {
        val country = code.split("-")
        // Only the part before the first hyphen is compared: "zh-CN" or "zh" give the Chinese
        // path, "en-US" gives the English one, and the device name is the same in both.
        val response: MutableList<String> = if (country.first() == "zh") {
            mutableListOf("设置 - 蓝牙", "Rendania W4 Pro")
        } else {
            mutableListOf("Settings - Bluetooth", "Rendania W4 Pro")
        }
        return response
    }
}
