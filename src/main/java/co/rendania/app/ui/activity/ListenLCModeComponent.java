/*
 * Has no members, so any class can implement it without adding code.
 */
package co.rendania.app.ui.activity;

public interface ListenLCModeComponent {}
