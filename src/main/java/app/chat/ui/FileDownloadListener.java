/*
 * Hands WebView downloads to the system DownloadManager. It logs the download's URL, agent,
 * disposition, MIME type and length, and guesses a file name. It then queues a request saved under
 * the public Downloads directory and logs the returned download id.
 */
package app.chat.ui;

import android.app.DownloadManager;
import android.net.Uri;
import android.os.Environment;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;

import androidx.constraintlayout.core.parser.a_2;

import com.blankj.utilcode.util.k_2;
import com.github.dormetix.chat.EChatFragment;

import app.text.StringFormatter;

public final class FileDownloadListener implements DownloadListener {
    public final EChatFragment fragment;

    public FileDownloadListener(EChatFragment chatFragment) {
        this.fragment = chatFragment;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Object[] startLog = new Object[1];
        StringBuilder sb = StringFormatter.builderOfAll("有个文件要下载", url, ",", userAgent, ",");
        a_2.D(sb, contentDisposition, ",", mimetype, ",");
        startLog[0] = sb.append(contentLength).toString();
        k_2.f(5, "EChatFragment", startLog);
        Object[] idLog = new Object[1];
        EChatFragment chatFragment = this.fragment;
        chatFragment.getClass();
        // The request uses the raw URL, with no headers or cookies added.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(1);
        request.setAllowedOverMetered(true);
        request.setVisibleInDownloadsUi(true);
        request.setAllowedOverRoaming(true);
        request.setAllowedNetworkTypes(3);
        Object[] nameLog = new Object[1];
        // The name is guessed from the URL, Content-Disposition and MIME type, then reused for
        // both the notification title and the destination file.
        String guessFileName = URLUtil.guessFileName(url, contentDisposition, mimetype);
        nameLog[0] = StringFormatter.concat("filename:{", guessFileName, "}");
        k_2.f(5, "EChatFragment", nameLog);
        request.setTitle("下载" + guessFileName);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, guessFileName);
        // enqueue returns the download id, which is logged wrapped as "downloadId:{…}".
        idLog[0] = StringFormatter.surround(((DownloadManager) chatFragment.i().getSystemService("download")).enqueue(request), "downloadId:{", "}");
        k_2.f(5, "EChatFragment", idLog);
    }
}
