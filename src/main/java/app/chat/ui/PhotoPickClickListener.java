/*
 * Click handler for the two items of the file-chooser sheet. Both first set the fragment's o flag
 * and dismiss the sheet. Kind 0 builds a t_2 request for the CAMERA group: it expands the group
 * into permission names and keeps those declared in the manifest. It then splits them into granted
 * and denied, and either calls c() at once or starts UtilsTransActivity to ask. Any other kind
 * launches the system picker for images and videos through the fragment's j launcher.
 */
package app.chat.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Pair;
import android.view.View;

import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.UtilsTransActivity;
import com.blankj.utilcode.util.c;
import com.blankj.utilcode.util.k_2;
import com.blankj.utilcode.util.s_2;
import com.blankj.utilcode.util.t_2;
import com.github.dormetix.chat.EChatFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import app.bluetooth.monitor.TaskAdapter;
import app.log.Logger2;
import app.permission.PermissionGroups;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

public final class PhotoPickClickListener implements View.OnClickListener {
    public final int kind;
    public final EChatFragment fragment;
    public final BottomSheetDialog dialog;

    public PhotoPickClickListener(EChatFragment chatFragment, BottomSheetDialog bottomSheetDialog, int kind) {
        this.kind = kind;
        this.fragment = chatFragment;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        BottomSheetDialog bottomSheetDialog = this.dialog;
        EChatFragment chatFragment = this.fragment;
        int i = this.kind;
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        switch (i) {
            case 0:
                chatFragment.o = true;
                bottomSheetDialog.dismiss();
                String[] groups = {"CAMERA"};
                t_2 permissionRequest = new t_2();
                permissionRequest.a = groups;
                // The request is stored in the static t_2.i, so a newer request replaces any
                // earlier one.
                t_2.i = permissionRequest;
                permissionRequest.b = new BaseActivityProvider(chatFragment);
                permissionRequest.c_2 = new TaskAdapter(chatFragment, 8);
                String[] requestedGroups = permissionRequest.a;
                // A null or empty group array only logs a warning, and nothing is requested.
                if (requestedGroups != null && requestedGroups.length > 0) {
                    // Fresh collections are built for each click. d holds the declared permissions
                    // (a LinkedHashSet, so duplicates collapse and order is kept), e the denied
                    // ones, f the granted ones, and g the undeclared groups.
                    permissionRequest.d = new LinkedHashSet();
                    permissionRequest.e = new ArrayList();
                    permissionRequest.f = new ArrayList();
                    permissionRequest.g = new ArrayList();
                    permissionRequest.h = new ArrayList();
                    ArrayList declared = new ArrayList();
                    ArrayList undeclared = new ArrayList();
                    String packageName = c.d().getPackageName();
                    PackageManager packageManager = c.d().getPackageManager();
                    List manifestPermissions = Collections.emptyList();
                    try {
                        String[] requestedPermissions = packageManager.getPackageInfo(packageName, 4096).requestedPermissions;
                        // requestedPermissions is null when the app requests none and is treated
                        // as empty. If the lookup throws, the list stays empty and every group
                        // ends up undeclared.
                        if (requestedPermissions == null) {
                            requestedPermissions = new String[0];
                        }
                        manifestPermissions = Arrays.asList(requestedPermissions);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    for (String group : requestedGroups) {
                        String[] members;
                        // A null group has no members, so it is recorded as undeclared.
                        if (group == null) {
                            members = new String[0];
                        } else {
                            switch (group) {
                                case "CALENDAR":
                                    members = PermissionGroups.CALENDAR;
                                    break;
                                case "CAMERA":
                                    members = PermissionGroups.CAMERA;
                                    break;
                                case "CONTACTS":
                                    members = PermissionGroups.CONTACTS;
                                    break;
                                case "LOCATION":
                                    members = PermissionGroups.LOCATION;
                                    break;
                                case "MICROPHONE":
                                    members = PermissionGroups.MICROPHONE;
                                    break;
                                case "PHONE":
                                    members = PermissionGroups.PHONE;
                                    break;
                                case "SENSORS":
                                    members = PermissionGroups.SENSORS;
                                    break;
                                case "SMS":
                                    members = PermissionGroups.SMS;
                                    break;
                                case "STORAGE":
                                    members = PermissionGroups.STORAGE;
                                    break;
                                case "ACTIVITY_RECOGNITION":
                                    members = PermissionGroups.ACTIVITY_RECOGNITION;
                                    break;
                                default:
                                    // An unlisted name is treated as a single permission string.
                                    members = new String[]{group};
                                    break;
                            }
                        }
                        int length = members.length;
                        int index = 0;
                        boolean found = false;
                        while (index < length) {
                            String member = members[index];
                            // A group counts as declared if at least one member appears in the
                            // manifest, and only those members are kept. If no CAMERA member is
                            // listed, "CAMERA" goes to undeclared and an error is logged.
                            if (manifestPermissions.contains(member)) {
                                declared.add(member);
                                found = true;
                            }
                            index++;
                        }
                        if (!found) {
                            undeclared.add(group);
                            Logger2.error("PermissionUtils", "U should add the permission of " + group + " in manifest.");
                        }
                    }
                    Pair pair = Pair.create(declared, undeclared);
                    permissionRequest.d.addAll((Collection) pair.first);
                    permissionRequest.g.addAll((Collection) pair.second);
                    for (String permission : (LinkedHashSet<String>) permissionRequest.d) {
                        // A result of 0 is PackageManager.PERMISSION_GRANTED, so the permission is
                        // filed as granted; any other result files it as denied.
                        if (ContextCompat.checkSelfPermission(c.d(), permission) == 0) {
                            permissionRequest.f.add(permission);
                        } else {
                            permissionRequest.e.add(permission);
                        }
                    }
                    // With nothing denied, c() runs immediately and no UI is shown. This includes
                    // the case where every group was undeclared and d is empty.
                    if (permissionRequest.e.isEmpty()) {
                        permissionRequest.c();
                    } else {
                        int requestType = s_2.a;
                        HashMap delegates = UtilsTransActivity.b;
                        s_2 delegate = s_2.b;
                        // The transparent activity starts only when s_2.b is set; otherwise no
                        // prompt appears. The intent carries the delegate and TYPE 1.
                        if (delegate != null) {
                            Intent intent = new Intent(c.d(), UtilsTransActivity.class);
                            intent.putExtra("extra_delegate", delegate);
                            intent.putExtra("TYPE", 1);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            c.d().startActivity(intent);
                        }
                    }
                } else {
                    Logger2.warn("PermissionUtils", "No permissions to request.");
                }
                return;
            default:
                chatFragment.o = true;
                bottomSheetDialog.dismiss();
                chatFragment.getClass();
                k_2.f(4, "EChatFragment", "打开相册（系统选择器）");
                // The picker is limited to images and videos. The result goes to whatever callback
                // the fragment registered for launcher j.
                final PickVisualMediaRequest mediaRequest = new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageAndVideo.INSTANCE).build();
                chatFragment.j.launch(mediaRequest);
                return;
        }
    }
}
