/*
 * A bottom sheet that lists mItemList as radio rows and reports the chosen row to the subclass
 * through checkItem. A tap calls checkItem, records the position and dismisses. onDismiss then
 * calls checkItem again with that position. Dismissing without a tap leaves mPosition null and
 * calls nothing.
 */
package co.rendania.module_translate.ui.fragment.base

import android.content.DialogInterface
import androidx.recyclerview.widget.LinearLayoutManager
import co.rendania.module_translate.bean.BottomRadioSettingBean
import co.rendania.module_translate.databinding.LayoutBottomRadioSettingBinding
import co.rendania.module_translate.ui.adapter.BottomRadioSettingAdapter
import com.rendania.upup.comm.widget.GrayDividerItemDecoration

abstract class BottomRadioSettingFragment :
    BottomSettingFragment<LayoutBottomRadioSettingBinding>() {


    abstract val mItemList: List<BottomRadioSettingBean>

    abstract fun checkItem(position: Int)

    /**
     * Stays null until a row is tapped.
     */
    private var mPosition: Int? = null

    private val mAdapter by lazy { BottomRadioSettingAdapter() }


    override fun LayoutBottomRadioSettingBinding.initView() {
        mAdapter.apply {
            setOnItemClickListener { adapter, view, position ->
                // Mark the item in the adapter, apply the choice on dismiss
                checkItem(position)
                mPosition = position
                dismiss()
            }
            setList(mItemList)
        }

        rvItem.adapter = mAdapter
        rvItem.layoutManager = LinearLayoutManager(requireContext())
        rvItem.addItemDecoration(GrayDividerItemDecoration(requireContext()))

        initSettingView()
    }

    /**
     * Runs after the list is set up, so subclasses can adjust the binding's other views.
     */
    open fun LayoutBottomRadioSettingBinding.initSettingView() {}

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        mPosition?.let { checkItem(it) }
    }

}
