/*
 * Passes the clicked view to ClickHook, calls the activity's doDelete, then dismisses the dialog.
 */
package co.rendania.w4.ui.activity

import android.app.Dialog
import android.view.View
import co.rendania.app.ui.activity.TranslateHistoryDetailActivity
import instrumentation.ClickHook

internal class DeleteConfirmClickListener(
    private val dialog: Dialog,
    private val activity: TranslateHistoryDetailActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        ClickHook.onViewClicked(v)
        // doDelete runs while the dialog is still showing.
        activity.doDelete()
        dialog.dismiss()
    }
}
