/*
 * Reports whether the device model exactly matches a fixed, case-sensitive list of names.
 */
package co.rendania.btkit.sample

import android.os.Build
import app.log.Logger2

object MyUtil {
    fun isX1():Boolean{
        val model = Build.MODEL

        Logger2.log("MyUtil", "当前设备型号：$model")
        // Matching is exact, so extra text around a listed name fails.
        return mutableListOf("W3Pro", "w3Pro", "x1", "X1", "TimekettleX1", "Rendania_X1", "Rendania-X1", "Rendania X1").contains(
            model)
    }
}
