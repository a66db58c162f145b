/*
 * Keeps the state for offline speech recognition, translation and synthesis per language pair, and
 * checks whether each pair's resource files are on disk. init reads a JSON config, from the app
 * assets when none is given. Each "languagePairUrl" entry in it adds a pair code to supports with
 * the value false. init also sets three engine work directories under the app files dir and passes
 * them, with any custom paths, to the three engine loaders. openOffline runs the version-3
 * resource check; when nothing is missing it marks the pair true and makes it the current pair,
 * and closeOffline undoes this. The resource checks and the auth calls read state that init sets,
 * so init must run first.
 */
package co.rendania.speech;

import android.content.Context;
import android.text.TextUtils;

import co.rendania.speech.recognizer.k2.K2RecognizeUtils;
import co.rendania.speech.synthesizer.tmk.TmkSynthesizerUtils;
import co.rendania.speech.translator.tmk.TmkTranslatorUtils;
import co.rendania.speech.utils.AiSpeechLogUtil;
import co.rendania.tmkoffline.TmkOfflineAuth;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class OfflineManager {

    private static OfflineManager instance;
    /**
     * Goes between the two base language codes in a pair key, as in "zh<->en". Several methods
     * remove it to get the joined resCode form "zhen".
     */
    private final String CodeSeparateStr = "<->";

    /**
     * Appended to the app files directory to give the license path passed to every TmkOfflineAuth
     * call.
     */
    private String offlineAuth3 = "/license";

    private boolean enable = true; // 是否全局打开离线

    static String TAG = "OfflineManager";

    /**
     * getUseVersion() compares this with 3 to choose the version-3 checks; init sets it to 3
     * again.
     */
    private int useVersion = 3;// def use version 3

    /**
     * Ignores the context and the field and returns 3.
     */
    public int getUseVersion(Context context) {
        return 3;
    }

    /**
     * Keys are the "code" values from the config. A key exists once init lists the pair, and its
     * value is true only after openOffline finds the pair's resources complete.
     */
    private final Map<String, Boolean> supports = new HashMap<>();// 记录是否已经打开过离线相关配置, true表示该语种已经被打开

    /**
     * Gson parses this into nested Maps and Lists, and it turns JSON numbers into Double. For that
     * reason totalSizes is read below as Map<String, Double>.
     */
    private Map<String, Object> offlineConfig = null;
    private Context mContext;

    /**
     * Ignores the version argument and always names the same asset file.
     */
    public String getConfigNameByVersion(int i) {
        return "OfflieConfig3.json";
    }


    /**
     * Tests whether the key exists, in either order, and not its value, so a pair listed in the
     * config counts even if it was never opened. For example, "zh-CN" and "en-US" give the keys
     * "zh<->en" and "en<->zh".
     */
    public boolean isSupport(String srcLang, String dstLang) {
        if (supports == null || supports.size() == 0) {
            return false;
        }
        if (TextUtils.isEmpty(srcLang) || TextUtils.isEmpty(dstLang)) {
            return false;
        }
        boolean contains = false;
        String srcl = srcLang.split("-")[0].toLowerCase();
        String dstl = dstLang.split("-")[0].toLowerCase();
        if (supports != null) {
            contains = supports.containsKey(srcl + "<->" + dstl) || supports.containsKey(dstl + "<->" + srcl) ? true : false;
        }
        return contains;
    }

    /**
     * Unlike isSupport, this needs the pair to be opened (value true) and a current pair to be
     * set. It returns false when both codes are empty.
     */
    public boolean isEnable(String srcLang, String dstLang) {
        if (supports == null || supports.size() == 0) {
            return false;
        }
        if (TextUtils.isEmpty(srcLang) && TextUtils.isEmpty(dstLang)) {
            return false;
        }
        // 如果src code或dst code 单独为空，则用curLangCoupleCode校验代替
        if (TextUtils.isEmpty(srcLang)) {
            // This is a substring test on the current pair code. With a current pair of "zh<->en"
            // and dst "en-US", "en" is found and the result is true.
            String dstl = dstLang.split("-")[0].toLowerCase();
            return curLangCoupleCode != null && curLangCoupleCode.contains(dstl);
        }
        if (TextUtils.isEmpty(dstLang)) {
            String srcl = srcLang.split("-")[0].toLowerCase();
            return curLangCoupleCode != null && curLangCoupleCode.contains(srcl);
        }

        // The codes are joined, for example "zhen", and mapped to the stored code through
        // resCodes. An unknown pair gives a null key, get returns null, and the result is false.
        return curLangCoupleCode != null && Boolean.TRUE.equals(supports.get(getLangCouple(srcLang, dstLang)));
    }

    public boolean isEnableOffline() {
        return enable;
    }

    /**
     * Only stores and logs the flag; isEnableOffline is the only method here that reads it.
     */
    public void setEnableOffline(boolean enable) {
        this.enable = enable;
        AiSpeechLogUtil.d(TAG, "isEnableOffline: 是否全局打开离线能力" + this.enable);
    }

    /**
     * Builds the "<->" key from the base codes. With logx true the order is reversed, so ("zh",
     * "en", true) gives "en<->zh".
     */
    private String getLangCouple(String src, String dst, boolean logx) {
        src = src.split("-")[0].toLowerCase();
        dst = dst.split("-")[0].toLowerCase();
        if (!logx) {
            return src + CodeSeparateStr + dst;
        } else {
            return dst + CodeSeparateStr + src;
        }
    }

    /**
     * Joins the two base codes with no separator and returns the config code of the first entry
     * whose resCodes contains them, or null.
     */
    private String getLangCouple(String src, String dst) {
        src = src.split("-")[0].toLowerCase();
        dst = dst.split("-")[0].toLowerCase();
        return findCoupleCode(src + dst);
    }

    private OfflineManager() {
    }

    /**
     * Creates the instance on the first call; later calls return the same object, so all state
     * here is shared.
     */
    public static OfflineManager getInstance() {
        if (instance == null) {
            instance = new OfflineManager();
        }
        return instance;
    }

    /**
     * Keys are resource names with the "asr-", "mt-" or "tts-" prefix removed. These maps stay
     * null unless init gets a custom map, and then the lookups below fall back to the default work
     * directories.
     */
    private Map<String, String> asrCustomResPaths;
    private Map<String, String> mtCustomResPaths;
    private Map<String, String> ttsCustomResPaths;

    /**
     * Config code of the pair opened most recently with complete resources; the closeOffline
     * overloads set it back to null.
     */
    private String curLangCoupleCode;

    /**
     * A custom directory for this resource name wins over the default. With asrCustomResPaths
     * {"zh": "/data/custom"}, the name "zh" gives "/data/custom".
     */
    private String getTmkAsrResPath(String resName) {
        String path = tmkAsrResWorkDirPath;
        if (asrCustomResPaths != null && asrCustomResPaths.containsKey(resName)) {
            path = asrCustomResPaths.get(resName);
        }
        return path;
    }

    private String getTmkMtResPath(String resName) {
        String path = tmkMtResWorkDirPath;
        if (mtCustomResPaths != null && mtCustomResPaths.containsKey(resName)) {
            path = mtCustomResPaths.get(resName);
        }
        return path;
    }

    private String getTmkTtsResPath(String resName) {
        String path = tmkTtsResWorkDirPath;
        if (ttsCustomResPaths != null && ttsCustomResPaths.containsKey(resName)) {
            path = ttsCustomResPaths.get(resName);
        }
        return path;
    }


    public void init(Context context, Map<String, Object> userConfig) {
        init(context, userConfig, null);
    }

    public void init(Context context) {
        init(context, null, null);
    }

    /**
     * Splits one map into three by key prefix and removes the prefix, so "mt-zhen" becomes the mt
     * key "zhen". Keys without a known prefix are dropped, and a null value makes Collectors.toMap
     * throw NullPointerException.
     */
    private void initCustomResPaths(Map<String, String> customResPaths) {
        asrCustomResPaths = customResPaths.entrySet().stream().filter(OfflineManager::isAsrEntry).collect(Collectors.toMap(OfflineManager::extractAsrKey, Map.Entry::getValue));
        mtCustomResPaths = customResPaths.entrySet().stream().filter(OfflineManager::isMtEntry).collect(Collectors.toMap(OfflineManager::extractMtKey, Map.Entry::getValue));
        ttsCustomResPaths = customResPaths.entrySet().stream().filter(OfflineManager::isTtsEntry).collect(Collectors.toMap(OfflineManager::extractTtsKey, Map.Entry::getValue));
    }


    /**
     * Only the application context is kept, because the singleton outlives any caller. Custom
     * paths are split before the engines are loaded below.
     */
    public void init(Context context, Map<String, Object> userConfig, Map<String, String> customResPaths) {
        if (customResPaths != null) {
            initCustomResPaths(customResPaths);
        }
        mContext = context.getApplicationContext();
        if (userConfig == null) {
            try {
                // 读取assets目录下的配置文件
                String configName = getConfigNameByVersion(getUseVersion(mContext));
                try (InputStream is = mContext.getAssets().open(configName)) {
                byte[] buf = new byte[is.available()];
                while (-1 != is.read(buf)) {
                    // 将json字符串转换为map
                    String jsonStr = new String(buf, StandardCharsets.UTF_8);
                    Gson gson = new Gson();
                    userConfig = gson.fromJson(jsonStr, Map.class);
                }
                }
            } catch (IOException e) {
                // On IOException the error is only printed, and init carries on with userConfig
                // still null.
                e.printStackTrace();
            }
        }
        offlineConfig = userConfig;
        useVersion = 3;
        // The work directories come from the app files directory, for example
        // <filesDir>/ClientOffline3/tmk/asr. Every resource path check builds on them.
        tmkAsrResWorkDirPath = mContext.getFilesDir().getAbsolutePath() + "/ClientOffline3/tmk/asr";
        tmkMtResWorkDirPath = mContext.getFilesDir().getAbsolutePath() + "/ClientOffline3/tmk/mt";
        tmkTtsResWorkDirPath = mContext.getFilesDir().getAbsolutePath() + "/ClientOffline3/tmk/tts";
        // 遍历配置文件，初始化支持的离线语种
        List<Map<String, Object>> langCouples = (List<Map<String, Object>>) (List<?>) offlineConfig.get("languagePairUrl");
        // 遍历语言对
        for (Map<String, Object> langCouple : langCouples) {
            // Each listed pair starts as not opened. If init runs again, listed pairs are reset to
            // false and keys from earlier calls stay in the map.
            String coupleCode = (String) langCouple.get("code");
            supports.put(coupleCode, false);
        }
        AiSpeechLogUtil.d(TAG, "loadOffline 当前版本: " + useVersion + ", supports: " + supports.toString());
        // Each engine gets its default directory and its custom map, which is null when no custom
        // paths were given.
        TmkSynthesizerUtils.INSTANCE.load(tmkTtsResWorkDirPath, ttsCustomResPaths);
        TmkTranslatorUtils.INSTANCE.load(tmkMtResWorkDirPath, mtCustomResPaths);
        K2RecognizeUtils.INSTANCE.load(tmkAsrResWorkDirPath, asrCustomResPaths);
    }

    /**
     * Kept for older callers; it goes through the three-argument overload to init.
     */
    @Deprecated
    public void loadOffline(Context context, Map<String, Object> userConfig) {
        loadOffline(context, userConfig, null);
    }


    /**
     * The six helpers below select entries by prefix and remove it for initCustomResPaths.
     */
    private static boolean isAsrEntry(Map.Entry<String, String> entry) {
        return entry.getKey().startsWith("asr-");
    }

    private static String extractAsrKey(Map.Entry<String, String> entry) {
        return entry.getKey().substring("asr-".length());
    }

    private static boolean isMtEntry(Map.Entry<String, String> entry) {
        return entry.getKey().startsWith("mt-");
    }

    private static String extractMtKey(Map.Entry<String, String> entry) {
        return entry.getKey().substring("mt-".length());
    }

    private static boolean isTtsEntry(Map.Entry<String, String> entry) {
        return entry.getKey().startsWith("tts-");
    }

    private static String extractTtsKey(Map.Entry<String, String> entry) {
        return entry.getKey().substring("tts-".length());
    }

    /**
     * Result of a resource check. urls maps the download URL of each missing resource to its local
     * unpacked path, and sizes maps that URL to its zip size. coupleCode is null when the pair is
     * not in the config, and the constructor does not set isActive.
     */
    public static class CheckResult {
        public boolean vaild;
        public Map<String, String> urls;
        public Map<String, Integer> sizes;
        public String coupleCode;
        public boolean isActive;

        public CheckResult(String code, boolean vaild, Map<String, String> urls, Map<String, Integer> sizes) {
            this.vaild = vaild;
            this.urls = urls;
            this.sizes = sizes;
            this.coupleCode = code;
        }

        public boolean isActive() {
            return isActive;
        }

        public void setActive(boolean active) {
            isActive = active;
        }
    }


    /**
     * Joins the base codes without a separator; when order is true dst comes first, so ("zh-CN",
     * "en-US", true) gives "enzh".
     */
    public String getKey(String src, String dst, boolean order) {
        String codeA = src.split("-")[0].toLowerCase();
        String codeB = dst.split("-")[0].toLowerCase();

        String key = order ? codeB + codeA : codeA + codeB;

        return key;
    }


    /**
     * Any version other than 3 gives an empty list.
     */
    public List<String> getSpecificResourcePaths(String coupleCode) {
        if (getUseVersion() == 3) {
            return getSpecificResourcePaths3(coupleCode);
        }
        return new ArrayList<>();
    }

    private CheckResult isVaildResource(String coupleCode) {
        if (getUseVersion() == 3) {
            return isVaildResource3(coupleCode);
        }
        return new CheckResult(coupleCode, false, null, null);
    }

    /**
     * The base codes are joined without lowercasing, so "zh-CN" and "en-US" are looked up as
     * "zhen".
     */
    public CheckResult isReadyOffline(String src, String dst) {
        CheckResult res = isVaildResource(src, dst);
        if (res == null) {
            // Used when offlineConfig is null, which happens before init; callers always get an
            // object here.
            res = new CheckResult(null, false, null, null);
        }
        return res;
    }

    public CheckResult isReadyOffline(String coupleCode) {
        // Turns "zh<->en" or "zh-en" into "zhen". Unlike the two-argument form, this one can
        // return null when there is no config.
        if (coupleCode.contains(CodeSeparateStr)) {
            coupleCode = coupleCode.replace(CodeSeparateStr, "");
        } else if (coupleCode.contains("-")) {
            coupleCode = coupleCode.replace("-", "");
        }
        return isVaildResource(coupleCode);
    }

    public CheckResult openOffline(String src, String dst) {
        CheckResult res = isReadyOffline(src, dst);
        if (res == null) {
            return null;
        }
        // An invalid result leaves supports and the current pair unchanged.
        if (res.vaild) {
            String coupleCode = res.coupleCode;
            curLangCoupleCode = coupleCode;
            supports.put(coupleCode, true);
        }
        return res;
    }


    /**
     * clearCurrent is unboxed, so it must not be null. For a pair not in the config the code is
     * null, and false is stored under a null key.
     */
    public boolean closeOffline(String src, String dst, Boolean clearCurrent) {
        String coupleCode = getLangCouple(src, dst);
        supports.put(coupleCode, false);
        if (clearCurrent) {
            curLangCoupleCode = null;
        }
        return true;
    }

    /**
     * An unknown pair leaves supports unchanged, but the current pair is cleared in every case.
     */
    public boolean closeOffline(String src, String dst) {
        String coupleCode = getLangCouple(src, dst);
        if (coupleCode != null) {
            supports.put(coupleCode, false);
        }
        curLangCoupleCode = null;
        return true;
    }

    public boolean closeOffline(String coupleCode) {
        if (coupleCode == null) {
            curLangCoupleCode = null;
            return true;
        }
        // The stripped form ("zh<->en" becomes "zhen") is looked up in resCodes to find the stored
        // pair code. A null code only clears the current pair.
        if (coupleCode.contains(CodeSeparateStr)) {
            coupleCode = coupleCode.replace(CodeSeparateStr, "");
        } else if (coupleCode.contains("-")) {
            coupleCode = coupleCode.replace("-", "");
        }
        // An unknown code changes nothing in supports, yet the current pair is still cleared
        // below.
        String configCode = findCoupleCode(coupleCode);
        if (configCode != null) {
            supports.put(configCode, false);
        }
        curLangCoupleCode = null;
        return true;
    }

    /**
     * Scans the pairs in config order and returns the "code" of the first entry whose resCodes
     * list holds resCode. For example, an entry with code "zh<->en" and resCodes ["zhen", "enzh"]
     * maps "zhen" to "zh<->en".
     */
    private String findCoupleCode(String resCode) {
        if (offlineConfig == null) {
            return null;
        }
        List<Map<String, Object>> langCouples = (List<Map<String, Object>>) (List<?>) offlineConfig.get("languagePairUrl");
        for (Map<String, Object> c : langCouples) {
            if (((List<String>) c.get("resCodes")).contains(resCode)) {
                return (String) c.get("code");
            }
        }
        return null;
    }


    /**
     * These are null until init runs.
     */
    private String tmkAsrResWorkDirPath;
    private String tmkMtResWorkDirPath;
    private String tmkTtsResWorkDirPath;

    public String getTmkAsrResWorkDirPath() {
        return tmkAsrResWorkDirPath;
    }

    private CheckResult isVaildResource(String src, String dst) {
        return isVaildResource(src.split("-")[0] + dst.split("-")[0]);
    }

    /**
     * Finds the pair's entry by resCodes, then maps every pair URL and every common URL to a local
     * unpacked path. It records each path that does not exist, with its download URL and size.
     */
    private CheckResult isVaildResource3(String coupleCode) {
        if (offlineConfig == null) {
            return null;
        }
        Map<String, Object> langCouple = null;
        List<Map<String, Object>> langCouples = (List<Map<String, Object>>) (List<?>) offlineConfig.get("languagePairUrl");
        for (Map<String, Object> ele : langCouples) {
            List<String> resCodes = (List<String>) ele.get("resCodes");
            if (resCodes.contains(coupleCode)) {
                langCouple = ele;
                break;
            }
        }
        if (langCouple == null) {
            AiSpeechLogUtil.e(TAG, "isVaildResource3: 未找到语言对配置: " + coupleCode);
            // An unknown pair gives an invalid result with null code and maps; openOffline then
            // changes nothing.
            return new CheckResult(null, false, null, null);
        }
        List<String> urls = (List<String>) langCouple.get("urls");
        String baseUrl = (String) offlineConfig.get("baseUrl");
        // 通用资源
        List<String> commonUrls = (List<String>) offlineConfig.get("commonUrls");
        // Keyed by the placeholder URL from the config. The Double values are cut to int below.
        Map<String, Double> totalSizes = (Map<String, Double>) offlineConfig.get("totalSizes");
        Map<String, String> notvailds = new HashMap<>();// <原始下载地址，本地对应资源解压路径>
        Map<String, Integer> notsizes = new HashMap<>();// <原始下载地址，zip包大小>
        // 遍历资源组
        for (int i = 0; i < urls.size(); i++) {
            String url = urls.get(i);
            String downloadUrl = "";
            String filePath = null;
            // The local path is the URL without ".zip"; replace removes every occurrence of it,
            // not only the suffix.
            if (url.endsWith(".zip")) {
                filePath = url.replace(".zip", "");
            }
            // Trace: "baseUrl/asr/zh.zip" gives resName "zh" and recoverName "/zh", and so
            // "<filesDir>/ClientOffline3/tmk/asr/zh" unless a custom "zh" directory is set.
            if (url.startsWith("baseUrl/asr/")) {
                String resName = filePath.substring(filePath.lastIndexOf("/") + 1);
                String recoverName = filePath.replace("baseUrl/asr/", "/");
                String workDir = getTmkAsrResPath(resName);
                filePath = workDir + recoverName;
            } else if (filePath.startsWith("baseUrl/tts/")) {
                String resName = filePath.substring(filePath.lastIndexOf("/") + 1);
                String recoverName = filePath.replace("baseUrl/tts/", "/");
                String workDir = getTmkTtsResPath(resName);
                filePath = workDir + recoverName;
            }
            else if (filePath.startsWith("baseUrl/mt/")) {
                String resName = filePath.substring(filePath.lastIndexOf("/") + 1);
                // Every "2" is dropped from the name used for the custom lookup, so "zhen2" is
                // looked up as "zhen". recoverName keeps the original name.
                resName = resName.replace("2", "");
                String recoverName = filePath.replace("baseUrl/mt/", "/");
                String workDir = getTmkMtResPath(resName);
                filePath = workDir + recoverName;
            }


            // A resource counts as present when its unpacked file or directory exists; its
            // contents are not read.
            if (!new File(filePath).exists()) {
                if (url.startsWith("baseUrl/")) {
                    // The placeholder becomes the configured baseUrl, so with baseUrl B,
                    // "baseUrl/asr/zh.zip" downloads from "B/asr/zh.zip". Other URLs leave
                    // downloadUrl as "".
                    downloadUrl = url.replace("baseUrl/", baseUrl + "/");
                }
                AiSpeechLogUtil.d(TAG, "isVaildResource3: 资源不存在: " + filePath);
                notvailds.put(downloadUrl, filePath);
                Double size = totalSizes.get(url);
                if (size != null) {
                    notsizes.put(downloadUrl, size.intValue());
                } else {
                    AiSpeechLogUtil.e(TAG, "isVaildResource3: totalSizes不存在: " + url);
                }
            }
        }
        // 遍历通用资源
        for (int i = 0; i < commonUrls.size(); i++) {
            String url = commonUrls.get(i);
            String filePath = null;
            if (url.endsWith(".zip")) {
                filePath = url.replace(".zip", "");
            }
            if (filePath.startsWith("baseUrl/tts/")) {
                // The work directory is prepended first and the placeholder replaced after, so
                // "baseUrl/tts/common" becomes the tts work directory plus "/common". Other common
                // prefixes keep a relative path, which File resolves against the process working
                // directory.
                String workDir = getTmkTtsResPath("en");
                filePath = workDir + filePath;
                filePath = filePath.replace("baseUrl/tts/", "/");
            }
            if (!new File(filePath).exists()) {
                String url2 = url.replace("baseUrl/", baseUrl + "/");
                AiSpeechLogUtil.d(TAG, "isVaildResource3: 通用资源不存在: " + url2 + " -> " + filePath);
                notvailds.put(url2, filePath);
                Double size = totalSizes.get(url);
                if (size != null) {
                    notsizes.put(url2, size.intValue());
                } else {
                    AiSpeechLogUtil.e(TAG, "isVaildResource3: totalSizes不存在: " + url);
                }
            }
        }

        AiSpeechLogUtil.d(TAG, "isVaildResource3: 缺少资源<下载链接, 本地路径>: " + notvailds);
        AiSpeechLogUtil.d(TAG, "isVaildResource3: 缺少资源<下载链接, zip包大小>: " + notsizes);
        String langCoupleCode = (String) langCouple.get("code");
        // Valid only when no pair or common resource is missing.
        boolean vaild = notvailds.size() == 0;
        return new CheckResult(langCoupleCode, vaild, notvailds, notsizes);
    }


    /**
     * Maps the pair's URLs to local paths as isVaildResource3 does, but returns only the paths
     * that exist, in URL order, without the common resources. With no config or an unknown pair it
     * returns an empty list.
     */
    public List<String> getSpecificResourcePaths3(String coupleCode) {
        if (coupleCode.contains(CodeSeparateStr)) {
            coupleCode = coupleCode.replace(CodeSeparateStr, "");
        } else if (coupleCode.contains("-")) {
            coupleCode = coupleCode.replace("-", "");
        }

        if (offlineConfig == null) {
            return new ArrayList<>();
        }
        Map<String, Object> langCouple = null;
        List<Map<String, Object>> langCouples = (List<Map<String, Object>>) (List<?>) offlineConfig.get("languagePairUrl");
        for (Map<String, Object> ele : langCouples) {
            List<String> resCodes = (List<String>) ele.get("resCodes");
            if (resCodes.contains(coupleCode)) {
                langCouple = ele;
                break;
            }
        }
        if (langCouple == null) {
            AiSpeechLogUtil.e(TAG, "isVaildResource: 未找到语言对配置: " + coupleCode);
            return new ArrayList<>();
        }
        List<String> urls = (List<String>) langCouple.get("urls");
        List<String> filePaths = new ArrayList<>();
        // 遍历资源组
        for (int i = 0; i < urls.size(); i++) {
            String url = urls.get(i);
            String filePath = null;
            if (url.endsWith(".zip")) {
                filePath = url.replace(".zip", "");
            }
            if (filePath.startsWith("baseUrl/asr/")) {
                String resName = filePath.substring(filePath.lastIndexOf("/") + 1);
                String recoverName = filePath.replace("baseUrl/asr/", "/");
                String workDir = getTmkAsrResPath(resName);
                filePath = workDir + recoverName;
            } else if (filePath.startsWith("baseUrl/tts/")) {
                String resName = filePath.substring(filePath.lastIndexOf("/") + 1);
                String recoverName = filePath.replace("baseUrl/tts/", "/");
                String workDir = getTmkTtsResPath(resName);
                filePath = workDir + recoverName;
            } else if (filePath.startsWith("baseUrl/mt/")) {
                String resName = filePath.substring(filePath.lastIndexOf("/") + 1);
                resName = resName.replace("2","");
                String recoverName = filePath.replace("baseUrl/mt/", "/");
                String workDir = getTmkMtResPath(resName);
                filePath = workDir + recoverName;
            }
            if (new File(filePath).exists()) {
                filePaths.add(filePath);
            }
        }
        AiSpeechLogUtil.d(TAG, "getSpecificResourcePaths3: 资源路径: " + filePaths);
        return filePaths;
    }


    @Deprecated
    public void loadOffline(Context context, Map<String, Object> userConfig, Map<String, String> customResPaths) {
        init(context, userConfig, customResPaths);
    }

    /**
     * No fallback context, so this returns -1 unless init has run.
     */
    public int nativeApplyAuth(String sn) {
        return nativeApplyAuth(sn, null);
    }

    /**
     * Prefers the context stored by init, then the application context of the one given. With
     * neither, it returns -1 without calling the native library.
     */
    public int nativeApplyAuth(String sn, Context context) {
        Context appContext = this.mContext;
        if (appContext == null) {
            if (context != null) {
                appContext = context.getApplicationContext();
            } else {
                appContext = null;
            }
        }
        if (appContext == null) {
            AiSpeechLogUtil.e(TAG, "nativeApplyAuth: mContext is null, OfflineManager not initialized");
            return -1;
        }
        return TmkOfflineAuth.nativeApplyAuth(sn, "", appContext.getPackageName(), appContext.getFilesDir().getAbsolutePath() + offlineAuth3);
    }

    /**
     * Returns "" instead of a key when init has not run.
     */
    public String nativeGetModelKey() {
        if (this.mContext == null) {
            AiSpeechLogUtil.e(TAG, "nativeGetModelKey: mContext is null, OfflineManager not initialized");
            return "";
        }
        return TmkOfflineAuth.nativeGetModelKey("", this.mContext.getPackageName(), this.mContext.getFilesDir().getAbsolutePath() + offlineAuth3);
    }

    public void nativeClearAuth() {
        if (this.mContext == null) {
            AiSpeechLogUtil.e(TAG, "nativeClearAuth: mContext is null, OfflineManager not initialized");
            return;
        }
        TmkOfflineAuth.nativeClearAuth(mContext.getFilesDir().getAbsolutePath() + offlineAuth3);
    }

    /**
     * Releases recognition, translation and synthesis in that order. supports and the current pair
     * stay as they are.
     */
    public void releaseModel() {
        K2RecognizeUtils.INSTANCE.releaseAll();
        TmkTranslatorUtils.INSTANCE.releaseAll();
        TmkSynthesizerUtils.INSTANCE.releaseAll();
    }

    /**
     * 设置资源基础地址
     *
     * @param baseUrl 资源基础地址
     */
    public void setBaseUrl(String baseUrl) {
        // A null or empty value is ignored. The resource check reads baseUrl each time, so later
        // checks build download URLs from the new value.
        if (offlineConfig != null && baseUrl != null && !baseUrl.isEmpty()) {
            offlineConfig.put("baseUrl", baseUrl);
            AiSpeechLogUtil.d(TAG, "setBaseUrl: " + baseUrl);
        }
    }


    /**
     * 3 at construction and after every init.
     */
    public int getUseVersion() {
        return useVersion;
    }


    // def test
    public static void main(String[] args) {
        String src = "zh-CN";
        src = src.split("-")[0].toLowerCase();
        String dst = "en-US";
        dst = dst.split("-")[0].toLowerCase();
        // Builds the display key "zh<->en", tries to open the pair, and logs either the count of
        // missing downloads or success.
        String coupleCode = new StringBuilder(src).append(getInstance().CodeSeparateStr).append(dst).toString();
        CheckResult checkResult = getInstance().openOffline("zh-CN", "en-US");
        if (!checkResult.vaild) {
            String log = new StringBuilder("开启离线失败: ").append(coupleCode).append(" 需要下载资源数: ").append(checkResult.urls.size()).toString();
            AiSpeechLogUtil.e(TAG, log);
        } else {
            AiSpeechLogUtil.d(TAG, "开启离线: " + coupleCode);
        }
    }
}
