/*
 * Login module contract reachable through ARouter: starting login from a Context, third-party
 * login by LoginMethod, saving, reading and removing the UserBean, login and policy-agreement
 * checks, a recharge-availability flag, and logout. Logout listeners are Kotlin no-argument
 * callbacks (Function0<Unit>) registered through addOnLogoutListener.
 */
package com.rendania.upup.comm.service.login;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.rendania.upup.comm.model.LoginMethod;
import com.rendania.upup.comm.model.UserBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 登录服务
 */
public interface LoginService extends IProvider {
    void start(@NotNull Context activity);
    void saveUser(@Nullable UserBean user);

    boolean isLogin();
    void logout();
    void removeUserInfo();
    void startThirdLogin(@NotNull final LoginMethod method);
    @Nullable
    UserBean getUserInfo();
    boolean isFishRechargeAvailable();
    void setFishRechargeAvailable(boolean isRechargeAvailable);
    @NotNull
    LoginMethod getLoginMethod();
    boolean isPolicyAgreed();


    /**
     * 添加退出登录的监听
     */
    void addOnLogoutListener(@NotNull Function0<Unit> listener);
}
