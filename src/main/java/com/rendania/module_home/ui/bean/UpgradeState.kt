/*
 * Upgrade lifecycle states, each paired with an integer code from 0 to 4.
 */
package com.rendania.module_home.ui.bean

enum class UpgradeState(val value: Int ) {
    None(0),
    Waiting(1),
    Upgrading(2),
    Success(3),
    Failed(4)

}
