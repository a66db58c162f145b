/*
 * Empty interface with no members; implementers get only the type.
 */
package com.rendania.module_home.ui.activity;

public interface HomeActivityHookI {}
