package com.rendania.module_mine.tools

import co.rendania.speech.OfflineManager

/**
 * Returns 0L when no result both lists the url and gives its size.
 */
fun findLinkSize(
    checkResults: Collection<OfflineManager.CheckResult>,
    url: String
): Long {
    // First result that lists the link and has a size for it
    return checkResults.firstNotNullOfOrNull { result ->
        if (result.urls?.containsKey(url) == true) result.sizes?.get(url)?.toLong() else null
    } ?: 0L
}
