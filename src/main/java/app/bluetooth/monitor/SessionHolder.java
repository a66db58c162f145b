/*
 * Returns the cached session ID; when it is null or empty, reloads it from SDK preferences key
 * ft.user.session.id, which can still yield null.
 */
package app.bluetooth.monitor;

import android.content.SharedPreferences;

import app.log.SdkUtils;

public final class SessionHolder {
    // volatile的String类型变量sessionId，用于存储会话ID。
    public volatile String sessionId;

  public String getSessionId() {
    if (!SdkUtils.isNullOrEmpty(sessionId)) {
      return sessionId;
    } else {
      SharedPreferences sharedPreferences =
          SdkUtils.getSdkPreferences(AppContext.getApplication());
      sessionId = sharedPreferences.getString("ft.user.session.id", null);
      return sessionId;
    }
  }
}
