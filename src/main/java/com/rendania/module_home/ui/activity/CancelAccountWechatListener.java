/*
 * Declares an empty interface with no methods or constants.
 */
package com.rendania.module_home.ui.activity;

public interface CancelAccountWechatListener {
}
