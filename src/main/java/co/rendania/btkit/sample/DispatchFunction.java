/*
 * A single Function whose type code picks one of three unrelated actions, so the meaning of
 * target, argument and the apply input depends entirely on that code. Objects of the wrong class
 * for the chosen code fail with ClassCastException at the casts.
 */
package co.rendania.btkit.sample;

import app.log.Logger2;

import co.rendania.btkit.bean.RawBlePeripheral;
import co.rendania.example.TranslateExampleActivity;
import co.rendania.speech.AiSpeechManager;
import co.rendania.speech.SpeechSessionContext;
import co.rendania.speech.SpeechTask;

import app.ble3.BleController;
import app.ble3.W4Command;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.function.Function;

public final class DispatchFunction implements Function {
    public final Object target;
    public final Object argument;
    public final int type;

    public DispatchFunction(Object target, Object argument, int type) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object apply(Object input) {
        switch (this.type) {
            // Type 0: the input is a byte payload. It is logged, then passed to
            // BleController.sendCommandInternal with the target peripheral, the argument command
            // and the fixed values 180 and 0, and null is returned.
            case 0:
                byte[] bytes = (byte[]) input;
                Logger2.log("CmdListFragment", "onItemClick: " + Arrays.toString(bytes));
                BleController.INSTANCE.sendCommandInternal((RawBlePeripheral) this.target, (W4Command) this.argument, bytes, 180, 0);
                return null;
            // Type 1: the target is the activity, the argument is a CountDownLatch and the input
            // is a Long duration. All three go to onStereoPlayDone, whose result is returned.
            case 1:
                CountDownLatch latch = (CountDownLatch) this.argument;
                Long durationMs = (Long) input;
                TranslateExampleActivity activity = (TranslateExampleActivity) this.target;
                return TranslateExampleActivity.onStereoPlayDone(activity, latch, durationMs);
            // Any other type: the input SpeechTask and the argument SpeechSessionContext go to
            // runTranslate on the target manager, and its result is returned.
            default:
                SpeechSessionContext ctx = (SpeechSessionContext) this.argument;
                SpeechTask task = (SpeechTask) input;
                AiSpeechManager manager = (AiSpeechManager) this.target;
                return AiSpeechManager.runTranslate(manager, ctx, task);
        }
    }
}
