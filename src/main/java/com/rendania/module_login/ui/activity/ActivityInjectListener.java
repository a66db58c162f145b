/*
 * Runs Hilt member injection for an activity once its context becomes available, with one listener
 * class serving twenty-eight Hilt base activity types. The activity registers the listener through
 * addOnContextAvailableListener, passing itself and an index. When the context arrives,
 * onContextAvailable casts the activity to the Hilt base type the index names and calls that
 * type's inject method. The two Hilt base classes shown register it from their constructors,
 * Hilt_LoginActivityTestMain with index 0 and Hilt_LoginActivityWelcome with index 1.
 */
package com.rendania.module_login.ui.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.rendania.module_main.ui.activity.Hilt_MainTabActivity;
import com.rendania.module_main.ui.activity.Hilt_SplashActivity;
import com.rendania.module_mine.ui.activity.Hilt_CancelAccountActivity;
import com.rendania.module_mine.ui.activity.Hilt_DurationCostDetailActivity;
import com.rendania.module_mine.ui.activity.Hilt_DurationExpiredActivity;
import com.rendania.module_mine.ui.activity.Hilt_DurationExpiredDetailsActivity;
import com.rendania.module_mine.ui.activity.Hilt_DurationIncreaseActivity;
import com.rendania.module_mine.ui.activity.Hilt_DurationPayActivity;
import com.rendania.module_mine.ui.activity.Hilt_MineAboutActivity;
import com.rendania.module_mine.ui.activity.Hilt_MineActivity;
import com.rendania.module_mine.ui.activity.Hilt_MineBuyDetailActivity;
import com.rendania.module_mine.ui.activity.Hilt_MineChargeActivity;
import com.rendania.module_mine.ui.activity.Hilt_MineContactUsActivity;
import com.rendania.module_mine.ui.activity.Hilt_MineCouponActivity;
import com.rendania.module_mine.ui.activity.Hilt_MineCouponUsedActivity;
import com.rendania.module_mine.ui.activity.Hilt_MineDurationDetailsActivity;
import com.rendania.module_mine.ui.activity.Hilt_MineExchangeFishActivity;
import com.rendania.module_mine.ui.activity.Hilt_MineFeedBackActivity;
import com.rendania.module_mine.ui.activity.Hilt_MineMyOrderActivity;
import com.rendania.module_mine.ui.activity.Hilt_MineOfficialAccountActivity;
import com.rendania.module_mine.ui.activity.Hilt_MineOfflinePkgActivity;
import com.rendania.module_mine.ui.activity.Hilt_MineOrderDetailActivity;
import com.rendania.module_mine.ui.activity.Hilt_MinePersonalActivity;
import com.rendania.module_mine.ui.activity.Hilt_MineReportActivity;
import com.rendania.module_mine.ui.activity.Hilt_PushSettingActivity;
import com.rendania.module_mine.ui.activity.Hilt_W4MineBuyDetailActivity;
import com.rendania.upup.comm.base.BaseActivity;

public final class ActivityInjectListener implements OnContextAvailableListener {
  /**
   * Picks the Hilt base type: 0 to 26 each name one, and any other value, negative or above 26,
   * selects Hilt_W4MineBuyDetailActivity.
   */
  public final int index;
  /**
   * Typed as BaseActivity so one field can hold any of the listed activities. It must actually
   * extend the Hilt type its index names, or the cast in onContextAvailable throws
   * ClassCastException.
   */
  public final BaseActivity activity;

  public ActivityInjectListener(BaseActivity activity, int index) {
    this.index = index;
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    // The index selects the Hilt base activity whose injection runs.
    switch (index) {
      // Index 0 is the value Hilt_LoginActivityTestMain passes from its constructor, so that
      // activity's inject runs here.
      case 0:
        ((Hilt_LoginActivityTestMain) activity).inject();
        return;
      // Index 1 comes from the constructor of Hilt_LoginActivityWelcome.
      case 1:
        ((Hilt_LoginActivityWelcome) activity).inject();
        return;
      // Indexes 2 and 3 cover activities from the module_main package; from 4 on, the cases cover
      // the module_mine package.
      case 2:
        ((Hilt_MainTabActivity) activity).inject();
        return;
      case 3:
        ((Hilt_SplashActivity) activity).inject();
        return;
      case 4:
        ((Hilt_CancelAccountActivity) activity).inject();
        return;
      case 5:
        ((Hilt_DurationCostDetailActivity) activity).inject();
        return;
      case 6:
        ((Hilt_DurationExpiredActivity) activity).inject();
        return;
      case 7:
        ((Hilt_DurationExpiredDetailsActivity) activity).inject();
        return;
      case 8:
        ((Hilt_DurationIncreaseActivity) activity).inject();
        return;
      case 9:
        ((Hilt_DurationPayActivity) activity).inject();
        return;
      case 10:
        ((Hilt_MineAboutActivity) activity).inject();
        return;
      case 11:
        ((Hilt_MineActivity) activity).inject();
        return;
      case 12:
        ((Hilt_MineBuyDetailActivity) activity).inject();
        return;
      case 13:
        ((Hilt_MineChargeActivity) activity).inject();
        return;
      case 14:
        ((Hilt_MineContactUsActivity) activity).inject();
        return;
      case 15:
        ((Hilt_MineCouponActivity) activity).inject();
        return;
      case 16:
        ((Hilt_MineCouponUsedActivity) activity).inject();
        return;
      case 17:
        ((Hilt_MineDurationDetailsActivity) activity).inject();
        return;
      case 18:
        ((Hilt_MineExchangeFishActivity) activity).inject();
        return;
      case 19:
        ((Hilt_MineFeedBackActivity) activity).inject();
        return;
      case 20:
        ((Hilt_MineMyOrderActivity) activity).inject();
        return;
      case 21:
        ((Hilt_MineOfficialAccountActivity) activity).inject();
        return;
      case 22:
        ((Hilt_MineOfflinePkgActivity) activity).inject();
        return;
      case 23:
        ((Hilt_MineOrderDetailActivity) activity).inject();
        return;
      case 24:
        ((Hilt_MinePersonalActivity) activity).inject();
        return;
      case 25:
        ((Hilt_MineReportActivity) activity).inject();
        return;
      case 26:
        ((Hilt_PushSettingActivity) activity).inject();
        return;
      // The default serves both as the case for index 27 and for any unexpected value. A wrong
      // index therefore reaches this cast instead of being rejected.
      default:
        ((Hilt_W4MineBuyDetailActivity) activity).inject();
        return;
    }
  }
}
