/*
 * Declares the home module's device operations as an ARouter IProvider so other modules can reach
 * them through the router: remote device and product queries, records of used device types, guide
 * flags, light, volume and settings updates, connection control and logout. TmkProductType values
 * go in through the save methods and come back out through the getters. The interface itself holds
 * no state and sets no call order.
 */
package com.rendania.upup.comm.service.home;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.rendania.upup.comm.constant.TmkProductType;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface HomeService extends IProvider {

    void requestRemoteDevices();
    @NotNull List<String> getAllUserRemoteProduct();
    @NotNull TmkProductType getUserProduct();
    void saveUserProduct(@NotNull TmkProductType productType);
    @NotNull List<TmkProductType> getHaveUsedDevices();
    @NotNull TmkProductType getConnectingDeviceType();
    void clearHaveUsedDevice();
    boolean getNewUserGuideEndShowed();
    void saveNewUserGuideEndShowed(boolean value);
    void saveHaveUsedDevice(@NotNull TmkProductType productType);
    void onDeviceReconnect();
    void onDeviceDisconnect();
    void setLightOn(boolean lightOn);
    void setVoice(int value);
    void updateDeviceSetting(@NotNull SettingType settingType);
    void logout();
    void reConnect();
    void disConnectAllDevices();
    boolean getDiscoveryGuideShowed();
    void getConnDeviceList();

    void registerDataInListener(@NotNull Object context);


    final class SettingType {
        public SettingType(int voice, int level, boolean lightOn) {
        }
    }
}
