/*
 * Holds one chat message that pairs a recognition result with its translation, for Room storage,
 * Parcelable passing and a multi-type list adapter. Room leaves out every field marked @Ignore,
 * and flattens the two embedded results into columns prefixed recognize_ and translate_. The
 * adapter reads itemType, which follows direction, and deepCopy returns an independent instance.
 */
package co.rendania.module_translate.bean

import android.os.Parcelable
import androidx.room.Embedded
import androidx.room.Ignore
import co.rendania.w4.util.W4Utils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.Gson
import com.rendania.upup.comm.constant.TranslateMode
import kotlinx.android.parcel.Parcelize

/**
 * Because currentTranslateMode is a default argument, W4Utils.getTranslateListenMode() runs again
 * for each instance built without that value, so a new message takes the mode current when it is
 * created.
 */
@Parcelize
data class MsgBean(
    var session: Long = -1L,
    @Embedded(prefix = "recognize_")
    var recognizeResult: RecognizeResultBean = RecognizeResultBean(),
    @Embedded(prefix = "translate_")
    var translateResult: TranslateResultBean = TranslateResultBean(),
    @Ignore
    var isTts: Boolean = false,
    // 源语言 语言code
    var srcCode: String? = "",
    // 目标语言 语言code
    var dstCode: String? = "",
    // 本次翻译的开始时间
    var modeStartTime: Long = 0,
    // 本次翻译结束的时间
    var modeEndTime: Long = 0,
    // 左右判断
    var direction: MsgDirection = MsgDirection.Left,
    //临时标识，不存在db中
    @Ignore
    var isIntroText: Boolean = false,
    //翻译模式
    @Ignore
    var currentTranslateMode: TranslateMode = W4Utils.getTranslateListenMode(),
    //语音播放标识
    @Ignore
    var isPlaying: Boolean = false,
    //是否当前实时翻译消息
    @Ignore
    var isCurrentMsg: Boolean = false,
    //cosplay昵称
    @Ignore
    var nickName: String = "",
    @Ignore
    var cosplayUserType: String = "",
    @Ignore
    var cosplayText: String? = null,
    //是否要拼帧发送tts
    @Ignore
   var isSendTts: Boolean = false,
//上次tts数据是否收尾帧
    @Ignore
    var isPlayEnd: Boolean = false,


    ///////////////////////////////////////////////////////////////////////////
    // 记录期间随时发生
    ///////////////////////////////////////////////////////////////////////////
    @Ignore
    var recordText: String = "",

    ///////////////////////////////////////////////////////////////////////////
    // 拓展字段
    ///////////////////////////////////////////////////////////////////////////
    @Ignore
    var refineMode: Int = REFINE_NONE // 1 普通模式 2 高级模式
) : MultiItemEntity, Parcelable {

    companion object {
        // 0 无，1 普通模式，2 高级模式
        const val REFINE_NONE = 0
        const val REFINE_AI = 1
        const val REFINE_PLUS = 2
    }

    /**
     * Computed on each read, so changing direction later also changes the view type the adapter
     * picks.
     */
    override val itemType: Int get() {
        return direction.value
    }

    // 通过 JSON 序列化再反序列化得到深拷贝
    fun deepCopy(): MsgBean {
        // The JSON round trip builds fresh nested result objects, so edits to the copy do not
        // reach the original.
        return Gson().fromJson(Gson().toJson(this), MsgBean::class.java)
    }
}
