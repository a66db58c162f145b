/*
 * Shows a guide dialog whose title and description come from string resources, and plays a looping
 * PAG animation that is built in code and added to the swipe container. Confirming records that
 * the guide has been shown for the translate mode currently held by the activity's view model.
 */
package co.rendania.module_translate.ui.fragment.guide

import android.widget.RelativeLayout
import androidx.fragment.app.activityViewModels
import co.rendania.module_translate.databinding.DialogSiSbsGuide4Binding
import co.rendania.module_translate.tools.TransManager
import co.rendania.module_translate.ui.vm.TransViewModel
import com.rendania.upup.comm.R
import com.rendania.upup.comm.databinding.ItemGuideDialogBinding
import com.rendania.upup.comm.dialog.BaseGuideDialog
import org.libpag.PAGFile
import org.libpag.PAGImageView

class ManualSpeakerGuide4Dialog : BaseGuideDialog<DialogSiSbsGuide4Binding>(DialogSiSbsGuide4Binding::inflate) {
    /**
     * Scoped to the host activity, so mTranslateMode is the mode the activity is using, not a
     * fresh copy owned by this dialog.
     */
    private val mViewModel by activityViewModels<TransViewModel>()

    override fun getItemBinding(): ItemGuideDialogBinding = mBinding.cvItem

    override fun init() {
        init(
            getItemBinding(),
            getString(R.string.trans_manual_guide4_title),
            getString(R.string.trans_manual_guide4_desc),
            onConfirm = {
                TransManager.saveAlreadyShowModeGuide(mViewModel.mTranslateMode)
            }
        )
        // MATCH_PARENT on both axes lets the animation fill the swipe container it is added to
        // below.
        val pagView = PAGImageView(context).apply {
            layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
        }
        mBinding.llSwipePag.addView(pagView)
        pagView.setComposition(PAGFile.Load(context?.assets, "ani_slide_switch.pag"))
        // A repeat count of 0 makes the PAG animation loop without end instead of playing once.
        pagView.setRepeatCount(0)
        pagView.play()
    }
}
