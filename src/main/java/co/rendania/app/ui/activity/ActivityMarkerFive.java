package co.rendania.app.ui.activity;

/**
 * Declares no members, so implementing it adds only the type itself.
 */
public interface ActivityMarkerFive {
}
