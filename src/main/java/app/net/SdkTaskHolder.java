/*
 * A holder with three untyped fields, value, extra and holder, whose meaning changes with the role
 * the object is built for; each method casts them to the types its role needs, so calling it on an
 * instance built for another role fails with ClassCastException. The roles are: writing a
 * multipart/form-data body, trying image header parsers on a rewindable descriptor, finishing a
 * permission request, loading a native library with a fallback that extracts it from the APK,
 * bumping a database counter, applying a RUM configuration and reading user attributes, saving an
 * HTTP download, collecting media path results, and handling sync upload responses. The
 * constructors decide which fields are set, and a method may only be called once its fields have
 * been set for it. For example, the multipart writers need the HttpURLConnection constructor, and
 * applyConfig stores its config in value, which getConfigOrDefault and isConfigured then read.
 */
package app.net;

import app.dfu.ActionTask;
import app.bluetooth.monitor.AnrMonitor;
import app.bluetooth.monitor.AppContext;
import app.bluetooth.monitor.ClickTracker;
import app.bluetooth.monitor.ClickTrackerTask;
import app.bluetooth.monitor.ConnectionStateHelper;
import app.bluetooth.monitor.CrashHandler;
import app.bluetooth.monitor.Defaults;
import app.bluetooth.monitor.DispatchTimingPrinter;
import app.bluetooth.monitor.MineAccountCallback;
import app.bluetooth.monitor.MonitorRegistry;
import app.bluetooth.monitor.MonitorState;
import app.bluetooth.monitor.NetworkStateCallback;
import app.bluetooth.monitor.PerfMonitor;
import app.bluetooth.monitor.RecordHolder;
import app.bluetooth.monitor.RumConfig;
import app.bluetooth.monitor.RumViewRecord;
import app.bluetooth.monitor.RumWriter;
import app.bluetooth.monitor.TaskRunnable;
import app.bluetooth.monitor.Timing;
import app.bluetooth.monitor.TypedDelegate;
import app.bluetooth.monitor.onNotificationPermissionGranted;
import app.callback.RationaleCallback;
import app.chat.ui.Observer2;
import app.db.CounterStore;
import app.db.DbManager;
import app.download.FileDownloader;
import app.filter.LibraryFileFilter;
import app.image.BufferedStream;
import app.image.ImageReader;
import app.image.parser.ImageHeaderParser;
import app.image.pool.ByteArrayPool;
import app.log.FrameCallback;
import app.log.FrameCallbackHolder;
import app.log.LogUtil2;
import app.log.Logger2;
import app.log.MetricsHelper;
import app.log.SdkUtils;
import app.log.SequenceCounter;
import app.nativecrash.VersionInfo;
import app.permission.PermissionHelper;
import app.protocol.bridge.BoundedHolder;
import app.storage.DbTask;
import app.thread.BackgroundThreadPool;
import app.thread.BaseThreadPool;
import app.thread.ManagedThreadPool;
import app.thread.NamedThreadPool;
import app.version.VersionUtils;
import app.support.CompositeCallback;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Choreographer;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.bumptech.glide.load.ImageHeaderParser$ImageType;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.ft.sdk.DeviceMetricsMonitorType;
import com.ft.sdk.garble.bean.DataType;
import com.ft.sdk.garble.bean.UserData;
import com.luck.picture.lib.basic.PictureCommonFragment;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.extra.relinker.LibraryNotFoundException;

/**
 * Implements the permission rationale, database task, image reader and OkHttp callback interfaces,
 * so one instance can be passed wherever any of them is expected, provided its fields were set for
 * that role.
 */
public final class SdkTaskHolder implements RationaleCallback, DbTask, ImageReader, Callback {
    /**
     * These three slots carry no fixed type. Each method casts them on use, so a slot must be set
     * by the matching constructor before that method runs.
     */
    public Object value;
    public Object extra;
    public Object holder;

    public SdkTaskHolder() {
    }

