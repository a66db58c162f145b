package co.rendania.module_translate.bean

/**
 * 翻译消息数据实体
 */
data class W4CommonMsgBean(
    var recognizeResult: RecognizeResultBean = RecognizeResultBean(),
    var translateResult: TranslateResultBean = TranslateResultBean(),
    var session: Long = -1,
    var text: String? = "",// 翻译结果
    var isLast: Boolean = false, // 是否录音最后的结果
    var isIntro: Boolean = false, // 样例语句
    var isRecognize: Boolean = false, // 是否是识别结果
    var dstCode: String = "",
    var srcCode: String = "",
)
