/*
 * Lists custom translations, showing each row's source and target language names and texts, with a
 * menu that opens an edit or delete popup. Choosing an action dismisses the popup and reports the
 * operation and the row's bean to the listener set through setTranslateChangeListener; the adapter
 * does not change its own data. Rows whose custom text differs from the machine text get blue
 * target text and a trailing icon. That icon is added by a task posted to the view and kept in the
 * view's tag, so a rebind can cancel it.
 */
package co.rendania.custom_translation.ui.adapter

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import co.rendania.custom_translation.ui.bean.CustomTranslateBean
import co.rendania.module_translate.databinding.ItemCustomTranslateBinding
import co.rendania.module_translate.databinding.PopupWindowEditCustomTransBinding
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.ktx.dp2px
import com.blankj.utilcode.util.SpanUtils
import com.rendania.upup.base.utils.logD
import com.rendania.upup.comm.R
import com.rendania.upup.comm.base.BaseCustomViewHolder

class CustomTranslateAdapter : BaseQuickAdapter<CustomTranslateBean, BaseCustomViewHolder<ItemCustomTranslateBinding>>(
    co.rendania.module_translate.R.layout.item_custom_translate
) {
    /**
     * These are replaced on every menu click, so they always refer to the popup of the most
     * recently tapped row.
     */
    private var popupViewBinding: PopupWindowEditCustomTransBinding? = null
    private var popupView: View? = null
    private var mPopupWindow: PopupWindow? = null

    /**
     * Null until a listener is set; until then, popup actions only dismiss the popup.
     */
    private var translateChangeListener: ((OperationType, CustomTranslateBean) -> Unit)? = null

    fun setTranslateChangeListener(action: (OperationType, CustomTranslateBean) -> Unit) {
        translateChangeListener = action
    }

    enum class OperationType {
        UPDATE,
        DELETE
    }

    override fun onItemViewHolderCreated(
        viewHolder: BaseCustomViewHolder<ItemCustomTranslateBinding>,
        viewType: Int
    ) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        viewHolder.binding = ItemCustomTranslateBinding.bind(viewHolder.itemView)
    }

    override fun convert(holder: BaseCustomViewHolder<ItemCustomTranslateBinding>, item: CustomTranslateBean) {
        // Only zh, es and en have their own names; any other code, such as fr, shows the English
        // name.
        val sourceLan = when {
            item.sourceCode.equals("zh") -> BaseApp.context().getString(R.string.mine_lan_zh)
            item.sourceCode.equals("es") -> BaseApp.context().getString(R.string.mine_lan_es)
            item.sourceCode.equals("en") -> BaseApp.context().getString(R.string.mine_lan_en)
            else -> BaseApp.context().getString(R.string.mine_lan_en)
        }
        val targetLan = when {
            item.targetCode.equals("zh") -> BaseApp.context().getString(R.string.mine_lan_zh)
            item.targetCode.equals("es") -> BaseApp.context().getString(R.string.mine_lan_es)
            item.targetCode.equals("en") -> BaseApp.context().getString(R.string.mine_lan_en)
            else -> BaseApp.context().getString(R.string.mine_lan_en)
        }
        holder.binding.run {
            tvSourceText.text = "$sourceLan: "
            tvSourceTextDetail.text = item.sourceText
            tvTargetTitle.text = "$targetLan: "
            tvTargetText.text = item.targetText

            // The popup is built on each click, so its buttons act on the item from this row's
            // latest bind.
            vMenu.setOnClickListener {
                initPopupWindow(item)
                // The negative offsets move the popup 70 dp left and 22 dp up from its default
                // drop-down spot below ivMenu.
                mPopupWindow?.showAsDropDown(ivMenu, SizeUtils.dp2px(-70f), SizeUtils.dp2px(-22f))
            }
        }

        // A translation counts as customised when its custom text differs from the machine text.
        // Both branches set a colour because recycled rows keep the colour of their last item.
        // An icon task still pending from this row's previous bind is dropped.
        (holder.binding.tvTargetText.tag as? Runnable)?.let { holder.binding.tvTargetText.removeCallbacks(it) }
        holder.binding.tvTargetText.tag = null
        if (item.customTranslationText != item.translationText) {
            holder.binding.tvTargetText.setTextColor(Color.parseColor("#FF0A85FF"))

            // Mark a customised translation with a trailing icon once the text is laid out
            val appendIcon = Runnable {
                // The text is read when the task runs, so the icon is appended to whatever text
                // the view holds at that moment.
                val content = holder.binding.tvTargetText.text
                val bitmap = BitmapFactory.decodeResource(
                    BaseApp.context().resources,
                    co.rendania.module_translate.R.mipmap.ai_test_icon_custom
                )
                // The decoded icon is scaled to 18 by 18 dp before it is appended.
                val translateIconBitmap = Bitmap.createScaledBitmap(bitmap, 18f.dp2px, 18f.dp2px, true)
                val spanned = SpanUtils.with(holder.binding.tvTargetText)
                    .append(content)
                    .appendImage(translateIconBitmap)
                    .create()
                holder.binding.tvTargetText.text = spanned
                // Clearing the tag once the task has run means the tag only ever holds a task that
                // is still waiting.
                holder.binding.tvTargetText.tag = null
            }
            // Keeping the task in the tag is what lets the next bind of this row find it and
            // remove it.
            holder.binding.tvTargetText.tag = appendIcon
            holder.binding.tvTargetText.post(appendIcon)
        } else {
            holder.binding.tvTargetText.setTextColor(Color.BLACK)
        }
    }

    private fun deleteData(item: CustomTranslateBean) {
        // The index is only logged, and it is -1 when the item is no longer in the data.
        logD("position = ${data.indexOf(item)},item = $item")
        mPopupWindow?.dismiss()
        translateChangeListener?.invoke(OperationType.DELETE, item)
    }

    private fun editData(item: CustomTranslateBean) {
        mPopupWindow?.dismiss()
        translateChangeListener?.invoke(OperationType.UPDATE, item)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initPopupWindow(item: CustomTranslateBean) {
        popupViewBinding = PopupWindowEditCustomTransBinding.inflate(LayoutInflater.from(context))
        popupViewBinding!!.run {
            tvDelete.setOnClickListener { deleteData(item) }
            tvEdit.setOnClickListener { editData(item) }
        }
        popupView = popupViewBinding?.root

        // With wrap-content sizing the popup takes the size of its inflated layout, and passing
        // true makes it focusable.
        mPopupWindow = PopupWindow(popupView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true)
    }
}