    /**
     * Prepares a multipart upload on the given connection. Part headers go out through the writer
     * in holder and raw file bytes through extra, and both wrap the same stream.
     */
    public SdkTaskHolder(HttpURLConnection httpConnection) throws IOException {
        // 生成 multipart 表单数据的边界字符串
        this.value = "------" + System.currentTimeMillis();
        // This must come before getOutputStream, because request headers can no longer be changed
        // once the output is opened. The boundary named here, six hyphens followed by the current
        // millisecond time, starts every part line.
        httpConnection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + this.value);
        this.extra = httpConnection.getOutputStream();
        // The writer is UTF-8 and autoflushing and sits on the same stream as extra, so text
        // headers and binary file bytes reach the connection in the order the calls are made.
        this.holder = new PrintWriter(new OutputStreamWriter((OutputStream) this.extra, "UTF-8"), true);
    }

    /**
     * Keeps the request body in both value and holder, and the callback array in extra.
     */
    public SdkTaskHolder(String requestBody, CompositeCallback... callbacks) {
        this.value = requestBody;
        this.holder = requestBody;
        this.extra = callbacks;
    }

    /**
     * Sets the fields for the role chosen by type. Type 1 puts a fresh lock object in holder,
     * which getUser synchronizes on. Type 8 leaves all three null. Type 10 sets up the
     * loaded-library set, name mapper and APK entry finder that loadLibrary casts. Any other value
     * stores the class name, a growable byte buffer that writeChunk appends to, and a three-byte
     * array.
     */
    public SdkTaskHolder(int type) {
        switch (type) {
            case 1:
                this.holder = new Object();
                break;
            case 8:
                this.value = null;
                this.extra = null;
                this.holder = null;
                break;
            case 10:
                this.extra = new PermissionHelper(21);
                this.holder = new BoundedHolder(21);
                this.value = new HashSet();
                break;
            default:
                this.value = SdkTaskHolder.class.getSimpleName();
                this.extra = new ByteArrayOutputStream();
                this.holder = new byte[]{-2, -36, -70};
                break;
        }
    }

    /**
     * The flag is not read; the three objects are stored as given.
     */
    public SdkTaskHolder(boolean flag, Object value, Object extra, Object holder) {
        this.value = value;
        this.extra = extra;
        this.holder = holder;
    }

    /**
     * Formats with Locale.US so that numbers render the same way on every device; the library
     * loader passes its progress messages here.
     */
    public static void logFormat(String msg, Object... args) {
        String.format(Locale.US, msg, args);
    }

    /**
     * 添加一个表单字段到 multipart 请求中。
     *
     * @param fieldName 表单字段的名称
     * @param value     字段的值
     */
    public void writeFormField(String fieldName, String value) {
        // Every part follows the same layout: a boundary line, headers, a blank line, then the
        // value, with each line ending in CRLF.
        PrintWriter writer = (PrintWriter) this.holder;
        // Boundary
        writer.append("--" + this.value).append("\r\n");
        // Field name (metadata)
        writer.append("Content-Disposition: form-data; name=\"" + fieldName + "\"").append("\r\n");
        // Content type
        writer.append("Content-Type: text/plain; charset=UTF-8").append("\r\n");
        // Empty line before content
        writer.append("\r\n");
        // Content value
        writer.append(value).append("\r\n");
        // Flushes so this part reaches the connection stream before any raw bytes are written
        // through extra.
        writer.flush();
    }

    /**
     * 添加一个文件字段到 multipart 请求中。
     *
     * @param fieldName   文件字段的名称
     * @param inputStream 文件内容的流
     * @param filename    文件的名称
     * @throws IOException 处理流时发生输入/输出错误
     */
    public void writeFilePart(String fieldName, ByteArrayInputStream inputStream, String filename) throws IOException {
        // Needs the same writer and stream set by the HttpURLConnection constructor. The headers
        // go through the writer and the file body goes straight to extra.
        PrintWriter writer = (PrintWriter) this.holder;
        // Boundary
        writer.append("--" + this.value).append("\r\n");
        // Field (metadata)
        writer.append("Content-Disposition: form-data; name=\"" + fieldName + "\"; filename=\"" + filename + "\"")
                .append("\r\n");
        // Content type
        String mimeType = URLConnection.guessContentTypeFromName(filename);
        // guessContentTypeFromName only recognizes common extensions. A name such as data.bin, or
        // one with no extension, falls back to the generic binary type.
        if (mimeType == null) mimeType = "application/octet-stream";
        writer.append("Content-Type: " + mimeType).append("\r\n");
        writer.append("\r\n");
        // Flushing the headers here matters. The file bytes bypass the writer, so any header text
        // still buffered in it would land after the content.
        writer.flush();

        // File content
        byte[] buffer = new byte[4096];
        int bytesRead;
        // Copies in 4096-byte chunks until read returns -1. For example, a 10000-byte input takes
        // reads of 4096, 4096 and 1808 bytes.
        while ((bytesRead = inputStream.read(buffer)) != -1) {
            ((OutputStream) this.extra).write(buffer, 0, bytesRead);
        }
        ((OutputStream) this.extra).flush();
        // The caller's input stream is closed here and cannot be reused after this call.
        inputStream.close();
        // The CRLF ends the file part so the next boundary starts on its own line.
        writer.append("\r\n");
        writer.flush();
    }

    /**
     * 写入结束边界并关闭 multipart 请求。
     */
    public void finishMultipart() {
        new ArrayList<>();
        PrintWriter writer = (PrintWriter) this.holder;
        // The closing boundary is the normal boundary followed by two hyphens.
        writer.append("--" + value + "--").append("\r\n");
        // Closing the writer also closes the connection's output stream, so no part can be added
        // after this.
        writer.close();
    }

    /**
     * Stores all three objects as given, for roles that need every slot set at once.
     */
    public SdkTaskHolder(Object holder, Object value, Object extra) {
        this.holder = holder;
        this.value = value;
        this.extra = extra;
    }

    @Override
    public Bitmap decodeBitmap(BitmapFactory.Options options) {
        // Expects holder to be a ParcelFileDescriptorRewinder. Rewinding first makes decoding
        // start at byte zero even if an earlier read moved the descriptor.
        ParcelFileDescriptorRewinder rewinder = (ParcelFileDescriptorRewinder) this.holder;
        BitmapFactory.Options options1 = options;
        return BitmapFactory.decodeFileDescriptor(rewinder.rewindAndGet().getFileDescriptor(), null, options1);
    }

    @Override
    public void release() {
    }

    @Override
    public int parseOrientation() throws IOException {
        // holder must be the rewinder, value the byte pool, and extra the ordered list of
        // ImageHeaderParser.
        ParcelFileDescriptorRewinder rewinder = (ParcelFileDescriptorRewinder) this.holder;
        ByteArrayPool arrayPool = (ByteArrayPool) this.value;
        ArrayList parsers = (ArrayList) this.extra;
        int size = parsers.size();
        // Tries the parsers in list order and returns the first orientation that is not -1. With
        // an empty list, or when every parser returns -1, the result is -1.
        for (int i = 0; i < size; i++) {
            int orientation = -1;
            BufferedStream stream = null;
            try {
                // Each parser gets a fresh stream over a rewound descriptor, so a parser that
                // stopped partway does not shift where the next one starts reading.
                stream = new BufferedStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), arrayPool);
                orientation = ((ImageHeaderParser) parsers.get(i)).parseOrientation(stream, arrayPool);
                try {
                    stream.close();
                } catch (IOException closeError) {
                }
            } catch (Throwable error) {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException closeError) {
                    }
                }

                // Even on failure, the descriptor is rewound before the error is rethrown, so it
                // is left at the start for any later reader.
                rewinder.rewindAndGet();
                throw error;
            }

            // Rewinds after every successful attempt too, whether or not that parser produced an
            // answer.
            rewinder.rewindAndGet();
            if (orientation == -1) {
                continue;
            }

            return orientation;
        }

        return -1;
    }

    @Override
    public ImageHeaderParser$ImageType getImageType() throws IOException {
        ParcelFileDescriptorRewinder rewinder = (ParcelFileDescriptorRewinder) this.holder;
        ByteArrayPool arrayPool = (ByteArrayPool) this.value;
        ArrayList parsers = (ArrayList) this.extra;
        int size = parsers.size();
        // Uses the same parser-by-parser scheme as parseOrientation, except that an answer counts
        // only when it is not UNKNOWN. UNKNOWN is also returned when no parser recognizes the
        // header.
        for (int i = 0; i < size; i++) {
            ImageHeaderParser$ImageType imageType;
            BufferedStream stream = null;
            try {
                stream = new BufferedStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), arrayPool);
                ImageHeaderParser parser = (ImageHeaderParser) parsers.get(i);
                imageType = parser.getType(stream);
                try {
                    stream.close();
                } catch (IOException e) {
                }
            } catch (Throwable error) {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException closeError) {
                    }
                }

                rewinder.rewindAndGet();
                throw error;
            }

            rewinder.rewindAndGet();
            if (imageType == ImageHeaderParser$ImageType.UNKNOWN) {
                continue;
            }

            return imageType;
        }

        return ImageHeaderParser$ImageType.UNKNOWN;
    }

    /**
     * With again set to false, the transparent activity in extra is finished and requestCallback
     * is called. With again set to true, both denied lists are replaced with empty ones so the new
     * attempt starts fresh, and the action in value is run.
     */
    public void onTaskResult(boolean again) {
        PermissionUtils permissionUtils = (PermissionUtils) this.holder;
        if (!again) {
            UtilsTransActivity activity = (UtilsTransActivity) this.extra;
            activity.finish();
            permissionUtils.requestCallback();
            return;
        } else {
            permissionUtils.mPermissionsDenied = new ArrayList();
            permissionUtils.mPermissionsDeniedForever = new ArrayList();
            ActionTask action = (ActionTask) this.value;
            action.run();
            return;
        }
    }

    /**
     * 根据给定的上下文和库名获取相应的库文件。
     *
     * @param context 上下文对象，用于获取应用程序的目录信息。
     * @param library 库的名称，用于生成库文件的完整路径。
     * @return 返回指定库的文件对象。
     */
    public File getLibraryFile(Context context, String library) {
        // Requires the type-10 field layout. PermissionHelper maps the library name to a file
        // name, and the file is placed in the app's private lib directory, which getDir creates if
        // it is missing.
        PermissionHelper helper = (PermissionHelper) this.extra;
        helper.getClass();
        String fileName = PermissionHelper.toLibraryFileName(library);
        // 获取库文件所在的目录
        File libDir = context.getDir("lib", 0);
        // 创建并返回表示库文件的File对象
        return new File(libDir, fileName);
    }

    /**
     * 将字节数组中的一段数据写入缓冲区，参数不合法时忽略。
     *
     * @param start     数据开始位置的偏移量
     * @param chunkSize 要复制的字节数
     * @param fullData  源字节数组
     */
    public void writeChunk(int start, int chunkSize, byte[] fullData) {
        // 检查输入参数是否合法
        if (fullData.length <= 0 || start < 0 || chunkSize <= 0 || start + chunkSize > fullData.length) {
            // Out-of-range input is ignored without error. For example, start 2 and chunkSize 3 on
            // a 4-byte array give 2+3=5, which exceeds 4, so nothing is written.
            return;
        }
        // extra must be the ByteArrayOutputStream from the default constructor branch. copyOfRange
        // takes indexes start through start+chunkSize-1, so start 2 with size 3 copies bytes 2, 3
        // and 4.
        try {
            // 这里 byteOutputStream 会自动扩容，不会有空洞
            ((ByteArrayOutputStream) this.extra).write(
                    Arrays.copyOfRange(fullData, start, start + chunkSize)
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据提供的库名加载库；正常加载失败时从 APK 中解压后重新加载。
     *
     * @param context     用于定位库目录与 APK 的上下文。
     * @param libraryName 要加载的库的名称。
     */
    public void loadLibrary(Context context, String libraryName) {
        // Requires the type-10 layout. extra maps names to file names, value records the names
        // already loaded, and holder finds entries inside the APK.
        PermissionHelper helper = (PermissionHelper) this.extra;
        HashSet loadedLibraries = (HashSet) this.value;

        // 检查库是否已经加载
        if (loadedLibraries.contains(libraryName)) {
            // A name that is already recorded returns at once, so repeated calls load each library
            // only once.
            logFormat("%s already loaded previously!", libraryName);
            return;
        }

        try {
            helper.getClass();
            // Tries the system loader first; the name is recorded only after loading succeeds.
            System.loadLibrary(libraryName);
            loadedLibraries.add(libraryName);
            logFormat("%s (%s) was loaded normally!", libraryName, null);
        } catch (UnsatisfiedLinkError e) {
            // Fallback path: extract the library from the APK into the private lib directory, then
            // load it by absolute path.
            logFormat("Loading the library normally failed: %s", Log.getStackTraceString(e));
            logFormat("%s (%s) was not loaded normally, re-linking...", libraryName, null);

            File libraryFile = getLibraryFile(context, libraryName);
            // Extraction runs only when no file is already at the target path; a file that is
            // already there is loaded as is.
            if (!libraryFile.exists()) {
                File libDir = context.getDir("lib", Context.MODE_PRIVATE);
                File currentFile = getLibraryFile(context, libraryName);
                helper.getClass();
                String mappedName = PermissionHelper.toLibraryFileName(libraryName);

                // 删除旧的或不想要的库
                File[] filesToDelete = libDir.listFiles(new LibraryFileFilter(mappedName, 0));
                // Deletes the files the filter matches for this mapped name, except the one at the
                // target path. A SecurityException on delete is printed and skipped.
                if (filesToDelete != null) {
                    for (File file : filesToDelete) {
                        if (!file.getAbsolutePath().equals(currentFile.getAbsolutePath())) {
                            try {
                                file.delete();
                            } catch (SecurityException securityError) {
                                securityError.printStackTrace();
                            }
                        }
                    }
                }

                // The ABIs are listed in the device's order of preference. A device that reports
                // none falls back to CPU_ABI, plus CPU_ABI2 when that value is non-empty, giving
                // two entries or one.
                String[] abis = Build.SUPPORTED_ABIS;
                if (abis.length <= 0) {
                    String secondaryAbi = Build.CPU_ABI2;
                    if (secondaryAbi != null && secondaryAbi.length() != 0) {
                        abis = new String[]{Build.CPU_ABI, secondaryAbi};
                    } else {
                        abis = new String[]{Build.CPU_ABI};
                    }
                }

                String libraryFileName = PermissionHelper.toLibraryFileName(libraryName);
                BoundedHolder finder = (BoundedHolder) this.holder;
                finder.getClass();

                CompositeCallback apkEntry = null;

                try {
                    // Searches the APK for the library file under the listed ABIs. If there is no
                    // match, LibraryNotFoundException is thrown and leaves through sneakyThrow
                    // below.
                    apkEntry = BoundedHolder.findApkEntry(context, abis, libraryFileName, this);
                    if (apkEntry == null) {
                        throw new LibraryNotFoundException(libraryFileName);
                    }

                    // 最多尝试解压 5 次
                    for (int attempt = 0; attempt < 5; ++attempt) {
                        ZipFile zipFile = (ZipFile) apkEntry.zipFile;

                        logFormat("Found %s! Extracting...", libraryFileName);
                        try {
                            // An attempt that finds no target file and cannot create one skips to
                            // the next attempt.
                            if (!libraryFile.exists() && !libraryFile.createNewFile()) {
                                continue;
                            }
                        } catch (IOException createError) {
                            continue;
                        }

                        boolean success = false;
                        InputStream is = null;
                        FileOutputStream os = null;

                        try {
                            is = zipFile.getInputStream((ZipEntry) apkEntry.zipEntry);
                            os = new FileOutputStream(libraryFile);
                            byte[] buffer = new byte[4096];
                            long copied = 0L;

                            while (true) {
                                int bytesRead = is.read(buffer);
                                if (bytesRead == -1) {
                                    break;
                                }

                                os.write(buffer, 0, bytesRead);
                                copied += bytesRead;
                            }

                            os.flush();
                            // sync forces the written bytes to storage before the length check, so
                            // the size read next reflects the data just written.
                            os.getFD().sync();
                            long fileLength = libraryFile.length();
                            // The copy counts as good only when the bytes copied equal the file
                            // length on disk, for example 81920 copied and 81920 on disk.
                            success = copied == fileLength;
                        } catch (FileNotFoundException notFound) {
                        } catch (IOException ioError) {
                        } finally {
                            // Both streams are closed on every path, including the IO errors
                            // swallowed above.
                            BoundedHolder.closeQuietly(is);
                            BoundedHolder.closeQuietly(os);
                        }

                        if (success) {
                            // Makes the file readable and executable by everyone and writable by
                            // its owner.
                            libraryFile.setReadable(true, false);
                            libraryFile.setExecutable(true, false);
                            libraryFile.setWritable(true);
                            break;
                        }
                        // A copy that failed or came up short is deleted, so the next attempt
                        // starts without a partial file.
                        libraryFile.delete();
                    }
                } catch (Throwable thrown) {
                    // Rethrows any error unchanged, without wrapping it, including checked
                    // exceptions this method does not declare.
                    throw sneakyThrow(thrown);
                } finally {
                    // The APK zip is closed whether extraction succeeded or not.
                    if (apkEntry != null) {
                        try {
                            ZipFile zipFile = (ZipFile) apkEntry.zipFile;
                            if (zipFile != null) {
                                zipFile.close();
                            }
                        } catch (IOException closeError) {
                        }
                    }
                }
            }

            String path = libraryFile.getAbsolutePath();
            helper.getClass();
            // Loads from the extracted path and records the name so later calls return early.
            System.load(path);
            loadedLibraries.add(libraryName);
            logFormat("%s (%s) was re-linked!", libraryName, null);
        }
    }

    /**
     * 若指定 id 的记录存在，则将其计数列加一。
     *
     * @param database SQLite数据库对象，用于执行SQL语句
     */
    @Override
    public void updateCounter(SQLiteDatabase database) {
        // value is the table name, extra is the row id, and holder is the column to increment.
        String table = (String) this.value;
        String id = (String) this.extra;
        String query = "select count(*) from " + table + " where id=?";
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(id)});
        // count(*) always yields exactly one row, so moveToFirst and getInt(0) are valid even when
        // no row matches.
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        // When no row has this id nothing is written, so this method never creates a row.
        if (count <= 0) return;
        StringBuilder sql = new StringBuilder();
        sql.append("UPDATE ").append(table).append(" SET ");
        // The increment happens inside SQL, as in SET hits=hits+1, and the id is passed as a bound
        // argument.
        sql.append((String) this.holder).append("=").append((String) this.holder).append("+1 ");
        sql.append("WHERE id=?");
        database.execSQL(sql.toString(), new Object[]{String.valueOf(id)});
    }

    /**
     * Returns the config stored by applyConfig, or a new default config when none has been applied
     * yet.
     */
    public RumConfig getConfigOrDefault() {
        RumConfig config = (RumConfig) this.value;
        return config == null ? new RumConfig() : config;
    }

    /**
     * 应用 RUM 配置：采样率、崩溃处理、性能监控、卡顿与 ANR 检测、全局属性以及原生崩溃采集。
     *
     * @param config 要应用的配置
     */
    public void applyConfig(RumConfig config) {
        // Stored first so that getConfigOrDefault and isConfigured see this config.
        this.value = config;
        // Copies the cache strategy and limit into the shared counter store.
        CounterStore counter = CounterStore.getInstance();
        counter.getClass();
        counter.cacheStrategy = config.cacheStrategy;
        counter.cacheLimit = config.cacheLimit;

        ConnectionStateHelper stateHelper = MonitorState.stateHelper;
        stateHelper.getClass();
        stateHelper.sessionSampleRate = config.sessionSampleRate;
        stateHelper.sessionOnErrorSampleRate = config.sessionOnErrorSampleRate;

        // Every call starts a new session id and then makes the sampling decisions for it.
        String sessionId = SdkUtils.generateId();
        stateHelper.sessionId = sessionId;
        float sessionSampleRate = stateHelper.sessionSampleRate;
        float errorSessionSampleRate = stateHelper.sessionOnErrorSampleRate;
        // The error-session rate is checked only when the session misses sessionSampleRate. A miss
        // on that second check records the error-session sample as well.
        if (!SdkUtils.isSampled(sessionSampleRate)) {
            stateHelper.recordSampling(stateHelper.sessionRecord, sessionId, false);
            if (!SdkUtils.isSampled(errorSessionSampleRate)) {
                stateHelper.recordSampling(stateHelper.errorSessionRecord, sessionId, true);
            }
        }

        // The task is queued on the managed pool rather than run on the calling thread.
        ManagedThreadPool.getInstance().execute(new ClickTrackerTask(0));
        Observer2 observer = MonitorRegistry.observer;

        // The state helper is linked to the shared observer only when an app id is configured.
        if (config.hasAppId()) {
            observer.stateHelper = stateHelper;
        }

        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.config = config;
        // Installs the crash handler at most once. It is skipped when already installed or when
        // the current default handler is already a CrashHandler, and the previous default is kept
        // in previousHandler.
        if (config.hasAppId() && config.trackCrash && !crashHandler.installed) {
            Thread.UncaughtExceptionHandler uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
            if (!(uncaughtExceptionHandler instanceof CrashHandler)) {
                crashHandler.previousHandler = uncaughtExceptionHandler;
                Thread.setDefaultUncaughtExceptionHandler(crashHandler);
                crashHandler.installed = true;
            }
        }

        PerfMonitor perfMonitor = PerfMonitor.getInstance();
        perfMonitor.getClass();
        perfMonitor.monitorType = config.metricsMonitorType;
        perfMonitor.frequency = config.metricsFrequency;
        perfMonitor.option = config.metricsOption;
        // Frame callbacks are used only when FPS is among the enabled metric types, and the holder
        // for them is created lazily, once.
        if (perfMonitor.isEnabled(DeviceMetricsMonitorType.FPS)) {
            if (FrameCallbackHolder.instance == null) {
                FrameCallbackHolder newHolder = new FrameCallbackHolder();
                newHolder.callback = new FrameCallback();
                FrameCallbackHolder.instance = newHolder;
            }

            FrameCallbackHolder callbackHolder = FrameCallbackHolder.instance;
            FrameCallback frameCallback = callbackHolder.callback;
            Choreographer choreographer = frameCallback.choreographer;
            // Removing the callback before posting it keeps a single registration when applyConfig
            // runs more than once.
            choreographer.removeFrameCallback(frameCallback);
            choreographer.postFrameCallback(frameCallback);
            frameCallback.observer = new Observer2(callbackHolder);
        }

        perfMonitor.deviceMetrics = MetricsHelper.read(AppContext.getApplication());
        RumViewRecord viewRecord = RecordHolder.viewRecord;
        viewRecord.getClass();
        // The threshold is configured in milliseconds and stored in nanoseconds, with a floor of
        // 100 ms. For example, 50 ms gives 50,000,000 ns, which is raised to 100,000,000, while
        // 300 ms stays at 300,000,000.
        if (config.hasAppId() && config.trackUiBlock) {
            // 阈值由毫秒换算为纳秒，最低 100ms
            viewRecord.blockThresholdNs = Math.max(config.uiBlockThresholdMs * 1000000L, 100000000L);
            // The main looper passes a log line to this printer before and after each message it
            // dispatches.
            android.os.Looper.getMainLooper().setMessageLogging((DispatchTimingPrinter) viewRecord.printer);
        }

        AnrMonitor anrMonitor = MonitorRegistry.anrMonitor;
        // ANR detection is started only once; an existing detect task is not replaced.
        if (config.trackAnr && (TaskRunnable) anrMonitor.detectTask == null) {
            anrMonitor.detectTask = new TaskRunnable();
            BaseThreadPool anrPool;
            // The single-thread pool is created lazily under the class lock, so concurrent callers
            // share one instance.
            synchronized (NamedThreadPool.class) {
                if (NamedThreadPool.anrDetectPool == null) {
                    NamedThreadPool.anrDetectPool = new NamedThreadPool(1, "FTANRDetect", 5);
                }
                anrPool = NamedThreadPool.anrDetectPool;
            }

            anrPool.execute((TaskRunnable) anrMonitor.detectTask);
        }

        Context context = AppContext.getApplication();
        HashMap<String, Object> map = config.globalContext;

        // custom_keys lists only the caller's own keys because it is computed before the built-in
        // keys below are added. An empty map gets no custom_keys entry.
        if (!map.isEmpty()) {
            map.put("custom_keys", SdkUtils.joinKeys(map.keySet()));
        }

        map.put("app_id", config.appId);
        map.put("session_type", "user");
        map.put("os", "Android");
        map.put("device", Build.BRAND);
        map.put("model", Build.MODEL);
        map.put("arch", System.getProperty("os.arch"));
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int w = dm.widthPixels;
        int h = dm.heightPixels;
        // For example, 1080*2400 for a 1080 by 2400 pixel display.
        map.put("screen_size", "" + w + "*" + h);
        map.put("service", config.service);
        String osVersion = Build.VERSION.RELEASE;
        map.put("os_version", osVersion);
        // The major version is the text before the first dot: 13.1 gives 13, while 14 has no dot
        // and stays 14.
        map.put("os_version_major", osVersion.contains(".") ? osVersion.split("\\.")[0] : osVersion);
        TypedDelegate delegateHolder = TypedDelegate.getInstance();
        RumWriter rumWriter = (RumWriter) delegateHolder.delegate;
        HashMap<String, Object> tags = rumWriter.tags;
        // Default tags go in first and the global context after, so a global key with the same
        // name overrides the default tag.
        tags.putAll(rumWriter.defaultTags);
        HashMap<String, Object> sessionMeta = rumWriter.sessionMeta;
        sessionMeta.put("session_sample_rate", config.sessionSampleRate);
        sessionMeta.put("session_on_error_sample_rate", config.sessionOnErrorSampleRate);
        tags.putAll(config.globalContext);
        // Launch time is reported once. Both timestamps must be set, and clearing startTime stops
        // a later apply from reporting it again.
        if (config.hasAppId() && config.trackLaunch) {
            Timing launchTiming = Defaults.launchTiming;
            long startTime = launchTiming.startTime;
            if (startTime > 0L) {
                long endTime = launchTiming.endTime;
                if (endTime > 0L) {
                    ClickTracker.track(true, startTime, endTime);
                    launchTiming.startTime = 0L;
                }
            }
        }

        // Native crash capture runs only with an app id and crash or ANR tracking enabled. Its
        // dump directory lives under the app's files directory.
        if (config.hasAppId() && (config.trackCrash || config.trackAnr)) {
            Application application = AppContext.getApplication();
            File dumpDir = new File(application.getFilesDir(), "ftCrashDmp");
            if (!dumpDir.exists()) {
                dumpDir.mkdirs();
            }

            String dumpPath = dumpDir.toString();
            String nativeTag = onNotificationPermissionGranted.tag;
            // Each version branch builds the same native settings: 10 logcat lines each for crash,
            // ANR and native logs, at most 3 dumps, 512 KB of log, and a 1000 ms timeout. ANR or
            // crash capture is switched off when the matching tracking is off.
            if (VersionUtils.isAtLeast("1.1.0-alpha01")) {
                if (VersionUtils.isAtLeast("1.1.1-alpha01")) {
                    VersionInfo nativeConfig = new VersionInfo();
                    nativeConfig.crashLogcatLines = 10;
                    nativeConfig.anrLogcatLines = 10;
                    nativeConfig.maxDumpCount = 3;
                    nativeConfig.nativeLogcatLines = 10;
                    nativeConfig.maxLogSizeKb = 512;
                    nativeConfig.dumpDir = dumpPath;
                    nativeConfig.dumpTimeoutMs = 1000;
                    if (!config.trackAnr) {
                        nativeConfig.anrEnabled = false;
                    }

                    if (!config.trackCrash) {
                        nativeConfig.crashEnabled = false;
                    }

                    ftnative.a_2.a(application, nativeConfig);
                } else {
                    VersionInfo nativeConfig = new VersionInfo();
                    nativeConfig.crashLogcatLines = 10;
                    nativeConfig.anrLogcatLines = 10;
                    nativeConfig.maxDumpCount = 3;
                    nativeConfig.nativeLogcatLines = 10;
                    nativeConfig.maxLogSizeKb = 512;
                    nativeConfig.dumpDir = dumpPath;
                    nativeConfig.dumpTimeoutMs = 1000;
                    if (!config.trackAnr) {
                        nativeConfig.anrEnabled = false;
                    }

                    if (!config.trackCrash) {
                        nativeConfig.crashEnabled = false;
                    }

                    ftnative.a_2.a(application, nativeConfig);
                }

                CrashHandler dumpHandler = CrashHandler.getInstance();
                dumpHandler.getClass();
                // The crash handler and dump path are handed to a TaskRunnable on the background
                // pool, off the calling thread.
                BackgroundThreadPool.getInstance().execute(new TaskRunnable(dumpHandler, dumpPath, 0));
            } else {
                VersionInfo nativeConfig = new VersionInfo();
                nativeConfig.crashLogcatLines = 10;
                nativeConfig.anrLogcatLines = 10;
                nativeConfig.maxDumpCount = 3;
                nativeConfig.nativeLogcatLines = 10;
                nativeConfig.maxLogSizeKb = 512;
                nativeConfig.dumpDir = dumpPath;
                nativeConfig.dumpTimeoutMs = 1000;
                if (!config.trackAnr) {
                    nativeConfig.anrEnabled = false;
                }

                if (!config.trackCrash) {
                    nativeConfig.crashEnabled = false;
                }

                ftnative.a_2.a(application, nativeConfig);
                CrashHandler dumpHandler = CrashHandler.getInstance();
                dumpHandler.getClass();
                BackgroundThreadPool.getInstance().execute(new TaskRunnable(dumpHandler, dumpPath, 0));
            }
        }
    }

    /**
     * 获取用户属性：网络类型、登录状态、用户ID、用户姓名（如果存在）、用户邮箱（如果存在）以及其他自定义属性。
     *
     * @return 包含用户属性的HashMap
     */
    public HashMap getUserAttributes() {
        // is_signin is T when a user is found and F otherwise.
        HashMap map = new HashMap();
        map.put("network_type", (String) NetworkStateCallback.getInstance().receiver.networkType);
        map.put("is_signin", getUser() != null ? "T" : "F");
        // When no user is held in memory, each of these getUser calls reads SharedPreferences
        // again.
        if (getUser() != null) {
            UserData user = getUser();
            map.put("userid", user.b);
            if (user.a != null) {
                map.put("user_name", user.a);
            }

            if (user.c != null) {
                map.put("user_email", user.c);
            }

            // These entries are copied last, so one whose key was already set above, such as
            // userid, replaces that value.
            if (user.d != null) {
                for (String key : (Set<String>) user.d.keySet()) {
                    map.put(key, user.d.get(key));
                }
            }
        } else {
            // Without a signed-in user, userid is the device id.
            map.put("userid", MonitorRegistry.deviceInfo.getId());
        }

        return map;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // The failure is reported on the downloader's handler rather than the OkHttp thread,
        // through an ActionTask built with the callback in value.
        Logger2.error("g", e.toString());
        Observer2 callback = (Observer2) this.value;
        ((FileDownloader) this.holder).handler.post(new ActionTask(callback, 11));
    }

    @Override
    public void onResponse(Call call, Response response) {
        // value is the callback, holder is the downloader whose handler receives the results, and
        // extra is the file the body is written to.
        Observer2 callback = (Observer2) this.value;
        FileDownloader downloader = (FileDownloader) this.holder;
        File target = (File) this.extra;
        byte[] buffer = new byte[2048];
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            response.body().contentLength();
            inputStream = response.body().byteStream();
            outputStream = new FileOutputStream(target);
            int read;
            // Streams the body in 2048-byte chunks, overwriting any existing file at the target
            // path.
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            outputStream.flush();
            // Success is posted only after the whole body has been written and flushed.
            downloader.handler.post(new TaskRunnable(11, callback, target, false));
        } catch (IOException e) {
            Logger2.error("g", e.toString());
            downloader.handler.post(new ActionTask(callback, 11));
        } finally {
            // Both streams are closed no matter what happened; an error while closing is only
            // logged.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException closeError) {
                Logger2.error("g", closeError.toString());
            }
        }
    }

    /**
     * Returns true only after a config with an app id has been stored in value.
     */
    public boolean isConfigured() {
        RumConfig config = (RumConfig) this.value;
        return config != null && config.appId != null;
    }

    /**
     * 获取用户信息。
     * 内存中已有用户信息时直接返回；否则从 SharedPreferences 读取，
     * 没有保存用户ID时返回 null。
     *
     * @return 用户信息的UserData对象，如果用户信息不存在则返回null。
     */
    public UserData getUser() {
        // holder is the lock and must not be null, as set by the type-1 constructor; extra holds
        // the in-memory user.
        synchronized (this.holder) {
            UserData user = (UserData) this.extra;
            if (user == null) {
                SharedPreferences preferences = SdkUtils.getSdkPreferences(AppContext.getApplication());
                String userId = preferences.getString("ft.user.userid", (String) null);
                String userName = preferences.getString("ft.user.username", (String) null);
                String email = preferences.getString("ft.user.email", (String) null);
                String extData = preferences.getString("ft.user.extdata", (String) null);
                // Without a stored user id there is no user, even if a name or email is saved.
                if (userId == null) {
                    return null;
                }

                // The object built from preferences is returned but not kept in extra, so each
                // call without an in-memory user reads preferences again.
                user = new UserData();
                user.b = userId;
                user.c = email;
                user.a = userName;
                if (extData != null) {
                    user.a(extData);
                }

                return user;
            } else {
                return user;
            }
        }
    }

    /**
     * 处理单个媒体文件的转换结果：更新对应媒体的路径，
     * 全部处理完毕（或回调键为空）时把结果列表交给页面。
     */
    public void handleMediaPath(String callbackData, String jsonData) {
        // value is the media list handed to the fragment, extra maps callback keys to media still
        // pending, and holder is the fragment.
        boolean isTextEmpty = TextUtils.isEmpty(callbackData);
        ArrayList arrayList = (ArrayList) this.value;
        PictureCommonFragment fragment = (PictureCommonFragment) this.holder;
        // An empty key delivers the list at once without touching the pending map.
        if (isTextEmpty) {
            fragment.x(arrayList);
        } else {
            ConcurrentHashMap allHandleMediaMap = (ConcurrentHashMap) this.extra;
            LocalMedia media = (LocalMedia) allHandleMediaMap.get(callbackData);
            if (media != null) {
                // When that check holds, a result is taken only if it is non-empty and under
                // Android/data/ or data/user/, and it is then also copied to field i. Otherwise
                // any result, even an empty one, is stored.
                if (com.ft.sdk.garble.bean.g_2.h()) {
                    if (!TextUtils.isEmpty(jsonData) && (jsonData.contains("Android/data/") || jsonData.contains("data/user/"))) {
                        media.e = jsonData;
                        media.q = !TextUtils.isEmpty(jsonData);
                        media.i = media.e;
                    }
                } else {
                    media.e = jsonData;
                    media.q = !TextUtils.isEmpty(jsonData);
                }
                // Only a key that is still pending is removed; an unknown key changes nothing in
                // the map.
                allHandleMediaMap.remove(callbackData);
            }

            // The list is delivered once the last pending key is removed, so three media need
            // three results. It is also delivered on any later call that finds the map empty.
            if (allHandleMediaMap.size() == 0) {
                fragment.x(arrayList);
            }
        }
    }

    /**
     * 处理同步响应
     * 根据响应码、响应数据和错误代码，处理数据的发送结果。
     * 如果发送成功，减少相应的计数器；如果发送失败，记录错误信息，并根据情况重试。
     *
     * @param responseCode 响应码，用于判断请求结果
     * @param responseData 响应数据，包含请求的响应内容
     * @param errorCode 错误代码，用于判断失败的具体原因
     */
    public void onSyncResponse(int responseCode, String responseData, String errorCode) {
        // value is the batch that was sent, holder is the sync callback holding the counters, and
        // extra is the data type.
        ArrayList obj = (ArrayList) this.value;
        MineAccountCallback callback = (MineAccountCallback) this.holder;
        DataType type = (DataType) this.extra;

        // Codes 200 to 499 finish the batch. It is no longer marked as sending, the pending count
        // for its type drops by the batch size (for example by 20 for a 20-row log batch), and the
        // failure streak resets.
        if (responseCode >= 200 && responseCode < 500) {
            MineAccountCallback.setSending(obj, false);
            CounterStore counter;
            if (type == DataType.LOG) {
                counter = CounterStore.getInstance();
                counter.logCount.addAndGet(-obj.size());
            } else if (type == DataType.RUM_APP || type == DataType.RUM_WEBVIEW) {
                counter = CounterStore.getInstance();
                counter.rumCount.addAndGet(-obj.size());
            }

            callback.failCount.set(0);
            String requestId = "";
            String message;
            // Only code 200 gets a success log with a request id; other codes in the range are
            // logged as ignored failures.
            if (responseCode == 200) {
                if (type == DataType.LOG) {
                    SequenceCounter idGenerator = callback.logIdCounter;
                    requestId = "log-" + idGenerator.next();
                    idGenerator.value++;
                    // The id counter wraps back to 0 once it passes 2821109907456.
                    if (idGenerator.value > 2821109907456L) {
                        idGenerator.value = 0L;
                    }
                } else if (type == DataType.RUM_APP || type == DataType.RUM_WEBVIEW) {
                    SequenceCounter idGenerator = callback.rumIdCounter;
                    requestId = "rum-" + idGenerator.next();
                    idGenerator.value++;
                    if (idGenerator.value > 2821109907456L) {
                        idGenerator.value = 0L;
                    }
                }

                message = "pkg_id:" + requestId + " Sync Success-[code:" + responseCode + ",response:" + responseData + "]";
                LogUtil2.info("[FT-SDK]SyncTaskManager", message);
            } else {
                message = "Sync Fail (Ignore)-[code:" + responseCode + ",errorCode:" + errorCode + ",response:" + responseData + "]";
                LogUtil2.error("[FT-SDK]SyncTaskManager", message);
            }
        } else {
            // Any other code, such as 503 or 199, adds one to the failure streak, and the new
            // streak value prefixes the log line.
            LogUtil2.error("[FT-SDK]SyncTaskManager",
                    callback.failCount.incrementAndGet() + ":Sync Fail-[code:" + responseCode + ",response:" + responseData + "]");
            AtomicInteger tryCount = callback.failCount;
            if (tryCount.get() > 0) {
                try {
                    // Clears the sending mark, updates the batch's sync flag in the database, then
                    // sleeps. The delay doubles with each consecutive failure from 500 ms: a
                    // streak of 1 waits 500 ms, 3 waits 2000 ms, and from 7 on the exponent stays
                    // at 6, giving 32000 ms.
                    MineAccountCallback.setSending(obj, false);
                    DbManager.getInstance().updateSyncFlag(obj, true);
                    // 指数退避等待
                    Thread.sleep((long) (500L * (1L << Math.min(tryCount.get() - 1, 6))));
                } catch (InterruptedException interrupted) {
                    // An interrupt cuts the wait short and is only logged.
                    LogUtil2.error("[FT-SDK]SyncTaskManager", LogUtil2.getStackTrace(interrupted));
                }
            }
        }

    }

    // 不声明受检异常地重新抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets any Throwable pass the compiler as T. The method never returns,
        // and its return type only lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
