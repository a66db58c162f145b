package dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

/**
 * The AI chat's scene picker: a sheet at the bottom of the screen showing layoutView.
 */
class SceneDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {
    var layoutView: View? = null

    override fun show() {
        layoutView?.let { if (it.parent == null) setContentView(it) }
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        super.show()
    }
}
