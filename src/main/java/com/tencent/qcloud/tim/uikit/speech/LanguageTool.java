/*
 * Singleton that keeps per-user language settings in SharedPreferences: source and target codes, a
 * source-translate code and switch, the language list as JSON, and a history of recent choices.
 * Each key is a constant joined by "_" to the user id, which is read from UserTool on every call,
 * so a different user id reads a different set of stored values. Getters reread preferences and
 * cache the result in a field. findLanguageByLanguageCode searches only the list cached by
 * getLanguageBeanList, so that list must be loaded before codes can become labels.
 */
package com.tencent.qcloud.tim.uikit.speech;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import common.Constants;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import app.AppContextHolder;

public class LanguageTool {

    private static final String TAG = LanguageTool.class.getSimpleName();

    private static LanguageTool INSTANCE;
    /**
     * Opened when the class is first initialized, so AppContextHolder must already have a context.
     * UserTool reads the same preferences file.
     */
    private static final SharedPreferences preferences = AppContextHolder.getContext().getSharedPreferences(Constants.SP_NAME, Context.MODE_PRIVATE);

    private final Gson gson = new Gson();
    private ArrayList<LanguageBean> languageBeanList;
    private String sourceLanguage;
    private String targetLanguage;
    private String sourceTranslateLanguage;

    private LanguageTool() {
    }

