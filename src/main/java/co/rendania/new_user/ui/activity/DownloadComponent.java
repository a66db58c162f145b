/*
 * Empty marker type; Hilt_DownloadActivity.inject casts the generated component to it.
 */
package co.rendania.new_user.ui.activity;

public interface DownloadComponent {
}
