/*
 * Empty interface with no members, so it only marks implementing types.
 */
package com.rendania.module_home.ui.activity;

public interface HomeActivityHookF {}
