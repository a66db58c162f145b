/*
 * Integer codes for the page a navigation started from; no constant takes the value 1.
 */
package com.rendania.upup.comm.constant

object PageFrom {
    const val HOME_DEFAULT_PAGE = -1
    const val HOME_PAGE = 0
    const val DISCOVER_PAGE = 2

    //mine
    const val MINE_PAGE = 3

    //setting
    const val SETTING_PAGE = 4
}
