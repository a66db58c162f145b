/*
 * Empty type that Hilt_SplashActivity.inject() casts the generated component to.
 */
package com.rendania.module_main.ui.activity;

public interface SplashActivityComponent {
}
