/*
 * Gathers thirty unrelated no-argument callbacks behind one Function0, each of which calls a
 * static method and returns its result. It holds no target object, so no case needs a receiver,
 * and only the kind stored at construction decides which call runs. The calls reach the
 * face-to-face view model, the live-listening screens, the home and mine modules, a drag utility
 * and the base application.
 */
package co.rendania.w4.ui.facetoface.vm;

import co.rendania.w4.ui.livelistening.LiveListeningActivity;
import co.rendania.w4.ui.livelistening.util.LiveListeningModeUtil;
import co.rendania.w4.ui.livelistening.vm.LiveListeningViewModel;

import com.lzf.easyfloat.utils.DragUtils;
import com.rendania.module_home.tool.W4ProConnectUtils;
import com.rendania.module_home.ui.activity.HomeChooseProductionActivity;
import com.rendania.module_home.ui.activity.HomeW4DetailActivity;
import com.rendania.module_home.ui.activity.HomeW4UpgradeActivity;
import com.rendania.module_home.ui.activity.IxleFenDeviceInfoActivity;
import com.rendania.module_home.ui.fragment.DeviceHeaderIxleFenFragment;
import com.rendania.module_home.ui.fragment.HomeMainDeviceFragment;
import com.rendania.module_home.ui.fragment.HomeNewMainDeviceFragment;
import com.rendania.module_home.ui.fragment.MineDiscoveryFragment;
import com.rendania.module_mine.tools.DownloadManager;
import com.rendania.module_mine.tools.TMKEChatUtil;
import com.rendania.upup.base.BaseApp;

import kotlin.jvm.functions.Function0;

// No-argument static callback dispatched by kind.
public final class FaceToFaceSupplier implements Function0 {
    /**
     * Fixed at construction; 0 to 28 select specific calls and every other value selects the base
     * application's lazy default.
     */
    public final int kind;

    public FaceToFaceSupplier(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        // Each case returns directly, so control never falls through from one case to the next.
        switch (this.kind) {
            case 0:
                // Kind 0 is the only case aimed at the face-to-face view model; kinds 1 to 7 go to
                // the live-listening activity, mode utility and view model.
                return FaceToFaceViewModel.createAudioTrack();
            case 1:
                return LiveListeningActivity.doNothing();
            case 2:
                return LiveListeningActivity.logKeepAliveDenied();
            case 3:
                return LiveListeningActivity.createLiveListeningAdapter();
            case 4:
                return LiveListeningActivity.createImmersiveAdapter();
            case 5:
                return LiveListeningModeUtil.isOfflineModeActive();
            case 6:
                return LiveListeningViewModel.createLiveListeningState();
            case 7:
                return LiveListeningViewModel.createLiveListeningTranslateState();
            case 8:
                return DragUtils.c();
            case 9:
                return DragUtils.b();
            case 10:
                // Kinds 10 to 13 all call into the connection utility, none of them with
                // arguments.
                return W4ProConnectUtils.getSharedReconnectionStrategy();
            case 11:
                return W4ProConnectUtils.getSharedCommonConnection();
            case 12:
                return W4ProConnectUtils.getSharedConnectDirectStrategy();
            case 13:
                return W4ProConnectUtils.onConnectDirectError();
            case 14:
                // Kinds 14 to 20 reach home-module activities, mostly to build adapters and lists
                // or to load devices.
                return HomeChooseProductionActivity.createAdapter();
            case 15:
                return HomeChooseProductionActivity.createProductList();
            case 16:
                return HomeW4DetailActivity.clearW4ProDevices();
            case 17:
                return HomeW4DetailActivity.fetchUserProduct();
            case 18:
                return HomeW4DetailActivity.createAdapter();
            case 19:
                return HomeW4UpgradeActivity.loadUpgradeDevices();
            case 20:
                return IxleFenDeviceInfoActivity.createAdapter();
            case 21:
                // Kinds 21 to 25 reach home fragments, and 26 and 27 reach mine-module tools.
                return DeviceHeaderIxleFenFragment.onUpgradeClick();
            case 22:
                return HomeMainDeviceFragment.onDebugSettingClick();
            case 23:
                return HomeNewMainDeviceFragment.openMineActivity();
            case 24:
                return HomeNewMainDeviceFragment.openDebugControlPanel();
            case 25:
                return MineDiscoveryFragment.loadRecommendDataCache();
            case 26:
                return DownloadManager.createZipNameRegex();
            case 27:
                return TMKEChatUtil.getDefaultContactPhone();
            case 28:
                return BaseApp.provideLazyValue();
            // Any kind outside 0 to 28, including a negative one, lands here instead of throwing.
            default:
                return BaseApp.provideLazyDefault();
        }
    }
}
