/*
 * Empty interface with no members, so implementing it adds no methods.
 */
package co.rendania.new_user.ui.activity;

public interface TranslatorIntroActivityMarker {
}
