/*
 * Empty interface; it declares no methods or constants at all.
 */
package com.rendania.module_home.ui.activity;

public interface HomeActivityHookE {}
