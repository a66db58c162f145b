/*
 * Packs twelve unrelated one-argument mappings into one java.util.function.Function, chosen by
 * kind. Some cases call static handlers on device, example-screen or offline-speech classes, and
 * others work on the argument directly, such as reading a map entry's value or an enum's code. The
 * argument's type depends on kind, and a wrong type throws ClassCastException.
 */
package co.rendania.blemanager.device.w_series;

import log.Logger;

import co.rendania.btkit.bean.BleEventMap;
import co.rendania.example.TranslateExampleActivity;
import co.rendania.speech.OfflineManager;
import co.rendania.tmkengine.JsonRequest;

import com.fasterxml.jackson.databind.introspect.AnnotatedMethod;

import java.util.Arrays;
import java.util.Map;
import java.util.function.Function;

public final class MappingFunction implements Function {
    public final int kind;

    public MappingFunction(int kind) {
        this.kind = kind;
    }

    /**
     * t0 is cast to the type its case expects: Long for 0, 1, 3 and 5, byte array for 2,
     * JsonRequest.Type for 4, String for 6, Map.Entry for 7 to 10, and AnnotatedMethod for the
     * rest.
     */
    @Override
    public final Object apply(Object t0) {
        Object result;
        switch (this.kind) {
            case 0:
                Long newKey = (Long) t0;
                result = W4ProBleDevice.newEntryForKey(newKey);
                break;
            case 1:
                Long clearKey = (Long) t0;
                result = W4ProBleDevice.onClearFocusMeFrameCache(clearKey);
                break;
            // Logs the bytes in readable form, such as "[1, 2]" for a two-byte array, and yields
            // null.
            case 2:
                byte[] data = (byte[]) t0;
                Logger.log("CmdListFragment", "onItemClick: " + Arrays.toString(data));
                result = null;
                break;
            case 3:
                Long eventKey = (Long) t0;
                // Neither the key nor the field value is used.
                int eventCount = BleEventMap.eventCount;
                result = null;
                break;
            // Maps a request type to its code through getCode.
            case 4:
                JsonRequest.Type type = (JsonRequest.Type) t0;
                result = type.getCode();
                break;
            case 5:
                Long viewValue = (Long) t0;
                result = TranslateExampleActivity.onInitViewsMap(viewValue);
                break;
            case 6:
                String engine = (String) t0;
                result = TranslateExampleActivity.onVerifyEngineMap(engine);
                break;
            case 7:
                Map.Entry asrEntry = (Map.Entry) t0;
                result = OfflineManager.onAsrStartCallbackEntry(asrEntry);
                break;
            // Returns the entry's value cast to String, so a non-String value throws
            // ClassCastException.
            case 8:
                Map.Entry valueEntry = (Map.Entry) t0;
                result = (String) valueEntry.getValue();
                break;
            case 9:
                Map.Entry mtEntry = (Map.Entry) t0;
                result = OfflineManager.onMtGetResourcesEntry(mtEntry);
                break;
            case 10:
                Map.Entry ttsEntry = (Map.Entry) t0;
                result = OfflineManager.onTtsGetResourcesEntry(ttsEntry);
                break;
            // Reached by every kind outside 0 to 10, including negatives.
            default:
                AnnotatedMethod method = (AnnotatedMethod) t0;
                result = method.getFullName();
                break;
        }
        return result;
    }
}
