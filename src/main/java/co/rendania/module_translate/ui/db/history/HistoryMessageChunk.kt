/*
 * Room table holding history message text in chunk rows.
 */
package co.rendania.module_translate.ui.db.history

import androidx.room.Entity
import androidx.room.ForeignKey
import co.rendania.module_translate.bean.HistoryEntity

/**
 * The three-part key lets one message span many rows, and every row goes when the parent date row
 * is deleted.
 */
@Entity(
    primaryKeys = ["historyId", "messageIndex", "chunkIndex"],
    foreignKeys = [
        ForeignKey(
            entity = HistoryEntity::class,
            parentColumns = ["date"],
            childColumns = ["historyId"],
            onDelete = ForeignKey.CASCADE
        )
    ]
)
data class HistoryMessageChunk(
    val historyId: Long,
    val messageIndex: Int,
    val chunkIndex: Int,
    val content: String
)
