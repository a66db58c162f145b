package co.rendania.module_translate.ui.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import androidx.constraintlayout.widget.ConstraintProperties
import co.rendania.module_translate.R
import co.rendania.module_translate.bean.AiSummaryBean
import co.rendania.module_translate.bean.hasValidSummaryContent
import co.rendania.module_translate.databinding.ItemAiSummaryCardBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.ktx.clickDelay
import com.rendania.upup.base.ktx.dp2px
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.base.BaseCustomViewHolder
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.utils.SensorsUtil

/**
 * Shows one AI summary card per bean. A card starts in the initial status and updateResult later
 * replaces it in place.
 */
class AISummaryAdapter :
    BaseQuickAdapter<AiSummaryBean, BaseCustomViewHolder<ItemAiSummaryCardBinding>>(R.layout.item_ai_summary_card) {

    override fun onItemViewHolderCreated(
        viewHolder: BaseCustomViewHolder<ItemAiSummaryCardBinding>,
        viewType: Int
    ) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        viewHolder.binding = ItemAiSummaryCardBinding.bind(viewHolder.itemView)
    }

    override fun convert(holder: BaseCustomViewHolder<ItemAiSummaryCardBinding>, item: AiSummaryBean) {
        holder.binding.run {
            // All view updates run in a block posted to root, so they apply later on the UI thread
            // and not during convert. The copy listener below is set straight away.
            root.post {
                val cs = ConstraintProperties(clMain)
                // Caps clMain's width at the returned value minus 24dp, on every bind.
                cs.constrainMaxWidth(com.blankj.utilcode.util.c.k() - 24f.dp2px).apply()
                // The color is reset on every bind because a recycled holder may still carry the
                // red failure color.
                tvAiSummary.setTextColor(Color.BLACK)
                tvTitle.text = context.getString(com.rendania.upup.comm.R.string.content_generated_by_ai)
                // There are three states. Initial shows loading. A finished item that failed or
                // has no usable content shows the failure text. Anything else shows the content
                // with copy.
                if (item.isInitialStatus || !item.succeed || !item.hasValidSummaryContent()) {
                    if (!item.isInitialStatus) {
                        tvAiSummary.text = context.getString(com.rendania.upup.comm.R.string.generation_failed)
                        tvAiSummary.setTextColor(Color.parseColor("#FFFF4040"))
                        vLottieLoading.gone()
                    } else {
                        tvAiSummary.text = ""
                        tvTitle.text = context.getString(com.rendania.upup.comm.R.string.generating_status)
                        vLottieLoading.visible()
                    }
                    divider.gone()
                    tvCopy.gone()
                } else {
                    tvAiSummary.text = item.aiSummaryContent
                    divider.visible()
                    tvCopy.visible()
                    vLottieLoading.gone()
                }
            }

            // Copies the aiSummaryContent captured at this bind. The button is only visible when
            // that content passed the validity check.
            tvCopy.clickDelay {
                copyText(item.aiSummaryContent)
            }
        }
    }


    /**
     * Marks the pending card as failed, or appends a failed card if no card is pending.
     */
    fun updateErrorMsg(){
        updateResult(AiSummaryBean(succeed = false, isInitialStatus = false))
    }

    fun updateResult(result: AiSummaryBean) {
        // Walks backward from the end so the latest initial-status item is the one replaced. After
        // previous(), nextIndex() is the index of the item just returned. With size 3 and a match
        // on the last item, index is 2.
        val iterator = this.data.listIterator(this.data.size)

        var index = -1
        while (iterator.hasPrevious()) {
            val currentItem = iterator.previous()
            if (currentItem.isInitialStatus) {
                index = iterator.nextIndex()
                break
            }
        }
        if (index >= 0) {
            // 找到了处于初始状态的 item，更新该 item
            setData(index, result)
        } else {
            // 没有找到，新增 item
            addData(result)
        }
    }

    /**
     * The copy event is tracked before the clipboard is written. The toast confirms the copy.
     */
    private fun copyText(content: String) {
        SensorsUtil.trackEvent("AISummaryCopy", hashMapOf("ProductModel" to HomeServiceImplWrap.getProductModel()))
        val clip = ClipData.newPlainText("label", content)
        val manager = BaseApp.context()
            .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        manager.setPrimaryClip(clip)
        context.getString(com.rendania.upup.comm.R.string.common_copy_success).showToast()
    }
}
