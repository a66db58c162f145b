/*
 * Empty interface with no methods or constants, so implementers owe it nothing.
 */
package co.rendania.app.ui.activity;

public interface CallTransModeComponent {}
