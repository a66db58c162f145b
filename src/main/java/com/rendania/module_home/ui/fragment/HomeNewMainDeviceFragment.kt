package com.rendania.module_home.ui.fragment

/**
 * Log tag for this file, matching the fragment's class name.
 */
private const val TAG = "HomeNewMainDeviceFragment"
