package com.rendania.upup.comm.net.helper

/**
 * 网络异常，一级标记
 */
interface IResponseException
