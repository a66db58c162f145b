/*
 * Empty type that Hilt_MainTabActivity.inject() casts the generated component to.
 */
package com.rendania.module_main.ui.activity;

public interface MainTabActivityComponent {
}
