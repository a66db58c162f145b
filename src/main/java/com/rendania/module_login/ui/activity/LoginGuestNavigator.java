package com.rendania.module_login.ui.activity;

/**
 * Declares nothing; implementing it needs no methods.
 */
public interface LoginGuestNavigator {
}
