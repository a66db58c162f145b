package co.rendania.blemanager.util

/**
 * Defaults are scanMode 1 and mtu 185; W4Pro, W4, W4Plus and IxleFen use 2 and 512.
 */
enum class ProductType(val scanMode : Int = 1, val mtu : Int = 185) {
    ZERO, WT2, M2, M2P, M3, WT2Edge, W3Pro, W4Pro(2, 512), W4(2, 512), W4Plus(2, 512), IxleFen(2, 512), NONE
}
