/*
 * Holds the service URLs and the current project type as shared mutable state that starts from
 * global defaults. setProjectUrl checks both URLs with checkUrlValid. Only if both pass does it
 * store the project type, put the business URL with a trailing slash into both BASE_URL and
 * businessApiUrl, and append a channel path to the captain URL. If either check fails, nothing
 * changes and the method returns false.
 */
package co.rendania.agora.common.constant

import co.rendania.agora.common.enums.TmkProjectType
import co.rendania.agora.common.utils.LogUtil

object SpeechUrl {

    const val TAG = "SpeechUrl"


    /**
     * 业务服务基础地址
     */
     const val BUSINESS_BASE_URL = "https://api-glb.service.example"

    /**
     * X1美东，业务地址
     */
    const val BUSINESS_AMERICA_BASE_URL = "https://api-us-east.service.example"


    private var BASE_URL ="https://api-glb.service.example"
    var businessApiUrl = BUSINESS_BASE_URL
    var captainTokenUrl = "https://api-glb.service.example"
    var projectType = TmkProjectType.NONE
    fun getBaseUrl(): String {
        return BASE_URL
    }

    fun setProjectUrl(
        projectType: TmkProjectType,
        businessUrl: String,
        captainUrl: String
    ): Boolean {
        LogUtil.d(TAG, "setUrl,project:${projectType} businessUrl:${businessUrl} ,captainUrl:${captainUrl}")
        if (!checkUrlValid(businessUrl) || !checkUrlValid(captainUrl)){
            return false
        }
        this.projectType = projectType
        BASE_URL = if (businessUrl.endsWith("/")) businessUrl else businessUrl + "/"
        businessApiUrl = if (businessUrl.endsWith("/")) businessUrl else businessUrl + "/"
        captainTokenUrl = captainUrl + if (captainUrl.endsWith("/")) "channel/" else "/channel/"

        return true
    }



    private fun checkUrlValid(value: String): Boolean {
        val isUserUrlValid = value.startsWith("http://") || value.startsWith("https://")
        if (!isUserUrlValid){
            LogUtil.d(TAG, "url不合法:[$value] 必须以http/https开头")
        }
        return isUserUrlValid
    }



}
