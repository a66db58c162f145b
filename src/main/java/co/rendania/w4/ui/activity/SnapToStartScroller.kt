/*
 * A smooth scroller that aligns the target item with the start of the list on both axes, rather
 * than stopping as soon as the item becomes visible.
 */
package co.rendania.w4.ui.activity

import androidx.recyclerview.widget.LinearSmoothScroller
import co.rendania.app.ui.activity.TranslateHistoryDetailActivity

internal class SnapToStartScroller(
    activity: TranslateHistoryDetailActivity
) : LinearSmoothScroller(activity) {
    override fun getHorizontalSnapPreference(): Int {
        return SNAP_TO_START
    }

    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_START
    }
}
