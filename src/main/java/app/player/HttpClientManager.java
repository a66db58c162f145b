/*
 * Builds one OkHttpClient with 60-second connect and write timeouts and a 10-second read timeout,
 * and a Handler bound to the given context's main looper, keeping both in final fields. The static
 * block only parses four media type strings at class load.
 */
package app.player;


import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

public final class HttpClientManager {

    public static volatile HttpClientManager instance;

    public final OkHttpClient client;
    public final Handler handler;

    static {
        MediaType.parse("application/json; charset=utf-8");
        MediaType.parse("text/x-markdown; charset=utf-8");
        MediaType.parse("application/octet-stream");
        MediaType.parse("multipart/form-data");
    }

    public HttpClientManager(Context context) {
        // Timeouts apply per phase: for example, a server that accepts the connection but then
        // sends nothing for 10 seconds fails the read, while connecting may take up to 60 seconds.
        client = new OkHttpClient().newBuilder().connectTimeout(60, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).writeTimeout(60,  TimeUnit.SECONDS).build();
        new OkHttpClient().newBuilder().connectTimeout(5, TimeUnit.SECONDS).readTimeout(5,  TimeUnit.SECONDS).writeTimeout(5,  TimeUnit.SECONDS).build();
        handler = new Handler(context.getMainLooper());//获得主线程handler

        new ArrayList<>();
        new WeakHashMap<>();
    }
}
