/*
 * Empty interface declaring no methods, so it carries no behavior.
 */
package com.rendania.module_home.ui.activity;

public interface HomeActivityHookH {}
