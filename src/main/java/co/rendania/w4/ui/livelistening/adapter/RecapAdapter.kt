/*
 * Shows recap entries in two layouts: view type 0 is a node with a time label and title, and type
 * 1 is a subtopic with a title, detail and timeline line. The view type is read from itemType,
 * while convert picks the binder from type.
 */
package co.rendania.w4.ui.livelistening.adapter

import android.widget.TextView

import co.rendania.module_translate.R
import co.rendania.w4.ui.livelistening.model.RecapItem

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import android.view.View

class RecapAdapter(
    list: MutableList<RecapItem> = mutableListOf()
) : BaseMultiItemQuickAdapter<RecapItem, BaseViewHolder>(list) {

    init {
        // These numbers must match the values stored in the items, or no layout is found.
        addItemType(0, R.layout.item_recap_node)
        addItemType(1, R.layout.item_recap_subtopic)
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).itemType
    }

    override fun convert(holder: BaseViewHolder, item: RecapItem) {
        when (item.type) {
            // A type other than 0 or 1 binds nothing.
            0 -> bindNode(holder, item)
            1 -> bindSubTopic(holder, item)
        }
    }

    private fun bindNode(holder: BaseViewHolder, item: RecapItem) {
        holder.getView<TextView>(R.id.tvTimeLabel).text = item.timeLabel
        holder.getView<TextView>(R.id.tvNodeTitle).text = item.title
    }

    private fun bindSubTopic(holder: BaseViewHolder, item: RecapItem) {
        holder.getView<TextView>(R.id.tvSubTitle).text = item.subTitle
        holder.getView<TextView>(R.id.tvSubDetail).text = item.subDetail
        // INVISIBLE rather than GONE keeps the line's space, so the row layout stays the same for
        // the last node.
        holder.getView<View>(R.id.vTimelineLine).visibility = if (item.isLastNode) View.INVISIBLE else View.VISIBLE
    }
}
