/*
 * Member-less interface; implementing it imposes no methods on the implementer.
 */
package co.rendania.app.ui.activity;

public interface ListenModeComponent {}
