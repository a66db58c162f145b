/*
 * Routes a View click to one of thirty branches, so one listener class can serve many screens,
 * dialogs, widgets and library classes. The creator supplies the object to act on plus an integer
 * type. onClick switches on type, casts body to the class that branch expects, and passes it with
 * the clicked view to that class's static method. Each branch returns right after its call, so
 * exactly one handler runs per click. Any type without its own case falls through to the email
 * login screen's handler.
 */
package app.ui.listener;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import co.rendania.custom_translation.ui.activity.CustomTransActivity$showGuideView$1$customView$1;
import co.rendania.custom_translation.ui.activity.CustomTransIntroActivity;
import co.rendania.custom_translation.ui.dialog.CustomTranslateEditDialog;
import co.rendania.custom_translation.ui.fragment.BottomCustomIntroFragment;
import co.rendania.module_device.ui.activity.DeviceActivity;
import co.rendania.module_translate.ui.fragment.base.BottomSettingFragment;
import co.rendania.module_translate.ui.fragment.guide.SimulGuide1Dialog;
import co.rendania.module_translate.ui.fragment.other.ModifyNicknameFragment;
import co.rendania.module_translate.ui.fragment.other.TransIntroductionFragment;
import co.rendania.module_translate.ui.fragment.setting.BottomCallTtsSettingFragment;
import co.rendania.module_translate.ui.selecttext.SelectTextHelper;
import co.rendania.module_translate.ui.uiutil.PopSelectAiHelper;
import co.rendania.module_translate.ui.widget.W4CallTransTipDialog;
import co.rendania.new_user.ui.dialog.TranslatorTipsDialog;
import co.rendania.w4.signal.HeadsetSignalTestOverlay;
import co.rendania.w4.ui.facetoface.dialog.IxleFenFaceToFaceModeSelectDialog;
import co.rendania.w4.ui.facetoface.widget.OnboardingOverlayView;

import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.facebook.internal.WebDialog;
import com.facebook.login.DeviceAuthDialog;
import com.facebook.login.widget.ToolTipPopup;
import com.github.dormetix.chat.EChatActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.rendania.module_home.ui.activity.BleConnectTipsActivity;
import com.rendania.module_home.ui.activity.HomeChooseProductionActivity;
import com.rendania.module_home.ui.activity.HomeProductUsageActivity;
import com.rendania.module_home.ui.activity.HomeProductionIntroActivity;
import com.rendania.module_home.ui.dialog.DiscoveringDeviceDialog;
import com.rendania.module_home.ui.widget.ConnectButton;
import com.rendania.module_login.ui.activity.LoginActivityEmail;
import com.rendania.module_mine.tools.ChatUtilRunnable;

/**
 * 页面点击事件监听调度
 *
 */
public final class ClickDispatcher implements View.OnClickListener
{

    /**
     * Selects the branch in onClick. Values 0 to 28 each have their own case, and every other
     * value, negative ones included, lands in the default branch.
     */
    public final int type;
    /**
     * The receiver passed as the first argument to the chosen handler. Its runtime class must
     * match the cast for type, or the click throws ClassCastException; construction itself does
     * not check it.
     */
    public final Object body;

    /**
     * Takes body before type, the reverse of the field order, so new ClickDispatcher(dialog, 0)
     * stores type 0 and body dialog.
     */
    public ClickDispatcher
        (
            Object $body,
            int $type
        )
    {
        type = $type;
        body = $body;
    }

