/*
 * Shows a bottom sheet with one text field and a continue button, which reports the starting and
 * edited text to an optional listener and then closes the sheet. The style is set in onCreate, the
 * sheet is forced open in onCreateDialog, and the views are bound and wired in onCreateView.
 */
package co.rendania.module_translate.ui.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import autotrack.ViewTracker
import co.rendania.module_translate.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.rendania.upup.comm.button.CommonButton

/**
 * oldText fills the field at first and is passed back unchanged as the first listener argument.
 * Recreated by the system, the sheet has lost both and closes.
 */
class BottomAboveInputDialog(private val oldText: String = "") : BottomSheetDialogFragment() {

    private lateinit var editText: EditText
    private lateinit var continueBtn: CommonButton
    /**
     * When null, the continue button only dismisses the sheet.
     */
    var editFinishListener: EditFinishListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the base class builds the dialog in onCreateDialog.
        setStyle(STYLE_NORMAL, com.rendania.upup.comm.R.style.DialogAboveInputStyle)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        if (dialog is BottomSheetDialog) {
            // With skipCollapsed set, dragging the sheet down from expanded goes straight to
            // hidden instead of stopping at a collapsed height.
            dialog.behavior.skipCollapsed = true
            dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.layout_custom_edit, container, false)
        // initView must run first because initData reads the lateinit editText and continueBtn,
        // which would throw if they were not yet assigned.
        initView(view)
        initData()
        return view
    }

    fun initView(view: View) {
        ViewTracker.trackView(view)
        editText = view.findViewById(R.id.editText)
        continueBtn = view.findViewById(R.id.continueBtn)
    }

    private fun initData() {
        editText.requestFocus()
        editText.setText(oldText)
        continueBtn.setOnClickListener {
            ViewTracker.trackClick(it)
            if (null != editFinishListener) {
                // If the user made no edit, both arguments are equal strings.
                editFinishListener!!.onEditFinish(oldText, editText.text.toString())
            }
            dismiss()
        }
    }

    interface EditFinishListener {
        fun onEditFinish(oldText: String, newText: String)
    }
}
