/*
 * Adapts a TranslateActivityHistory and its captured adapter reference, export flag and class name
 * into a HistoryAdapter item-click listener.
 */
package co.rendania.module_translate.ui.activity

import adapter.HistoryAdapter
import android.view.View
import kotlin.jvm.internal.Ref

class HistoryItemClickListener(
    private val host: TranslateActivityHistory,
    private val mAdapter: Ref.ObjectRef<HistoryAdapter>,
    private val mExportClass: Ref.BooleanRef,
    private val mClassName: String
) : HistoryAdapter.OnItemClickListener {
    /**
     * Each click passes every captured value, plus the view and position, unchanged to the static
     * onExportItemClick.
     */
    override fun onItemClick(view: View?, currentPosition: Int) {
        TranslateActivityHistory.onExportItemClick(
            host,
            mAdapter,
            mExportClass,
            mClassName,
            view,
            currentPosition
        )
    }
}
