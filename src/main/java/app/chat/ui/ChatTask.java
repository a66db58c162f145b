/*
 * Runnable whose kind picks one of two jobs. Kind 0 sets the fragment's e title to the text. Any
 * other kind treats the text as a URL and names a local file after the URL's MD5 hex. The file is
 * looked up under the directory that r_2.a builds from getFilesDir. A cached file is posted
 * straight to the shared HttpClientManager's handler in a TaskRunnable. Otherwise an OkHttp
 * download is enqueued, with SdkTaskHolder holding the manager, the AttemptResultCallback and the
 * target file.
 */
package app.chat.ui;

import android.content.Context;

import com.blankj.utilcode.util.c;
import com.blankj.utilcode.util.r_2;
import com.github.dormetix.chat.EChatFragment;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.bluetooth.monitor.TaskRunnable;
import app.net.SdkTaskHolder;
import app.player.HttpClientManager;

import okhttp3.Request;

public final class ChatTask implements Runnable {
    public final int kind;
    public final EChatFragment fragment;
    public final String text;

    public ChatTask(EChatFragment chatFragment, String text, int kind) {
        this.kind = kind;
        this.fragment = chatFragment;
        this.text = text;
    }

    @Override
    public final void run() {
        // fileName stays empty when the URL is null or empty, or when MD5 is unavailable and
        // digest stays null.
        String fileName = "";
        switch (this.kind) {
            case 0:
                this.fragment.e.setTitle(this.text);
                return;
            default:
                Context context = this.fragment.i();
                HttpClientManager manager = HttpClientManager.instance;
                // Double-checked creation of the process-wide manager, repeated under the class
                // lock so that two racing tasks build only one. It is given the application
                // context rather than the fragment's context.
                if (manager == null) {
                    synchronized (HttpClientManager.class) {
                        manager = HttpClientManager.instance;
                        if (manager == null) {
                            manager = new HttpClientManager(context.getApplicationContext());
                            HttpClientManager.instance = manager;
                        }
                    }
                }
                String url = this.text;
                // The cached file is named after the MD5 hex of its URL
                if (!(url == null || url.length() == 0)) {
                    byte[] digest = null;
                    byte[] bytes = url.getBytes();
                    if (bytes != null && bytes.length > 0) {
                        try {
                            MessageDigest md5 = MessageDigest.getInstance("MD5");
                            md5.update(bytes);
                            digest = md5.digest();
                        } catch (NoSuchAlgorithmException e) {
                            e.printStackTrace();
                        }
                    }
                    if (digest != null) {
                        char[] hexDigits = c.b;
                        int length = digest.length;
                        if (length > 0) {
                            // Each digest byte becomes two characters, so MD5's 16 bytes give a
                            // 32-character name.
                            char[] hex = new char[(length << 1)];
                            int index = 0;
                            int pos = 0;
                            while (index < length) {
                                int next = pos + 1;
                                byte value = digest[index];
                                // The high nibble is written first. For byte 0x3A (58), (58 >> 4)
                                // & 15 = 3 and 58 & 15 = 10, so c.b[3] is followed by c.b[10]. The
                                // & 15 also drops sign extension: byte -1 gives (-1 >> 4) & 15 =
                                // 15.
                                hex[pos] = hexDigits[(value >> 4) & 15];
                                pos = next + 1;
                                hex[next] = hexDigits[value & 15];
                                index++;
                            }
                            fileName = new String(hex);
                        }
                    }
                }
                int pathMode = r_2.a;
                String dir = r_2.a(c.d().getFilesDir());
                AttemptResultCallback callback = new AttemptResultCallback(this);
                File file = new File(dir, fileName);
                // The parent directory is created up front so that a later download has a place to
                // write the file.
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                // Cache hit: the network is skipped and the existing file is handed to the
                // callback through the manager's handler, as TaskRunnable kind 11 with false.
                if (file.exists()) {
                    manager.handler.post(new TaskRunnable(11, callback, file, false));
                    return;
                }
                // Cache miss: the request runs asynchronously, and SdkTaskHolder receives the
                // response together with the file to write and the callback to notify.
                manager.client.newCall(new Request.Builder().url(url).build()).enqueue(new SdkTaskHolder(manager, callback, file));
                return;
        }
    }
}
