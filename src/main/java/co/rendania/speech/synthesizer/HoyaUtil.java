/*
 * Prepares and runs an offline text-to-speech engine. On a background thread it extracts the voice
 * resources from the app's OBB file, a bundled asset zip or a downloaded zip, and it makes sure a
 * license text file exists under the app's files directory. initEngine builds the engine once and
 * creates one native handle, one ReentrantLock and one size record for each ISO language code the
 * engine reports. synthesize checks the license for that code and re-extracts the voice db when it
 * is missing or has an unexpected size. It then streams chunks to a HoyaListener until a
 * zero-length chunk or an error ends the call. Paths, the latch and the singleton are static, so
 * loadResources must run before any other call.
 */
package co.rendania.speech.synthesizer;

import android.content.Context;
import android.content.pm.PackageManager;

import co.rendania.speech.utils.AiSpeechLogUtil;
import co.rendania.speech.utils.HttpsConnection;
import co.rendania.speech.utils.ZipUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

import kr.co.evvitia.java.vtapi.EngineInfo;
import kr.co.evvitia.java.vtapi.Options;
import kr.co.evvitia.java.vtapi.SyncMarkInfo;
import kr.co.evvitia.java.vtapi.SyncWordInfo;
import kr.co.evvitia.java.vtapi.VoiceText;
import kr.co.evvitia.java.vtapi.VoiceTextListener;
import kr.co.evvitia.vtlicensemodule.LicenseDownloadListener;
import kr.co.evvitia.vtlicensemodule.VtLicenseSetting;

/**
 * Used through getInstance as one shared object; engineInfos, locks, voicetext and options stay
 * empty until initEngine succeeds.
 */
class HoyaUtil {

    private static final String TAG = "HoyaUtil";

    private static HoyaUtil instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static HoyaUtil getInstance() {
        if (instance == null)
            instance = new HoyaUtil();
        return instance;
    }

    /**
     * Scratch target for the downloaded zip; its HoyaSpeech/D16 folder is moved into workingDir
     * after extraction.
     */
    private static String cacheWorkingDir;

    /**
     * Folder the engine is initialized from; each voice has a subfolder here, and the Bridget
     * subfolder is the marker that resources were extracted.
     */
    public static String workingDir;
    public static String rootPath;
    /**
     * Ends with "/" so that appending LICNESE_FILENAME gives the license file path; licenseIsExist
     * overwrites LICNESE_FILENAME with the name of the .txt file it accepts.
     */
    public static String LICNESE_DIRPATH;
    public static String LICNESE_FILENAME = "verification.txt";

    private Context mContext;
    /**
     * Where downloadOfflineZipResource stores the zip; unzipSpecificResource uses it as its last
     * source.
     */
    private static String hoyaZipPath;
    //各音色 db 文件的预期大小, 用于校验 db 文件是否完整
    private Map<String, Integer> dbSizes = new HashMap<String, Integer>() {{
        // Keys must equal the voice folder names that initEngine derives from each engine's db
        // path, because it looks up the expected size with dbSizes.get(dirName).
        put("Ashley", 5982985);
        put("Bridget", 5785718);
        put("Carolina", 3772575);
        put("Elisa", 6418813);
        put("Hong", 6206040);
        put("Hyeryun", 6615235);
        put("Lena", 11956478);
        put("Lola", 4662133);
        put("Risa", 9622197);
        put("Roxane", 2153961);
        put("SOMSI", 9037639);
        put("Vera", 5393860);
    }};

    /**
     * Must be called before anything else, because it sets every static path. It keeps the
     * application context, not the caller's, so no Activity is held. initResources runs on a new
     * thread, so this returns before extraction ends; initEngine later repeats the checks
     * synchronously.
     */
    public void loadResources(Context _context) {
        mContext = _context.getApplicationContext();
        rootPath = mContext.getFilesDir().getAbsolutePath();
        workingDir = rootPath + "/HoyaSpeech/D16";
        LICNESE_DIRPATH = rootPath + "/HoyaSpeech/verify/";
        cacheWorkingDir = mContext.getCacheDir().getAbsolutePath();
        hoyaZipPath = mContext.getFilesDir().getAbsolutePath() + "/HoyaSpeech.zip";
        new Thread(new Runnable() {  //在子线程中初始化资源
            @Override
            public void run() {
                initResources();
            }
        }).start();
    }

