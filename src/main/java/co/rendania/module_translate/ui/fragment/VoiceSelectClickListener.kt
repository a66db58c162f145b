/*
 * Routes a click to VoiceSelectFragment's female handler when caseIndex is 0 and to the male
 * handler for any other index, passing along the shared selection reference and the clicked view.
 */
package co.rendania.module_translate.ui.fragment

import android.view.View
import kotlin.jvm.internal.Ref

class VoiceSelectClickListener(val selectionRef: Ref.ObjectRef<*>, val fragment: VoiceSelectFragment, val caseIndex: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (caseIndex) {
            0 -> VoiceSelectFragment.onFemaleClick(selectionRef, fragment, view)
            else -> VoiceSelectFragment.onMaleClick(selectionRef, fragment, view)
        }
    }
}
