/*
 * Fetches a URL by HTTP GET, either into memory (get) or into a file (download). Both open the
 * connection through open, which sets 10-second connect and read timeouts, and stream the body
 * through copy in 8 KB chunks. Any status other than 200, or any IOException (a malformed URL
 * included), is logged and turns into null. The connection is disconnected in finally on every
 * path.
 */
package co.rendania.speech.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain GET requests of the speech layer: remote config and host lists, and resource downloads.
 * Both return null when the request fails.
 */
public class HttpsConnection {
    private static final String TAG = "HttpsConnection";
    private static final int TIMEOUT_MS = 10000;

    public static byte[] get(String url) {
        HttpURLConnection conn = null;
        try {
            conn = open(url);
            // Only 200 counts as success: a 204 or 206 also returns null.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                AiSpeechLogUtil.e(TAG, url + " http " + conn.getResponseCode());
                return null;
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                copy(in, out);
                return out.toByteArray();
            }
        } catch (IOException e) {
            AiSpeechLogUtil.e(TAG, url + " " + e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Saves the body to path and returns path.
     */
    public static String download(String url, String path) {
        HttpURLConnection conn = null;
        // Built before the try so that the catch can delete it.
        File file = new File(path);
        try {
            conn = open(url);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                AiSpeechLogUtil.e(TAG, url + " http " + conn.getResponseCode());
                return null;
            }
            File dir = file.getParentFile();
            // getParentFile is null for a bare file name. A failed mkdirs surfaces as an
            // IOException from FileOutputStream.
            if (dir != null) {
                dir.mkdirs();
            }
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                copy(in, out);
            }
            return path;
        } catch (IOException e) {
            AiSpeechLogUtil.e(TAG, url + " " + e);
            // Removes whatever is at path, so a body cut off mid-copy does not stay behind looking
            // like a finished download.
            file.delete();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(TIMEOUT_MS);
        conn.setReadTimeout(TIMEOUT_MS);
        return conn;
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        int n;
        // read returns -1 at end of stream and may fill less than the buffer, so only n bytes are
        // written each time.
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
    }
}
