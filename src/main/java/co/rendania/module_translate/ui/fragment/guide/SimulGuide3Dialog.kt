/*
 * Shows one guide step in a dialog. It fills the shared guide item with this step's title and
 * description. It also plays a looping PAG animation that it adds to the swipe container at run
 * time. The callback passed to the base `init` marks the mode guide as shown for the translate
 * mode held in the activity-scoped `TransViewModel`.
 */
package co.rendania.module_translate.ui.fragment.guide

import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.activityViewModels
import co.rendania.module_translate.databinding.DialogSiF2fGuide3Binding
import co.rendania.module_translate.tools.TransManager
import co.rendania.module_translate.ui.vm.TransViewModel
import com.rendania.upup.comm.R
import com.rendania.upup.comm.databinding.ItemGuideDialogBinding
import com.rendania.upup.comm.dialog.BaseGuideDialog
import com.rendania.upup.comm.service.login.LoginServiceImplWrap
import org.libpag.PAGFile
import org.libpag.PAGImageView

class SimulGuide3Dialog : BaseGuideDialog<DialogSiF2fGuide3Binding>(DialogSiF2fGuide3Binding::inflate) {

    /**
     * Scoped to the host activity, so `mTranslateMode` reflects the mode the activity's other
     * screens set.
     */
    private val mViewModel: TransViewModel by activityViewModels()

    override fun getItemBinding(): ItemGuideDialogBinding = mBinding.cvItem

    override fun init() {
        init(
            itemBinding,
            getString(R.string.trans_simul_guide3_title),
            getString(R.string.trans_simul_guide3_desc)
        ) {
            LoginServiceImplWrap.getUserInfo()!!.id.toString()
            // Persists that this mode's guide was shown, keyed by the view model's current
            // translate mode.
            TransManager.saveAlreadyShowModeGuide(mViewModel.mTranslateMode)
        }
        // The PAG view is created in code and fills `llSwipePag` through MATCH_PARENT layout
        // parameters.
        val pagview = PAGImageView(context)
        val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        pagview.layoutParams = layoutParams
        mBinding.llSwipePag.addView(pagview)
        val file = PAGFile.Load(context?.assets, "ani_slide_switch.pag")
        pagview.composition = file
        // In libpag, a repeat count of 0 loops the animation without end.
        pagview.repeatCount = 0
        pagview.play()
    }
}
