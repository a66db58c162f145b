/*
 * Request body that carries one flag for custom vocabulary, which is off by default.
 */
package co.rendania.agora.net.model

data class CustomVocabularyReq(
    val custom_vocabulary_enabled: Boolean = false
)
