/*
 * Holds one shared, mutable file path for each kind of log, empty until assigned.
 */
package co.rendania.agora.speech.ext

/**
 * @description: 保存各类日志的路径
 */
enum class LCLogFileType(var path: String) {
    SEND_PCM(""),
    RECEIVE_PCM(""),
    NETWORK(""),
    RECOGNIZE_TRANSLATE(""),
    PLAY_LATENCY(""),
    TEST_FEEDBACK("");

}
