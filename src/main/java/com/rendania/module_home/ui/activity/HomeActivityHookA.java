/*
 * Empty interface with no methods, so implementing it adds no behavior.
 */
package com.rendania.module_home.ui.activity;

public interface HomeActivityHookA {}
