/*
 * Manages text-to-speech voice choices: it stores a gender value per selection key in SpUtils,
 * maps that value to a drawable, and copies the stored values into each speech channel's engine
 * options. updateTtsVoice reads the stored choices and writes them into every AudioChannel held by
 * AiSpeechManager. A small helper also colors a substring of display text.
 */
package co.rendania.module_translate.tools

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import co.rendania.module_translate.R
import co.rendania.speech.AiSpeechManager
import co.rendania.speech.AudioChannel
import co.rendania.speech.SpeechRequest
import com.rendania.upup.base.utils.SpUtils

object VoiceTtsUtil {
    const val VOICE_SELECT_TYPE_SELF = "VOICE_SELECT_TYPE_SELF"
    const val VOICE_SELECT_TYPE_OTHER = "VOICE_SELECT_TYPE_OTHER"
    const val VOICE_GENDER_USER_MALE = "Male"
    const val VOICE_GENDER_USER_FEMALE = "Female"

    /**
     * Only the exact value "Female" gives the woman image; every other string, including
     * unexpected ones, gives the man image.
     */
    fun getVoiceTtsDrawable(
        it: String,
        context: Context
    ): Drawable = if (it == VOICE_GENDER_USER_FEMALE)
        context.getDrawable(R.mipmap.online_language_img_woman_def)!!
    else
        context.getDrawable(R.mipmap.online_language_img_man_def)!!


    /**
     * With no saved value, the result is "Female".
     */
    fun getVoiceTtsUser(voiceType: String) = SpUtils.getString(voiceType, VOICE_GENDER_USER_FEMALE)

    fun saveVoiceTtsType(voiceType: String, voiceUser: String) {
        SpUtils.putString(voiceType, voiceUser)
    }

    /**
     * Creates the options map on first use so the put does not fail on a channel without one.
     */
    fun setOptsKeyTtsVoiceName(channel: AudioChannel, name: String) {
        if (channel.optsForEngine == null) {
            channel.optsForEngine = HashMap()
        }
        channel.optsForEngine.put(SpeechRequest.OptsKeyTtsVoiceName, name)
    }

    fun setVoiceDrawable(it: String, imageView: ImageView) {
        imageView.setImageDrawable(
            getVoiceTtsDrawable(it, imageView.context)
        )
    }


    /**
     * key值替换颜色
     */
    @SuppressLint("ResourceType")
    fun spanningReplaceColor(content: String, replaceString: String, color: Int): SpannableString {
        // Colors only the first occurrence. For example, "abc key" with "key" spans 4 to 7, end
        // exclusive.
        val startIndex = content.indexOf(replaceString)
        val endIndex = startIndex + replaceString.length
        val spannableString = SpannableString(content)
        spannableString.setSpan(
            ForegroundColorSpan(color), startIndex, endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    /**
     * A channel whose role is Self gets the voice saved under the OTHER key; every other channel
     * gets the voice saved under the SELF key. Call this after saveVoiceTtsType so the channels
     * pick up the new choice.
     */
    fun updateTtsVoice() {
        AiSpeechManager.shareInstance().audioChannels.forEach {
            if (it.role == AudioChannel.Role.Self.toString()) {
                setOptsKeyTtsVoiceName(
                    it,
                    getVoiceTtsUser(VOICE_SELECT_TYPE_OTHER)
                )
            } else {
                setOptsKeyTtsVoiceName(
                    it,
                    getVoiceTtsUser(VOICE_SELECT_TYPE_SELF)
                )
            }
        }
    }
}
