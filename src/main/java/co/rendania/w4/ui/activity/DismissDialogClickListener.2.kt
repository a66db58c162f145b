/*
 * Dismisses the given dialog on click after passing the clicked view to ClickHook, the same
 * behaviour as CancelDialogClickListener.
 */
package co.rendania.w4.ui.activity

import android.app.Dialog
import android.view.View
import instrumentation.ClickHook

internal class DismissDialogClickListener(
    private val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(v: View) {
        ClickHook.onViewClicked(v)
        dialog.dismiss()
    }
}
