/*
 * Reads typed Parcelable values from Intent extras and Bundles through the class-taking
 * getParcelable and getParcelableExtra overloads. It also wraps platform calls for package resolve
 * flags and for BLE GATT writes that take the value as an argument. Every reader returns Object,
 * so callers cast the result themselves, and a key with no entry gives null.
 */
package app.compat;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Parcelable;

import co.rendania.module_translate.ui.activity.HorizontalPagerContent;

import com.rendania.module_mine.ui.bean.CurrentUsedDurationBean;
import com.rendania.module_mine.ui.bean.DownloadItem;
import com.rendania.upup.comm.constant.TmkProductType;
import com.rendania.upup.comm.constant.TranslateMode;
import com.rendania.upup.comm.model.AppUpgradeMsg;

public abstract class IntentExtras {

    /**
     * The generic readers ask only for Parcelable, so the caller's cast decides the real type.
     */
    public static Object getParcelableBundleValue(Bundle extras, String key) {
        return extras.getParcelable(key, Parcelable.class);
    }

    public static Object getParcelableIntentExtra(Intent intent, String key) {
        return intent.getParcelableExtra(key, Parcelable.class);
    }

    public static Object getBluetoothDevice(Intent intent) {
        return intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE, BluetoothDevice.class);
    }

    public static Object getSubIntent(Intent intent) {
        return intent.getParcelableExtra("sub_intent_key", Intent.class);
    }

    public static Object getTranslateModeIntent(Intent intent) {
        return intent.getParcelableExtra("TranslateMode", TranslateMode.class);
    }

    public static Object getKeyTranslateModeIntent(Intent intent) {
        return intent.getParcelableExtra("key_translate_mode", TranslateMode.class);
    }

    public static Object getKeyTranslateModeBundle(Bundle bundle) {
        return bundle.getParcelable("key_translate_mode", TranslateMode.class);
    }

    public static Object getTranslateModeBundle(Bundle bundle) {
        return bundle.getParcelable("TranslateMode", TranslateMode.class);
    }

    public static Object getProductType(Intent intent) {
        return intent.getParcelableExtra("Product", TmkProductType.class);
    }

    public static Object getAppUpgradeMsg(Intent intent) {
        return intent.getParcelableExtra("APP_UPGRADE_MSG", AppUpgradeMsg.class);
    }

    public static Object getFishBuyResult(Intent intent) {
        return intent.getParcelableExtra("FishBuyResult", DownloadItem.class);
    }

    /**
     * Reads the same "page_content" key as getHorizontalPagerContent but as a different class.
     * Which one fits depends on what the sender put there.
     */
    public static Object getCurrentUsedDuration(Bundle bundle) {
        return bundle.getParcelable("page_content", CurrentUsedDurationBean.class);
    }

    public static Object getHorizontalPagerContent(Bundle bundle) {
        return bundle.getParcelable("page_content", HorizontalPagerContent.class);
    }

    /**
     * HorizontalPagerContent here is the class from the fragment.other package, not the activity
     * one imported above.
     */
    public static Object getObjectPagerContent(Bundle bundle) {
        return bundle.getParcelable("object",
                co.rendania.module_translate.ui.fragment.other.HorizontalPagerContent.class);
    }

    /**
     * MATCH_DEFAULT_ONLY limits a resolve query to activities that declare the default category.
     */
    public static PackageManager.ResolveInfoFlags getDefaultResolveFlags() {
        return PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY);
    }

    /**
     * WRITE_TYPE_DEFAULT asks the remote device to acknowledge the write. The value is passed with
     * the call rather than set on the characteristic first.
     */
    public static void writeCharacteristicDefault(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
        gatt.writeCharacteristic(characteristic, value, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
    }

    /**
     * WRITE_TYPE_NO_RESPONSE sends the write without waiting for an acknowledgement from the
     * remote device.
     */
    public static void writeCharacteristicNoResponse(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
        gatt.writeCharacteristic(characteristic, value, BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
    }

    /**
     * The value is given in the call, so it does not need to be stored on the descriptor
     * beforehand.
     */
    public static void writeDescriptorValue(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, byte[] value) {
        gatt.writeDescriptor(descriptor, value);
    }
}
