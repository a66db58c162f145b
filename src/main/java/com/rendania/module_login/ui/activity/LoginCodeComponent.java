/*
 * Empty interface declaring no methods or constants.
 */
package com.rendania.module_login.ui.activity;

public interface LoginCodeComponent {
}
