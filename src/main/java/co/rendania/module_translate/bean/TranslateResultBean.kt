package co.rendania.module_translate.bean

import android.os.Parcelable
import androidx.room.Ignore
import java.util.LinkedHashMap
import java.util.LinkedList
import kotlinx.android.parcel.Parcelize

/**
 * 机翻结果Bean
 * @property chkey 翻译引擎返回的唯一用于标识对应原始音频块的字符串。内部动态转化为chunkList
 * @property session 翻译引擎返回的唯一标识当前说话人的value。
 * @property text 翻译引擎返回翻译结果字符串。
 * @property isLast 标识该翻译结果是否句尾
 * @property engine 标识该翻译结果是哪个翻译引擎
 * @property originalText 标识该翻译结果对应的 元文本
 * @property texts 标识该翻译结果保存的机翻结果的快照。
 * @property correctedText 纠错后的结果
 * @property chunkList 通过chkey获取的字符串
 * @property sessionTextsMap 动态保持多个相同session，然后按顺序拼接。
 * @property chunkTextsMap 动态保持多个chunkText。
 */
@Parcelize
data class TranslateResultBean(
    var chkey: String? = "",      // 原始片段ID
    var session: Long = -1,       // 会话ID/说话者ID

    @Ignore
    var isLast: Boolean = false,  // 是否为最终结果
    var text: String? = "...",  // 最新翻译文本

    @Ignore
    var engine: String? = "",     // 当前使用的引擎

    @Transient
    @Ignore
    var texts: MutableList<String> = mutableListOf(), // 历史文本
    @Ignore
    var correctedText: String? = "",   // 修正文本

    @Ignore
    var originalText: String? = "",   // 原始文本

    var customTranslateBean: CustomTranslateBean? = null,   // 翻译传递过来的多余数据

    /*#############下面是翻译过程中使用的数据以及数据结构#############*/
    @Transient
    @Ignore
    // 存储最近5条chkey
    var chunkList: LinkedList<String> = LinkedList<String>(),

    @Transient
    @Ignore
    var chunkTextsMap: LinkedHashMap<String, Int> = LinkedHashMap(),  // chkey -> index

    @Transient
    @Ignore
    var sessionTextsMap: LinkedHashMap<String, MutableList<Int>> = LinkedHashMap(),

    @Ignore
    var isRefined: Boolean = false,              // 最新的文本是否已经纠错

    var completedText: String? = null         // 最终一句完整的文本，用于入库持久化使用
) : Parcelable {
    /**
     * Records a key in chunkList, oldest first. Duplicates are not filtered, so the same key can
     * take several of the 5 slots. Not synchronized.
     */
    fun addItem(session: String) {
        chunkList.add(session)
        // Checked after every add, so chunkList never holds more than 5 keys. For example, adding
        // f to [a, b, c, d, e] gives [b, c, d, e, f].
        if (chunkList.size > 5) {
            chunkList.removeFirst()  // 移除头部最旧的元素
        }
    }
}
