/*
 * Empty interface that Hilt_LiveListeningActivity.inject() casts its component to.
 */
package co.rendania.w4.ui.livelistening;

public interface LiveListeningActivityComponent {
}
