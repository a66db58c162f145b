/*
 * User identity plus a map of extra attributes. loadExtras fills the map from JSON, and equals
 * compares userId, sessionId and extras but not userName.
 */
package com.ft.sdk.garble.bean;

import app.log.LogUtil2;

import com.sun.jna.Q_2;

import java.lang.reflect.Type;
import java.util.HashMap;

public final class UserData {
    public String userId;
    public String sessionId;
    public String userName;
    public HashMap<String, Object > extras;

    public final void loadExtras(String json) {
        try {
            Type type = new StringMapTypeToken().getType();
            // Values are typed as strings by the token but stored in an Object map. On any
            // exception the error is logged and extras keeps its previous value.
            extras = (HashMap<String, Object>) Q_2.e().fromJson(json, type);
        } catch (Exception e) {
            LogUtil2.error("[FT-SDK]UserData", LogUtil2.getStackTraceString(e));
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof UserData) {
            UserData userData = (UserData) obj;
            // The same rule is used for each id: both are null, or both are non-null and equal.
            boolean compareUserId = (this.userId != null && userData.userId != null && this.userId.equals(userData.userId)) ||
                    ((this.userId == null && userData.userId == null));
            if (compareUserId) {
                boolean compareSessionId = (this.sessionId != null && userData.sessionId != null && this.sessionId.equals(userData.sessionId)) ||
                        ((this.sessionId == null && userData.sessionId == null));
                if (compareSessionId) {
                    if (this.extras != null && userData.extras != null) {
                        // Extras are compared by their printed form. For example, {"a": 1} and
                        // {"a": "1"} both print {a=1} and therefore count as equal.
                        return this.extras.toString().equals(userData.extras.toString());
                    } else
                        return this.extras == null && userData.extras == null;
                }
            }
        }
        return false;
    }
}
