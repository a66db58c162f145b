/*
 * Empty interface; implementing it requires no methods and adds nothing.
 */
package com.rendania.module_home.ui.activity;

public interface HomeActivityHookG {}
