package com.rendania.module_mine.ui.activity;

/**
 * The activity component as Hilt_MineScanCodeActivity sees it: the scan page has no injected
 * members, so injecting them does nothing.
 */
public interface ActivityComponent {
    default void injectMembers() {
    }
}
