/*
 * A single View.OnClickListener stores untyped arguments. On click it casts them to the types
 * expected by one of three static handlers chosen by kind, and passes the clicked view along as
 * well. Arguments of the wrong type are not caught when the listener is built. They fail with
 * ClassCastException only when the view is clicked.
 */
package com.rendania.module_home.ui.activity

import android.app.Dialog
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.rendania.module_home.ui.bean.GestureFunc
import com.rendania.module_home.ui.bean.GestureType
import com.rendania.upup.comm.dialog.DialogFactory
import java.io.Serializable
import kotlin.jvm.internal.Ref

// Forwards a click to the handler selected by kind
class DialogClickListener(
    val target: Any,
    val first: Serializable,
    val second: Serializable,
    val dialog: Dialog,
    val kind: Int
) : View.OnClickListener {
    /**
     * Generic type arguments are erased, so the casts check only the raw class, such as Function0
     * or Ref.ObjectRef. Wrong contents inside the refs surface later, inside the handler.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        // kind 0 and 1 have their own branches. Every other value, including negatives, goes to
        // the else branch.
        when (kind) {
            // For kind 0, target, first, second and dialog must be a IxleFenManageActivity,
            // GestureType, GestureFunc and BottomSheetDialog.
            0 -> IxleFenManageActivity.onGestureFuncSelected(
                target as IxleFenManageActivity,
                first as GestureType,
                second as GestureFunc,
                dialog as BottomSheetDialog,
                view
            )
            // kind 1 expects a no-argument callback, a Ref.BooleanRef and a Ref.ObjectRef holding
            // a String. The dialog is passed uncast.
            1 -> DialogFactory.onCallbackClick(
                target as Function0<Unit>,
                first as Ref.BooleanRef,
                second as Ref.ObjectRef<String>,
                dialog,
                view
            )
            else -> DialogFactory.onResultCallbackClick(
                target as Function1<String, Unit?>,
                first as Ref.BooleanRef,
                second as Ref.ObjectRef<String>,
                dialog,
                view
            )
        }
    }
}
