/*
 * Shows one side of each message in a single TextView and keeps it scrolled to the end of its
 * text. The Type fixed at construction picks the side: Source shows translateResult text and
 * Target shows recognizeResult text. The view binding is created once per holder in
 * onItemViewHolderCreated, and convert relies on it when it reads holder.binding.
 */
package co.rendania.w4.ui.adapter

import androidx.core.view.isVisible
import co.rendania.module_translate.R
import co.rendania.module_translate.bean.MsgBean
import co.rendania.module_translate.databinding.TranslateItemResultSingleBinding
import com.rendania.upup.comm.base.BaseCustomViewHolder

class TranslateResultSingleAdapter(private val type: Type) :
    BaseChangeFontSizeAdapter<MsgBean, BaseCustomViewHolder<TranslateItemResultSingleBinding>>(R.layout.translate_item_result_single) {

    enum class Type {
        Source,
        Target,
    }

    override fun convert(holder: BaseCustomViewHolder<TranslateItemResultSingleBinding>, item: MsgBean) {
        super.convert(holder, item)

        val binding = holder.binding
        // The binding's root is the TextView itself.
        val tv = binding.root

        if (type == Type.Source) {
            tv.text = item.translateResult.text
        } else if (type == Type.Target) {
            tv.text = item.recognizeResult.text
        }


        // Only Source rows whose text is exactly "..." are hidden; Target rows always stay
        // visible.
        tv.isVisible = !(type == Type.Source && tv.text.toString() == "...")

        // 滚动到文本最后
        // Posted so the layout exists after the new text. For example, 500px of content in a 300px
        // view scrolls to 200. Shorter content resets to 0 so a recycled view drops its old
        // offset.
        tv.post {
            try {
                if (tv.layout != null) {
                    val scrollAmount: Int = (tv.layout.getLineTop(tv.lineCount) - tv.height)
                    // 使tv滚动
                    if (scrollAmount > 0)
                        tv.scrollTo(0, scrollAmount)
                    else
                        tv.scrollTo(0, 0)
                }
            } catch (e: Exception) {
                // Any exception while measuring or scrolling is printed, and the view keeps its
                // current offset.
                e.printStackTrace()
            }
        }
    }

    override fun onItemViewHolderCreated(
        viewHolder: BaseCustomViewHolder<TranslateItemResultSingleBinding>,
        viewType: Int,
    ) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        viewHolder.binding = (TranslateItemResultSingleBinding.bind(viewHolder.itemView))
    }


}
