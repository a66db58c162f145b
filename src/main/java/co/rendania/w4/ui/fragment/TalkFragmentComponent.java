/*
 * Declares an empty public interface that requires nothing of implementers.
 */
package co.rendania.w4.ui.fragment;

public interface TalkFragmentComponent {
}
