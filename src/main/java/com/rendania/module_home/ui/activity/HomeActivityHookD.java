/*
 * Empty interface with no methods; implementing it adds no behavior.
 */
package com.rendania.module_home.ui.activity;

public interface HomeActivityHookD {}
