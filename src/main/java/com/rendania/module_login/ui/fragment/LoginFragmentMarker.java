/*
 * Declares an empty interface with no methods, usable as a type tag.
 */
package com.rendania.module_login.ui.fragment;

public interface LoginFragmentMarker {}
