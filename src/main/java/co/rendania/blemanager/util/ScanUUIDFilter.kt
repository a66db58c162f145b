package co.rendania.blemanager.util

/**
 * The service UUID that each product advertises, as scan filters. TmkBleManager.findParser takes
 * the first entry, in this order, whose text the advertised UUID contains.
 */
enum class ScanUUIDFilter(val uuidString: String) {
    WT2(standardUUIDWith("fd01")),
    WT2_BK(standardUUIDWith("fd02")),
    M2(standardUUIDWith("fd03")),
    M2P(standardUUIDWith("fd04")),
    M3(standardUUIDWith("fd05")),
    WT2Edge(standardUUIDWith("fd06")),
    WT2EdgeFac(standardUUIDWith("fd07")),
    W3Pro(standardUUIDWith("fd08")),
    W3ProFac(standardUUIDWith("fd09")),
    // a W-series earbud in its bootloader advertises the Nordic secure DFU service
    W_UPGRADE(standardUUIDWith("fe59")),
    W4Pro(standardUUIDWith("fd10")),
    W4ProUPGRADE(standardUUIDWith("fd11")),
    W4(standardUUIDWith("fd12")),
    W4Plus(standardUUIDWith("fd13")),
    IxleFen(standardUUIDWith("fd14"))
}
