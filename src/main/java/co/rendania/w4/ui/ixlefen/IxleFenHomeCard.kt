package co.rendania.w4.ui.ixlefen

/** 首页 IxleFen 主能力入口 */
enum class IxleFenHomeCard {
    /**
     * Only FACE_TO_FACE and LIVE_LISTENING stay enabled offline.
     */
    FACE_TO_FACE,
    LIVE_LISTENING,
    VOICE_CALL,
    MULTI_MEDIA,
}
