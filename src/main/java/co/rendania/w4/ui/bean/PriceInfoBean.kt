/*
 * Holds duration, expiry and price as strings, plus a chosen flag; unlike its neighbours, it is
 * not Parcelable.
 */
package co.rendania.w4.ui.bean

data class PriceInfoBean(
    var durationTime: String = "",
    var expiredTime: String = "",
    var price: String = "",
    var isChosen: Boolean = false
)
