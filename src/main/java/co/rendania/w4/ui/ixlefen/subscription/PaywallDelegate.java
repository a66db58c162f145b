/*
 * Routes many unrelated callbacks through one class. Each interface method casts the untyped
 * target to the type it expects and forwards to a static handler on that type. Only
 * onActivityResult and onItemClick consult the index. All other methods rely on the target alone,
 * so one instance should be registered only for the callback its target suits; a mismatched target
 * fails with ClassCastException when the callback fires, not at construction.
 */
package co.rendania.w4.ui.ixlefen.subscription;

import account.CancelAccountWechatListener;

import android.bluetooth.BluetoothDevice;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import bluetooth.BooleanCallback;

import callback.ActionCallback;
import callback.FailureCallback;

import co.rendania.btkit.bean.M2BlePeripheral;

import com.airbnb.lottie.F_2;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.x_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.appevents.internal.FileDownloadTask;
import com.facebook.appevents.ml.ModelManager;
import com.facebook.internal.ImageRequest;
import com.facebook.internal.ImageResponse;
import com.facebook.login.FBLoginSSOLauncher;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginFragment;
import com.facebook.login.widget.ProfilePictureView;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.navigation.NavigationBarView;
import com.rendania.module_home.ui.activity.HomeActivityChooseProduct;
import com.rendania.module_home.ui.activity.HomeActivityProductDetail;
import com.rendania.module_home.ui.activity.HomeChooseProductionActivity;
import com.rendania.module_home.ui.activity.IxleFenManageActivity;
import com.rendania.module_main.ui.activity.MainTabActivity;
import com.rendania.upup.comm.helper.WeChatHelper;

import future.ResultFuture;

import handler.ErrorHandler;

import java.io.File;
import java.util.List;

import listener.ItemCallback;

import app.net.EventAction;
import app.net.SdkTaskHolder;

import org.json.JSONObject;

import ota.OtaListener;

import request.ResponseHandler;

import app.subscription.JsonSubscription;

import task.TaskTrigger;

public final class PaywallDelegate implements WeChatHelper.IWechatRespListener, x_2, ActivityResultCallback, LoginClient.OnCompletedListener, ImageRequest.Callback, AccessibilityViewCommand, CancelAccountWechatListener, BooleanCallback, NavigationBarView.OnItemSelectedListener, F_2, EventAction, FailureCallback, ItemCallback, FileDownloadTask.Callback, ActionCallback {
    /**
     * Read only by onActivityResult and onItemClick: 3 and 7 select special targets there, and any
     * other value takes the default branch.
     */
    public final int index;

    /**
     * Kept as Object so that one class can serve every callback; each method casts it to the one
     * type it needs.
     */
    public final Object target;

    @Override // com.facebook.internal.ImageRequest.Callback
    public final void onCompleted(ImageResponse imageResponse) {
        ProfilePictureView.a((ProfilePictureView) this.target, imageResponse);
    }

    @Override // com.facebook.login.LoginClient.OnCompletedListener
    public final void onCompleted(LoginClient.Result result) {
        LoginFragment.f((LoginFragment) this.target, result);
    }

    public PaywallDelegate(Object obj, int index) {
        this.index = index;
        this.target = obj;
    }

    @Override // bluetooth.BooleanCallback
    public final void result(Boolean bool) {
        // Here the target is the peripheral itself rather than a screen, and the Boolean is passed
        // on still boxed and unchecked.
        HomeActivityProductDetail.onPeripheralResult((M2BlePeripheral) this.target, bool);
    }

    @Override
    public final void onError(Exception exc) {
        ((ErrorHandler) this.target).handleError();
    }

    @Override
    public final void onCompleted(Exception exc, Object obj, SdkTaskHolder sdkTaskHolder) {
        // Dispatch here uses the ResponseHandler's own index, not this delegate's: 20 takes the
        // JSON branch and any other value takes the string branch. Both branches complete the
        // handler's future with the callback's exception.
        ResponseHandler responseHandler = (ResponseHandler) this.target;
        switch (responseHandler.index) {
            case 20:
                JSONObject json = (JSONObject) obj;
                ((JsonSubscription) responseHandler.target).getClass();
                ((ResultFuture) responseHandler.future).complete(exc);
                return;
            // The result object is cast to String and stored on the target before the future
            // completes, so a non-String result throws before completion.
            default:
                ((com.google.gson.internal.h) responseHandler.target).b = (String) obj;
                ((ResultFuture) responseHandler.future).complete(exc);
                return;
        }
    }

    /**
     * Roles are reversed here: the argument is the listener, and the captured target is the
     * BluetoothDevice handed to it.
     */
    @Override
    public final void accept(Object obj) {
        ((OtaListener) obj).onDevice((BluetoothDevice) this.target);
    }

    /**
     * Fires the captured TaskTrigger; the callback itself carries no data.
     */
    @Override
    public final void execute() {
        ((TaskTrigger) this.target).trigger();
    }

    @Override // com.android.billingclient.api.x_2
    public final void f(BillingResult billingResult, List list) {
        // The billing result and purchase list go unchanged to the helper, which decides how to
        // handle a null or empty list.
        IxleFenSubsBillingHelper.onPurchasesUpdated((IxleFenSubsBillingHelper) this.target, billingResult, list);
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        // Index 3 expects an FBLoginSSOLauncher target. Every other index assumes a
        // IxleFenManageActivity, so a wrong pairing fails the cast.
        switch (this.index) {
            case 3:
                FBLoginSSOLauncher.a((FBLoginSSOLauncher) this.target, (ActivityResult) obj);
                return;
            default:
                IxleFenManageActivity.onCustomEqResult((IxleFenManageActivity) this.target, (ActivityResult) obj);
                return;
        }
    }

    @Override // com.facebook.appevents.internal.FileDownloadTask.Callback
    public final void onComplete(File file) {
        ((ModelManager.TaskHandler.Companion) null).b((List) this.target, file);
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Index 7 treats the target as HomeActivityChooseProduct. Any other index casts it to
        // HomeChooseProductionActivity, and both pass the adapter, view and position through.
        switch (this.index) {
            case 7:
                HomeActivityChooseProduct.onOfflineItemClick((HomeActivityChooseProduct) this.target, baseQuickAdapter, view, position);
                return;
            default:
                HomeChooseProductionActivity.onProductItemClick((HomeChooseProductionActivity) this.target, baseQuickAdapter, view, position);
                return;
        }
    }

    @Override // com.google.android.material.navigation.NavigationBarView.OnItemSelectedListener
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        // The boolean is returned to NavigationBarView unchanged, so the activity's handler
        // decides whether the item is shown as selected.
        return MainTabActivity.handleNavigationItemSelected((MainTabActivity) this.target, menuItem);
    }

    @Override
    public final void onWechatResp(Integer num, String str) {
        // The boxed code and message are passed on without checks, so the activity handles any
        // null values.
        IxleFenPaywallActivity.onWechatPayResult((IxleFenPaywallActivity) this.target, num, str);
    }

    @Override // androidx.core.view.accessibility.AccessibilityViewCommand
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments commandArguments) {
        // The handler's boolean becomes the result of the accessibility command.
        return BottomSheetDragHandleView.a((BottomSheetDragHandleView) this.target, view, commandArguments);
    }
}
