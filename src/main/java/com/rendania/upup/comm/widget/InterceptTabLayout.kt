/*
 * A TabLayout that ignores `selectTab` calls while `DebounceClickHandler.isDebounced()` is true or
 * `canSelectTab` is false. It logs instead of selecting.
 */
package com.rendania.upup.comm.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout
import com.rendania.upup.base.utils.logD
import com.rendania.upup.comm.utils.DebounceClickHandler

class InterceptTabLayout @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null,
) : TabLayout(context, attributeSet) {
    /**
     * Setting this to false blocks every selection routed through `selectTab`, until it is set
     * back to true.
     */
    var canSelectTab = true

    override fun selectTab(tab: Tab?) {
        if (!DebounceClickHandler.isDebounced() && canSelectTab) {
            super.selectTab(tab)
        } else {
            logD("DebounceClickHandler.isDebounced")
        }
    }
}
