/*
 * Lets every Hilt base activity run field injection through one shared OnContextAvailableListener
 * class. Each base activity registers an instance in its constructor and passes itself plus a
 * fixed index. When AndroidX reports the context as available, onContextAvailable casts the stored
 * activity to the base class for that index and calls its inject(). The index must therefore match
 * the class that registered it. Hilt_FaceToFaceActivity, for example, passes 1; a mismatched index
 * makes the cast throw ClassCastException at runtime.
 */
package co.rendania.app.ui.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import co.rendania.w4.ui.facetoface.Hilt_FaceToFaceActivity;
import co.rendania.w4.ui.facetoface.dualearbud.Hilt_DualEarbudsActivity;
import co.rendania.w4.ui.livelistening.Hilt_LiveListeningActivity;
import co.rendania.w4.ui.ixlefen.subscription.Hilt_IxleFenPaywallActivity;
import co.rendania.w4.ui.ixlefen.subscription.Hilt_IxleFenSubscriptionManagerActivity;

import com.rendania.module_home.ui.activity.Hilt_EarbudsConnectGuideActivity;
import com.rendania.module_home.ui.activity.Hilt_HomeActivityChooseProduct;
import com.rendania.module_home.ui.activity.Hilt_HomeActivityMain;
import com.rendania.module_home.ui.activity.Hilt_HomeActivityPermission;
// import com.rendania.module_home.ui.activity.Hilt_HomeActivityProductDetail;
// import com.rendania.module_home.ui.activity.Hilt_HomeActivityUpgrade;
import com.rendania.module_home.ui.activity.Hilt_HomeChooseProductionActivity;
import com.rendania.module_home.ui.activity.Hilt_HomeProductUsageActivity;
import com.rendania.module_home.ui.activity.Hilt_HomeProductionIntroActivity;
import com.rendania.module_home.ui.activity.Hilt_HomeW4DetailActivity;
import com.rendania.module_home.ui.activity.Hilt_HomeW4UpgradeActivity;
import com.rendania.module_home.ui.activity.Hilt_IxleFenCustomEqActivity;
import com.rendania.module_home.ui.activity.Hilt_IxleFenDeviceInfoActivity;
import com.rendania.module_home.ui.activity.Hilt_IxleFenFindEarbudsActivity;
import com.rendania.module_home.ui.activity.Hilt_IxleFenManageActivity;
import com.rendania.module_login.ui.activity.Hilt_LoginActivityCode;
import com.rendania.module_login.ui.activity.Hilt_LoginActivityDontReceive;
import com.rendania.module_login.ui.activity.Hilt_LoginActivityEmail;
import com.rendania.module_login.ui.activity.Hilt_LoginActivityForget;
import com.rendania.module_login.ui.activity.Hilt_LoginActivityGuest;
import com.rendania.module_login.ui.activity.Hilt_LoginActivityMain;
import com.rendania.module_login.ui.activity.Hilt_LoginActivityName;
import com.rendania.module_login.ui.activity.Hilt_LoginActivityPwd;
import com.rendania.module_login.ui.activity.Hilt_LoginActivitySetPwd;
import com.rendania.upup.comm.base.BaseActivity;

/** Calls {@code inject()} on the Hilt base activity selected by the case index. */
public final class ActivityInjectListener implements OnContextAvailableListener {
    /**
     * Picks the switch branch and is fixed at construction; it must name the same Hilt base class
     * that the activity really extends.
     */
    public final int caseIndex;
    /**
     * Typed as BaseActivity so one listener type can serve all the Hilt base classes; each branch
     * narrows it by a cast.
     */
    public final BaseActivity activity;

    public ActivityInjectListener(BaseActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // Each branch injects at most once per callback; Hilt_FaceToFaceActivity's inject() also
        // guards itself with its injected flag, so a repeat callback there does nothing.
        switch (caseIndex) {
            case 0:
                ((Hilt_W4PlusLiveAiSummaryActivity) activity).inject();
                break;
            // Index 1 is the value Hilt_FaceToFaceActivity passes from its constructor.
            case 1:
                ((Hilt_FaceToFaceActivity) activity).inject();
                break;
            case 2:
                ((Hilt_DualEarbudsActivity) activity).inject();
                break;
            case 3:
                ((Hilt_LiveListeningActivity) activity).inject();
                break;
            case 4:
                ((Hilt_IxleFenPaywallActivity) activity).inject();
                break;
            case 5:
                ((Hilt_IxleFenSubscriptionManagerActivity) activity).inject();
                break;
            case 6:
                ((Hilt_EarbudsConnectGuideActivity) activity).inject();
                break;
            case 7:
                ((Hilt_HomeActivityChooseProduct) activity).inject();
                break;
            case 8:
                ((Hilt_HomeActivityMain) activity).inject();
                break;
            case 9:
                ((Hilt_HomeActivityPermission) activity).inject();
                break;
            // waits for Hilt_HomeActivityProductDetail to come into the build:
            // case 10:
                // ((Hilt_HomeActivityProductDetail) activity).inject();
                // break;
            // waits for Hilt_HomeActivityUpgrade to come into the build:
            // case 11:
                // ((Hilt_HomeActivityUpgrade) activity).inject();
                // break;
            case 12:
                ((Hilt_HomeChooseProductionActivity) activity).inject();
                break;
            case 13:
                ((Hilt_HomeProductUsageActivity) activity).inject();
                break;
            case 14:
                ((Hilt_HomeProductionIntroActivity) activity).inject();
                break;
            case 15:
                ((Hilt_HomeW4DetailActivity) activity).inject();
                break;
            case 16:
                ((Hilt_HomeW4UpgradeActivity) activity).inject();
                break;
            case 17:
                ((Hilt_IxleFenCustomEqActivity) activity).inject();
                break;
            case 18:
                ((Hilt_IxleFenDeviceInfoActivity) activity).inject();
                break;
            case 19:
                ((Hilt_IxleFenFindEarbudsActivity) activity).inject();
                break;
            case 20:
                ((Hilt_IxleFenManageActivity) activity).inject();
                break;
            case 21:
                ((Hilt_LoginActivityCode) activity).inject();
                break;
            case 22:
                ((Hilt_LoginActivityDontReceive) activity).inject();
                break;
            case 23:
                ((Hilt_LoginActivityEmail) activity).inject();
                break;
            case 24:
                ((Hilt_LoginActivityForget) activity).inject();
                break;
            case 25:
                ((Hilt_LoginActivityGuest) activity).inject();
                break;
            case 26:
                ((Hilt_LoginActivityMain) activity).inject();
                break;
            case 27:
                ((Hilt_LoginActivityName) activity).inject();
                break;
            case 28:
                ((Hilt_LoginActivityPwd) activity).inject();
                break;
            // Catches every index without its own case, including 10, 11, values above 28 and
            // negatives, and treats the activity as Hilt_LoginActivitySetPwd; only that class
            // should register an index that lands here.
            default:
                ((Hilt_LoginActivitySetPwd) activity).inject();
                break;
        }
    }
}
