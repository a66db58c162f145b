/*
 * Puts four two-argument callbacks behind one Function2, picked by the selector. Selectors 0 and 1
 * compare two Files through FileUtils or WebService. Selector 2 checks a String pair with
 * TransManager, and any other value checks it with BottomOfflineLanChooseDialog.
 */
package co.rendania.etuner_file;

import co.rendania.module_translate.tools.TransManager;
import co.rendania.module_translate.ui.dialog.BottomOfflineLanChooseDialog;

import java.io.File;

import kotlin.jvm.functions.Function2;

public final class DispatchFunction2 implements Function2 {
    // Chooses which two-argument callback this instance forwards to.
    public final int selector;

    public DispatchFunction2(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Each branch casts its arguments, so callers pass Files for selectors 0 and 1 and Strings
        // otherwise. A mismatch raises ClassCastException.
        switch (this.selector) {
            case 0:
                return FileUtils.compareFiles((File) first, (File) second);
            case 1:
                return WebService.compareFiles((File) first, (File) second);
            case 2:
                return TransManager.isOfflinePairReady((String) first, (String) second);
            default:
                return BottomOfflineLanChooseDialog.isOfflineReady((String) first, (String) second);
        }
    }
}
