/*
 * Converts fields to column types Room can store. Dates become epoch-millisecond Long values and
 * back, with null passed through. Message lists become a Gson JSON array and back.
 */
package co.rendania.module_translate.tools.converter

import androidx.room.TypeConverter
import co.rendania.module_translate.bean.MsgBean
import com.google.gson.Gson
import com.rendania.upup.base.utils.logE
import java.util.Date
import java.util.concurrent.ConcurrentLinkedDeque

/**
 * Room类型转换器
 * 用于特殊类型在Room数据库中的存储与读取
 */
class RoomConverters {

    private val gson = Gson()

    /**
     * 日期转时间戳
     */
    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? = date?.time

    /**
     * 时间戳转日期
     */
    @TypeConverter
    fun fromTimestamp(value: Long?): Date? = value?.let { Date(it) }

    /**
     * List<MsgBean> 转 String
     */
    @TypeConverter
    fun msgListToJson(value: List<MsgBean>): String {
        // Gson writes the deque as a JSON array in list order, which matches the array type
        // jsonToMsgList reads. The deque rejects null elements, so a list that contains null
        // throws here.
        val deque = ConcurrentLinkedDeque(value)
        return gson.toJson(deque)
    }

    /**
     * String 转 List<MsgBean>
     * 容错：反序列化失败时返回空列表，防止应用崩溃
     */
    @TypeConverter
    fun jsonToMsgList(value: String): List<MsgBean> {
        return try {
            // Malformed JSON, or a null result from Gson that makes toList throw, ends in the
            // catch below.
            gson.fromJson(value, Array<MsgBean>::class.java).toList()
        } catch (e: Exception) {
            logE(e, "jsonToMsgList deserialization failed, returning empty list")
            emptyList()
        }
    }

}
