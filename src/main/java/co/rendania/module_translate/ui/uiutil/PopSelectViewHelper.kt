package co.rendania.module_translate.ui.uiutil

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import co.rendania.module_translate.ui.adapter.SelectItemAdapter
import com.rendania.upup.comm.bean.CommonSelectBean
import com.rendania.upup.comm.databinding.PopSelectViewBinding

/**
 * The pick list that drops below a choice of the AI re-summary sheet (its languages, its
 * participants): a tapped row is checked and handed to the listener.
 */
class PopSelectViewHelper(context: Activity) : PopupWindow(context) {
    private val mBinding = PopSelectViewBinding.inflate(context.layoutInflater)
    private val mAdapter = SelectItemAdapter()

    init {
        contentView = mBinding.root
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        mBinding.rvData.layoutManager = LinearLayoutManager(context)
        mBinding.rvData.adapter = mAdapter
    }

    fun addSelectListData(dataList: List<CommonSelectBean>, onSelect: (CommonSelectBean) -> Unit) {
        mAdapter.setList(dataList)
        mAdapter.setOnItemClickListener { _, _, position -> onSelect(mAdapter.data[position]) }
    }
}
