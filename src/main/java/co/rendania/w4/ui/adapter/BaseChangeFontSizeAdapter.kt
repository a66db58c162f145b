/*
 * Restyles every TextView in each bound row to one shared font size. On each bind, convert walks
 * the row's view tree and sets each TextView to 12, 14 or 16 sp for the Small, Default or Large
 * setting, converted to pixels. changeFontSize stores a new setting and rebinds every row so
 * convert applies it. A subclass that overrides convert must call super to keep this resizing.
 */
package co.rendania.w4.ui.adapter

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rendania.upup.base.ktx.sp2px
import com.rendania.upup.comm.bean.FontSize

open class BaseChangeFontSizeAdapter<T, VH : BaseViewHolder> @JvmOverloads constructor(
    @LayoutRes private val layoutResId: Int,
    data: MutableList<T>? = null
) : BaseQuickAdapter<T, VH>(layoutResId, data) {

    /**
     * Starts at Default, so rows are drawn at 14 sp before changeFontSize is ever called.
     */
    private var currentFontSize = FontSize.Default

    /**
     * 遍历清单所有 view
     */
    private fun changeTextSizeByTraverseGroup(view: View) {
        if (view is ViewGroup) {
            val childCount = view.childCount
            for (i in 0 until childCount) {
                val child: View = view.getChildAt(i)
                if (child is ViewGroup) {
                    // Recursion reaches TextViews nested at any depth inside child layouts.
                    changeTextSizeByTraverseGroup(view.getChildAt(i))
                } else if (child is TextView) {
                    when (currentFontSize) {
                        // sp2px turns the sp value into pixels because the size is set in
                        // COMPLEX_UNIT_PX.
                        FontSize.Small -> child.setTextSize(TypedValue.COMPLEX_UNIT_PX, 12f.sp2px)
                        FontSize.Default -> child.setTextSize(TypedValue.COMPLEX_UNIT_PX, 14f.sp2px)
                        FontSize.Large -> child.setTextSize(TypedValue.COMPLEX_UNIT_PX, 16f.sp2px)
                    }
                }
            }
        } else if (view is TextView) {
            // Covers a row whose root view is itself a TextView and not a group.
            when (currentFontSize) {
                FontSize.Small -> view.setTextSize(TypedValue.COMPLEX_UNIT_PX, 12f.sp2px)
                FontSize.Default -> view.setTextSize(TypedValue.COMPLEX_UNIT_PX, 14f.sp2px)
                FontSize.Large -> view.setTextSize(TypedValue.COMPLEX_UNIT_PX, 16f.sp2px)
            }
        }
    }

    fun changeFontSize(fontSize: FontSize) {
        // Passing the current setting returns early and skips a full rebind.
        if (fontSize == currentFontSize) return

        currentFontSize = fontSize

        notifyDataSetChanged()
    }

    override fun convert(holder: VH, item: T) {
        val rootView = holder.itemView

        changeTextSizeByTraverseGroup(rootView)
    }
}
