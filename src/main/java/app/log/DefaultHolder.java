/*
 * Holds one shared FragmentPreferenceListener, created when the class loads.
 */
package app.log;

public abstract class DefaultHolder {
    public static final FragmentPreferenceListener DEFAULT = new FragmentPreferenceListener();
}
