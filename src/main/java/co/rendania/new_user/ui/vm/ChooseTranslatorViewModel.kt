package co.rendania.new_user.ui.vm

import co.rendania.module_translate.tools.TransStringUtil
import co.rendania.new_user.constant.TranslatorTypeConstants
import co.rendania.new_user.constant.VideoTypeConstants
import com.blankj.utilcode.util.PathUtils
import com.rendania.upup.base.mvvm.vm.BaseViewModel
import com.rendania.upup.base.utils.logD
import java.io.File

class ChooseTranslatorViewModel : BaseViewModel() {

    private val downloadFolder = PathUtils.getInternalAppFilesPath() + "/guide/"

    private val renamedVideos = listOf(
        VideoTypeConstants.INTRO_LOOPING, VideoTypeConstants.FIRST_LOOPING, VideoTypeConstants.SECOND_LOOPING,
        VideoTypeConstants.TRANSLATOR_TALKING1, VideoTypeConstants.TRANSLATOR_TALKING2, VideoTypeConstants.TRANSLATOR_TALKING3,
    )

    /**
     * Matches an entry in the guide folder whose name contains the enum name, such as the TYPE_EN/
     * folder that startDownload creates, once its language folder (en/) holds a video that
     * startUnZip renamed. A folder left by a failed download or unzip holds none, and a missing
     * folder makes listFiles return null, so the result is false.
     */
    fun checkLocalVideo(type: TranslatorTypeConstants.TranslatorType): Boolean {
        File(downloadFolder).listFiles()?.forEach { childFile ->
            val path = childFile.path
            logD("type = $type,childFile = $path")
            if (childFile.name.contains(type.name) && renamedVideos.any {
                    File(childFile, getCode(type) + "/" + it + VideoTypeConstants.MEDIA_TYPE).exists()
                }) {
                return true
            }
        }
        return false
    }

    fun getCacheSelfCode(): String {
        return TransStringUtil.getNewUserLocalCodes()
    }

    fun getCode(type: TranslatorTypeConstants.TranslatorType) =
        when (type) {
            TranslatorTypeConstants.TranslatorType.TYPE_EN -> "en"
            TranslatorTypeConstants.TranslatorType.TYPE_ES -> "es"
            TranslatorTypeConstants.TranslatorType.TYPE_ZH -> "zh"
            TranslatorTypeConstants.TranslatorType.TYPE_JA -> "ja"
        }

    fun getEventName(locale: TranslatorTypeConstants.TranslatorType) =
        when (locale) {
            TranslatorTypeConstants.TranslatorType.TYPE_EN -> "英语"
            TranslatorTypeConstants.TranslatorType.TYPE_ES -> "西班牙语"
            TranslatorTypeConstants.TranslatorType.TYPE_ZH -> "中文"
            TranslatorTypeConstants.TranslatorType.TYPE_JA -> "日语"
        }
}
