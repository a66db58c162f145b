/*
 * Single Runnable that stores a target and an argument and, when run, switches on a fixed integer
 * to pick one of thirty branches. Most branches forward both values to a static helper on the
 * target's class. The runtime classes of target and argument must match the casts of the chosen
 * branch, or run throws ClassCastException. JsBridge posts case 0 through the fragment's b for
 * incoming chat messages. The two-argument constructor always builds case 25. Cases 15 and 18 read
 * a bundled Opus asset and send its bytes to a BLE device.
 */
package app.chat.ui;

import android.app.Activity;
import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import androidx.constraintlayout.motion.widget.ViewTransition;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.DispatchQueue;
import androidx.profileinstaller.ProfileInstallerInitializer;
import androidx.room.MultiInstanceInvalidationClient;
import androidx.room.MultiInstanceInvalidationClient$callback$1;
import androidx.room.TransactionExecutor;
import androidx.window.embedding.ExtensionEmbeddingBackend;
import androidx.window.layout.SidecarWindowBackend;
import androidx.window.layout.WindowLayoutInfo;

import co.rendania.agora.SpeechManager;
import co.rendania.blemanager.device.TmkBleDevice;
import co.rendania.blemanager.device.w_series.W4ProBleDevice;
import co.rendania.blemanager.sample.CmdListFragment;
import co.rendania.blemanager.sample.CommandClickListener;
import co.rendania.btkit.bean.RawBlePeripheral;
import co.rendania.btkit.bean.WSeriesBlePeripheral;
import co.rendania.example.TmkEngineTestActivity;
import co.rendania.example.TranslateExampleActivity;
import co.rendania.module_translate.ui.activity.TranslateActivityTest;
import co.rendania.speech.AiSpeechManager;
import co.rendania.speech.SpeechSessionContext;
import co.rendania.speech.recognizer.ISpeechRecognizer;
import co.rendania.speech.recognizer.k2.K2Recognizer;
import co.rendania.speech.recorder.BleAudioRecorder;
import co.rendania.speech.recorder.BleDualUidSilenceMakeupHandler;
import co.rendania.speech.utils.Language;
import co.rendania.w4.subscription.W4PlusAiSummaryFloatingView;
import co.rendania.w4.subscription.W4PlusPaywallActivity;
import co.rendania.w4.ui.facetoface.widget.OnboardingOverlayView;

import app.ble3.BleController;
import app.ble3.W4Command;
import blescan.BleScanListener;

import com.blankj.utilcode.util.U;
import com.github.dormetix.chat.EChatFragment;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * All three fields are final, so one instance always runs the same branch with the same operands.
 */
public final class ChatRunnable implements Runnable {
    public final int type;
    /**
     * Second operand; its expected class depends on type, for example a String for cases 0, 13 and
     * 14.
     */
    public final Object argument;
    /**
     * First operand, usually the object acted on. For case 25 it is the PCM byte array, and for
     * case 13 an Integer.
     */
    public final Object target;

