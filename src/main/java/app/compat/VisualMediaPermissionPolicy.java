/*
 * Extends the target-SDK policy so that partial media access through
 * READ_MEDIA_VISUAL_USER_SELECTED counts as a grant of READ_MEDIA_IMAGES or READ_MEDIA_VIDEO when
 * the full permission is missing. Other permissions go to the parent.
 */
package app.compat;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

public final class VisualMediaPermissionPolicy extends TargetSdkPermissionPolicy {

    @Override
    public final boolean isPermissionGranted(Context context, String permission) {
        if (PermissionUtils.equalsPermission(permission, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)) {
            return PermissionUtils.isGranted(context, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
        }
        // If READ_MEDIA_IMAGES is itself granted, this branch is skipped and the parent decides.
        // Otherwise only the user-selected permission decides. The video branch below follows the
        // same pattern.
        if (PermissionUtils.equalsPermission(permission, Manifest.permission.READ_MEDIA_IMAGES) &&
                !PermissionUtils.isGranted(context, Manifest.permission.READ_MEDIA_IMAGES)) {
            return context.checkSelfPermission(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) ==
                    PackageManager.PERMISSION_GRANTED;
        }
        if (PermissionUtils.equalsPermission(permission, Manifest.permission.READ_MEDIA_VIDEO) && !PermissionUtils.isGranted(context, Manifest.permission.READ_MEDIA_VIDEO)) {
            return context.checkSelfPermission(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) ==
                    PackageManager.PERMISSION_GRANTED;
        }
        return super.isPermissionGranted(context, permission);
    }

    /**
     * Only the user-selected permission gets its own rule here. Permanent denial of images or
     * video is judged by the parent, without regard to partial access.
     */
    @Override
    public final boolean isPermissionPermanentlyDenied(Activity activity, String permission) {
        if (PermissionUtils.equalsPermission(permission, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)) {
            return activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED &&
                    !PermissionUtils.shouldShowRationale(activity, permission);
        }
        return super.isPermissionPermanentlyDenied(activity, permission);
    }
}
