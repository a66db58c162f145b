package com.rendania.upup

/**
 * The route table and service index that TheRouter's build generated from the @Route and
 * @ServiceProvider marks (those marks were lost with the generated code). TheRouter reads both on
 * first use. Targets are named as strings, so a class that is not built yet leaves the table
 * compiling: TheRouter then creates no fragment or service for it.
 */
object RouterMap {
    /** Route path -> the activity it opens or the fragment it creates. */
    @JvmField
    val ROUTES: Map<String, String> = mapOf(
        "/module_main/MainTabActivity" to "com.rendania.module_main.ui.activity.MainTabActivity",
        "/module_main/MainSplashActivity" to "com.rendania.module_main.ui.activity.SplashActivity",
        "/library_comm/CommWebActivity" to "com.rendania.upup.comm.ui.CommWebActivity",
        "/library_comm/ControlPanel" to "com.rendania.upup.comm.ui.CommControlActivity",
        "/module_login/Welcome" to "com.rendania.module_login.ui.activity.LoginActivityWelcome",
        "/module_login/Guest" to "com.rendania.module_login.ui.activity.LoginActivityGuest",
        "/module_login/LoginActivity" to "com.rendania.module_login.ui.activity.LoginActivityMain",
        "/module_login/NickName" to "com.rendania.module_login.ui.activity.LoginActivityName",
        "/module_login/LoginForget" to "com.rendania.module_login.ui.activity.LoginActivityForget",
        "/module_home/HomeDevice" to "com.rendania.module_home.ui.fragment.HomeMainDeviceFragment",
        "/module_home/HomeNewDevice" to "com.rendania.module_home.ui.fragment.HomeNewMainDeviceFragment",
        "/module_home/HomeDiscoveryFragment" to "com.rendania.module_home.ui.fragment.MineDiscoveryFragment",
        "/module_home/ChooseProduct" to "com.rendania.module_home.ui.activity.HomeActivityChooseProduct",
        "/module_home/EarbudsConnectGuide" to "com.rendania.module_home.ui.activity.EarbudsConnectGuideActivity",
        "/module_home/ProductUsage" to "com.rendania.module_home.ui.activity.HomeProductUsageActivity",
        "/module_home/HomeProductionActivity" to "com.rendania.module_home.ui.activity.HomeChooseProductionActivity",
        "/module_home/DeviceHeaderZero" to "com.rendania.module_home.ui.fragment.DeviceHeaderZeroFragment",
        "/module_home/DeviceHeaderW3" to "com.rendania.module_home.ui.fragment.DeviceHeaderW3Fragment",
        "/module_home/DeviceHeaderM2" to "com.rendania.module_home.ui.fragment.DeviceHeaderM2Fragment",
        "/module_home/DeviceHeaderM3" to "com.rendania.module_home.ui.fragment.DeviceHeaderM3Fragment",
        "/module_home/DeviceHeaderIxleFen" to "com.rendania.module_home.ui.fragment.DeviceHeaderIxleFenFragment",
        "/module_home/DeviceHeaderW4" to "com.rendania.module_home.ui.fragment.DeviceHeaderW4Fragment",
        "/module_home/DeviceHeaderWT2" to "com.rendania.module_home.ui.fragment.DeviceHeaderWT2Fragment",
        "/module_translate/TranslateFragmentListen" to "co.rendania.module_translate.ui.fragment.TransFragmentListen",
        "/module_translate/TranslateFragment" to "co.rendania.module_translate.ui.fragment.TranslateFragment",
        "/module_translate/TranslateFragmentCosplay" to "co.rendania.module_translate.ui.fragment.TransFragmentCosplay",
        "/module_translate/TranslateFragmentSameSide" to "co.rendania.module_translate.ui.fragment.TransFragmentSameSide",
        "/module_translate/ModeZero" to "co.rendania.module_translate.ui.fragment.ModeZeroFragment",
        "/module_translate/ModeWSeries" to "co.rendania.module_translate.ui.fragment.ModeWSeriesFragment",
        "/module_translate/ModeMSeries" to "co.rendania.module_translate.ui.fragment.ModeMSeriesFragment",
        "/module_translate/ModeSubMSeries" to "co.rendania.module_translate.ui.fragment.ModeSubMSeriesFragment",
        "/module_translate/ModeW4" to "co.rendania.module_translate.ui.fragment.ModeW4Fragment",
        "/module_translate/ModeW4Plus" to "co.rendania.module_translate.ui.fragment.ModeW4PlusFragment",
        "/module_translate/ModeW4FragmentOffline" to "co.rendania.module_translate.ui.fragment.ModeW4OfflineFragment",
        "/module_translate/ModeIxleFen" to "co.rendania.module_translate.ui.fragment.ModeIxleFenFragment",
        "/module_translate/ModeFragmentOffline" to "co.rendania.module_translate.ui.fragment.ModeFragmentOffline",
        "/module_translate/History" to "co.rendania.module_translate.ui.activity.TranslateActivityHistory",
        "/module_translate/AiLab" to "co.rendania.custom_translation.ui.activity.LabActivity",
        "/module_translate/HomeAITabFragment" to "co.rendania.module_translate.ui.fragment.HomeAITabFragment",
        "/module_translate/AILabTabActivity" to "co.rendania.app.ui.activity.AILabTabActivity",
        "/module_translate/W4PlusAiDomainSelectActivity" to "co.rendania.w4.subscription.W4PlusAiDomainSelectActivity",
        "/module_translate/W4PlusPaywallActivity" to "co.rendania.w4.subscription.W4PlusPaywallActivity",
        "/module_translate/W4PlusSubscriptionManagerActivity" to "co.rendania.w4.subscription.W4PlusSubscriptionManagerActivity",
        "/module_translate/IxleFenPaywallActivity" to "co.rendania.w4.ui.ixlefen.subscription.IxleFenPaywallActivity",
        "/module_translate/IxleFenSubscriptionManagerActivity" to "co.rendania.w4.ui.ixlefen.subscription.IxleFenSubscriptionManagerActivity",
        "/custom_translation/TextTrans" to "co.rendania.module_translate.ui.activity.TranslateActivityTextTrans",
        "/module_translate/TTSIntroduceActivity" to "co.rendania.custom_translation.ui.activity.TTSIntroduceActivity",
        "/new_user/NewUser" to "co.rendania.new_user.ui.activity.NewUserActivity",
        "/module_mine/MineFragment" to "com.rendania.module_mine.ui.fragment.MineFragment",
        "/module_mine/DurationPayActivity" to "com.rendania.module_mine.ui.activity.DurationPayActivity",
        "/module_mine/MineDurationDetailActivity" to "com.rendania.module_mine.ui.activity.MineDurationDetailsActivity",
        "/module_mine/MineFeedBack" to "com.rendania.module_mine.ui.activity.MineFeedBackActivity",
        "/module_mine/MySubscriptionActivity" to "com.rendania.module_mine.ui.activity.MySubscriptionActivity",
        "/module_mine/MineActivity" to "com.rendania.module_mine.ui.activity.MineActivity",
        "/module_mine/OfflinePkgActivity" to "com.rendania.module_mine.ui.activity.MineOfflinePkgActivity",
        "/module_device/DeviceFragment" to "co.rendania.module_device.ui.fragment.DeviceFragment",
    )

    /**
     * Service interface -> its provider: "FileKt#function" is a @ServiceProvider function, which
     * makes a new service on each call; a plain class name is built by its no-argument constructor.
     */
    @JvmField
    val SERVICES: Map<String, String> = mapOf(
        "com.rendania.upup.comm.service.main.MainService" to "com.rendania.module_main.MainServiceImplKt#theRouterServiceProvider",
        "com.rendania.upup.comm.service.mine.MineService" to "com.rendania.module_mine.MineServiceImplKt#theRouterServiceProvider",
        "com.rendania.upup.comm.service.login.LoginService" to "com.rendania.module_login.LoginServiceImplKt#theRouterServiceProvider",
        "com.rendania.upup.comm.service.trans.TransService" to "co.rendania.module_translate.TransServiceImplKt#theRouterServiceProvider",
        "com.rendania.upup.comm.service.home.HomeService" to "com.rendania.module_home.HomeServiceImpl",
    )
}
