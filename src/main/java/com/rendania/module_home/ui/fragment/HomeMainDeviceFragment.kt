package com.rendania.module_home.ui.fragment

/**
 * Log tag; private, so it is visible only in this file.
 */
private const val TAG = "HomeMainDeviceFragment"
