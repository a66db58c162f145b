/*
 * Function object that forwards each language pair to the activity's handleLanguageUpdate, usable
 * as a (Pair<String, String>) -> Unit.
 */
package co.rendania.w4.ui.facetoface

import kotlin.Pair
import kotlin.Unit

class HandleLanguageUpdateReference(
    private val activity: FaceToFaceActivity
) : Function1<Pair<String, String>, Unit> {
    override fun invoke(languages: Pair<String, String>) {
        activity.handleLanguageUpdate(languages)
    }
}
