package com.rendania.module_login.ui.activity;

/**
 * Declares no methods, so implementing it adds no behaviour.
 */
public interface LoginCodeNavigator {
}
