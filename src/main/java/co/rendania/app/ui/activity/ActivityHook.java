/*
 * Declares an empty interface with no methods or constants of its own.
 */
package co.rendania.app.ui.activity;

public interface ActivityHook {
}
