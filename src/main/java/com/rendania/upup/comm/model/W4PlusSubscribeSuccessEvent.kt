package com.rendania.upup.comm.model

/**
 * 订阅成功事件
 */
class W4PlusSubscribeSuccessEvent
