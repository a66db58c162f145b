/*
 * Declares the W3 device command set on top of the W-series protocol: switch setters, raw-byte
 * setters and device queries. Every method returns Unit and reports its outcome only through
 * callbacks. Both callbacks default to empty lambdas, so a caller may omit either one.
 */
package co.rendania.blemanager.protocol.w_series

import co.rendania.blemanager.error.TmkBleError

/**
 * Extends IProtocolWSeries, so any implementer must also supply that interface's members.
 */
interface IProtocolW3 : IProtocolWSeries {
    /**
     * W3 Volume / Record / Duplex / Button / LED switches.
     */
    fun setVolume(
        volume: Float,
        onSuccess: () -> Unit = {},
        onFailed: (TmkBleError) -> Unit = {}
    )

    /**
     * onSuccess takes no arguments, so the NR value cannot be read from this callback.
     */
    fun getNR(
        onSuccess: () -> Unit = {},
        onFailed: (TmkBleError) -> Unit = {}
    )

    /**
     * The signature fixes no length or layout for data; the implementation decides how it is
     * checked.
     */
    fun setNR(
        data: ByteArray,
        onSuccess: () -> Unit = {},
        onFailed: (TmkBleError) -> Unit = {}
    )

    fun setRecord(
        open: Boolean,
        onSuccess: () -> Unit = {},
        onFailed: (TmkBleError) -> Unit = {}
    )

    fun setDuplex(
        open: Boolean,
        onSuccess: () -> Unit = {},
        onFailed: (TmkBleError) -> Unit = {}
    )

    fun setButton(
        enable: Boolean,
        onSuccess: () -> Unit = {},
        onFailed: (TmkBleError) -> Unit = {}
    )

    fun setLed(
        open: Boolean,
        onSuccess: () -> Unit = {},
        onFailed: (TmkBleError) -> Unit = {}
    )

    /**
     * Device information queries.
     */
    fun getElectric(
        onSuccess: () -> Unit = {},
        onFailed: (TmkBleError) -> Unit = {}
    )

    /**
     * As with every query here, success carries no payload, only completion.
     */
    fun getHardwareVersion(
        onSuccess: () -> Unit = {},
        onFailed: (TmkBleError) -> Unit = {}
    )

    fun getSTChipVersion(
        onSuccess: () -> Unit = {},
        onFailed: (TmkBleError) -> Unit = {}
    )

    fun getOEM(
        onSuccess: () -> Unit = {},
        onFailed: (TmkBleError) -> Unit = {}
    )

    fun getFirmwareVersion(
        onSuccess: () -> Unit = {},
        onFailed: (TmkBleError) -> Unit = {}
    )
    
    fun setStVersion(
        value: ByteArray,
        onSuccess: () -> Unit = {},
        onFailed: (TmkBleError) -> Unit = {}
    )

    /**
     * W3 OPUS compression ratio.
     */
    fun getOpusCompressionRatio(
        onSuccess: () -> Unit = {},
        onFailed: (TmkBleError) -> Unit = {}
    )

    /**
     * The ratio is passed as raw bytes rather than a number, so the caller supplies the encoded
     * form.
     */
    fun setOpusCompressionRatio(
        ratio: ByteArray,
        onSuccess: () -> Unit = {},
        onFailed: (TmkBleError) -> Unit = {}
    )

    /**
     * The serial number is not passed to onSuccess.
     */
    fun getSerialNumber(
        onSuccess: () -> Unit = {},
        onFailed: (TmkBleError) -> Unit = {}
    )
}
