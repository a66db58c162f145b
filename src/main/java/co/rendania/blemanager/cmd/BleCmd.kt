/*
 * Describes one BLE operation on a target device and builds the bytes to write for it. A frame is
 * the header, then cmd, then an optional single length byte taken from paramLen, then param. The
 * companion factories choose header, cmd and the length-byte flag, giving raw, empty-header or
 * "tk"-prefixed frames. Service and characteristic come from the mutable companion defaults unless
 * the four-argument constructor overrides them.
 */
package co.rendania.blemanager.cmd

import co.rendania.blemanager.util.DataTransferUtil
import co.rendania.blemanager.util.uuidWith
import java.io.ByteArrayOutputStream
import java.io.IOException

/**
 * Data holder of ble cmd.
 *
 */
class BleCmd(
    var type: Type,
    //target device id
    var id: String,
) {
    //cmd数据
    var header: ByteArray? = byteArrayOf(0x74, 0x6B) //Start with 0x74 0x6B "tk"
    /**
     * Must be non-null before data, getData or getMSeriesData run with a non-null header, since
     * each dereferences it with !!.
     */
    var cmd: ByteArray? = null

    //cmd参数
    var paramLen = 0
    /**
     * Written in full; its size is not checked against paramLen.
     */
    var param: ByteArray? = null
    /**
     * Filled lazily by cmdTag and never cleared, so reassigning cmd afterwards leaves the old tag.
     */
    private var cachedCmdTag: String? = null

    var values: ByteArray? = null


    /**
     * 是否在cmd后写入参数长度字节
     */
    var shouldAddLenByte: Boolean = true

    // 目标写入CMD的所在服务UUID
    var service: String = uuidWith("0004")
    // 目标写入CMD的所在特征UUID
    var characteristic: String = uuidWith("0005")

    /**
     * Runs after the property initializers, so the companion defaults replace the uuidWith values,
     * and changing them affects every BleCmd built afterwards.
     */
    init {
        service = default_service
        characteristic = default_characteristic
    }

    /**
     * 带参数的一个实体，主要用来写入cmd内容
     *
     * @param type type
     * @param id   id
     * @param service  service
     * @param characteristic  characteristic
     */
    constructor(
        type: Type,
        id: String,
        service: String,
        characteristic: String
    ) : this(type, id) {
        // Set after the primary constructor and its init block have run, so these values win over
        // the defaults.
        this.service = service
        this.characteristic = characteristic
    }

    /**
     * Data bytes data.
     *
     * @return the byte [ ]
     */
    val data: ByteArray
        get() {
            // A null header means there is no framed payload, so the result is empty.
            if (header == null) {
                return byteArrayOf()
            }
            val outputStream = ByteArrayOutputStream()
            try {
                outputStream.write(header!!)
                outputStream.write(cmd!!)
                if (shouldAddLenByte) {
                    // ByteArrayOutputStream.write(Int) keeps only the low 8 bits, so a paramLen of
                    // 300 goes out as 0x2C. For example, cmd 01, paramLen 2 and param AA BB give
                    // 74 6B 01 02 AA BB.
                    outputStream.write(paramLen)
                }
                if (paramLen > 0) {
                    outputStream.write(param!!)
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
            return outputStream.toByteArray()
        }

    /**
     * Uses the same framing as data but takes the payload as an argument. With a null header the
     * argument is returned unchanged, and the payload is appended only when paramLen is above 0.
     */
    fun getData(param: ByteArray): ByteArray {
        if (header == null) {
            return param
        }
        val outputStream = ByteArrayOutputStream()
        try {
            outputStream.write(header!!)
            outputStream.write(cmd!!)
            if (shouldAddLenByte) {
                outputStream.write(paramLen)
            }
            if (paramLen > 0) {
                outputStream.write(param)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return outputStream.toByteArray()
    }

    /**
     * Unlike getData, this writes the length byte only when paramLen is above 0 and ignores
     * shouldAddLenByte, so paramLen 0 yields just header and cmd.
     */
    fun getMSeriesData(param: ByteArray?): ByteArray? {
        if (header == null) {
            return param
        }
        val outputStream = ByteArrayOutputStream()
        try {
            outputStream.write(header!!)
            outputStream.write(cmd!!)
            if (paramLen > 0) {
                outputStream.write(paramLen)
                outputStream.write(param!!)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return outputStream.toByteArray()
    }

    val cmdTag: String?
        get() {
        if (type == Type.READ) {
            return null
        }
        if (cachedCmdTag == null) {
            // A null cmd leaves the cache null, so the conversion is tried again on the next call;
            // otherwise the first computed tag is kept.
            cachedCmdTag = if (cmd == null) null else DataTransferUtil.bytes2HexString(cmd!!, "-")
        }
        return cachedCmdTag
        }

    /**
     * Type
     */
    enum class Type(private val mName: String) {
        /** Read cmd.  */
        READ("read"),

        /** Write cmd.  */
        WRITE("write"),

        /** Notify operation.  */
        NOTIFY("notify"),
        NONE("none");

        /**
         * Gives the lowercase label, such as "notify", instead of the constant name.
         */
        override fun toString(): String {
            return mName
        }
    }

    companion object {

        /**
         * The init block of every new BleCmd reads these, so assigning them changes the defaults
         * for all later commands.
         */
        var default_service:String = uuidWith("0004")
        var default_characteristic:String = uuidWith("0005")

        fun ofWrite(id: String, cmd: ByteArray?): BleCmd {
            return BleCmd(Type.WRITE, id).apply {
                this.cmd = cmd
            }
        }

        fun ofWrite(id: String, cmd: ByteArray?, paramLen: Int, param: ByteArray): BleCmd {
            return BleCmd(Type.WRITE, id).apply {
                this.cmd = cmd
                this.paramLen = paramLen
                this.param = param
            }
        }

        fun ofWrite(
            id: String,
            cmd: ByteArray?,
            paramLen: Int,
            param: ByteArray,
            values: ByteArray
        ): BleCmd {
            return BleCmd(Type.WRITE, id).apply {
                this.cmd = cmd
                this.paramLen = paramLen
                this.param = param
                this.values = values
            }
        }

        fun ofWrite(
            id: String,
            service: String,
            characteristic: String,
        ): BleCmd {
            return BleCmd(Type.WRITE, id, service, characteristic).apply {
                // A null header makes data return an empty array and makes getData return its
                // argument as is.
                this.header = null
                this.cmd = null
            }
        }

        fun ofWrite(
            id: String,
            service: String,
            characteristic: String,
            cmd: ByteArray?
        ): BleCmd {
            return BleCmd(Type.WRITE, id, service, characteristic).apply {
                // An empty header drops the "tk" prefix but keeps the length byte, so cmd 01 02
                // with paramLen 0 becomes 01 02 00.
                this.header = byteArrayOf()
                this.cmd = cmd
            }
        }

        fun ofWrite(
            id: String,
            service: String,
            characteristic: String,
            header: ByteArray?,
            cmd: ByteArray?,
            paramLen: Int,
            param: ByteArray,
            values: ByteArray
        ): BleCmd {
            return BleCmd(Type.WRITE, id, service, characteristic).apply {
                this.header = header
                this.cmd = cmd
                this.paramLen = paramLen
                this.param = param
                this.values = values
            }
        }

        fun ofCustom(
            id: String,
            service: String,
            characteristic: String,
            cmd: ByteArray
        ): BleCmd {
            return BleCmd(Type.WRITE, id, service, characteristic).apply {
                this.header = byteArrayOf()
                this.cmd = cmd
                // With an empty header and no length byte, data is exactly cmd.
                this.shouldAddLenByte = false
            }
        }

        fun ofCustom(
            id: String,
            service: String,
            characteristic: String,
            headValue: ByteArray,
            valueLen: Int,
            twoWayValue: ByteArray
        ): BleCmd {
            return BleCmd(Type.WRITE, id, service, characteristic).apply {
                this.header = byteArrayOf()
                this.cmd = headValue
                // The frame is headValue, followed by twoWayValue when valueLen is above 0, with
                // no length byte.
                this.shouldAddLenByte = false
                this.paramLen = valueLen
                this.param = twoWayValue
            }
        }

        fun ofRead(
            id: String,
            service: String,
            characteristic: String,
        ): BleCmd {
            // Sets only type, id and target; cmd stays null and the header keeps its "tk" default.
            return BleCmd(Type.READ, id, service, characteristic)
        }

        fun ofNotify(
            id: String,
            service: String,
            characteristic: String,
            notifyValue: ByteArray?
        ): BleCmd {
            return BleCmd(Type.NOTIFY, id, service, characteristic).apply {
                this.header = byteArrayOf()
                this.cmd = notifyValue
            }
        }

        fun ofNotify(
            id: String,
            cmd: ByteArray?
        ): BleCmd {
            // Keeps the "tk" header and the default service and characteristic, unlike the
            // four-argument ofNotify.
            return BleCmd(Type.NOTIFY, id).apply {
                this.cmd = cmd
            }
        }
    }
}
