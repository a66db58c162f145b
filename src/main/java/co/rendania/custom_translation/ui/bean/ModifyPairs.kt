/*
 * Pairs an old string pair with the new pair that replaces it.
 */
package co.rendania.custom_translation.ui.bean

data class ModifyPairs(val oldPair: Pair<String,String>, val newPair: Pair<String,String>)
