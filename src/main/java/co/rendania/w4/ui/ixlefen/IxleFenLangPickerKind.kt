package co.rendania.w4.ui.ixlefen

/** 语言选择弹窗类型：在线 / 离线 */
enum class IxleFenLangPickerKind {
    /**
     * Picked from the offline flag by IxleFenModeEntry.langPickerKind.
     */
    ONLINE,
    OFFLINE,
}
