/*
 * Full-screen dialog with no dimming that lets the user pick one of two face-to-face conversation
 * modes and passes the choice to a callback set by the caller. Tapping outside the cards closes
 * it.
 */
package co.rendania.w4.ui.facetoface.dialog

import android.view.ViewGroup
import co.rendania.module_translate.databinding.DialogIxlefenFtfModeSelectBinding
import co.rendania.w4.ui.facetoface.model.IxleFenFaceToFaceConversationMode
import com.rendania.upup.base.ktx.clickDelay
import com.rendania.upup.comm.dialog.BaseCustomDialogFragment

class IxleFenFaceToFaceModeSelectDialog :
    BaseCustomDialogFragment<DialogIxlefenFtfModeSelectBinding>(
        DialogIxlefenFtfModeSelectBinding::inflate
    ) {

    /**
     * Assign before showing. If it is null, tapping a card does nothing, and the dialog does not
     * dismiss itself when a mode is picked.
     */
    var onModeSelected: ((IxleFenFaceToFaceConversationMode) -> Unit)? = null

    override fun init() {
        binding.root.setOnClickListener { dismiss() }
        binding.cardOneEarbudEach.clickDelay {
            onModeSelected?.invoke(IxleFenFaceToFaceConversationMode.ONE_EARBUD_EACH)
        }
        binding.cardEarbudsPhone.clickDelay {
            onModeSelected?.invoke(IxleFenFaceToFaceConversationMode.EARBUDS_AND_PHONE)
        }
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.apply {
            // The window fills the screen, so the root view covers the whole area and its click
            // listener works as the outside-tap dismiss.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setDimAmount(0f)
        }
        // Back press still cancels. The framework's outside-touch cancel is turned off because the
        // root view handles those taps.
        isCancelable = true
        dialog?.setCanceledOnTouchOutside(false)
    }

    companion object {
        const val TAG = "IxleFenFaceToFaceModeSelectDialog"
        fun newInstance(): IxleFenFaceToFaceModeSelectDialog = IxleFenFaceToFaceModeSelectDialog()
    }
}
