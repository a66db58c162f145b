/*
 * Gates entry to the IxleFen home features from the entitlement overview and the offline flag. It
 * also turns the offline flag into a language picker kind and a face-to-face starting screen.
 */
package co.rendania.w4.ui.ixlefen

import co.rendania.w4.ui.facetoface.model.IxleFenFaceToFaceConversationMode

import com.rendania.upup.comm.model.subscription.EntitlementOverview

/** IxleFen 首页能力卡片：入口闸门与离线限制 */
object IxleFenModeEntry {

    /**
     * Offline entry is allowed before any entitlement is checked. Online, a null overview blocks
     * entry, and a finite plan with 0 remaining seconds returns false.
     */
    fun canEnterMode(overview: EntitlementOverview?, isOffline: Boolean = false): Boolean {
        if (isOffline) return true
        val o = overview ?: return false
        return o.unlimited || o.remainingSeconds > 0
    }

    fun isHomeCardEnabledWhenOffline(card: IxleFenHomeCard): Boolean =
        card == IxleFenHomeCard.FACE_TO_FACE || card == IxleFenHomeCard.LIVE_LISTENING

    fun langPickerKind(isOffline: Boolean): IxleFenLangPickerKind =
        if (isOffline) IxleFenLangPickerKind.OFFLINE else IxleFenLangPickerKind.ONLINE

    /** 面对面入口：有网先选模式；离线直连 LanguageConfirm */
    fun resolveFaceToFaceEntry(isOffline: Boolean): FaceToFaceEntry =
        if (isOffline) {
            // Offline skips the mode choice and fixes this conversation mode.
            FaceToFaceEntry.LanguageConfirm(IxleFenFaceToFaceConversationMode.EARBUDS_AND_PHONE)
        } else {
            FaceToFaceEntry.ModeSelect
        }

    sealed class FaceToFaceEntry {
        data object ModeSelect : FaceToFaceEntry()
        data class LanguageConfirm(val mode: IxleFenFaceToFaceConversationMode) : FaceToFaceEntry()
    }
}
