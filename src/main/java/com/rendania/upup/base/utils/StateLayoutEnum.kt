package com.rendania.upup.base.utils

/**
 * Ordinals follow declaration order, so reordering changes any stored ordinal.
 */
enum class StateLayoutEnum {
    HIDE,           //隐藏
    LOADING,        //加载中
    ERROR,          //异常
    NO_DATA         //页面为空
}
