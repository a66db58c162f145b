/*
 * Holds one speech recognition result with its translation and recent session keys, and can be
 * passed between Android components as a Parcelable. Room leaves out the fields marked Ignore and
 * stores only the rest.
 */
package co.rendania.module_translate.bean

import android.os.Parcelable
import androidx.room.Ignore
import kotlinx.android.parcel.Parcelize
import java.util.LinkedList

@Parcelize
data class RecognizeResultBean(
    var chkey: String = "",
    // 整场的sessionId
    var session: Long = -1,
    @Ignore
    var srcCode: String? = "",
    @Ignore
    var dstCode: String? = "",
    @Ignore
    var isLast: Boolean = false,
    var text: String? = "...",
    @Ignore
    var engine: String? = "",
    @Ignore
    @Transient
    var texts: MutableList<String> = mutableListOf(),
    // 该识别结果单独翻译的结果
    var customTranslateBean: CustomTranslateBean? = null,
    @Ignore
    @Transient
    var sessionList: LinkedList<String> = LinkedList<String>(),
    @Ignore
    var lastSessionHighlight: String = "",
    @Ignore
    @Transient
    var sessionTextsMap: LinkedHashMap<String, MutableList<Int>> = LinkedHashMap(),
    @Ignore
    var isRefined: Boolean = false,// 是否已经处理过
    var completedText: String? = null
) : Parcelable {

    // 只保留最近的 5 个 session
    fun addItem(session: String) {
        // Appends the newest key and trims from the head, so a sixth add drops the oldest and the
        // list stays at five.
        sessionList.add(session)
        if (sessionList.size > 5) {
            sessionList.removeFirst()
        }
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