    /**
     * onBuffering gets each non-empty chunk with its valid length. onCompleted gets null when the
     * engine signals end of data, and an error text otherwise.
     */
    public interface HoyaListener {
        void onBuffering(byte[] chunk, int length);

        void onCompleted(String err);
    }

    /**
     * One record per ISO code. size holds the expected db byte count that synthesize compares with
     * the file length; after a re-extraction it is reset to the actual length.
     */
    public class VtengineObj {
        public EngineInfo info;
        public long eHandle;
        public String dirName;
        public String dbPath;
        public File file;
        public long size;
    }


    /**
     * Counted down by the license download callbacks. synDownloadLicenseTxt swaps in a new latch
     * after each wait, because a CountDownLatch cannot be reused.
     */
    public static CountDownLatch countDown = new CountDownLatch(1);

    private VoiceText voicetext = null;
    private Options options = null;

    /**
     * Passed to the license download, and also searched for in a license file's text to decide
     * whether that file is accepted.
     */
    private String licenseKey = "YOUR-LICENSE-KEY";
    private VtLicenseSetting licenseModule = null;

    /**
     * Copied into options only when initEngine builds them. Because options are built once, a
     * speed set after initialization does not reach later syntheses.
     */
    private int ttsSpeed = 100;

    /**
     * Keyed by the engine's ISO code; null until initEngine succeeds, and set back to null when
     * initialization throws.
     */
    private HashMap<String, VtengineObj> engineInfos = null;
    /**
     * One lock per ISO code, so each native handle serves one synthesis at a time.
     */
    private HashMap<String, ReentrantLock> locks = new HashMap<>();

    /**
     * Limits concurrent synthesize calls to two across all languages, on top of the per-language
     * locks.
     */
    private Semaphore semaphore = new Semaphore(2);

    /**
     * Deletes LICNESE_DIRPATH + LICNESE_FILENAME when present and logs whether the delete worked;
     * does nothing when the file is absent.
     */
    private void deleteLicenseFile() {
        //删除 HOYA licnese 文件
        File file = new File(LICNESE_DIRPATH + LICNESE_FILENAME);
        if (file.exists()) {
            boolean ret = file.delete();
            AiSpeechLogUtil.d(TAG, "hoya licnese 文件(" + file.getAbsolutePath() + ") 删除是否成功: " + ret);
        }
    }

    /**
     * Only the Bridget folder is tested here; the other voices are checked one by one in
     * synthesize by file size.
     */
    private boolean resourceIsExsit() {
        return fileIsExists(workingDir + "/Bridget");
    }

