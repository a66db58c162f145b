/*
 * Dismisses the given dialog on click, after passing the clicked view to ClickHook.
 */
package co.rendania.w4.ui.activity

import android.app.Dialog
import android.view.View
import instrumentation.ClickHook

internal class CancelDialogClickListener(
    private val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(v: View) {
        ClickHook.onViewClicked(v)
        dialog.dismiss()
    }
}