    @Override
    public void onClick(View v)
    {
        Object arg1 = body;
        // Example: type 7 with a BottomCustomIntroFragment as body casts it and calls
        // BottomCustomIntroFragment.onViewClick(fragment, v). No work is shared between branches.
        switch (type)
        {
            case 0:
                CustomTranslateEditDialog.
                    onViewClick((CustomTranslateEditDialog)arg1, v);
                return;
            case 1:
            {
                ChatUtilRunnable chatUtil = EChatActivity.chatUtil;
                Activity activity = (EChatActivity)arg1;
                // Only this branch reports the click to the auto-track helper itself and acts on
                // the body directly. It closes the chat activity instead of calling a static
                // handler.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                activity.finish();
                return;
            }
            case 2:
                ConnectButton.handleClick
                    ((ConnectButton)arg1, v);
                return;
            case 3:
                OnboardingOverlayView.
                    onViewClick((OnboardingOverlayView)arg1, v);
                return;
            case 4:
                BaseLoadMoreModule.
                    b((BaseLoadMoreModule)arg1, v);
                return;
            case 5:
                // Here the body is the CustomDialog showing the guide, not an activity, so the
                // creator must pass the dialog instance.
                CustomTransActivity$showGuideView$1$customView$1.
                    onViewClick
                        ((CustomDialog)arg1, v);
                return;
            case 6:
                CustomTransIntroActivity.
                    onViewClick((CustomTransIntroActivity)arg1, v);
                return;
            case 7:
                BottomCustomIntroFragment.
                    onViewClick((BottomCustomIntroFragment)arg1, v);
                return;
            case 8:
                DeviceActivity.
                    onViewClick((DeviceActivity)arg1, v);
                return;
            case 9:
                BottomSettingFragment.
                    onViewClick((BottomSettingFragment)arg1, v);
                return;
            case 10:
                SimulGuide1Dialog.onViewClick
                    ((SimulGuide1Dialog)arg1, v);
                return;
            case 11:
                ModifyNicknameFragment.
                    onViewClick((ModifyNicknameFragment)arg1, v);
                return;
            case 12:
                TransIntroductionFragment.onViewClick
                    ((TransIntroductionFragment)arg1, v);
                return;
            case 13:
                BottomCallTtsSettingFragment.
                    onViewClick((BottomCallTtsSettingFragment)arg1, v);
                return;
            case 14:
                SelectTextHelper.
                    handleClick((SelectTextHelper)arg1, v);
                return;
            case 15:
                // Cases 15 and 16 share PopSelectAiHelper but differ in body: a PopupWindow here
                // and a BottomSheetDialog below. Each is routed to its own method.
                PopSelectAiHelper.
                    onPopupViewClick((PopupWindow)arg1, v);
                return;
            case 16:
                PopSelectAiHelper.
                    onSheetViewClick((BottomSheetDialog)arg1, v);
                return;
            case 17:
                W4CallTransTipDialog.
                    handleContinueClick((W4CallTransTipDialog)arg1, v);
                return;
            case 18:
                TranslatorTipsDialog.
                    handleClick((TranslatorTipsDialog)arg1, v);
                return;
            case 19:
                HeadsetSignalTestOverlay.
                    onViewClick((HeadsetSignalTestOverlay)arg1, v);
                return;
            case 20:
                IxleFenFaceToFaceModeSelectDialog.
                    onViewClick((IxleFenFaceToFaceModeSelectDialog)arg1, v);
                return;
            case 21:
                // Cases 21 to 23 pass the click to static methods of Facebook SDK classes, with
                // the matching dialog or tooltip as body.
                WebDialog.c
                    ((WebDialog)arg1, v);
                return;
            case 22:
                DeviceAuthDialog.g
                    ((DeviceAuthDialog)arg1, v);
                return;
            case 23:
                ToolTipPopup.b
                    ((ToolTipPopup)arg1, v);
                return;
            case 24:
                BleConnectTipsActivity.
                    onViewClick((BleConnectTipsActivity)arg1, v);
                return;
            case 25:
                HomeChooseProductionActivity.onViewClick((HomeChooseProductionActivity)arg1, v);
                return;
            case 26:
                HomeProductUsageActivity.
                    onViewClick
                        (
                            (HomeProductUsageActivity)arg1, v);
                return;
            case 27:
                HomeProductionIntroActivity.onViewClick((HomeProductionIntroActivity)arg1, v);
                return;
            case 28:
                DiscoveringDeviceDialog.onViewClick((DiscoveringDeviceDialog)arg1, v);
                return;
            // Catch-all: a type above 28 or below 0 reaches here. A LoginActivityEmail body
            // therefore works with any type lacking its own case, while any other body fails the
            // cast.
            default:
                LoginActivityEmail.onViewClick((LoginActivityEmail)arg1, v);
                return;
        }
    }
}