    /**
     * Blocks the caller for up to two seconds. If the module reports it is licensed and
     * licenseIsExist accepts a file, it returns without downloading. If the module is licensed but
     * no valid file is found, it resets the module's download state first and then downloads
     * again.
     */
    private void synDownloadLicenseTxt(Context context) {
        AiSpeechLogUtil.d(TAG, "synDownloadLicenseTxt: 准备下载 License(verification.txt) ");
        licenseModule = new VtLicenseSetting(context);
        if (licenseModule.getLicensed()) {
            AiSpeechLogUtil.d(TAG, "synDownloadLicenseTxt: getLicensed 已经下载过License");
            if (licenseIsExist()) {
                return;
            } else {
                AiSpeechLogUtil.e(TAG, "synDownloadLicenseTxt: 异常(getLicensed()为 true 但 license 文件不存在), 重置后重新下载");
                //getLicensed 为 true 但 license 文件不存在时, 重置后重新下载
                licenseModule.resetLicenseFileDownload();
            }
        }
        AiSpeechLogUtil.d(TAG, "synDownloadLicenseTxt: 下载 License(verification.txt) ");

        /*
         * vtLicenseDownload()의 파라미터 중 하나인 dirPath는 라이센스 파일(verification.txt)을 다운로르 받을 경로와 같아야함.
         * */
        licenseModule.vtLicenseDownload(licenseKey, LICNESE_DIRPATH, new LicenseDownloadListener() {
            @Override
            public void onSuccess() {
                AiSpeechLogUtil.d(TAG, "licenseModule.vtLicenseDownload() ---> onSuccess");
                printLicenseContent();
                countDown.countDown();
            }

            @Override
            public void onFailure(String reason) {
                AiSpeechLogUtil.e(TAG, "licenseModule.vtLicenseDownload() ---> onFailure : " + reason);
                countDown.countDown();
            }

            @Override
            public void onError(String msg) {
                AiSpeechLogUtil.e(TAG, "licenseModule.vtLicenseDownload() ---> onError : " + msg);
                countDown.countDown();
            }
        });

        try {
            AiSpeechLogUtil.e(TAG, "synDownloadLicenseTxt: 等待license下载完成");
            // await returns false when no callback arrives within two seconds; the method still
            // continues, and callers check the file themselves with licenseIsExist.
            boolean ret = countDown.await(2, TimeUnit.SECONDS);
            AiSpeechLogUtil.e(TAG, "synDownloadLicenseTxt: license已下载完成 " + ret);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Replaced after the wait so the next call again waits for a count of one.
        countDown = new CountDownLatch(1);
    }


    private int downloadTryCount = 0;

    /**
     * Asynchronous: the outcome is only logged, so the synthesize that triggered it still fails
     * and a later call may find the new file. downloadTryCount only increases, so after three
     * attempts in this instance's lifetime it returns at once.
     */
    private void downloadLicenseFile() {
        if (downloadTryCount >= 3) {
            AiSpeechLogUtil.e(TAG, "downloadLicenseFile: 已经尝试过下载三次 hoya licnese 文件, 不再下载");
            return;
        }
        downloadTryCount++;

        AiSpeechLogUtil.d(TAG, "downloadLicenseFile: 重新下载 license txt(verification.txt)");
        licenseModule.resetLicenseFileDownload();

        licenseModule.vtLicenseDownload(licenseKey, LICNESE_DIRPATH, new LicenseDownloadListener() {
            @Override
            public void onSuccess() {
                AiSpeechLogUtil.e(TAG, "downloadLicenseFile: licenseModule.vtLicenseDownload() ---> onSuccess");
                printLicenseContent();
            }

            @Override
            public void onFailure(String reason) {
                AiSpeechLogUtil.e(TAG, "downloadLicenseFile:licenseModule.vtLicenseDownload() ---> onFailure : " + reason);
            }

            @Override
            public void onError(String msg) {
                AiSpeechLogUtil.e(TAG, "downloadLicenseFile:licenseModule.vtLicenseDownload() ---> onError : " + msg);
            }
        });
    }

    /**
     * Returns at once when the Bridget folder exists. Otherwise it tries the OBB file, then the
     * asset zip, both extracted synchronously into rootPath. Otherwise it starts
     * downloadOfflineZipResource, which returns before the resources exist, so the check that
     * follows can still fail.
     */
    private void unzipResource(Context context) {
        if (resourceIsExsit()) {
            return;
        }
        AiSpeechLogUtil.e(TAG, "unzipResource: hoya 离线文件不存在, need to unzip files ");
        try {
            long time = new Date().getTime();
            // When getObbFilePath returns null, new File(null) throws inside fileIsExists, which
            // catches it and returns false, so the asset branch is tried.
            if (fileIsExists(getObbFilePath(context))) {
                AiSpeechLogUtil.e(TAG, "unzipResource: 解压obb文件：" + getObbFilePath(context));
                ZipUtils.UnZipFolder(new FileInputStream(getObbFilePath(context)), rootPath);

            } else if (assetZipExists(context)) {
                AiSpeechLogUtil.e(TAG, "unzipResource: 解压asset目录下的zip文件");
                ZipUtils.UnZipFolder(context.getAssets().open("HoyaSpeech.zip"), rootPath);

            } else {
                downloadOfflineZipResource();
            }
            AiSpeechLogUtil.e(TAG, "unzipResource: cost: " + (new Date().getTime() - time) + "ms");
        } catch (Exception e) {
            AiSpeechLogUtil.e(TAG, "unzipResource: hoya zip解压失败，" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Restores a single voice by passing its folder name to UnZipFolder. It uses the same OBB,
     * then asset order, then the downloaded zip at hoyaZipPath; a missing zip there throws
     * FileNotFoundException, which is caught and logged. It runs on the caller's thread.
     */
    private void unzipSpecificResource(Context context, String child) {
        try {
            if (fileIsExists(getObbFilePath(context))) {
                AiSpeechLogUtil.e(TAG, "unzipResource: 解压obb文件：" + getObbFilePath(context));
                ZipUtils.UnZipFolder(new FileInputStream(getObbFilePath(context)), rootPath, child);

            } else if (assetZipExists(context)) {
                AiSpeechLogUtil.e(TAG, "unzipResource: 解压asset目录下的zip文件");
                InputStream is = context.getAssets().open("HoyaSpeech.zip");
                long time = new Date().getTime();
                ZipUtils.UnZipFolder(is, rootPath, child);
                AiSpeechLogUtil.e(TAG, "unzipResource: cost: " + (new Date().getTime() - time) + "ms");

            } else {
                ZipUtils.UnZipFolder(new FileInputStream(hoyaZipPath), rootPath, child);
            }
        } catch (Exception e) {
            AiSpeechLogUtil.e(TAG, "unzipResource: hoya zip解压失败，" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * True for both files and directories; any exception, including a null path, gives false.
     */
    public static boolean fileIsExists(String strFile) {
        try {
            File f = new File(strFile);
            if (!f.exists()) {
                return false;
            }

        } catch (Exception e) {
            return false;
        }

        return true;
    }

    /**
     * Returns an open stream the caller must close, or null when the asset is missing.
     */
    public static InputStream getAssetsFilePath(Context context) {
        try {
            InputStream in = context.getAssets().open("HoyaSpeech.zip");
            return in;
        } catch (IOException e) {
            AiSpeechLogUtil.e(TAG, "asset目录下不存在: HoyaSpeech.zip");
            return null;
        }
    }

    /**
     * Opens the asset only to prove it exists, then closes it at once.
     */
    private static boolean assetZipExists(Context context) {
        InputStream in = getAssetsFilePath(context);
        if (in == null) {
            return false;
        }
        try {
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Builds the standard expansion-file name, for example obbDir/main.12.<package>.obb for
     * versionCode 12; returns null if the app's own package info cannot be found.
     */
    public static String getObbFilePath(Context context) {
        try {
            return context.getObbDir() + File.separator + "main." + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode + "." + context.getPackageName() + ".obb";
        } catch (PackageManager.NameNotFoundException e) {
            AiSpeechLogUtil.e(TAG, "obb目录下不存在: HoyaSpeech.zip");
            return null;
        }
    }

    /**
     * Scans the directory's .txt files in listing order, and the first one decides the result.
     * Lines are joined without newlines, then searched for licenseKey. On a match it records the
     * file name in LICNESE_FILENAME and returns true; otherwise it deletes that file and returns
     * false. Non-.txt files are skipped, a missing directory gives false, and so does one with no
     * .txt file.
     */
    private boolean licenseIsExist() {
        File file = new File(LICNESE_DIRPATH);
        if (file.exists() && file.listFiles() != null) {
            //遍历 LICNESE_DISPATH 目录下的所有 licnese 文件
            for (File file11 : file.listFiles()) {
                String fileName = file11.getName();
                if (fileName.endsWith(".txt")) {
                    //读取license文件内容, 判断是否合法
                    try {
                        BufferedReader bufferedReader = new BufferedReader(new FileReader(file11));
                        StringBuffer sb = new StringBuffer();
                        String str = null;
                        while ((str = bufferedReader.readLine()) != null) {
                            sb.append(str);
                        }
                        bufferedReader.close();
                        if (sb.toString().contains(licenseKey)) {
                            AiSpeechLogUtil.d(TAG, "合法的license文件: " + fileName);
                            LICNESE_FILENAME = file11.getName();
                            return true;
                        } else {
                            AiSpeechLogUtil.d(TAG, "不合法license文件: " + fileName);
                            file11.delete();
                            return false;
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        return false;
                    } catch (IOException e) {
                        e.printStackTrace();
                        return false;
                    }
                }
            }
        } else {
            return false;
        }
        return false;
    }

    /**
     * Logs only the license text's length, not its content.
     */
    private void printLicenseContent() {
        try {
            File file = new File(LICNESE_DIRPATH + LICNESE_FILENAME);

            if (file.exists()) {
                BufferedReader bufferedReader = new BufferedReader(new FileReader(file.getAbsolutePath()));
                StringBuilder sb = new StringBuilder();
                String str = null;
                while ((str = bufferedReader.readLine()) != null) {
                    sb.append(str);
                }
                bufferedReader.close();
                AiSpeechLogUtil.d(TAG, "hoya licnese 文件内容长度:  " + sb.length());
            } else {
                AiSpeechLogUtil.e(TAG, "许可证不存在");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Lets only one download-and-extract run at a time; cleared in the worker's finally block.
     */
    private final AtomicBoolean zipDownloading = new AtomicBoolean(false);

    /**
     * Returns immediately; the work happens on a new thread. A local zip whose length equals the
     * expected byte count is reused without downloading, and one with any other length is deleted
     * and fetched again.
     */
    public void downloadOfflineZipResource() {
        if (!zipDownloading.compareAndSet(false, true)) {
            return;
        }
        File f = new File(hoyaZipPath);
        boolean ret = false;
        //本地 zip 文件大小与完整包一致时无需重新下载
        if (f.exists() && f.length() == 42935255) {
            ret = true;
        }
        if (!ret && f.exists() && f.length() != 42935255) {
            f.delete();
        }
        boolean needDownLoad = !ret;
        Runnable runnable = () -> {
            long time = new Date().getTime();
            String zipPath = hoyaZipPath;
            // When no download is needed, zipPath stays hoyaZipPath and only extraction runs.
            if (needDownLoad) {
                zipPath = HttpsConnection.download("https://cdn.example/tts/HoyaSpeech.zip", hoyaZipPath);
                AiSpeechLogUtil.d(TAG, "下载结束: " + (zipPath != null ? "成功" : "失败") + ", cost: " + (new Date().getTime() - time) + "ms");
            }
            // A null path means the download failed; nothing is extracted and the flag is cleared
            // in the finally block.
            if (zipPath == null || !fileIsExists(zipPath)) {
                AiSpeechLogUtil.e(TAG, "下载失败 hoya资源: " + zipPath);
                return;
            }
            AiSpeechLogUtil.d(TAG, "开始 hoya zip 文件解压: " + zipPath);
            try {
                // Extracts into the cache first and moves D16 with one rename, so workingDir and
                // its Bridget marker appear only once the whole extraction has finished; the
                // rename result is only logged.
                ZipUtils.UnZipFolder(new FileInputStream(zipPath), cacheWorkingDir);
                File d1 = new File(cacheWorkingDir + "/HoyaSpeech/D16");
                File d2 = new File(workingDir); //D16 文件夹
                // Creates the HoyaSpeech parent folder so the rename target has an existing
                // parent.
                d2.getParentFile().mkdirs();
                boolean b = d1.renameTo(d2);
                AiSpeechLogUtil.e(TAG, "完成 hoya zip 文件解压: " + b + ", cost: " + (new Date().getTime() - time) + "ms");
            } catch (Exception e) {
                AiSpeechLogUtil.e(TAG, "hoya zip 文件解压失败，" + e.getMessage());
                e.printStackTrace();
            }
        };

        // The finally block clears zipDownloading even if extraction throws, so a later call can
        // retry.
        new Thread(() -> {
            try {
                runnable.run();
            } finally {
                zipDownloading.set(false);
            }
        }).start();
    }

    /**
     * Matches a case-insensitive prefix against the engine's ISO codes and never returns "en-GB".
     * For example, "en" can return "en-US" if that code exists. With several matches, the one
     * returned depends on HashMap iteration order. Returns null before initEngine has run.
     */
    public String getSupportKey(String key) {
        if (engineInfos == null) {
            AiSpeechLogUtil.e(TAG, "getSupportKey: engineInfos is null ");
            return null;
        }
        String ret = null;
        for (String k : engineInfos.keySet()) {
            if (k.equals("en-GB")) continue;
            if (k.toLowerCase().startsWith(key.toLowerCase())) {
                ret = k;
                AiSpeechLogUtil.e(TAG, "getSupportKey: 找到 hoya 支持语种: " + key);
                break;
            }
        }
        if (ret == null) {
            AiSpeechLogUtil.e(TAG, "getSupportKey: 未找到 hoya 支持语种: " + key);
        }
        return ret;
    }

    /**
     * synchronized, so concurrent synthesize calls build the engine only once; later calls return
     * true at once. It first requires initResourcesAndDownload, which may block for extraction
     * plus up to two seconds of license waiting.
     */
    public synchronized boolean initEngine() {
        if (voicetext != null) {
            AiSpeechLogUtil.e(TAG, "initEngine: 已进行初始化, 不在重复初始化");
            return true;
        }
        if (!initResourcesAndDownload()) return false;

        AiSpeechLogUtil.e(TAG, "initEngine: Hoya 初始化开始");

        voicetext = new VoiceText();

        if (licenseModule == null) {
            voicetext.vtapiSetLicenseFolder(LICNESE_DIRPATH);
        } else {
            voicetext.vtapiSetLicenseFolder(LICNESE_DIRPATH);
            voicetext.vtapiUsingLicensekey(true);
        }

        voicetext.vtapiSetCallbackForLogFilter(4);
        try {
            AiSpeechLogUtil.e(TAG, "initEngine: vtapiInit: " + workingDir);
            voicetext.vtapiInit(workingDir); //엔진 초기화

            if (engineInfos == null) {
                engineInfos = new HashMap<>();
            }

            // Each engine entry gets its own native handle and lock, stored under its ISO code.
            Iterator<Map.Entry<String, EngineInfo>> iter = voicetext.vtapiGetEngineInfo().entrySet().iterator();
            while (iter.hasNext()) {

                Map.Entry<String, EngineInfo> entry = iter.next();
                // A db path such as "./Bridget" becomes the folder name "Bridget".
                String dirName = entry.getValue().getDb_path().replace("./", "");
                String dbPath = workingDir + "/" + dirName + "/tts_single_db.vtdb2";

                File file = new File(dbPath);
                AiSpeechLogUtil.e(TAG, "initEngine: hoya 支持: " + entry.getValue().getIsoCode() + " dbPath:" + dbPath + " " + file.exists());
                long eHandle = voicetext.vtapiCreateHandle();
                VtengineObj vtengineObj = new VtengineObj();
                vtengineObj.info = entry.getValue();
                vtengineObj.eHandle = eHandle;
                vtengineObj.dirName = dirName;
                vtengineObj.dbPath = dbPath;
                vtengineObj.file = file;
                // The expected size comes from dbSizes only when the file exists; a missing file
                // is instead caught by the exists() check in synthesize.
                vtengineObj.size = file.exists() ? dbSizes.get(dirName) : 0;
                // An entry with an ISO code already seen replaces the earlier record and its lock.
                engineInfos.put(entry.getValue().getIsoCode(), vtengineObj);
                locks.put(entry.getValue().getIsoCode(), new ReentrantLock());
            }

            options = new Options();
            options.setPitch(100);
            options.setSpeed(ttsSpeed);
            options.setVolume(100);
            AiSpeechLogUtil.e(TAG, "initEngine: Hoya 初始化完成");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            voicetext = null;
            engineInfos = null;
            return false;
        }
    }

    /**
     * Variant used by loadResources' background thread: it extracts and checks but never downloads
     * a license.
     */
    public boolean initResources() {
        if (mContext == null) {
            AiSpeechLogUtil.e(TAG, "initResources: 异常, mContext 为空");
            return false;
        }
        unzipResource(mContext);
        if (!licenseIsExist() || !resourceIsExsit()) {
            AiSpeechLogUtil.e(TAG, "initResources: license/资源 不存在, 不进行初始化");
            return false;
        }
        return true;
    }

    /**
     * Same checks as initResources, but first performs the blocking license download, so that
     * licenseIsExist can succeed on a fresh install.
     */
    public boolean initResourcesAndDownload() {
        if (mContext == null) {
            AiSpeechLogUtil.e(TAG, "initResources: 异常, mContext 为空");
            return false;
        }
        unzipResource(mContext);
        synDownloadLicenseTxt(mContext);

        if (!licenseIsExist() || !resourceIsExsit()) {
            AiSpeechLogUtil.e(TAG, "initResources: license/资源 不存在, 不进行初始化");
            return false;
        }
        return true;
    }

    /**
     * Requires an exact ISO code, unlike getSupportKey's prefix match.
     */
    public boolean isSupportKey(String key) {
        if (engineInfos == null) {
            AiSpeechLogUtil.e(TAG, "isSupportKey: engineInfos is null ");
            return false;
        }
        VtengineObj info = engineInfos.get(key);
        if (info != null && info.info != null) {
            return true;
        } else {
            AiSpeechLogUtil.e(TAG, "isSupportKey: 未找到支持 " + key);
        }
        return false;
    }

    public void setTtsSpeed(int speed) {
        this.ttsSpeed = speed;
    }

    /**
     * Public entry to the blocking license download; LICNESE_DIRPATH must already be set by
     * loadResources.
     */
    public void synDownloadLicenseFile(Context context) {
        synDownloadLicenseTxt(context);
    }

    /**
     * Blocks until the engine call returns. The order is: initialize, take a semaphore permit,
     * take the per-language lock, check the license, verify the db, synthesize. Every early return
     * releases whatever was already taken.
     */
    public void synthesize(String text, String key, HoyaListener listener) {
        if (!initEngine()) {
            listener.onCompleted("初始化失败");
            return;
        }

        try {
            semaphore.acquire();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // key must be an exact ISO code; getSupportKey maps a short language prefix to one.
        ReentrantLock lock = this.locks.get(key);
        if (lock == null) {
            listener.onCompleted("未找到相关引擎");
            semaphore.release();
            return;
        }

        lock.lock();

        VtengineObj vtengineObj = engineInfos.get(key);
        if (vtengineObj == null || vtengineObj.info == null) {
            listener.onCompleted("未找到相关引擎");
            lock.unlock();
            semaphore.release();
            return;
        }
        EngineInfo info = vtengineObj.info;
        long eHandle = vtengineObj.eHandle;

        try {
            // A return value of 0 means the license file is valid for this engine.
            int ret = voicetext.vtapiCheckLicenseFile(info, LICNESE_DIRPATH + LICNESE_FILENAME);
            AiSpeechLogUtil.e(TAG, "synthesize: 许可证是否合法: " + (ret == 0));
            if (ret != 0) {
                printLicenseContent();
                downloadLicenseFile();
                lock.unlock();
                semaphore.release();
                listener.onCompleted(key + " 许可证不否合法");
                return;
            }
            AiSpeechLogUtil.e(TAG, "synthesize 合成开始: " + key + " speaker:" + info.getSpeaker());
            // A missing db, or one whose length differs from the expected size, is re-extracted;
            // for example, a Bridget file shorter than 5785718 bytes. The new actual length then
            // becomes the expected size, so later calls accept it.
            if (!vtengineObj.file.exists()) {
                AiSpeechLogUtil.e(TAG, "synthesize db 文件 : " + vtengineObj.dbPath + " 不存在, 先解压文件");
                unzipSpecificResource(mContext, vtengineObj.dirName);
                vtengineObj.size = vtengineObj.file.length();
            } else if (vtengineObj.file.length() != vtengineObj.size) {
                AiSpeechLogUtil.e(TAG, "synthesize db 文件 : " + vtengineObj.dbPath + " 异常, 先解压文件");
                unzipSpecificResource(mContext, vtengineObj.dirName);
                vtengineObj.size = vtengineObj.file.length();
            }
            // Changes each "." to "," and each "。" to "，" before synthesis; for example, "Hi.
            // Bye." becomes "Hi, Bye,".
            String realText = text.replace(".", ",").replace("。", "，");
            voicetext.vtapiTextToBuffer(eHandle, realText, false, 0, info.getSpeaker(), info.getSampling(), info.getType(), this.options, 0, new VoiceTextListener() {
                @Override
                public void onReadBuffer(byte[] chunk, int length) {
                    AiSpeechLogUtil.e(TAG, "onReadBuffer: " + length);
                    // A length of zero or less is taken as the end of the stream, which is what
                    // triggers onCompleted(null).
                    if (length > 0) {
                        listener.onBuffering(chunk, length);
                    } else {
                        AiSpeechLogUtil.e(TAG, "synthesize 合成结束: " + key);
                        listener.onCompleted(null);
                    }
                }

                @Override
                public void onReadBufferWithWordInfo(byte[] chunk, int length, List<SyncWordInfo> list) {
                    AiSpeechLogUtil.e(TAG, "onReadBufferWithWordInfo: ");
                }

                @Override
                public void onReadBufferWithMarkInfo(byte[] chunk, int length, List<SyncMarkInfo> list) {
                    AiSpeechLogUtil.e(TAG, "onReadBufferWithMarkInfo: ");
                }

                @Override
                public void onError(String err) {
                    AiSpeechLogUtil.e(TAG, "synthesize 合成结束: " + key + " error: " + err + "(-133/-137为 db 加载错误/资源不存在等)");
                    AiSpeechLogUtil.e(TAG, "遇到 license 合法但使用却异常时, 可能 db 文件异常/不存在, 重新解压 " + vtengineObj.dirName + "(" + vtengineObj.info.getIsoCode());
                    unzipSpecificResource(mContext, vtengineObj.dirName);
                    listener.onCompleted(err);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            listener.onCompleted(e.toString());
        }
        semaphore.release();
        lock.unlock();
    }

}