    public static LanguageTool getInstance() {
        if (INSTANCE == null) {
            synchronized (LanguageTool.class) {
                if (INSTANCE == null) {
                    INSTANCE = new LanguageTool();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Key prefixes. With user id u1, for example, the source language is stored under
     * sourceLanguage_u1.
     */
    public static final String SOURCE_LANGUAGE = "sourceLanguage";
    public static final String TARGET_LANGUAGE = "targetLanguage";
    public static final String SOURCE_TRANSLATE_LANGUAGE = "sourceTranslateLanguage";
    public static final String SOURCE_TRANSLATE_LANGUAGE_SWITCH = "sourceTranslateLanguageSwitch";
    public static final String LANGUAGE_LIST = "languageList";
    public static final String HISTORY_LANGUAGE = "historyLanguage";

    /**
     * Walks the entries in order and returns the first match. An entry with variants is matched by
     * a variant code and labelled title(language); for example, title English and language UK give
     * English(UK). An entry without variants is matched by its own code and labelled by its title.
     * Returns null when the cache is null or empty or holds no match.
     */
    public String findLanguageByLanguageCode(String languageCode) {
        String language = null;
        if (languageBeanList == null || languageBeanList.size() == 0) {
            return language;
        }
        for (int i = 0; i < languageBeanList.size(); i++) {
            LanguageBean languageBean = languageBeanList.get(i);
            if (languageBean == null) {
                continue;
            }
            String code = languageBean.getCode();
            ArrayList<LanguageBean.DataBean> data = languageBean.getData();
            if (data != null && data.size() > 0) {
                for (int j = 0; j < data.size(); j++) {
                    LanguageBean.DataBean dataBean = data.get(j);
                    if (dataBean == null) {
                        continue;
                    }
                    String dataBeanCode = dataBean.getCode();
                    // Variant codes must be non-null, since equals is called on them.
                    if (dataBeanCode.equals(languageCode)) {
                        String title = languageBean.getTitle();
                        String dataLanguage = dataBean.getLanguage();
                        language = languageBean.getTitle() + "(" + dataBean.getLanguage() + ")";
                        return language;
                    }
                }
            } else {
                // Here the entry's own code must be non-null, for the same reason.
                if (code.equals(languageCode)) {
                    String title = languageBean.getTitle();
                    language = title;
                    return language;
                }
            }
        }
        return language;
    }

    public ArrayList<LanguageBean> getLanguageBeanList() {
        String userId = UserTool.getInstance().getUserId();
        String key = LANGUAGE_LIST + "_" + userId;
        // A missing key yields an empty string, which Gson parses to null, so the cache and the
        // result are then null.
        String languageListStr = preferences.getString(key, "");
        Type type = new TypeToken<ArrayList<LanguageBean>>() {
        }.getType();
        languageBeanList = gson.fromJson(languageListStr, type);
        return languageBeanList;
    }

    public void setLanguageBeanList(String languageListStr) {
        String userId = UserTool.getInstance().getUserId();
        String key = LANGUAGE_LIST + "_" + userId;
        // apply updates the in-memory preferences at once and writes to disk later, so the reread
        // on the next line already sees the new string.
        preferences.edit().putString(key, languageListStr).apply();
        languageBeanList = getLanguageBeanList();
    }

    public String getSourceLanguage() {
        String userId = UserTool.getInstance().getUserId();
        String key = SOURCE_LANGUAGE + "_" + userId;
        sourceLanguage = preferences.getString(key, "");
        return sourceLanguage;
    }

    public void setSourceLanguage(String languageCode) {
        String userId = UserTool.getInstance().getUserId();
        String key = SOURCE_LANGUAGE + "_" + userId;
        sourceLanguage = languageCode;
        // History is written before the source code is saved. Its label comes from the cached
        // list, so it is null if that list was not loaded.
        setHistoryLanguage(languageCode, findLanguageByLanguageCode(languageCode));
        preferences.edit().putString(key, languageCode).apply();
    }

    /**
     * Loads the stored history, puts the new entry first, trims it to three and saves it back as
     * JSON. A repeated code is not merged, so choosing it twice gives two entries.
     */
    public void setHistoryLanguage(String languageCode, String language) {
        String userId = UserTool.getInstance().getUserId();
        String key = HISTORY_LANGUAGE + "_" + userId;
        ArrayList<HashMap<String, String>> historyLanguage = getHistoryLanguage();
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("code", languageCode);
        hashMap.put("language", language);
        historyLanguage.add(0, hashMap);
        // Keep only the three most recent entries
        if (historyLanguage.size() > 3) {
            int size = historyLanguage.size();
            // With four entries after the insert, the last one (index 3) is removed and size
            // becomes 3, so the check fails for the rest of the loop.
            for (int i = 0; i < size; i++) {
                if (historyLanguage.size() > 3) {
                    historyLanguage.remove(size - 1);
                    size--;
                    i--;
                }
            }
        }
        String toJson = gson.toJson(historyLanguage);
        preferences.edit().putString(key, toJson).apply();
    }

    public ArrayList<HashMap<String, String>> getHistoryLanguage() {
        String userId = UserTool.getInstance().getUserId();
        String key = HISTORY_LANGUAGE + "_" + userId;
        String languageListStr = preferences.getString(key, "");
        Type type = new TypeToken<ArrayList<HashMap<String, String>>>() {
        }.getType();
        ArrayList<HashMap<String, String>> historyLanguageList;
        // When no history is stored, a fresh mutable list is returned so setHistoryLanguage can
        // add to it.
        if (TextUtils.isEmpty(languageListStr)) {
            historyLanguageList = new ArrayList<>();
        } else {
            historyLanguageList = gson.fromJson(languageListStr, type);
        }
        historyLanguageList.size();
        return historyLanguageList;
    }

    public String getTargetLanguage() {
        String userId = UserTool.getInstance().getUserId();
        String key = TARGET_LANGUAGE + "_" + userId;
        targetLanguage = preferences.getString(key, "");
        return targetLanguage;
    }

    /**
     * Unlike setSourceLanguage, this saves the code without touching the history.
     */
    public void setTargetLanguage(String languageCode) {
        String userId = UserTool.getInstance().getUserId();
        String key = TARGET_LANGUAGE + "_" + userId;
        targetLanguage = languageCode;
        preferences.edit().putString(key, languageCode).apply();
    }

    public String getSourceTranslateLanguage() {
        String userId = UserTool.getInstance().getUserId();
        String key = SOURCE_TRANSLATE_LANGUAGE + "_" + userId;
        sourceTranslateLanguage = preferences.getString(key, "");
        return sourceTranslateLanguage;
    }

    public void setSourceTranslateLanguage(String languageCode) {
        String userId = UserTool.getInstance().getUserId();
        String key = SOURCE_TRANSLATE_LANGUAGE + "_" + userId;
        sourceTranslateLanguage = languageCode;
        preferences.edit().putString(key, languageCode).apply();
    }

    public Boolean getSourceTranslateLanguageSwitch() {
        String userId = UserTool.getInstance().getUserId();
        String key = SOURCE_TRANSLATE_LANGUAGE_SWITCH + "_" + userId;
        // Returns false when the switch was never saved for this user.
        return preferences.getBoolean(key, false);
    }

    /**
     * isOpen must be non-null, since putBoolean unboxes it.
     */
    public void setSourceTranslateLanguageSwitch(Boolean isOpen) {
        String userId = UserTool.getInstance().getUserId();
        String key = SOURCE_TRANSLATE_LANGUAGE_SWITCH + "_" + userId;
        preferences.edit().putBoolean(key, isOpen).apply();
    }
}
