/*
 * Empty interface that declares no members for implementers to supply.
 */
package co.rendania.custom_translation.ui.fragment;

public interface CustomTransUiContract {
}
