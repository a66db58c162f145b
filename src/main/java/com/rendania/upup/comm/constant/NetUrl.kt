/*
 * Central table of base URLs per environment (test, UAT, release, regional) plus fixed page links.
 * EvnUtil compares stored values with some of these by exact string equality, so editing a value
 * here changes which environment it reports.
 */
package com.rendania.upup.comm.constant

object NetUrl {

    //测试地址
    const val TEST_URL = "http://test-api.company.example/apis/"
    /**
     * Each AIGC entry extends its environment's base with a path and has no trailing slash, while
     * the base URLs end with one.
     */
    const val AIGC_TEST_URL = "http://test-api.company.example/apis/aigc/v2"

    //UAT地址
    const val UAT_URL = "http://uat-api.company.example/apis/"
    const val AIGC_UAT_URL = "http://uat-api.company.example/apis/aigc/v2"

    //Mock地址
    const val MOCK_URL = "http://yapi.smart-xwork.cn/mock/151264/"

    //正式地址
    const val RELEASE_URL = "https://api-glb.company.example/apis/"
    const val AIGC_RELEASE_URL = "https://api-glb.company.example/apis/aigc/v2"

    //dev环境
    const val AIGC_DEV_URL = "http://192.168.8.40:24724/aigc/v2"

    //灵听
    const val TEST_LING_CAST_URL = "http://test-api.company.example/apis/"
    /**
     * The test, UAT and release LingCast values are the same strings as TEST_URL, UAT_URL and
     * RELEASE_URL, so EvnUtil.isLingCastRelease holds whenever BASE_URL_LINGCAST stores either
     * release constant.
     */
    const val UAT_LING_CAST_URL = "http://uat-api.company.example/apis/"
    const val RELEASE_LING_CAST_URL = "https://api-glb.company.example/apis/"
    const val JP_LING_CAST_URL = "https://api-jp.company.example/apis/"
    /**
     * EvnUtil.isLingCastSZ is true only for exactly this string.
     */
    const val SZ_LING_CAST_URL = "http://203.0.113.10:18080/apis/"
    const val XJP_LING_CAST_URL = "http://203.0.113.11:18080/apis/"
    const val USA_LING_CAST_URL = "https://api-us-east.company.example/apis/"


    /**
     * Two server URLs that differ only in the project query value, one for test and one for
     * release.
     */
    const val SA_SERVER_URL_TEST = "https://shenceapi.company.example/sa?project=default"
    const val SA_SERVER_URL_RELEASE = "https://shenceapi.company.example/sa?project=production"

    //离线包链接
    const val OFFLINE_DEFAULT_BASE_URL = "https://resources.company.example/offline-models/v3.1"
    /**
     * OFFLINE_DEFAULT_BASE_URL and OFFLINE_PRESET3_URL hold the same string; the presets differ in
     * host and in path.
     */
    const val OFFLINE_PRESET1_URL = "http://192.168.0.56:9999/models/v3.3"
    const val OFFLINE_PRESET2_URL = "https://cdn.company.example/offline-models/v3.1"
    const val OFFLINE_PRESET3_URL = "https://resources.company.example/offline-models/v3.1"

    //隐私政策，用户协议，数据使用，订阅协议
    const val agreementUrlZh = "https://cdn.company.example/agreement.html"
    const val agreementUrlEn = "https://cdn.company.example/agreement_en.html"
    const val privacyUrlZh = "https://cdn.company.example/privacy.html"
    const val privacyUrlEn = "https://cdn.company.example/privacy_en.html"

    //会员服务协议
    const val subscriptionAgreementUrlZh = "https://cdn.company.example/subscription_cn.html"
    const val subscriptionAgreementUrlEn = "https://cdn.company.example/subscription.en.html"

    //免密协议
    const val wechatDeductionAuthUrlZh = "https://cdn.company.example/wechat_deduction_auth_cn.html"
    const val wechatDeductionAuthUrlEn = "https://cdn.company.example/wechat_deduction_auth.en.html"

    /**
     * The data processing agreement has only an English entry, unlike the paired documents above.
     */
    const val dataProcessUrlEn = "https://cdn.company.example/data-processing-agreenment_en.html"

    const val CUSTOM_TRANSLATE_URL = "http://203.0.113.12:6011/"

    const val VIDEO_ASSETS_URL = "https://cdn.company.example/APP/newuser_tutorial_asset"
    /**
     * All three experience-research values are the same string and end with an open account_id=
     * parameter, so a value must be appended before use.
     */
    const val EXPERIENCE_RESEARCH_TEST_URL = "https://h5-ux.app.company.example/recruit?account_id="
    const val EXPERIENCE_RESEARCH_UAT_URL = "https://h5-ux.app.company.example/recruit?account_id="
    const val EXPERIENCE_RESEARCH_RELEASE_URL = "https://h5-ux.app.company.example/recruit?account_id="

    /**
     * These end with language= for a language value to be appended; the release link uses another
     * host than test and UAT.
     */
    const val USER_RECRUITMENT_TEST_URL = "https://app-h5-test.company.example/user_recruitment?language="
    const val USER_RECRUITMENT_UAT_URL = "https://app-h5-uat.company.example/user_recruitment?language="
    const val USER_RECRUITMENT_RELEASE_URL = "https://translate.company.example/user_recruitment?&language="

    /**
     * Same scheme as the recruitment links, with targetPlatform fixed in the query.
     */
    const val OPEN_FACEBOOK_TEST_URL = "https://app-h5-test.company.example/community_management?targetPlatform=facebook&language="
    const val OPEN_FACEBOOK_UAT_URL = "https://app-h5-uat.company.example/community_management?targetPlatform=facebook&language="
    const val OPEN_FACEBOOK_RELEASE_URL = "https://translate.company.example/community_management?targetPlatform=facebook&language="
}
