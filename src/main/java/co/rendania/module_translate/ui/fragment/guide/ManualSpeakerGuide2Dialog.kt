/*
 * Second manual speaker guide step: fills the shared card, and the block given to the base init
 * opens ManualSpeakerGuide3Dialog. It then builds a PAG view in code, adds it to llPag and starts
 * the animation.
 */
package co.rendania.module_translate.ui.fragment.guide

import android.view.ViewGroup
import android.widget.RelativeLayout
import co.rendania.module_translate.databinding.DialogSiSbsGuide2Binding
import com.rendania.upup.comm.R
import com.rendania.upup.comm.databinding.ItemGuideDialogBinding
import com.rendania.upup.comm.dialog.BaseGuideDialog
import org.libpag.PAGFile
import org.libpag.PAGImageView

class ManualSpeakerGuide2Dialog :
    BaseGuideDialog<DialogSiSbsGuide2Binding>(
        DialogSiSbsGuide2Binding::inflate
    ) {

    override fun getItemBinding(): ItemGuideDialogBinding = mBinding.cvItem

    override fun init() {
        init(
            itemBinding,
            getString(R.string.trans_manual_guide1_title),
            getString(R.string.trans_manual_guide2_desc),
            2,
            3
        ) {
            ManualSpeakerGuide3Dialog().show(
                requireActivity().supportFragmentManager,
                ManualSpeakerGuide3Dialog::class.simpleName
            )
        }

        // 动画播放
        val pagView = PAGImageView(context)
        // The view is made in code, so it needs layout params here; these make it fill the
        // container both ways.
        pagView.layoutParams =
            RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        mBinding.llPag.run {
            addView(pagView)
        }
        // Loads ani_touch_bmp.pag from the app assets; context is nullable, so the assets
        // reference may be null.
        pagView.composition = PAGFile.Load(context?.assets, "ani_touch_bmp.pag")
        // In libpag a repeat count of 0 loops the animation without end.
        pagView.repeatCount = 0
        pagView.play()
    }

}
