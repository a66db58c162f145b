/*
 * Bundles a captured object with a branch number into a one-argument function; invoke casts both
 * values to the types its branch needs and forwards them to one of three static helpers.
 */
package com.rendania.module_mine.ui.activity

import com.rendania.module_mine.ui.bean.PurchasedOfflinePkg
import io.github.armcha.autolink.AutoLinkItem
import kotlin.jvm.internal.Ref

class ActivityCallbackRouter(
    val target: Any,
    val branch: Int
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        // Every branch other than 0 and 1 takes the else path.
        return when (branch) {
            0 -> MineAboutActivity.onAutoLinkItemClick(target as MineAboutActivity, value as AutoLinkItem)
            1 -> MineCleanDetailActivity.matchesLanPrefix(target as String, value as String)
            else -> MineOfflinePkgActivity.isSamePkg(target as Ref.ObjectRef<*>, value as PurchasedOfflinePkg)
        }
    }
}
