/*
 * Receives the outcome of a permission request, either granted or denied.
 */
package app.permission;

public interface PermissionCallback {
  public void onGranted();

  public void onDenied();
}
