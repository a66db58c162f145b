/*
 * Role states: disabled, no voice activity detected yet, or voice activity detected.
 */
package co.rendania.module_translate.bean

enum class RoleState(label: String) {
    Disabled("禁用"),
    Sleep("未触发Vad"),
    Active("已触发Vad");
}
