package com.rendania.upup.comm.model

/**
 * 蓝牙连接通知
 */
class BtConnectEvent(val connectBt: Boolean)
