/*
 * Broadcast receiver tied to one EChatFragment, whose branch is fixed by the type given at
 * construction. Type 0 handles the download-complete broadcast. A download id found in the
 * fragment's l collection is only reported through P_2.b and removed. Any other id is looked up in
 * DownloadManager, and a successful file is opened with a VIEW intent. Every other type handles
 * the video-download action: it builds a dialog whose PermissionHelper carries the video URL and
 * file name, and then shows that dialog.
 */
package app.chat.ui;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.BaseBundle;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.P_2;
import com.blankj.utilcode.util.k_2;
import com.github.dormetix.chat.EChatFragment;

import app.permission.PermissionHelper;
import dialogbuilder.AlertDialogBuilder;
import dialogholder.DialogHolder;
import dialogview.AlertDialogHolder;

import java.io.File;

/**
 * The type and fragment are final, so an instance takes the same branch of onReceive every time it
 * receives a broadcast.
 */
public final class ChatDownloadReceiver extends BroadcastReceiver {
    /**
     * 0 selects download-complete handling; any other value selects the video-download action.
     */
    public final int type;
    /**
     * Supplies the context through i(), the set of tracked download ids in l, and the owner for
     * the download dialog.
     */
    public final EChatFragment fragment;
    public ChatDownloadReceiver(EChatFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }
    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        EChatFragment chatFragment = this.fragment;
        switch (this.type) {
            case 0:
                k_2.f(4, "EChatFragment", "onReceive. intent:{" + (intent != null ? intent.toUri(0) : null) + "}");
                if (intent != null && "android.intent.action.DOWNLOAD_COMPLETE".equals(intent.getAction())) {
                    Object[] logArgs = new Object[1];
                    // Defaults to -1 when the extra is absent; that value still goes through the
                    // lookups below.
                    long downloadId = intent.getLongExtra("extra_download_id", -1L);
                    StringBuilder idMessage = new StringBuilder("downloadId:{");
                    idMessage.append(downloadId);
                    idMessage.append("}");
                    logArgs[0] = idMessage.toString();
                    k_2.f(4, "EChatFragment", logArgs);
                    // Tracked ids are only confirmed, never opened. Removing the id means a repeat
                    // broadcast for it falls through to the DownloadManager query path.
                    if (chatFragment.l.contains(Long.valueOf(downloadId))) {
                        P_2.b(0, P_2.g, "保存成功");
                        chatFragment.l.remove(Long.valueOf(downloadId));
                        return;
                    }
                    DownloadManager downloadManager = (DownloadManager) chatFragment.i().getSystemService("download");
                    DownloadManager.Query query = new DownloadManager.Query();
                    // Filtering by id gives at most this download's row. For an unknown id
                    // moveToFirst fails, and the cursor is simply closed.
                    query.setFilterById(downloadId);
                    Cursor cursor = downloadManager.query(query);
                    if (cursor.moveToFirst()) {
                        // "status", "local_uri" and "media_type" are the DownloadManager column
                        // names for state, saved location and MIME type.
                        int status = cursor.getInt(cursor.getColumnIndex("status"));
                        String localUri = cursor.getString(cursor.getColumnIndex("local_uri"));
                        String mediaType = cursor.getString(cursor.getColumnIndex("media_type"));
                        // 8 is DownloadManager.STATUS_SUCCESSFUL
                        if (status == 8 && localUri != null) {
                            Context activityContext = chatFragment.i();
                            Uri parsedUri = Uri.parse(localUri);
                            Uri uriForFile = parsedUri;
                            String filePath = null;
                            if (parsedUri != null) {
                                if ("file".equals(parsedUri.getScheme())) {
                                    File file = new File(uriForFile.getPath());
                                    filePath = file.getAbsolutePath();
                                    uriForFile = FileProvider.getUriForFile(chatFragment.i(), "com.example.module_mine.logshare.fileprovider", file);
                                }
                                Intent viewIntent = new Intent("android.intent.action.VIEW");
                                viewIntent.setDataAndType(uriForFile, mediaType);
                                // Without this grant, the receiving app could not read the
                                // FileProvider URI.
                                viewIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                try {
                                    activityContext.startActivity(viewIntent);
                                } catch (ActivityNotFoundException e) {
                                    k_2.f(6, "EChatFragment", e);
                                    k_2.f(4, "EChatFragment", "下载的文件：" + uriForFile.toString());
                                    P_2.c("打开文件错误，下载至" + filePath);
                                }
                            }
                        }
                    }
                    // Reached after every outcome of the row checks, whether or not a row matched.
                    cursor.close();
                    return;
                }
                return;
            default:
                String action = intent.getAction();
                BaseBundle extras = intent.getExtras();
                // Only the video-download action does any work; other actions return here.
                if ("com.echat.chat.action.DOWNLOAD_VIDEO".equals(action)) {
                    String videoUrl = extras.getString("extra_video_url");
                    Object[] fileArgs = new Object[1];
                    String fileName = extras.getString("extra_video_file_name");
                    StringBuilder fileMessage = new StringBuilder("download file:");
                    fileMessage.append(fileName);
                    fileArgs[0] = fileMessage.toString();
                    k_2.e(fileArgs);
                    FragmentActivity fragmentActivity = (FragmentActivity) chatFragment.i();
                    AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(chatFragment.i());
                    // The helper receives the fragment, the URL and the file name; what happens
                    // once the dialog is used is decided inside PermissionHelper.
                    alertDialogBuilder.c = new PermissionHelper(chatFragment, videoUrl, fileName);
                    // a() yields a holder whose b field is the dialog shown below.
                    DialogHolder dialogHolder = alertDialogBuilder.a();
                    try {
                        AlertDialogHolder alertDialogHolder = (AlertDialogHolder) dialogHolder.b;
                        if (alertDialogHolder != null) {
                            // When the holder has no builder in c, one is created from its a field
                            // cast to an Activity before the dialog is shown.
                            if (((AlertDialogBuilder) dialogHolder.c) == null) {
                                dialogHolder.c = new AlertDialogBuilder((Activity) dialogHolder.a);
                            }
                            alertDialogHolder.show();
                            return;
                        }
                        return;
                    } catch (Exception e) {
                        k_2.b(e);
                        return;
                    }
                }
                return;
        }
    }
}
