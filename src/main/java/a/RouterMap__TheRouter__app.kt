/*
 * Registers the app's route table with TheRouter. It is a fixed list of RouteItem entries, each
 * pairing a path with the fully qualified name of the activity or fragment that path opens, and
 * the list is handed to addRouteMap in one call. TheRouter can load the table in two ways: init()
 * from the IRouterMapAPT interface, or the static addRoute() that
 * TheRouterServiceProvideInjecter.initDefaultRouteMap calls. Both build the same list. Targets are
 * plain strings, so no class is loaded here, and the compiler checks neither the paths nor the
 * class names.
 */
package a

import com.therouter.router.IRouterMapAPT
import com.therouter.router.RouteItem
import com.therouter.router.addRouteMap

/**
 * The route table that TheRouter's annotation processor generates from the @Route marks on the
 * app's screens (the marks and the generated table were lost with the build's output). Each path
 * of RouteUrl whose target is in the tree opens it; a target is named as a string, so a screen that
 * is not in the build yet leaves the table compiling.
 */
class RouterMap__TheRouter__app : IRouterMapAPT {
    /**
     * init returns whatever addRoute returns and does nothing else, so the interface path and the
     * static path register exactly the same entries. Keeping the list in addRoute alone means a
     * route added there reaches TheRouter however the table is loaded.
     */
    override fun init() = addRoute()