    /**
     * Parameter order is target, then argument, then type, which differs from the field order.
     */
    public ChatRunnable(Object target, Object argument, int type) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        Object target = this.target;
        Object argument = this.argument;
        switch (this.type) {
            case 0:
                // Case 0: the target is the JsBridge and the argument is the message text from the
                // page.
                EChatFragment eChatFragment = ((JsBridge) this.target).fragment;
                Activity activity = eChatFragment.i();
                long currentTimeMillis = System.currentTimeMillis();
                String message = (String) this.argument;
                com.bumptech.glide.d.p(activity, message, currentTimeMillis);
                // While U.g.f is false, the message only reaches d.p, and neither the counter nor
                // the broadcast changes.
                if (U.g.f) {
                    String url = eChatFragment.g.getUrl();
                    // Increments before both d.q and the broadcast, so both see the new count; for
                    // example, 2 unread becomes 3.
                    eChatFragment.t++;
                    com.bumptech.glide.d.q(eChatFragment.i(), eChatFragment.t, eChatFragment.C);
                    String companyId = eChatFragment.u;
                    int unreadCount = eChatFragment.t;
                    // TextUtils.isEmpty(null) is true, so this condition holds only for a
                    // non-empty message.
                    if (!TextUtils.isEmpty(message) || !TextUtils.isEmpty(null)) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putInt("chat_new_msg_type", 17100);
                        bundle.putString("chat_url", url);
                        bundle.putString("chat_company_id", companyId);
                        // The company name is always sent as null. The unread count sent is the
                        // value after this run's increment.
                        bundle.putString("chat_company_name", null);
                        bundle.putString("chat_msg_content", message);
                        bundle.putInt("chat_unread_count", unreadCount);
                        intent.putExtras(bundle);
                        intent.setAction("com.echat.chat.action.NEW_MSG");
                        // Setting the package limits delivery of the broadcast to receivers in
                        // this app.
                        intent.setPackage(eChatFragment.i().getPackageName());
                        eChatFragment.i().sendBroadcast(intent);
                        return;
                    }
                    return;
                }
                return;
            // Cases 1 to 11 each cast both operands to the types their helper takes and call it
            // once.
            case 1:
                K2Recognizer.applyLanguage((K2Recognizer) target, (Language) argument);
                return;
            case 2:
                OnboardingOverlayView.runPositionTipAndButton((OnboardingOverlayView) target, (RectF) argument);
                return;
            case 3:
                int ignored = JobInfoSchedulerService.a;
                ((JobInfoSchedulerService) target).jobFinished((JobParameters) argument, false);
                return;
            case 4:
                ViewTransition.a((ViewTransition) target, (View[]) argument);
                return;
            case 5:
                ResourcesCompat.FontCallback.a((ResourcesCompat.FontCallback) target, (Typeface) argument);
                return;
            case 6:
                DispatchQueue.a((DispatchQueue) target, (Runnable) argument);
                return;
            case 7:
                ProfileInstallerInitializer.a((ProfileInstallerInitializer) target, (Context) argument);
                return;
            case 8:
                MultiInstanceInvalidationClient$callback$1.a((MultiInstanceInvalidationClient) target, (String[]) argument);
                return;
            case 9:
                TransactionExecutor.a((Runnable) target, (TransactionExecutor) argument);
                return;
            case 10:
                ExtensionEmbeddingBackend.SplitListenerWrapper.a((ExtensionEmbeddingBackend.SplitListenerWrapper) target, (ArrayList) argument);
                return;
            case 11:
                SidecarWindowBackend.WindowLayoutChangeCallbackWrapper.a((SidecarWindowBackend.WindowLayoutChangeCallbackWrapper) target, (WindowLayoutInfo) argument);
                return;
            case 12:
                // Every registered scan listener gets error code 2 with the argument as the
                // message, followed by onScanStop. The copy-on-write list lets listeners be added
                // or removed during this loop.
                for (BleScanListener listener : (CopyOnWriteArrayList<BleScanListener>) ((cn.wandersnail.ble.b_2) target).e) {
                    listener.onScanError(2, (String) argument);
                    listener.onScanStop();
                }
                return;
            case 13:
                // Here the target is an Integer, not an object to act on.
                SpeechManager.muteResubscribeTts((Integer) target, (String) argument);
                return;
            case 14:
                CmdListFragment cmdListFragment = (CmdListFragment) target;
                // Adds one line and refreshes the list; notifyDataSetChanged must run on the main
                // thread.
                cmdListFragment.msgAdapter.add((String) argument);
                cmdListFragment.msgAdapter.notifyDataSetChanged();
                return;
            case 15:
                CommandClickListener commandClickListener = (CommandClickListener) target;
                co.rendania.blemanager.sample.CmdListFragment soundFragment = (co.rendania.blemanager.sample.CmdListFragment) commandClickListener.fragment;
                soundFragment.getClass();
                // Starts empty, so a missing or unreadable asset still reaches playSound with a
                // zero-length array.
                byte[] soundData = new byte[0];
                try {
                    InputStream assetStream = soundFragment.getActivity().getAssets().open("14_28_31_642.send.opus");
                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                    // Copies the asset in 4096-byte chunks until read returns -1. A 10000-byte
                    // file takes reads of 4096, 4096 and 1808 bytes.
                    byte[] buffer = new byte[4096];
                    while (true) {
                        int read = assetStream.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        outputStream.write(buffer, 0, read);
                    }
                    assetStream.close();
                    soundData = outputStream.toByteArray();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                ((W4ProBleDevice) (TmkBleDevice) argument).playSound(soundData, 44, 17);
                return;
            case 16:
                WSeriesBlePeripheral.runPlaySound((WSeriesBlePeripheral) target, (byte[]) argument);
                return;
            case 17:
                co.rendania.btkit.sample.CmdListFragment btkitListFragment = (co.rendania.btkit.sample.CmdListFragment) target;
                btkitListFragment.msgAdapter.add((String) argument);
                btkitListFragment.msgAdapter.notifyDataSetChanged();
                return;
            case 18:
                CommandClickListener playClickListener = (CommandClickListener) target;
                playClickListener.getClass();
                BleController.INSTANCE.getClass();
                // Looks up the command registered as W4PlayData before reading the asset it will
                // carry.
                W4Command playCommand = BleController.findCommand("W4PlayData");
                co.rendania.btkit.sample.CmdListFragment playFragment = (co.rendania.btkit.sample.CmdListFragment) playClickListener.fragment;
                playFragment.getClass();
                // Same empty default and chunked copy as case 15, using the btkit fragment's
                // assets.
                byte[] playData = new byte[0];
                try {
                    InputStream playStream = playFragment.getActivity().getAssets().open("14_28_31_642.send.opus");
                    ByteArrayOutputStream playOutput = new ByteArrayOutputStream();
                    byte[] playBuffer = new byte[4096];
                    while (true) {
                        int playRead = playStream.read(playBuffer);
                        if (playRead == -1) {
                            break;
                        }
                        playOutput.write(playBuffer, 0, playRead);
                    }
                    playStream.close();
                    playData = playOutput.toByteArray();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Sends the asset bytes with the same 44 and 17 values that case 15 passes to
                // playSound.
                BleController.INSTANCE.sendCommandInternal((RawBlePeripheral) argument, playCommand, playData, 44, 17);
                return;
            case 19:
                ListView view = (ListView) argument;
                TmkEngineTestActivity.resumeAutoScroll((TmkEngineTestActivity) target, view);
                return;
            case 20:
                SpeechSessionContext.SentenceParser parser = (SpeechSessionContext.SentenceParser) argument;
                TranslateExampleActivity.runPunctuationSegmentation((TranslateExampleActivity) target, parser);
                return;
            case 21:
                TranslateActivityTest.handleText((TranslateActivityTest) target, (String) argument);
                return;
            case 22:
                AiSpeechManager.reconnectWith((AiSpeechManager) target, (String) argument);
                return;
            case 23:
                AiSpeechManager.applyDelegateHandler((AiSpeechManager) target, (Handler) argument);
                return;
            case 24:
                ISpeechRecognizer.startRecognition((ISpeechRecognizer) target, (String) argument);
                return;
            case 25:
                // The roles are swapped here: argument holds the String and target holds the
                // bytes, as set by the two-argument constructor.
                BleAudioRecorder.writeDumpPcm((String) argument, (byte[]) target);
                return;
            case 26:
                BleDualUidSilenceMakeupHandler.runResetChannel((BleDualUidSilenceMakeupHandler) target, (String) argument);
                return;
            case 27:
                BleDualUidSilenceMakeupHandler.runStart((BleDualUidSilenceMakeupHandler) target, (List) argument);
                return;
            case 28:
                W4PlusAiSummaryFloatingView.positionExpandedY((W4PlusAiSummaryFloatingView) target, (View) argument);
                return;
            // Case 29 and every higher value land here.
            default:
                W4PlusPaywallActivity.retryWechatVerify((W4PlusPaywallActivity) target, (String) argument);
                return;
        }
    }

    /**
     * Fixes type to 25 so that run passes s and b to BleAudioRecorder.writeDumpPcm.
     */
    public ChatRunnable(String s, byte[] b) {
        this.type = 25;
        this.argument = s;
        this.target = b;
    }
}
