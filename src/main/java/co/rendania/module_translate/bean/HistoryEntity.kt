/*
 * Models one saved translation session as a Room row keyed by its Date, which also serves as an
 * item in a sectioned list and can be passed as a Parcelable. The two indices cover lookups
 * filtered by product type code, with or without translate mode name, followed by date. A row with
 * a null title stands in as a section header rather than a session. deepCopy produces an
 * independent instance by writing this object to JSON with Gson and reading it back.
 */
package co.rendania.module_translate.bean

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import com.chad.library.adapter.base.entity.SectionEntity
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.constant.TranslateMode
import kotlinx.parcelize.Parcelize
import java.lang.reflect.Type
import java.util.Date

@Parcelize
@Entity(
    indices = [
        Index(value = ["productTypeCode", "translateModeName", "date"]),
        Index(value = ["productTypeCode", "date"])
    ]
)
data class HistoryEntity(
    @PrimaryKey
    var date: Date,//主键
    var productTypeCode: String = TmkProductType.UNKNOWN.code,
    var translateModeName: String = TranslateMode.UNKNOWN.modeName,
    var title: String? = null,//section标题
    var isMarked: Boolean = false,//是否收藏
    var messages: MutableList<MsgBean> = mutableListOf(),
    var startTime: Long = 0,
    var recordFilePath: String? = null, // 录音文件路径
    /** AI 摘要序列化 JSON */
    var aiSummaryJson: String? = null,
    /** 是否启用了 M4 精翻 */
    var usedM4RefinedTranslation: Boolean = false
) : SectionEntity, Parcelable {

    /**
     * section中的分组标题（title 为空时为分组头）
     */
    override val isHeader: Boolean get() {
        return null == title
    }

    /**
     * 深拷贝
     */
    fun deepCopy(): HistoryEntity {
        // By default, Gson writes a Date as formatted text that drops milliseconds. This adapter
        // writes epoch millis instead, so the copy keeps the exact primary-key Date: for example,
        // 1700000000123 comes back unchanged.
        val gson = GsonBuilder()
            .registerTypeAdapter(Date::class.java, object : JsonSerializer<Date>, JsonDeserializer<Date> {
                override fun serialize(src: Date, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
                    JsonPrimitive(src.time)

                override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Date =
                    Date(json.asLong)
            })
            .create()
        // Serializing and then parsing builds every nested object afresh, so the copy's messages
        // list shares no references with this instance.
        return gson.fromJson(gson.toJson(this), HistoryEntity::class.java)
    }

    // 不写入数据库，也不参与序列化；新实例默认为 true。
    @Ignore
    @Transient
    var contentLoaded: Boolean = true
}
