package co.rendania.module_translate.bean

/**
 * The choices of the translation settings sheets. Each sheet lists values() in declaration order,
 * so a ruler index is an index into values(); ProductSetting stores the chosen value.
 */
object SettingEnum {

    /** Subtitle size; fontValue is the text size in sp outside listen mode. */
    enum class FontSize(val showText: String, val fontValue: Float) {
        SmallSmall("A--", 14f),
        Small("A-", 16f),
        Normal("A", 17f),
        Big("A+", 18f),
        BigBig("A++", 20f)
    }

    /** Subtitle size of the listen pages; fontValue in sp. */
    enum class W4ListenFontSize(val showText: String, val fontValue: Float) {
        Small("A-", 16f),
        Normal("A", 17f),
        Big("A+", 18f)
    }

    /** Silence that ends a sentence; timeValue in seconds. */
    enum class BreakTime(val showText: String, val timeValue: Float) {
        ShortShort("0.6s", 0.6f),
        Short("0.8s", 0.8f),
        Normal("1.0s", 1.0f),
        Long("1.5s", 1.5f),
        LongLong("2.0s", 2.0f)
    }

    /** Ambient noise; value scales the channel's minimum VAD energy. */
    enum class EnvironmentNoise(val showText: String, val value: Float) {
        QuietQuiet("1", 0.5f),
        Quiet("2", 0.75f),
        Normal("3", 1.0f),
        Noise("4", 1.5f),
        NoiseNoise("5", 2.0f)
    }

    /** Speed of the spoken translation; value is the synthesiser's rate. */
    enum class TtsSpeed(val showText: String, val value: Float) {
        Level1("0.6x", 0.6f),
        Level2("0.8x", 0.8f),
        Level3("1.0x", 1.0f),
        Level4("1.2x", 1.2f),
        Level5("1.5x", 1.5f)
    }

    /** Pause between two speakers' turns; value in seconds. */
    enum class SpeechInterval(val showText: String, val value: Float) {
        S1("1s", 1f),
        S1_5("1.5s", 1.5f),
        S2("2s", 2f),
        S2_5("2.5s", 2.5f),
        S3("3s", 3f)
    }

    fun getBreakTimeValue(time: BreakTime): Float = time.timeValue

    fun getEnvironmentValue(noise: EnvironmentNoise): Float = noise.value
}
