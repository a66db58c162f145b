package co.rendania.module_translate.ui.selecttext

/** What the selection popups of the message rows are told, by type ("dismissAllPop"). */
data class SelectTextEvent(val type: String)
