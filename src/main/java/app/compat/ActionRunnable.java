/*
 * Packs a call target, up to three object arguments and one int into a Runnable so the call can
 * run later, with an int tag choosing which of five static calls run() makes. Each dedicated
 * constructor fixes the tag and the slot each argument goes into. The six-argument constructor
 * takes the tag from the caller, which is how tag 2 and the default branch get built. run() casts
 * the slots back to the types its branch expects, so a tag paired with arguments of other types
 * throws ClassCastException when run, not when built.
 */
package app.compat;

import callbacks.TaggedCallback;
import speech.codec.ImageSourceRequest;

import android.app.Activity;

import androidx.recyclerview.widget.DiffUtil;

import co.rendania.blemanager.cmd.BleCmd;
import co.rendania.blemanager.device.TmkBleDevice;

import com.chad.library.adapter.base.diff.BrvahAsyncDiffer;
import com.hjq.permissions.PermissionFragment;
import com.rendania.module_home.ui.fragment.DeviceHeaderIxleFenFragment;
import com.rendania.upup.comm.model.subscription.EntitlementsSummary;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch in run(). The values 0 to 3 each have a case, and any other value reaches
     * the default branch.
     */
    public final int kind;
    /**
     * The slots are final and untyped. Which type each one holds depends on kind, as the casts in
     * run() show.
     */
    public final Object receiver;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final int intArg;

    public ActionRunnable(ImageSourceRequest imageSourceRequest, Activity activity, ArrayList firstList, ArrayList secondList, int intArg) {
        this.kind = 0;
        this.receiver = imageSourceRequest;
        this.firstArg = activity;
        this.secondArg = firstList;
        this.thirdArg = secondList;
        this.intArg = intArg;
    }

    public ActionRunnable(TmkBleDevice device, BleCmd cmd, int intArg, Function1 firstCallback, Function1 secondCallback) {
        this.kind = 1;
        this.receiver = device;
        this.firstArg = cmd;
        this.intArg = intArg;
        this.secondArg = firstCallback;
        this.thirdArg = secondCallback;
    }

    /**
     * Sets kind 3, not 2. Tag 2 also wraps a BrvahAsyncDiffer but takes two lists, and it is built
     * through the six-argument constructor.
     */
    public ActionRunnable(BrvahAsyncDiffer brvahAsyncDiffer, int intArg, List list, DiffUtil.DiffResult diffResult, Runnable runnable) {
        this.kind = 3;
        this.receiver = brvahAsyncDiffer;
        this.intArg = intArg;
        this.firstArg = list;
        this.secondArg = diffResult;
        this.thirdArg = runnable;
    }

    /**
     * The parameter order differs from the field order: intArg comes before thirdArg, and the tag
     * is last.
     */
    public ActionRunnable(Object receiver, Object firstArg, Object secondArg, int intArg, Object thirdArg, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.intArg = intArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ImageSourceRequest imageSourceRequest = (ImageSourceRequest) this.receiver;
                // Calling getClass() throws NullPointerException here if the receiver is null,
                // before the callbacks are built.
                imageSourceRequest.getClass();
                TaggedCallback taggedCallback = new TaggedCallback(20);
                ArrayList secondList = (ArrayList) this.thirdArg;
                ArrayList firstList = (ArrayList) this.secondArg;
                int code = this.intArg;
                PermissionResultCallback resultCallback = new PermissionResultCallback(imageSourceRequest, secondList, code, firstList);
                PermissionFragment.a((Activity) this.firstArg, firstList, taggedCallback, resultCallback);
                return;
            case 1:
                Function1 firstCallback = (Function1) this.secondArg;
                Function1 secondCallback = (Function1) this.thirdArg;
                TmkBleDevice.sendReadRequest((TmkBleDevice) this.receiver, (BleCmd) this.firstArg, this.intArg, firstCallback, secondCallback);
                return;
            case 2:
                int value = this.intArg;
                Runnable runnable = (Runnable) this.thirdArg;
                BrvahAsyncDiffer.a((BrvahAsyncDiffer) this.receiver, (List) this.firstArg, (List) this.secondArg, value, runnable);
                return;
            case 3:
                BrvahAsyncDiffer.b((BrvahAsyncDiffer) this.receiver, this.intArg, (List) this.firstArg, (DiffUtil.DiffResult) this.secondArg, (Runnable) this.thirdArg);
                return;
            default:
                DeviceHeaderIxleFenFragment.onPollSummaryResult((DeviceHeaderIxleFenFragment) this.receiver, (String) this.firstArg, this.intArg, (String) this.thirdArg, (EntitlementsSummary) this.secondArg);
                return;
        }
    }
}
