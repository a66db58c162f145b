/*
 * Event reporting a changed SPP connection count, defaulting to zero.
 */
package com.rendania.upup.comm.model

data class SppCountChangeEvent (
    val name: String = "Spp连接数量改变",
    val connCount: Int = 0)
