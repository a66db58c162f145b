/*
 * Tags one entry with a Role plus optional payload beans, all defaulting to null; content and
 * selfTalking are var, so an entry can change after creation.
 */
package co.rendania.new_user.ui.bean

data class ProviderMultiEntity(
    val role: Role,

    val icon: Int? = null,

    var content: String = "",

    var selfTalking: Boolean = false,

    val translatorTextBean: TranslatorTextBean? = null,

    val translatorTextPicBean: TranslatorTextPicBean? = null,

    val selfTalkBean: SelfTalkBean? = null,

    val multiTextBean: MultiTextBean? = null,


    ) {

    /**
     * Declaration order sets each ordinal, with Translator at 0.
     */
    enum class Role {
        Translator, TranslatorStart, Self, TranslatorPicTips, TranslatorSelfProgress, TranslatorProgress
    }
}
