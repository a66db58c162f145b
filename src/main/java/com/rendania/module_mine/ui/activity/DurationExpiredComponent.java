/*
 * Empty interface declaring no members and extending no other type.
 */
package com.rendania.module_mine.ui.activity;

public interface DurationExpiredComponent {
}
