package co.rendania.blemanager.listener

import co.rendania.blemanager.device.w_series.W4ProBleDevice

/**
 * Every W4 callback has an empty default body. Only the TmkEventListener methods other than onCmd
 * must be overridden. The ByteArray arguments hold raw device data. The gesture restore, batch-set
 * and query callbacks share one config index layout, 0 to 10 as listed, so a single parser can
 * handle all three. onGestureSetResult instead reports one ear and one gesture as separate ints.
 * The EQ switch, custom-set and query callbacks all report the mode as an Int, and only the query
 * also passes the custom gains. onDeviceElectricChanged fires both for a report the device sends
 * itself and for the answer to a query.
 */
interface W4EventListener : TmkEventListener {

    /**
     * 耳塞敲击事件回调
     * @param device 中耳机设备
     */
    fun onSingleTouch(device: W4ProBleDevice) {}

    /**
     * 设备进入休眠模式回调
     * @param device 中耳机设备
     */
    fun onSleep(device: W4ProBleDevice) {}

    /**
     * BT连接断开回调
     * @param device 中耳机设备
     */
    fun onBTDisconnected(device: W4ProBleDevice) {}

    /**
     * 设备电量改变回调
     * 设备在主动发送其电量 或 收到设备电量查询结果
     * @param device 中耳机设备
     */
    fun onDeviceElectricChanged(device: W4ProBleDevice) {}

    /**
     * 版本信息回调
     * @param device 中耳机设备
     * @param data 版本信息
     */
    fun onVersionInfo(device: W4ProBleDevice, data: ByteArray) {}

    /**
     * 序列号查询
     * @param device 中耳机设备
     */
    fun onSerialNumberQuery(device: W4ProBleDevice) {}

    /**
     * 双耳连接状态接收回调
     * 设备在主动发送其双耳连接状态 或 收到双耳连接状态查询
     * @param device 中耳机设备
     * @param open 双耳连接状态
     */
    fun onDualConnectStateReceived(device: W4ProBleDevice, open: Boolean) {}

    /**
     * Find me 耳机响应回调
     * @param device 中耳机设备
     * @param play 状态 开始播放 停止播放
     */
    fun onFindEarbudsResult(device: W4ProBleDevice, play: Boolean) {}

    /**
     * 当算法指令
     * @param device 中耳机设备
     * @param data 算法相关指令返回参数
     */
    fun onAlgorithmInfo(device: W4ProBleDevice, data: ByteArray) {}

    /**
     * 工作模式查询回调
     * @param device 中耳机设备
     * @param data 0x00:普通模式 0xFF:炼金模式
     */
    fun onWorkModeQuery(device: W4ProBleDevice, data: ByteArray) {}

    /**
     * Focus Me 鉴权回调
     * @param device 中耳机设备
     * @param success 鉴权结果
     */
    fun onFocusMeAuthResult(device: W4ProBleDevice, success: Boolean) {}

    /**
     * 耳机用户自定义参数回调
     * @param device 中耳机设备
     * @param data 用户自定义参数指令返回参数
     */
    fun onAlgorithmParam(device: W4ProBleDevice, data: ByteArray) {}

    /**
     * 双耳手势单独设置结果回调
     * @param device 中耳机设备
     * @param earSide 左右耳 0左耳 1右耳
     * @param gestureId 手势 1单点 2双点 3三点 4长摁
     * @param funcId 当前动作关联的指令或功能
     */
    fun onGestureSetResult(
        device: W4ProBleDevice,
        earSide: Int,
        gestureId: Int,
        funcId: Int
    ) {}

    /**
     * 双耳手势恢复默认设置结果回调
     * @param device 中耳机设备
     * @param config 原始返回数据 包含左右耳所有手势指令
     * 0:左耳 1:右耳 2:左耳单点 3:左耳双点 4:左耳三点 5:左耳长摁 6:右耳单点 7:右耳双点 8:右耳三点 9:右耳长摁 10:双耳沟通模式
     */
    fun onGestureRestoreResult(
        device: W4ProBleDevice,
        config: ByteArray
    ) {}

    /**
     * 双耳手势批量设置结果回调
     * @param device 中耳机设备
     * @param config 原始返回数据 包含左右耳所有手势指令
     * 0:左耳 1:右耳 2:左耳单点 3:左耳双点 4:左耳三点 5:左耳长摁 6:右耳单点 7:右耳双点 8:右耳三点 9:右耳长摁 10:双耳沟通模式
     */
    fun onGestureBatchSetResult(device: W4ProBleDevice, config: ByteArray) {}

    /**
     * 双耳手势指令查询结果回调
     * @param device 中耳机设备
     * @param config 原始返回数据 包含左右耳所有手势指令
     * 0:左耳 1:右耳 2:左耳单点 3:左耳双点 4:左耳三点 5:左耳长摁 6:右耳单点 7:右耳双点 8:右耳三点 9:右耳长摁 10:双耳沟通模式
     */
    fun onGestureConfigReceived(device: W4ProBleDevice, config: ByteArray) {}

    /**
     * 均衡器设置结果回调
     * @param device 中耳机设备
     * @param mode 均衡器模式
     */
    fun onEqSwitchResult(device: W4ProBleDevice, mode: Int) {}

    /**
     * 用户自定义均衡器设置结果回调
     * @param device 中耳机设备
     * @param mode 均衡器模式
     */
    fun onEqCustomSetResult(device: W4ProBleDevice, mode: Int) {}

    /**
     * 均衡器指令查询结果回调
     * @param device 中耳机设备
     * @param mode 均衡器模式
     * @param customGains 用户自定义模式参数
     */
    fun onEqConfigReceived(
        device: W4ProBleDevice,
        mode: Int,
        customGains: ByteArray
    ) {}

}
