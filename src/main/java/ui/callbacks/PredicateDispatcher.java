/*
 * Predicate that stores a target object and an integer kind, and on test passes the target and the
 * tested object to one static filter helper picked by kind. In most cases the target is itself a
 * function object, such as a FunctionDispatcher or a translation-manager function, so one class
 * adapts many lambdas to Predicate. Kind 4 and the default case compare identifiers inline
 * instead. The target's type must match the kind, or the cast throws ClassCastException when test
 * runs.
 */
package ui.callbacks;

import app.ui.listener.ListenerFactory;

import co.rendania.blemanager.TmkBleManager$scanListener$1;
import co.rendania.blemanager.device.TmkBleDevice;
import co.rendania.blemanager.sample.DeviceAdapter;
import co.rendania.blemanager.sample.OperationActivity;
import co.rendania.btkit.bean.RawBlePeripheral;
import co.rendania.module_translate.tools.TransManager;
import co.rendania.module_translate.ui.vm.TransDeviceViewModel;
import co.rendania.module_translate.ui.widget.LanguageChoosePop;

import com.rendania.module_home.ui.vm.M2ViewModel;
import com.rendania.module_home.ui.vm.M3ViewModel;
import com.rendania.module_mine.ui.adapter.DownloadAdapter;

import java.util.function.Predicate;

/** Predicate that forwards to one of several tests, chosen by {@code kind}. */
public final class PredicateDispatcher implements Predicate {

    /**
     * Set once at construction; 0 to 19 select a case, and any other value reaches the default
     * comparison by id.
     */
    public final int kind;

    /**
     * Its type depends on kind: a function object for most cases, an OperationActivity for kind 4
     * and a String for the default case.
     */
    public final Object target;

    public PredicateDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                return DownloadAdapter.testByFilter((FunctionDispatcher) this.target, obj);
            case 1:
                return TmkBleManager$scanListener$1.matchesFilter((FunctionDispatcher) this.target, obj);
            case 2:
                return DeviceAdapter.testConnectedFilter((FunctionDispatcher) this.target, obj);
            case 3:
                return DeviceAdapter.testScanFilter((FunctionDispatcher) this.target, obj);
            case 4:
                // Kind 4 matches a device whose address equals the key_data string extra of the
                // activity's current intent; the extra is read on every call rather than cached,
                // and if it is missing, equals(null) gives false, so no device matches.
                TmkBleDevice tmkBleDevice = (TmkBleDevice) obj;
                int index = OperationActivity.DEFAULT_INDEX;
                OperationActivity operationActivity = (OperationActivity) this.target;
                operationActivity.getClass();
                return tmkBleDevice.getAddress().equals(operationActivity.getIntent().getStringExtra("key_data"));
            case 5:
                // Cases 5 and 6 use the btkit DeviceAdapter rather than the blemanager
                // DeviceAdapter of cases 2 and 3.
                return co.rendania.btkit.sample.DeviceAdapter.testConnectedFilter((FunctionDispatcher) this.target, obj);
            case 6:
                return co.rendania.btkit.sample.DeviceAdapter.testScanFilter((FunctionDispatcher) this.target, obj);
            case 7:
                // Cases 7 to 14 delegate to TransManager: 7 and 11 take a StringBoundFunction
                // target, and the rest take a TransManagerFunction.
                return TransManager.applyOtherTextFilter((co.rendania.module_translate.tools.StringBoundFunction) this.target, obj);
            case 8:
                return TransManager.applyW4RecentForeignFilter((co.rendania.module_translate.tools.TransManagerFunction) this.target, obj);
            case 9:
                return TransManager.applyRecentMotherFilter((co.rendania.module_translate.tools.TransManagerFunction) this.target, obj);
            case 10:
                return TransManager.applyRecentForeignFilter((co.rendania.module_translate.tools.TransManagerFunction) this.target, obj);
            case 11:
                return TransManager.applySelfTextFilter((co.rendania.module_translate.tools.StringBoundFunction) this.target, obj);
            case 12:
                return TransManager.applyW4RecentUsedFilter((co.rendania.module_translate.tools.TransManagerFunction) this.target, obj);
            case 13:
                return TransManager.applyRecentUsedFilter((co.rendania.module_translate.tools.TransManagerFunction) this.target, obj);
            case 14:
                return TransManager.applyW4RecentMotherFilter((co.rendania.module_translate.tools.TransManagerFunction) this.target, obj);
            case 15:
                // Cases 15 and 16 take the same target type but route to two different
                // TransDeviceViewModel tests.
                return TransDeviceViewModel.testEventFilterObject((co.rendania.module_translate.ui.vm.TransDeviceFunction1) this.target, obj);
            case 16:
                return TransDeviceViewModel.testEventFilter((co.rendania.module_translate.ui.vm.TransDeviceFunction1) this.target, obj);
            case 17:
                return LanguageChoosePop.testPredicate((ListenerFactory.DialogArgHandler) this.target, obj);
            case 18:
                // Cases 18 and 19 share the BleDeviceSwitchHandler target type but route to
                // different view models.
                return M2ViewModel.invokePredicate((com.rendania.module_home.ui.vm.BleDeviceSwitchHandler) this.target, obj);
            case 19:
                return M3ViewModel.invokePredicate((com.rendania.module_home.ui.vm.BleDeviceSwitchHandler) this.target, obj);
            default:
                // The default case treats the target as a peripheral id string and matches a
                // RawBlePeripheral whose id field equals it; a null target throws
                // NullPointerException.
                return ((String) this.target).equals(((RawBlePeripheral) obj).id);
        }
    }
}
