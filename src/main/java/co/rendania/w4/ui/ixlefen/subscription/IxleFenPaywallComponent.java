/*
 * Empty marker type; the paywall base casts its generated component to it during inject.
 */
package co.rendania.w4.ui.ixlefen.subscription;

public interface IxleFenPaywallComponent {}
