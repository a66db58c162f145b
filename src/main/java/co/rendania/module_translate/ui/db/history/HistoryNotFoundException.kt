/*
 * IOException carrying the id of a history record that no longer exists.
 */
package co.rendania.module_translate.ui.db.history

import java.io.IOException

internal class HistoryNotFoundException(val historyId: Long) :
    IOException("History no longer exists: $historyId")
