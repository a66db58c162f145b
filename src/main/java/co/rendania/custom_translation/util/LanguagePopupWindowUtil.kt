/*
 * Shows one language picker popup at a time, anchored below a view, and keeps its binding and
 * window in object fields. show closes any earlier popup, fills a SelectLanguageAdapter with the
 * given list and reports a tapped position to the caller. Closing through dismiss or the window's
 * own dismiss listener clears both fields.
 */
package co.rendania.custom_translation.util

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import co.rendania.custom_translation.ui.adapter.SelectLanguageAdapter
import co.rendania.custom_translation.ui.bean.SelectLanguageItem
import co.rendania.custom_translation.ui.widget.CustomDividerItemDecoration
import co.rendania.module_translate.databinding.PopupWindowSelectLanguageBinding

object LanguagePopupWindowUtil {
    private const val PADDING  = 16f

    private var mBinding: PopupWindowSelectLanguageBinding? = null
    private var mPopupWindow: PopupWindow? = null

    /**
     * 语言选择框
     * @param context Context
     * @param anchor View
     * @param list List<SelectLanguageItem>
     * @param onItemClickListener Function1<Int, Unit>
     */
    fun show(
        context: Context,
        anchor: View,
        list: List<SelectLanguageItem>,
        onItemClickListener: (position: Int) -> Unit,
    ) {
        // Closes the old popup before the fields are reassigned below.
        if (mBinding != null || mPopupWindow != null) {
            dismiss()
        }
        mBinding = PopupWindowSelectLanguageBinding.inflate(LayoutInflater.from(context))
        val adapter = SelectLanguageAdapter()
        mBinding?.rvItems?.let {
            it.adapter = adapter
            it.layoutManager = LinearLayoutManager(context) //设置为垂直布局，这也是默认的
            it.addItemDecoration(CustomDividerItemDecoration(context))
        }
        adapter.setOnItemClickListener { _, _, position ->
            // 点击未选中的语言才回调，无论如何都关闭弹窗
            if (!list[position].isChecked) {
                onItemClickListener.invoke(position)
            }
            dismiss()
        }
        adapter.setList(list)

        mPopupWindow = PopupWindow(
            mBinding?.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true
        )
        // The fields are also reset here, so a popup closed without calling dismiss leaves no
        // stale references.
        mPopupWindow?.setOnDismissListener {
            mBinding = null
            mPopupWindow = null
        }
        // Both offsets are -16dp, which shifts the popup left and up from the anchor's lower-left
        // corner.
        mPopupWindow?.showAsDropDown(anchor,
            com.blankj.utilcode.util.SizeUtils.dp2px(-PADDING),
            com.blankj.utilcode.util.SizeUtils.dp2px(-PADDING)
        )
    }

    fun dismiss() {
        mBinding = null
        mPopupWindow?.dismiss()
        mPopupWindow = null
    }

}
