package com.rendania.module_home.ui.activity;

/**
 * Declares no members; Hilt_HomeW4UpgradeActivity casts its generated component to this type in inject().
 */
public interface ClickDispatcher {
}
