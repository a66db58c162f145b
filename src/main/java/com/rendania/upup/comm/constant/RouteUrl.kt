/*
 * Route path constants, grouped by feature area into nested objects with no state or behaviour.
 * Each value is a two-segment string of the form "/segment/Name". The first segment usually
 * matches its group, such as module_home inside Home, but a few Translate entries use other first
 * segments. Because the values are const, they are inlined at compile time and can be used in
 * annotation arguments as well as in ordinary code. Lookups match on the string values, so
 * changing a value changes which route it refers to, while renaming a constant only affects Kotlin
 * callers.
 */
package com.rendania.upup.comm.constant

/**
 * Only the strings matter at run time; the nested object names are there only to group constants
 * for callers.
 */
object RouteUrl {
    object Main {
        const val MainService = "/module_main/MainService"
        const val MainTabActivity = "/module_main/MainTabActivity"
        const val MainSplashActivity = "/module_main/MainSplashActivity"
    }

    object Comm {
        /**
         * Comm entries use the library_comm segment rather than a module_ segment.
         */
        const val CommWebActivity = "/library_comm/CommWebActivity"
        const val ControlPanel = "/library_comm/ControlPanel"
    }

    object Login {
        /**
         * Login.Welcome and Home.Welcome share a constant name but hold different paths, so
         * callers must qualify them with their group.
         */
        const val Welcome = "/module_login/Welcome"
        const val LoginService = "/module_login/LoginService"
        const val Guest = "/module_login/Guest"
        const val LoginActivity = "/module_login/LoginActivity"
        const val NickName = "/module_login/NickName"
        const val LoginForget = "/module_login/LoginForget"
    }

    object Home {
        const val HomeService = "/module_home/HomeService"
        /**
         * The constant is named Device, but its path ends in HomeDevice; this is separate from the
         * top-level Device group below.
         */
        const val Device = "/module_home/HomeDevice"
        const val HomeDiscoveryFragment = "/module_home/HomeDiscoveryFragment"
        const val Welcome = "/module_home/Welcome"
        const val ChooseProduct = "/module_home/ChooseProduct"
        const val EarbudsConnectGuide = "/module_home/EarbudsConnectGuide"
        const val ProductUsage = "/module_home/ProductUsage"
        const val HomeProductionActivity = "/module_home/HomeProductionActivity"

        /**
         * As with Device, the path adds a Home prefix that the constant name leaves out.
         */
        const val NewDevice = "/module_home/HomeNewDevice"

        /**
         * These suffixes match TmkProductType entry names; W4Pro, W4Plus and M2P have no header
         * path here.
         */
        const val DeviceHeaderZero = "/module_home/DeviceHeaderZero"
        const val DeviceHeaderW3 = "/module_home/DeviceHeaderW3"
        const val DeviceHeaderM2 = "/module_home/DeviceHeaderM2"
        const val DeviceHeaderM3 = "/module_home/DeviceHeaderM3"
        const val DeviceHeaderIxleFen = "/module_home/DeviceHeaderIxleFen"
        const val DeviceHeaderW4 = "/module_home/DeviceHeaderW4"
        const val DeviceHeaderWT2 = "/module_home/DeviceHeaderWT2"
    }

    /**
     * Two and One use module_example2 and module_example, not module_two or module_one.
     */
    object Two {
        const val TwoHomeActivity = "/module_example2/TwoHomeActivity"
    }

    object One {
        const val OneHomeActivity = "/module_example/OneHomeActivity"
    }

    object Translate {
        const val TranslateFragmentListen = "/module_translate/TranslateFragmentListen"
        const val TranslateFragment = "/module_translate/TranslateFragment"
        const val TranslateFragmentCosplay = "/module_translate/TranslateFragmentCosplay"
        const val TranslateFragmentSameSide = "/module_translate/TranslateFragmentSameSide"
        const val ModeZero = "/module_translate/ModeZero"
        const val ModeWSeries = "/module_translate/ModeWSeries"
        const val ModeMSeries = "/module_translate/ModeMSeries"
        const val ModeSubMSeries = "/module_translate/ModeSubMSeries"
        const val ModeW4 = "/module_translate/ModeW4"
        const val ModeW4Plus = "/module_translate/ModeW4Plus"
        const val ModeW4FragmentOffline = "/module_translate/ModeW4FragmentOffline"
        const val ModeIxleFen = "/module_translate/ModeIxleFen"
        const val ModeFragmentOffline = "/module_translate/ModeFragmentOffline"
        /**
         * W4_TEST resolves to the ModeW4Activity path, which is distinct from ModeW4.
         */
        const val W4_TEST = "/module_translate/ModeW4Activity"
        const val History = "/module_translate/History"
        const val AiLab = "/module_translate/AiLab"
        /**
         * The path ends in HomeAITabFragment, not AITabFragment.
         */
        const val AITabFragment = "/module_translate/HomeAITabFragment"
        const val AILabTabActivity = "/module_translate/AILabTabActivity"
        const val W4PlusAiDomainSelect = "/module_translate/W4PlusAiDomainSelectActivity"
        const val W4PlusPaywall = "/module_translate/W4PlusPaywallActivity"
        const val W4PlusSubscriptionManager = "/module_translate/W4PlusSubscriptionManagerActivity"
        const val IxleFenPaywall = "/module_translate/IxleFenPaywallActivity"
        const val IxleFenSubscriptionManager = "/module_translate/IxleFenSubscriptionManagerActivity"
        const val TransService = "/module_translate/TransService"
        /**
         * TextTrans and NewUser sit in Translate but use the custom_translation and new_user
         * segments.
         */
        const val TextTrans = "/custom_translation/TextTrans"
        const val TTSIntroduce = "/module_translate/TTSIntroduceActivity"
        const val NewUser = "/new_user/NewUser"
    }

    object Mine {
        const val MineService = "/module_mine/MineService"
        const val MineFragment = "/module_mine/MineFragment"
        /**
         * These two follow upper-case naming, but their paths use the usual camel-case Activity
         * names.
         */
        const val DURATION_PAY = "/module_mine/DurationPayActivity"
        const val MINE_DURATION_DETAIL = "/module_mine/MineDurationDetailActivity"
        const val MineFeedBack = "/module_mine/MineFeedBack"
        const val MySubscription = "/module_mine/MySubscriptionActivity"
        const val MineActivity = "/module_mine/MineActivity"
        const val OfflinePkgActivity = "/module_mine/OfflinePkgActivity"
    }

    object Device {
        const val DeviceFragment = "/module_device/DeviceFragment"
    }

    /**
     * IM paths all share the module_im segment.
     */
    object IM {
        const val TIMMainActivity = "/module_im/TIMMainActivity"
        const val ChatActivityMain = "/module_im/ChatActivityMain"
        const val ChatFragment = "/module_im/ChatFragment"
        const val IMService = "/module_im/IMService"
    }
}
