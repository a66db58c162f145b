/*
 * Adapts one BaseActivity to three callback interfaces. Each callback is forwarded to a static
 * handler on a particular activity subclass. Every method casts the stored activity to a different
 * subclass, so an instance works only for the callback that matches the activity it wraps; any
 * other callback throws ClassCastException.
 */
package co.rendania.module_translate.ui.activity;

import android.view.View;

import app.ble3.PeripheralRoleListener;

import co.rendania.btkit.bean.RawBlePeripheral;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rendania.upup.comm.base.BaseActivity;

public final class TranslateActivityCallbacks implements Y0.d, PeripheralRoleListener, com.blankj.utilcode.util.g_2 {
    /**
     * The activity is cast on every call, not at construction, so a wrong activity type is only
     * detected when the callback actually fires.
     */
    public final BaseActivity activity;

    public TranslateActivityCallbacks(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void b(int i) {
        TranslateActivityTextTrans.onTranslateQuotaChecked((TranslateActivityTextTrans) this.activity, i);
    }

    @Override
    public void c(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        TranslateActivityLanSwitchMulti.handleAdapterItemClick((TranslateActivityLanSwitchMulti) this.activity, baseQuickAdapter, view, i);
    }

    @Override
    public void onRoleChanged(RawBlePeripheral rawBlePeripheral, RawBlePeripheral.Role role) {
        TranslateActivityTest.onPeripheralRoleChanged((TranslateActivityTest) this.activity, rawBlePeripheral, role);
    }
}
