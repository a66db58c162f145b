package com.rendania.upup.comm.service.im;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Instant-messaging service looked up through ARouter as an IProvider.
 */
public interface IMService extends IProvider {

    void initTIMSDK();
    void login();
    void logout();
    //Unread message count
    int getUnreadMsgCount();
    //Update IM user information
    void updateIMUserInfo();
    //Query IM login status
    boolean isLogin();


}
