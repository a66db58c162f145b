/*
 * Base class for the zero-touch modes. It holds the channel keys and the array angle that
 * subclasses overwrite in their init blocks. exchangeLang swaps the language pair on every live
 * channel. getDefaultNoisyModeOptions builds the USB array parameter map, reading iAngleLoc each
 * time it is called. By default the keys are the two role names.
 */
package co.rendania.module_translate.tools

import co.rendania.speech.AiSpeechManager
import co.rendania.speech.AudioChannel

open class ZeroModeUtil : ModeUtil() {

    init {
        modeDesc = ModeDesc.ZeroTouchMode
    }

    var chkeys: Array<String> = arrayOf(
        AudioChannel.Role.Other.toString(),
        AudioChannel.Role.Self.toString()
    )

    var iAngleLoc = 1

    override fun startMode(
        selfCode: String,
        otherCode: String,
        listener: AiSpeechManager.Listener
    ) {
        super.startMode(selfCode, otherCode, listener)
    }

    /**
     * With self en and other zh, an en→zh channel becomes zh→en. A channel holding neither code
     * ends up with src selfCode and dst otherCode.
     */
    fun exchangeLang() {
        AiSpeechManager.shareInstance().audioChannels.forEach {
            it.srcCode = if (it.srcCode == selfCode) otherCode else selfCode
            it.dstCode = if (it.dstCode == otherCode) selfCode else otherCode
        }
    }

    /**
     * The noisy preset uses longer start detection and higher thresholds: front and end counts of
     * 20/20 and thresholds of 5.2/4.0, against 10/22 and 1.0/2.0 for the quiet preset. The
     * remaining values are the same in both presets.
     */
    fun getDefaultNoisyModeOptions(isNoisyMode: Boolean):Map<String, Number> {
        return if (isNoisyMode) {
            mapOf(
                "iFrontNum" to 20,
                "iEndNum" to 20,
                "fFrontThs" to 5.2f,
                "fEndThs" to 4.0f,
                "iGain" to 6,

                "iBwParam" to 14,

                "iNrFlag" to 1,

                // 指定角度
                "iAngleLoc" to iAngleLoc,

                "fPhiThold" to 90.0f,

                "fPhiAlpha" to 0.8,

                "iPhiModel" to 1
            )
        } else {
            mapOf(
                "iFrontNum" to 10,
                "iEndNum" to 22,
                "fFrontThs" to 1.0f,
                "fEndThs" to 2.0f,
                "iGain" to 6,

                "iBwParam" to 14,

                "iNrFlag" to 1,

                // 指定角度
                "iAngleLoc" to iAngleLoc,

                "fPhiThold" to 90.0f,

                "fPhiAlpha" to 0.8f,

                "iPhiModel" to 1
            )
        }
    }



    override fun stopMode() {
        super.stopMode()
    }
}
