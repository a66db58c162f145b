/*
 * Shared-preferences key names for this module; it currently defines one key.
 */
package com.rendania.module_mine.constant

object SpKey {
    const val FIRST_MINE_GUIDE = "FIRST_MINE_GUIDE"

}
