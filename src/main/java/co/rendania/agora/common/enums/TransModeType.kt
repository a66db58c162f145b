/*
 * Translation modes, each with a Chinese display label held in a var, so any caller can overwrite
 * it.
 */
package co.rendania.agora.common.enums

enum class TransModeType(name:String,var tmkModeName:String = "") {
    NONE("none","未知模式"),
    PRESENTATION("presentation","演讲模式"),
    LISTEN("listen","听译模式"),
    LISTEN_FAR("listen_far","听译模式(远场)"),

    ONE_TO_ONE("one_to_one","同传模式"),
    DUAL_UID("dual_uid","双UID模式"),
}