    /**
     * The companion holds the table so it can be registered without creating a
     * RouterMap__TheRouter__app. A fresh list is built on each addRoute call, so no state is kept
     * between calls.
     */
    companion object {
        // @JvmStatic gives the class a real static addRoute for Java and reflective callers. Each
        // RouteItem gets the path callers navigate to, the target's class name, and two empty
        // strings. A path's first segment need not match the target's package:
        // /custom_translation/TextTrans opens a class under module_translate, and
        // /module_translate/AiLab opens one under custom_translation, so search by full path, not
        // by prefix. Paths may lead to fragments as well as activities; for example,
        // /module_home/HomeDevice leads to HomeMainDeviceFragment.
        @JvmStatic
        fun addRoute() = addRouteMap(
            listOf(
                RouteItem("/module_main/MainTabActivity", "com.rendania.module_main.ui.activity.MainTabActivity", "", ""),
                RouteItem("/module_main/MainSplashActivity", "com.rendania.module_main.ui.activity.SplashActivity", "", ""),
                RouteItem("/library_comm/CommWebActivity", "com.rendania.upup.comm.ui.CommWebActivity", "", ""),
                RouteItem("/library_comm/ControlPanel", "com.rendania.upup.comm.ui.CommControlActivity", "", ""),
                RouteItem("/module_login/Welcome", "com.rendania.module_login.ui.activity.LoginActivityWelcome", "", ""),
                RouteItem("/module_login/Guest", "com.rendania.module_login.ui.activity.LoginActivityGuest", "", ""),
                RouteItem("/module_login/LoginActivity", "com.rendania.module_login.ui.activity.LoginActivityMain", "", ""),
                RouteItem("/module_login/NickName", "com.rendania.module_login.ui.activity.LoginActivityName", "", ""),
                RouteItem("/module_login/LoginForget", "com.rendania.module_login.ui.activity.LoginActivityForget", "", ""),
                RouteItem("/module_home/HomeDevice", "com.rendania.module_home.ui.fragment.HomeMainDeviceFragment", "", ""),
                RouteItem("/module_home/HomeNewDevice", "com.rendania.module_home.ui.fragment.HomeNewMainDeviceFragment", "", ""),
                RouteItem("/module_home/HomeDiscoveryFragment", "com.rendania.module_home.ui.fragment.MineDiscoveryFragment", "", ""),
                RouteItem("/module_home/ChooseProduct", "com.rendania.module_home.ui.activity.HomeActivityChooseProduct", "", ""),
                RouteItem("/module_home/EarbudsConnectGuide", "com.rendania.module_home.ui.activity.EarbudsConnectGuideActivity", "", ""),
                RouteItem("/module_home/ProductUsage", "com.rendania.module_home.ui.activity.HomeProductUsageActivity", "", ""),
                RouteItem("/module_home/HomeProductionActivity", "com.rendania.module_home.ui.activity.HomeChooseProductionActivity", "", ""),
                RouteItem("/module_home/DeviceHeaderZero", "com.rendania.module_home.ui.fragment.DeviceHeaderZeroFragment", "", ""),
                RouteItem("/module_home/DeviceHeaderW3", "com.rendania.module_home.ui.fragment.DeviceHeaderW3Fragment", "", ""),
                RouteItem("/module_home/DeviceHeaderM2", "com.rendania.module_home.ui.fragment.DeviceHeaderM2Fragment", "", ""),
                RouteItem("/module_home/DeviceHeaderM3", "com.rendania.module_home.ui.fragment.DeviceHeaderM3Fragment", "", ""),
                RouteItem("/module_home/DeviceHeaderIxleFen", "com.rendania.module_home.ui.fragment.DeviceHeaderIxleFenFragment", "", ""),
                RouteItem("/module_home/DeviceHeaderW4", "com.rendania.module_home.ui.fragment.DeviceHeaderW4Fragment", "", ""),
                RouteItem("/module_home/DeviceHeaderWT2", "com.rendania.module_home.ui.fragment.DeviceHeaderWT2Fragment", "", ""),
                RouteItem("/module_translate/TranslateFragmentListen", "co.rendania.module_translate.ui.fragment.TransFragmentListen", "", ""),
                RouteItem("/module_translate/TranslateFragment", "co.rendania.module_translate.ui.fragment.TranslateFragment", "", ""),
                RouteItem("/module_translate/TranslateFragmentCosplay", "co.rendania.module_translate.ui.fragment.TransFragmentCosplay", "", ""),
                RouteItem("/module_translate/TranslateFragmentSameSide", "co.rendania.module_translate.ui.fragment.TransFragmentSameSide", "", ""),
                RouteItem("/module_translate/ModeZero", "co.rendania.module_translate.ui.fragment.ModeZeroFragment", "", ""),
                RouteItem("/module_translate/ModeWSeries", "co.rendania.module_translate.ui.fragment.ModeWSeriesFragment", "", ""),
                RouteItem("/module_translate/ModeMSeries", "co.rendania.module_translate.ui.fragment.ModeMSeriesFragment", "", ""),
                RouteItem("/module_translate/ModeSubMSeries", "co.rendania.module_translate.ui.fragment.ModeSubMSeriesFragment", "", ""),
                RouteItem("/module_translate/ModeW4", "co.rendania.module_translate.ui.fragment.ModeW4Fragment", "", ""),
                RouteItem("/module_translate/ModeW4Plus", "co.rendania.module_translate.ui.fragment.ModeW4PlusFragment", "", ""),
                RouteItem("/module_translate/ModeW4FragmentOffline", "co.rendania.module_translate.ui.fragment.ModeW4OfflineFragment", "", ""),
                RouteItem("/module_translate/ModeIxleFen", "co.rendania.module_translate.ui.fragment.ModeIxleFenFragment", "", ""),
                RouteItem("/module_translate/ModeFragmentOffline", "co.rendania.module_translate.ui.fragment.ModeFragmentOffline", "", ""),
                RouteItem("/module_translate/History", "co.rendania.module_translate.ui.activity.TranslateActivityHistory", "", ""),
                RouteItem("/module_translate/AiLab", "co.rendania.custom_translation.ui.activity.LabActivity", "", ""),
                RouteItem("/module_translate/HomeAITabFragment", "co.rendania.module_translate.ui.fragment.HomeAITabFragment", "", ""),
                RouteItem("/module_translate/AILabTabActivity", "co.rendania.app.ui.activity.AILabTabActivity", "", ""),
                RouteItem("/module_translate/W4PlusAiDomainSelectActivity", "co.rendania.w4.subscription.W4PlusAiDomainSelectActivity", "", ""),
                RouteItem("/module_translate/W4PlusPaywallActivity", "co.rendania.w4.subscription.W4PlusPaywallActivity", "", ""),
                RouteItem("/module_translate/W4PlusSubscriptionManagerActivity", "co.rendania.w4.subscription.W4PlusSubscriptionManagerActivity", "", ""),
                RouteItem("/module_translate/IxleFenPaywallActivity", "co.rendania.w4.ui.ixlefen.subscription.IxleFenPaywallActivity", "", ""),
                RouteItem("/module_translate/IxleFenSubscriptionManagerActivity", "co.rendania.w4.ui.ixlefen.subscription.IxleFenSubscriptionManagerActivity", "", ""),
                RouteItem("/custom_translation/TextTrans", "co.rendania.module_translate.ui.activity.TranslateActivityTextTrans", "", ""),
                RouteItem("/module_translate/TTSIntroduceActivity", "co.rendania.custom_translation.ui.activity.TTSIntroduceActivity", "", ""),
                RouteItem("/new_user/NewUser", "co.rendania.new_user.ui.activity.NewUserActivity", "", ""),
                RouteItem("/module_mine/MineFragment", "com.rendania.module_mine.ui.fragment.MineFragment", "", ""),
                RouteItem("/module_mine/DurationPayActivity", "com.rendania.module_mine.ui.activity.DurationPayActivity", "", ""),
                RouteItem("/module_mine/MineDurationDetailActivity", "com.rendania.module_mine.ui.activity.MineDurationDetailsActivity", "", ""),
                RouteItem("/module_mine/MineFeedBack", "com.rendania.module_mine.ui.activity.MineFeedBackActivity", "", ""),
                RouteItem("/module_mine/MySubscriptionActivity", "com.rendania.module_mine.ui.activity.MySubscriptionActivity", "", ""),
                RouteItem("/module_mine/MineActivity", "com.rendania.module_mine.ui.activity.MineActivity", "", ""),
                RouteItem("/module_mine/OfflinePkgActivity", "com.rendania.module_mine.ui.activity.MineOfflinePkgActivity", "", ""),
                RouteItem("/module_device/DeviceFragment", "co.rendania.module_device.ui.fragment.DeviceFragment", "", ""),
            )
        )
    }
}
