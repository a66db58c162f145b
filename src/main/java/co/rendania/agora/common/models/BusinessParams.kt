/*
 * Business service settings, defaulting to no project, the global base URL and an empty token.
 */
package co.rendania.agora.common.models

import co.rendania.agora.common.constant.SpeechUrl.BUSINESS_BASE_URL
import co.rendania.agora.common.enums.TmkProjectType

class BusinessParams(
    var tmkProjectType: TmkProjectType = TmkProjectType.NONE,
    var businessUrl: String = BUSINESS_BASE_URL,
    var businessToken: String = ""
)
