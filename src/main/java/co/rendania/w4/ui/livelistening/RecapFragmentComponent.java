/*
 * Empty interface that Hilt_RecapFragment.inject() casts its component to.
 */
package co.rendania.w4.ui.livelistening;

public interface RecapFragmentComponent {
}
