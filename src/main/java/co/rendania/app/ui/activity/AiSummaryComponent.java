/*
 * Declares no members, so implementing it adds no methods to a class.
 */
package co.rendania.app.ui.activity;

public interface AiSummaryComponent {}
