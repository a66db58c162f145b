/*
 * Empty interface; Hilt_LoginActivityWelcome.inject casts the Hilt component to it.
 */
package com.rendania.module_login.ui.activity;

public interface LoginActivityWelcomeComponent {
}
