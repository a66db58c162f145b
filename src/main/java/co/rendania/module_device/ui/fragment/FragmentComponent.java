/*
 * Declares an empty interface with no members for the fragment package.
 */
package co.rendania.module_device.ui.fragment;

public interface FragmentComponent {
}
