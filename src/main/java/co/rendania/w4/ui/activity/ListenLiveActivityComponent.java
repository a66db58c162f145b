/*
 * Declares a member-less public interface; implementers owe it no methods.
 */
package co.rendania.w4.ui.activity;

public interface ListenLiveActivityComponent {}
