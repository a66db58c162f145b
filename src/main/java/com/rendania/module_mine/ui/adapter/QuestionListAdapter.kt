/*
 * Shows question categories as a single-choice list. convert maps each topic code to a localised
 * name, draws the row whose position equals selectIndex as chosen, and hides the divider on the
 * last row. Setting selectIndex rebinds every row, which clears the old choice and draws the new
 * one in one pass. The view binding is attached in onItemViewHolderCreated before convert reads
 * it.
 */
package com.rendania.module_mine.ui.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import com.chad.library.adapter.base.BaseQuickAdapter
import com.rendania.module_mine.R
import com.rendania.module_mine.databinding.ItemQuestionCategoryBinding
import com.rendania.module_mine.ui.bean.QuestionCategory
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.ktx.invisible
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.comm.R as CommR
import com.rendania.upup.comm.base.BaseCustomViewHolder

class QuestionListAdapter:BaseQuickAdapter<QuestionCategory, BaseCustomViewHolder<ItemQuestionCategoryBinding>>(
    R.layout.item_question_category) {

    override fun convert(holder: BaseCustomViewHolder<ItemQuestionCategoryBinding>, item: QuestionCategory) {
        val binding = holder.binding
        // Topic codes outside the five listed set no name here.
        when (item.topic) {//问题总分类 "QA07" （连接问题）、 "QA08" （使用问题）、 "QA09" （离线包购买问题）、 "QA10" （硬件问题）、 "QA11" （其他）
            "QA07" -> binding.tvName.text = BaseApp.context().getString(CommR.string.feedback_device_connection_option)
            "QA08" -> binding.tvName.text = BaseApp.context().getString(CommR.string.feedback_option_tranlsate_usage_option)
            "QA09" -> binding.tvName.text = BaseApp.context().getString(CommR.string.mine_offline_package_purchase_issues)
            "QA10" -> binding.tvName.text = BaseApp.context().getString(CommR.string.feedback_hardware_option)
            "QA11" -> binding.tvName.text = BaseApp.context().getString(CommR.string.home_others)
            else ->{}
        }

        // Selection is matched by layout position, not by item. With the default of -1, no row
        // matches.
        if(selectIndex == holder.layoutPosition){
            binding.ivChoose.setImageResource(CommR.mipmap.uikit_control_radio2_sel)
            binding.tvName.setTextColor(Color.parseColor("#0A85FF"))
            binding.tvName.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        }else{
            binding.ivChoose.setImageResource(CommR.mipmap.uikit_control_radio2_selction)
            binding.tvName.setTextColor(Color.parseColor("#000000"))
            binding.tvName.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
        // Invisible rather than gone keeps the divider's space on the last row. For example, with
        // 5 items this is position 4.
        if(holder.layoutPosition == data.size - 1) binding.vSpaceLine.invisible() else binding.vSpaceLine.visible()
    }

    /**
     * -1 means nothing is chosen. The setter calls a full notifyDataSetChanged because both the
     * old and the new selected rows need redrawing, hence the lint suppression.
     */
    @SuppressLint("NotifyDataSetChanged")
    var selectIndex = -1
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onItemViewHolderCreated(
        viewHolder: BaseCustomViewHolder<ItemQuestionCategoryBinding>,
        viewType: Int
    ) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        viewHolder.binding = ItemQuestionCategoryBinding.bind(viewHolder.itemView)
    }
}
