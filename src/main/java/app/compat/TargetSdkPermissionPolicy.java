/*
 * Adds rules for permissions that changed at API 33 on top of PermissionPolicy: a notification
 * settings intent, background body sensors tied to the foreground permission, and the old external
 * storage permissions mapped onto the three READ_MEDIA permissions. Both checks test permissions
 * in a fixed order, and that order matters. Background sensors and the five newer permissions are
 * decided before the targetSdkVersion test, so they never reach the old-style path. The storage
 * mapping applies only when the app targets 33 or higher. Anything not matched falls through to
 * the superclass.
 */
package app.compat;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

public class TargetSdkPermissionPolicy extends PermissionPolicy {

    /**
     * Only POST_NOTIFICATIONS gets its own intent. Every other permission uses the superclass
     * intent.
     */
    @Override
    public final Intent getPermissionIntent(Context context, String permission) {
        if (PermissionUtils.equalsPermission(permission, Manifest.permission.POST_NOTIFICATIONS)) {
            // 跳转到通知设置页
            return NotificationSettings.getSettingIntent(context);
        }
        return super.getPermissionIntent(context, permission);
    }

    @Override
    public boolean isPermissionGranted(Context context, String permission) {
        // Checked first so that the background sensor permission is never reported as granted
        // while BODY_SENSORS is missing, whatever the target SDK.
        if (PermissionUtils.equalsPermission(permission, Manifest.permission.BODY_SENSORS_BACKGROUND)) {
            // 后台传感器权限需要同时具备前台传感器权限
            return PermissionUtils.isGranted(context, Manifest.permission.BODY_SENSORS) &&
                    context.checkSelfPermission(Manifest.permission.BODY_SENSORS_BACKGROUND) ==
                            PackageManager.PERMISSION_GRANTED;
        }

        // These five permissions are decided here, before the target SDK test, so an app targeting
        // below 33 still checks them by name rather than through the superclass.
        if (PermissionUtils.equalsPermission(permission, Manifest.permission.POST_NOTIFICATIONS) ||
                PermissionUtils.equalsPermission(permission, Manifest.permission.NEARBY_WIFI_DEVICES) ||
                PermissionUtils.equalsPermission(permission, Manifest.permission.READ_MEDIA_IMAGES) ||
                PermissionUtils.equalsPermission(permission, Manifest.permission.READ_MEDIA_VIDEO) ||
                PermissionUtils.equalsPermission(permission, Manifest.permission.READ_MEDIA_AUDIO)) {
            return PermissionUtils.isGranted(context, permission);
        }

        if (context.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.TIRAMISU) {
            // 如果是在 targetSdk 小于 33 运行，还是使用以前的检查方式
            return super.isPermissionGranted(context, permission);
        }

        if (PermissionUtils.equalsPermission(permission, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // 申请旧版本的 WRITE_EXTERNAL_STORAGE 权限直接返回
            return true;
        }

        // All three must pass. For example, with images granted but video and audio denied,
        // READ_EXTERNAL_STORAGE reports not granted.
        if (PermissionUtils.equalsPermission(permission, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            // 如果要判断旧版本的 READ_EXTERNAL_STORAGE 权限，遍历判断新版本的 READ_MEDIA_IMAGES、READ_MEDIA_VIDEO、READ_MEDIA_AUDIO 权限
            return context.checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) ==
                    PackageManager.PERMISSION_GRANTED &&
                    context.checkSelfPermission(Manifest.permission.READ_MEDIA_VIDEO) ==
                            PackageManager.PERMISSION_GRANTED &&
                    context.checkSelfPermission(Manifest.permission.READ_MEDIA_AUDIO) ==
                            PackageManager.PERMISSION_GRANTED;
        }

        return super.isPermissionGranted(context, permission);
    }

    /**
     * Permanently denied here means not granted and no rationale to show. Each branch follows the
     * same order as isPermissionGranted.
     */
    @Override
    public boolean isPermissionPermanentlyDenied(Activity activity, String permission) {
        if (PermissionUtils.equalsPermission(permission, Manifest.permission.BODY_SENSORS_BACKGROUND)) {
            // 前台传感器权限未授予时，以前台传感器权限的状态为准
            if (activity.checkSelfPermission(Manifest.permission.BODY_SENSORS) !=
                    PackageManager.PERMISSION_GRANTED) {
                // The background permission's own status is not consulted at all in this case.
                return !PermissionUtils.shouldShowRationale(activity, Manifest.permission.BODY_SENSORS);
            }
            // 前台传感器权限已授予时，单独判断后台传感器权限
            return activity.checkSelfPermission(permission) !=
                    PackageManager.PERMISSION_GRANTED &&
                    !PermissionUtils.shouldShowRationale(activity, permission);
        }

        // The same five permissions as in isPermissionGranted, judged directly by grant state and
        // rationale before the target SDK test.
        if (PermissionUtils.equalsPermission(permission, Manifest.permission.POST_NOTIFICATIONS) ||
                PermissionUtils.equalsPermission(permission, Manifest.permission.NEARBY_WIFI_DEVICES) ||
                PermissionUtils.equalsPermission(permission, Manifest.permission.READ_MEDIA_IMAGES) ||
                PermissionUtils.equalsPermission(permission, Manifest.permission.READ_MEDIA_VIDEO) ||
                PermissionUtils.equalsPermission(permission, Manifest.permission.READ_MEDIA_AUDIO)) {
            return activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED &&
                    !PermissionUtils.shouldShowRationale(activity, permission);
        }

        if (activity.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.TIRAMISU) {
            // 如果是在 targetSdk 小于 33 运行，还是使用以前的检查方式
            return super.isPermissionPermanentlyDenied(activity, permission);
        }

        if (PermissionUtils.equalsPermission(permission, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // 申请旧版本的 WRITE_EXTERNAL_STORAGE 权限直接当作授权处理
            return false;
        }

        // Unlike the granted check, a single media permission that is granted or still shows a
        // rationale makes the whole answer false. So READ_EXTERNAL_STORAGE counts as permanently
        // denied only when all three are. For example, images granted with video and audio denied
        // and no rationale gives false.
        if (PermissionUtils.equalsPermission(permission, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            // 如果要判断旧版本的 READ_EXTERNAL_STORAGE 权限，遍历判断新版本的 READ_MEDIA_IMAGES、READ_MEDIA_VIDEO、READ_MEDIA_AUDIO 权限
            return (activity.checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) !=
                    PackageManager.PERMISSION_GRANTED &&
                    !PermissionUtils.shouldShowRationale(activity, Manifest.permission.READ_MEDIA_IMAGES)) &&
                    (activity.checkSelfPermission(Manifest.permission.READ_MEDIA_VIDEO) !=
                            PackageManager.PERMISSION_GRANTED &&
                            !PermissionUtils.shouldShowRationale(activity, Manifest.permission.READ_MEDIA_VIDEO)) &&
                    (activity.checkSelfPermission(Manifest.permission.READ_MEDIA_AUDIO) !=
                            PackageManager.PERMISSION_GRANTED &&
                            !PermissionUtils.shouldShowRationale(activity, Manifest.permission.READ_MEDIA_AUDIO));
        }

        return super.isPermissionPermanentlyDenied(activity, permission);
    }
}
