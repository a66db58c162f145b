/*
 * Holds one device's translation settings as a single mutable value that can be passed through
 * Android parcels, for example in intents or bundles. Every property has a default, so calling the
 * constructor with no arguments gives a complete set of settings.
 */
package co.rendania.module_translate.bean

import android.os.Parcelable
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.constant.TranslateMode
import kotlinx.parcelize.Parcelize
import java.util.HashMap

@Parcelize
data class ProductSetting(
    //机型
    var productType: TmkProductType = TmkProductType.UNKNOWN,
    //快捷启动方式
    var quickStartup: TranslateMode? = TranslateMode.UNKNOWN,
    //是否开启语音播报
    var isOpenTts : Boolean = true,
    //tts速度
    var ttsSpeed :SettingEnum.TtsSpeed = SettingEnum.TtsSpeed.Level3,
    //是否开启开启离线
    var isOpenOffline : Boolean = true,
    //文本翻译字体大小
    var fontSize : SettingEnum.FontSize = SettingEnum.FontSize.Normal,
    //听力模式字体大小
    var listenFontSize : SettingEnum.W4ListenFontSize = SettingEnum.W4ListenFontSize.Normal,
    //环境噪音
    var environmentNoise: SettingEnum.EnvironmentNoise = SettingEnum.EnvironmentNoise.Normal,
    //断句间隔
    var breakTime : SettingEnum.BreakTime = SettingEnum.BreakTime.Normal,
    //说话间隔
    var speechInterval : SettingEnum.SpeechInterval = SettingEnum.SpeechInterval.S1_5,
    //音乐系统音量
    var musicSystemVolume : Int = 50,
    //音乐tts音量
    var musicTtsVolume: Int = 50,
    //通话系统音量
    var callSystemVolume : Int = 50,
    //通话tts音量
    var callTtsVolume : Int = 50,
    //自由说模式的对话
    var freeSpeakModeOpen : Boolean = false,
    //更改声能
    var voiceEnergy : Int = 100,
    //抢麦
    var isOpenGrabMic: Boolean = true,
    //提示灯
    var isOpenHeadsetLight: Boolean = true,
    //按名称保存的音量值
    var volumeValues: Map<String,Float> = HashMap(),
    //默认关闭
    var isRefinePlus:Boolean = false
) : Parcelable
