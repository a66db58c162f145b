/*
 * Downloads a URL into a directory with a shared OkHttp client and reports progress, success or
 * failure through an OnDownloadListener. get() returns one lazily created instance, so every
 * caller shares its client and the curProgress field. download() builds the request and enqueues
 * it. Its callback streams the body into a file named after the last path segment of the URL and
 * reports progress as the file grows. cancel() stops running calls and resets the progress.
 */
package com.rendania.upup.comm.utils;


import app.log.Logger2;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

public class DownloadUtil {
    /**
     * Single instance created by get(). The private constructor keeps other code from building its
     * own.
     */
    private static DownloadUtil downloadUtil;
    /**
     * Last percentage passed to onDownloading, shared by all downloads on this instance. It is
     * reset to 0 after success, failure or cancel so the next download reports from zero.
     */
    private float curProgress = 0.0f;
    private final OkHttpClient okHttpClient;

    public interface OnDownloadListener {
        void onDownloadFailed(@NotNull Exception e);

        void onDownloadSuccess(String url, String path);

        void onDownloading(String url, int progress);
    }

    private DownloadUtil() {
        OkHttpClient.Builder newBuilder = new OkHttpClient.Builder();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        // Connect and read timeouts are 10 seconds each.
        this.okHttpClient = newBuilder.connectTimeout(10L, timeUnit).readTimeout(10L, timeUnit).build();
    }

    /**
     * Creates the instance on the first call and returns the same one afterwards.
     */
    public static DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    @NonNull
    private String getNameFromUrl(String url) {
        // Keeps everything after the last slash, so "files/v2/app.apk" gives "app.apk". With no
        // slash, lastIndexOf returns -1 and the whole string is used.
        return url.substring(url.lastIndexOf("/") + 1);
    }

    public void cancel() {
        try {
            // Only calls already running on the dispatcher are cancelled, not queued ones. A
            // cancelled call ends in onFailure or in an IOException while reading, and both reach
            // onDownloadFailed.
            for (Call call : this.okHttpClient.dispatcher().runningCalls()) {
                call.cancel();
            }
            this.curProgress = 0.0f;
        } catch (Exception ignored) {
        }
    }

    public void download(String url, String destFileDir, OnDownloadListener listener) {
        Request request;
        try {
            // Request.Builder.url throws IllegalArgumentException for a string that is not a valid
            // http or https URL, which lands in the catch below.
            request = new Request.Builder().url(url).build();
        } catch (Exception e) {
            Logger2.log("DownloadUtil", "request初始化失败：" + e);
            request = null;
            listener.onDownloadFailed(e);
        }
        // If the request cannot be built, the failure is logged and reported to the listener.
        if (request != null) {
            // enqueue returns at once. The callbacks below, and so all listener methods, run on
            // OkHttp's background threads rather than the caller's thread.
            this.okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    listener.onDownloadFailed(e);
                    DownloadUtil.this.curProgress = 0.0f;
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is copied in chunks of at most 2048 bytes.
                    byte[] buffer = new byte[2048];
                    // The destination directory is created before the status check, so it exists
                    // even when the download then fails.
                    com.blankj.utilcode.util.FileUtils.createOrExistsDir(destFileDir);
                    InputStream inputStream = null;
                    FileOutputStream fileOutputStream = null;
                    try {
                        // A non-successful status throws inside the try, so it reaches the catch
                        // and onDownloadFailed like any other error.
                        if (!response.isSuccessful()) {
                            response.close();
                            throw new IOException("Unexpected code " + response.code());
                        }
                        inputStream = response.body().byteStream();
                        // contentLength is -1 when the response gives no length. Every computed
                        // progress value is then negative, so onDownloading is not called for such
                        // a response.
                        long contentLength = response.body().contentLength();
                        // An existing file with the same name is overwritten, since
                        // FileOutputStream truncates it.
                        File file = new File(destFileDir, DownloadUtil.this.getNameFromUrl(url));
                        fileOutputStream = new FileOutputStream(file);
                        long downloaded = 0;
                        while (true) {
                            int read = inputStream.read(buffer);
                            if (read == -1) {
                                break;
                            }
                            fileOutputStream.write(buffer, 0, read);
                            downloaded += read;
                            // Example: with contentLength 1,000,000, the first 2048-byte read
                            // gives 0.2048 percent. That is at least 0.2 above 0, so it is
                            // reported as (int) 0.2048 = 0.
                            float progress = downloaded * 1.0f / contentLength * 100.0f;
                            // Report only after the progress advanced by at least 0.2 percent
                            if (progress - DownloadUtil.this.curProgress >= 0.2d) {
                                DownloadUtil.this.curProgress = progress;
                                listener.onDownloading(url, (int) progress);
                            }
                        }
                        fileOutputStream.flush();
                        // Reset before onDownloadSuccess so the next download starts reporting
                        // from zero.
                        DownloadUtil.this.curProgress = 0.0f;
                        listener.onDownloadSuccess(url, file.getAbsolutePath());
                    } catch (Exception e) {
                        listener.onDownloadFailed(e);
                        DownloadUtil.this.curProgress = 0.0f;
                    } finally {
                        // Both streams are closed on every path, and close errors are ignored so
                        // they cannot replace the result already reported.
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (IOException ignored) {
                            }
                        }
                        if (fileOutputStream != null) {
                            try {
                                fileOutputStream.close();
                            } catch (IOException ignored) {
                            }
                        }
                    }
                }
            });
        }
    }
}
