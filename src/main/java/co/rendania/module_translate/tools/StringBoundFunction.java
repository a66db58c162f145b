/*
 * Binds a fixed String to one of five handlers so the pair can be passed wherever a one-argument
 * Kotlin function is expected. Two of the handlers are language-code checks in TransManager, two
 * are subscription recovery callbacks and one is an EQ preset id match. The mode set at
 * construction picks both the handler and how the argument is cast.
 */
package co.rendania.module_translate.tools;

import co.rendania.module_translate.bean.CommonLanguageBean;
import co.rendania.w4.subscription.W4PlusSubsRecovery;
import co.rendania.w4.ui.ixlefen.subscription.IxleFenSubsRecovery;

import com.rendania.module_home.tool.IxleFenEqSpManager;
import com.rendania.module_home.ui.bean.CustomEqPreset;

import kotlin.jvm.functions.Function1;

public final class StringBoundFunction implements Function1 {
    public final int mode;
    /**
     * Passed as the first argument to every handler, whatever the mode.
     */
    public final String value;

    public StringBoundFunction(String str, int i) {
        this.mode = i;
        this.value = str;
    }

    @Override
    public final Object invoke(Object obj) {
        // Modes 0 and 1 take a CommonLanguageBean, and modes 2 and 3 take a Boolean that is
        // unboxed, so a null Boolean throws NullPointerException. Any other mode takes a
        // CustomEqPreset.
        switch (this.mode) {
            case 0:
                String str = this.value;
                CommonLanguageBean commonLanguageBean = (CommonLanguageBean) obj;
                return TransManager.hasLanguageCode(str, commonLanguageBean);
            case 1:
                String str2 = this.value;
                CommonLanguageBean commonLanguageBean2 = (CommonLanguageBean) obj;
                return TransManager.hasSelfLanguageCode(str2, commonLanguageBean2);
            case 2:
                String str3 = this.value;
                boolean booleanValue = ((Boolean) obj).booleanValue();
                return W4PlusSubsRecovery.onWechatOrderVerified(str3, booleanValue);
            case 3:
                String str4 = this.value;
                boolean booleanValue2 = ((Boolean) obj).booleanValue();
                return IxleFenSubsRecovery.recoverWechatOrderResult(str4, booleanValue2);
            default:
                // The default branch covers every mode from 4 upward and any negative value.
                return IxleFenEqSpManager.matchesId(this.value, (CustomEqPreset) obj);
        }
    }
}
