/*
 * Null-tolerant validity check for AiSummaryBean.
 */
package co.rendania.module_translate.bean

fun AiSummaryBean?.hasValidSummaryContent(): Boolean {
    // An id or content made only of whitespace counts as blank and gives false.
    return this != null && sessionId.isNotBlank() && aiSummaryContent.isNotBlank()
}
