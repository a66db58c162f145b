/*
 * Empty interface; it declares nothing for implementers to provide.
 */
package com.rendania.module_home.ui.fragment;

public interface HomeFragmentHookA {}
