package co.rendania.w4.ui.ixlefen.subscription;

/**
 * Declares no members; Hilt_IxleFenSubscriptionManagerActivity casts its generated component to this type in inject().
 */
public interface IxleFenSubscriptionManagerComponent {
}
