package dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

/**
 * The AI chat's speak sheet (example answer, recording): a sheet at the bottom of the screen showing layoutView.
 */
class SpeakDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {
    var layoutView: View? = null

    override fun show() {
        layoutView?.let { if (it.parent == null) setContentView(it) }
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        super.show()
    }
}
