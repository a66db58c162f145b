/*
 * Singleton that stores the user id and name in SharedPreferences. Getters reread the stored value
 * on each call. LanguageTool appends the id to its keys so each user gets separate language
 * settings.
 */
package com.tencent.qcloud.tim.uikit.speech;

import android.content.Context;
import android.content.SharedPreferences;

import common.Constants;

import app.AppContextHolder;

public class UserTool {

    private static final String TAG = UserTool.class.getSimpleName();
    /**
     * Opened at class initialization, so AppContextHolder needs a context before first use.
     */
    private static final SharedPreferences preferences = AppContextHolder.getContext().getSharedPreferences(Constants.SP_NAME, Context.MODE_PRIVATE);
    private String userId;
    private String userName;
    private static UserTool INSTANCE;

    public static final String USER_ID = "user_id";
    public static final String USER_NAME = "user_name";

    private UserTool() {
    }

    public static UserTool getInstance() {
        if (INSTANCE == null) {
            synchronized (UserTool.class) {
                if (INSTANCE == null) {
                    INSTANCE = new UserTool();
                }
            }
        }
        return INSTANCE;
    }

    public String getUserId() {
        // Returns an empty string when no id was ever stored; the field is overwritten with
        // whatever was read.
        userId = preferences.getString(USER_ID, "");
        return userId;
    }

    public void setUserId(String id) {
        userId = id;
        // The field is set at once, and apply saves the value in the background.
        preferences.edit().putString(USER_ID, id).apply();
    }

    public String getUserName() {
        userName = preferences.getString(USER_NAME, "");
        return userName;
    }

    public void setUserName(String name) {
        userName = name;
        preferences.edit().putString(USER_NAME, name).apply();
    }
}
