package utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The AI chat's settings (scene, languages, switches), kept in one preferences file. The first
 * getInstance with a name opens that file; later calls, with any name, return the same settings.
 */
public final class ChatConfig {
    private static final String DEFAULT_NAME = "EZCHAT_AAR";
    private static ChatConfig instance;
    private final SharedPreferences preferences;

    private ChatConfig(String name) {
        preferences = ChatConfigApp.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static synchronized ChatConfig getInstance(String name) {
        if (instance == null) {
            instance = new ChatConfig(name == null || name.isEmpty() ? DEFAULT_NAME : name);
        }
        return instance;
    }

    /** The scene the chat runs in (an Enums.EnumScence name), free chat until one is chosen. */
    public String getScenes() {
        return preferences.getString("ezchat_scence_type", "FREE_CHAT");
    }

    public String getString() {
        return getScenes();
    }

    public String getString(String key, String def) {
        return preferences.getString(key, def);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public int getInt(String key, int def) {
        return preferences.getInt(key, def);
    }

    /** The value comes first, then the key. */
    public void putInt(int value, String key) {
        preferences.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean def) {
        return preferences.getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
