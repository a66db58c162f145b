/*
 * Shows a full-height bottom sheet listing four tips. Each tip is built from a string resource
 * split into a title line and a content line. onCreate applies the bottom-sheet style. onStart
 * resizes the sheet container to the screen height and expands it. initView wires the close button
 * and hands the lazily built tip list to the adapter.
 */
package co.rendania.new_user.ui.dialog

import android.os.Bundle
import android.widget.FrameLayout
import co.rendania.module_translate.databinding.DialogTranslatorTipsBinding
import co.rendania.new_user.ui.adapter.TipsAdapter
import co.rendania.new_user.ui.bean.TipsBean
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.mvvm.v.BaseBottomDialogFragment
import com.rendania.upup.comm.R
import me.jessyan.autosize.utils.ScreenUtils

class TranslatorTipsDialog : BaseBottomDialogFragment<DialogTranslatorTipsBinding>() {
    private val adapter by lazy { TipsAdapter() }
    /**
     * Each section string must contain at least one newline, or index 1 throws. For a string like
     * "Title\nBody\nMore", only "Title" and "Body" are used and any later lines are dropped.
     */
    private val data: List<TipsBean> by lazy {
        // 每段文案的第一行是标题，第二行是内容
        mutableListOf(
            TipsBean(
                BaseApp.context().getString(R.string.tutorail_zone_w3_simul_detail_des_section1).split("\n")[0],
                BaseApp.context().getString(R.string.tutorail_zone_w3_simul_detail_des_section1).split("\n")[1]
            ),
            TipsBean(
                BaseApp.context().getString(R.string.tutorail_zone_w3_simul_detail_des_section2).split("\n")[0],
                BaseApp.context().getString(R.string.tutorail_zone_w3_simul_detail_des_section2).split("\n")[1]
            ),
            TipsBean(
                BaseApp.context().getString(R.string.tutorail_zone_w3_simul_detail_des_section3).split("\n")[0],
                BaseApp.context().getString(R.string.tutorail_zone_w3_simul_detail_des_section3).split("\n")[1]
            ),
            TipsBean(
                BaseApp.context().getString(R.string.tutorail_zone_w3_simul_detail_des_section4).split("\n")[0],
                BaseApp.context().getString(R.string.tutorail_zone_w3_simul_detail_des_section4).split("\n")[1]
            )
        )
    }

    companion object {
        const val TAG = "TranslatorTipsDialog"
        fun newInstance(): TranslatorTipsDialog {
            return TranslatorTipsDialog().apply {
                val args = Bundle()
                arguments = args
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    override fun onStart() {
        super.onStart()
        // This runs in onStart because the sheet container is looked up through the shown dialog.
        // If the container is not found, the safe call skips the resizing.
        dialog?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            ?.let {
                it.layoutParams.height =
                    ScreenUtils.getScreenSize(it.context)[1]
                val behavior: BottomSheetBehavior<FrameLayout> = BottomSheetBehavior.from(it)
                // Expanding skips the partly open peek state, so the full-height sheet opens at
                // once.
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
    }

    override fun DialogTranslatorTipsBinding.initView() {
        ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
        rvTips.adapter = adapter
        adapter.setList(data)
    }
}
