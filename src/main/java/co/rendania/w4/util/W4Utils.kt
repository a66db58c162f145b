/*
 * Copies message beans, picks the TranslateMode for the user's product, and appends recorded audio
 * to PCM files. Each mode getter asks HomeServiceImplWrap for the product and maps W4Pro, W4Plus
 * and IxleFen to their own mode, with a fallback for any other product. convertAudioPath and
 * writeDataToPcm work as a pair: the first turns a recorder key into text to search for in file
 * paths, and the second uses it to decide which files get real samples.
 */
package co.rendania.w4.util

import co.rendania.module_translate.bean.MsgBean
import co.rendania.speech.ISpeechConstant

import com.rendania.upup.base.utils.logE
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.constant.TranslateMode
import com.rendania.upup.comm.service.home.HomeServiceImplWrap

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object W4Utils {

    /**
     * Builds a fresh MsgBean and assigns ten fields from the source; every other field keeps
     * whatever MsgBean's constructor sets.
     */
    fun convertMsgBeanToW4Msg(msgBean: MsgBean): MsgBean {
        return MsgBean().apply {
            this.session = msgBean.session
            this.recognizeResult = msgBean.recognizeResult
            this.translateResult = msgBean.translateResult
            this.isTts = msgBean.isTts
            this.srcCode = msgBean.srcCode
            this.dstCode = msgBean.dstCode
            this.direction = msgBean.direction
            this.isPlaying = msgBean.isPlaying
            this.nickName = msgBean.nickName
            this.currentTranslateMode = msgBean.currentTranslateMode
        }
    }

    fun getTranslateSpeakMode(): TranslateMode {
        // The product is fetched again for each branch tested, up to three times per call.
        return when {
            HomeServiceImplWrap.getUserProduct() == TmkProductType.W4Pro -> TranslateMode.W4_PRO_SPEAK
            HomeServiceImplWrap.getUserProduct() == TmkProductType.W4Plus -> TranslateMode.W4_PLUS_SPEAK
            HomeServiceImplWrap.getUserProduct() == TmkProductType.IxleFen -> TranslateMode.LIVE_TALK_SPEAK
            else -> TranslateMode.W4_SPEAK
        }
    }

    /**
     * An unmatched product falls back to W4_PRO_CALL here.
     */
    fun getTranslateCallMode(): TranslateMode {
        return when {
            HomeServiceImplWrap.getUserProduct() == TmkProductType.W4Pro -> TranslateMode.W4_PRO_CALL
            HomeServiceImplWrap.getUserProduct() == TmkProductType.W4Plus -> TranslateMode.W4_PLUS_CALL
            HomeServiceImplWrap.getUserProduct() == TmkProductType.IxleFen -> TranslateMode.LIVE_TALK_CALL
            else -> TranslateMode.W4_PRO_CALL
        }
    }

    fun getTranslateListenMode(): TranslateMode {
        return when {
            HomeServiceImplWrap.getUserProduct() == TmkProductType.W4Pro -> TranslateMode.W4_PRO_LISTEN
            HomeServiceImplWrap.getUserProduct() == TmkProductType.W4Plus -> TranslateMode.W4_PLUS_LISTEN
            HomeServiceImplWrap.getUserProduct() == TmkProductType.IxleFen -> TranslateMode.LIVE_TALK_LISTEN
            else -> TranslateMode.W4_LISTEN
        }
    }

    fun getTranslateMusicMode(): TranslateMode {
        return when {
            HomeServiceImplWrap.getUserProduct() == TmkProductType.W4Pro -> TranslateMode.W4_PRO_MUSIC
            HomeServiceImplWrap.getUserProduct() == TmkProductType.W4Plus -> TranslateMode.W4_PLUS_MUSIC
            HomeServiceImplWrap.getUserProduct() == TmkProductType.IxleFen -> TranslateMode.LIVE_TALK_MUSIC
            else -> TranslateMode.W4_MUSIC
        }
    }

    fun getTranslateSimulMode(): TranslateMode {
        return when {
            HomeServiceImplWrap.getUserProduct() == TmkProductType.W4Pro -> TranslateMode.W4_PRO_DUPLEX_SIMUL
            HomeServiceImplWrap.getUserProduct() == TmkProductType.W4Plus -> TranslateMode.W4_PLUS_DUPLEX_SIMUL
            // For IxleFen, simultaneous translation maps to the face-to-face mode.
            HomeServiceImplWrap.getUserProduct() == TmkProductType.IxleFen -> TranslateMode.LIVE_TALK_FACE_TO_FACE
            else -> TranslateMode.W4_DUPLEX_SIMUL
        }
    }


    /**
     * A key whose lowercase form contains the PHONE recorder text collapses to that text; any
     * other key keeps its case and has its colons turned into underscores, e.g. "AA:BB" becomes
     * "AA_BB".
     */
    fun convertAudioPath(currentKey: String): String {
        return if (currentKey.lowercase().contains(ISpeechConstant.RECORDER.PHONE.toString())) ISpeechConstant.RECORDER.PHONE.toString() else {
            currentKey.replace(":", "_")
        }
    }

    // 写入数据到文件（根据条件判断是否写数据）
    fun writeDataToPcm(recordingPath: List<File>, currentKey: String, data: ByteArray) {

        // Each file gets data.size bytes per call, so all files grow in step and stay aligned by
        // byte offset.
        recordingPath.forEach { path ->
            try {
                // Matching is a substring test, so more than one file can receive the real data.
                val dataToWrite = if (path.path.contains(convertAudioPath(currentKey))) data else ByteArray(data.size) // 否则用空字节填充

                // 使用 FileOutputStream 追加数据
                FileOutputStream(path, true).use { fos ->
                    fos.write(dataToWrite)
                }
            } catch (e: IOException) {
                // A failure on one file is logged and the loop moves on, so the other files still
                // get their bytes and file lengths may differ afterwards.
                logE(e, "Failed to write to file: ${path.path}")
            }
        }
    }

}
