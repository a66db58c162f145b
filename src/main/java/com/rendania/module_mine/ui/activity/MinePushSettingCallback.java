package com.rendania.module_mine.ui.activity;

/**
 * Declares no members; Hilt_PushSettingActivity casts its generated component to this type in inject().
 */
public interface MinePushSettingCallback {
}
