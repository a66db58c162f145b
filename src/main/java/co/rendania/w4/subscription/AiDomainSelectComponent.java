/*
 * Empty marker interface that Hilt_W4PlusAiDomainSelectActivity.inject casts the generated
 * component to.
 */
package co.rendania.w4.subscription;

public interface AiDomainSelectComponent {
}
