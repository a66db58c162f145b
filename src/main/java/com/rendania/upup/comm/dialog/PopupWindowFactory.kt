/*
 * Builds a dropdown-style PopupWindow that lists strings in a RecyclerView inside a card of the
 * given width. Tapping an item passes the adapter, view and position to the caller's block and
 * then closes the popup. Closing the popup, whether by a tap on an item or by a touch outside it,
 * runs the caller's dismiss block.
 */
package com.rendania.upup.comm.dialog

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rendania.upup.base.ktx.makeDropDownMeasureSpec
import com.rendania.upup.comm.AppResources
import com.rendania.upup.comm.adapter.SelectListAdapter

class PopupWindowFactory {
    companion object {
        /**
         * @param stringList         item数据
         * @param width     宽
         * @param onItemClickListenerBlock  Item点击
         * @return PopupWindow
         */
        @JvmOverloads
        fun createSelectListPopupWindow(
            context: Context,
            width: Int,
            stringList: List<String> = ArrayList(),
            onItemClickListenerBlock: ((adapter: SelectListAdapter, view: View, position: Int) -> Unit),
            onDismissListenerBlock: () -> Unit,
        ): PopupWindow {
            val inflate = View.inflate(context, AppResources.layout.comm_popup_window_select_list, null)
            val cvRoot = inflate.findViewById<CardView>(AppResources.id.vContainVc)
            // Only the card gets the requested width; the popup itself is WRAP_CONTENT, so it
            // takes its size from the card.
            cvRoot.layoutParams.width = width
            val mPopView = PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Measures the content once before it is shown, using specs derived from the popup's
            // WRAP_CONTENT width and height.
            inflate.measure(
                makeDropDownMeasureSpec(mPopView, mPopView.width),
                makeDropDownMeasureSpec(mPopView, mPopView.height)
            )
            val rec = inflate.findViewById<RecyclerView>(AppResources.id.mRv)
            // The strings are copied into a new mutable list, so later changes to stringList do
            // not reach the adapter.
            val adapter = SelectListAdapter(stringList.toMutableList()).apply {
                rec.layoutManager = LinearLayoutManager(context)
                rec.adapter = this
            }
            adapter.setOnItemClickListener { adapter, view, position ->
                onItemClickListenerBlock.invoke(adapter as SelectListAdapter, view, position)
                // Dismissing here also fires the dismiss listener below, so onDismissListenerBlock
                // runs after every item click.
                mPopView.dismiss()
            }
            // A background is set together with outside-touchable and focusable so that a touch
            // outside the popup, or the back key, dismisses it.
            mPopView.setBackgroundDrawable(BitmapDrawable())
            mPopView.isOutsideTouchable = true // 设置外部可点击
            mPopView.isFocusable = true // 设置可聚焦
            mPopView.setOnDismissListener {
                onDismissListenerBlock()
            }
            return mPopView

        }
    }
}
