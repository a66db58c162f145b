/*
 * Memberless interface that Hilt_CustomTransActivity casts its generated component to while
 * injecting.
 */
package co.rendania.custom_translation.ui.activity;

public interface CustomTransComponent {
}
