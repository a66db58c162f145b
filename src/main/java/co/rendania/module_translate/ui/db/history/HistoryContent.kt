/*
 * Room table holding summary counts and a digest for one history record.
 */
package co.rendania.module_translate.ui.db.history

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import co.rendania.module_translate.bean.HistoryEntity

/**
 * As primary key and cascading foreign key, historyId allows one row per parent date, and the row
 * is removed along with its parent.
 */
@Entity(
    foreignKeys = [
        ForeignKey(
            entity = HistoryEntity::class,
            parentColumns = ["date"],
            childColumns = ["historyId"],
            onDelete = ForeignKey.CASCADE
        )
    ]
)
data class HistoryContent(
    @PrimaryKey val historyId: Long,
    val messageCount: Int,
    val summaryChars: Long,
    val digest: String
)
