/*
 * Empty interface with no methods, constants or type parameters to implement.
 */
package co.rendania.app.ui.activity;

public interface TranslateHistoryDetailComponent {}
